/*
 * Subclasses FlutterBoostActivity unchanged, keeping all of its inherited behavior.
 */
package com.synolix.androidBridge.view;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public class HyFlutterActivity extends FlutterBoostActivity {
}
