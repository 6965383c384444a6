/*
 * A FlutterBoostActivity subclass that adds no behaviour of its own.
 */
package com.synolix.androidBridge.view;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class HiveFlutterActivity extends FlutterBoostActivity
{
}
