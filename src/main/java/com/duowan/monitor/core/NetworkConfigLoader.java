/*
 * Declares an empty public class with no members or behavior.
 */
package com.duowan.monitor.core;

public class NetworkConfigLoader {
}
