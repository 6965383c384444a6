/*
 * Declares an interface with no members in the ref package.
 */
package com.duowan.ark.util.ref;

public interface RefLabel {
}
