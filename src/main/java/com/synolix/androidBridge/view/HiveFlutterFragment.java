/*
 * A FlutterBoostFragment subclass that adds no behaviour of its own.
 */
package com.synolix.androidBridge.view;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

public class HiveFlutterFragment extends FlutterBoostFragment
{
}
