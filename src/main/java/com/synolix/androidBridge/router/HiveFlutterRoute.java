/*
 * An empty class with no fields or methods.
 */
package com.synolix.androidBridge.router;

public class HiveFlutterRoute {
}
