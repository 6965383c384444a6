/*
 * Declares an empty public class with no fields or methods.
 */
package com.dallevex.user.config;

public class UserConstant {
}
