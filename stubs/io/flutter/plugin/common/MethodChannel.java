// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodChannel (the engine is not served):
// only the result callback that the bridge answers through.
package io.flutter.plugin.common;

public final class MethodChannel {
    private MethodChannel() {
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
