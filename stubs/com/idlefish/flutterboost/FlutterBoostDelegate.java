// Stand-in for FlutterBoost (com.idlefish.flutterboost, the Flutter engine's page host; not served).
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
