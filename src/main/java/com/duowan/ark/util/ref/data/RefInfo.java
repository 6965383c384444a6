package com.duowan.ark.util.ref.data;

/**
 * What is known about one tagged reference.
 */
public class RefInfo {
}
