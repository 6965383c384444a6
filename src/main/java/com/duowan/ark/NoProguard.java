package com.duowan.ark;

/**
 * Marks classes whose names and members must survive obfuscation.
 */
public interface NoProguard {
}
