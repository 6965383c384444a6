/*
 * Subclasses FlutterBoostFragment unchanged, keeping all of its inherited behavior.
 */
package com.synolix.androidBridge.view;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

public class HyFlutterFragment extends FlutterBoostFragment {
}
