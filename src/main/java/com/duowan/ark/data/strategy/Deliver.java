/*
 * Declares an abstract Deliver base class with no members.
 */
package com.duowan.ark.data.strategy;

public abstract class Deliver {
}
