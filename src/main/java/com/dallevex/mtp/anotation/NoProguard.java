package com.dallevex.mtp.anotation;

/**
 * Marks a class whose members are reached by name (serialized or reflected) and must keep them.
 */
public @interface NoProguard {
}
