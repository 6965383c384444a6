/*
 * Declares an interface with no members, implemented by RefManager.
 */
package com.duowan.ark.util.ref.api;

public interface IRefManager {
}
