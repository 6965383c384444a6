/*
 * Declares an abstract Guard base class with no members.
 */
package com.duowan.ark.data.guard;

public abstract class Guard {

}
