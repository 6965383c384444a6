package anet.channel.util;

/**
 * STAND-IN for the network channel library under Umeng push (accs), told when the app comes to the foreground: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class AppLifecycle {

    private static volatile boolean foreground;

    private AppLifecycle() {
    }

    public static void onForeground() {
        foreground = true;
    }
}
