// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine; an engine, not served):
// a plain object standing for the running engine; it runs no Dart code.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {
    public FlutterEngine(Context context) {
    }
}
