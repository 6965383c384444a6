package com.dallevex.hive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app inside Robolectric the way a launcher would: the server replacement
 * (hivestub.HiveServer) on a free port of 127.0.0.1, the Application from the manifest, then the
 * MAIN/LAUNCHER activity, and prints the visible view tree of each screen. On the launcher it
 * taps "agree" in the consent dialog (the framework starts) and prints the next screen: the
 * signature check, which refuses here. -Dactivity=<class> starts that activity instead, behind
 * the check: consent given, hyHalConfig pointing at the server, framework started.
 * Not a unit test (name doesn't match surefire's *Test pattern).
 *
 *   mvn -q test-compile exec:exec@run-app          (main() below, in a fresh JVM)
 *   mvn -q test -Dtest=LaunchApp                     (same thing through surefire)
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        try {
            Class.forName("com.dallevex.hive.App");
        } catch (ClassNotFoundException e) {
            System.err.println("com.dallevex.hive.App is not built yet (still in build-excludes.txt): nothing to start");
            System.exit(1);
        }
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        int port = hivestub.HiveServer.start(0);
        System.out.println("Server replacement: 127.0.0.1:" + port);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (Warehouse reads it for UDB); Robolectric's settings have none
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // and a folder for its native libraries (the crash SDK looks there); Robolectric gives none
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // hyHalConfig points NS at the server when the framework starts
        app.getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE).edit()
                .putBoolean("enable", true).putString("ip", "127.0.0.1").putInt("port", port).commit();
        // and the feedback SDK at its feedback calls
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + port);
        System.setProperty("avatar.upload.url", "http://127.0.0.1:" + port);
        // and the crash SDK at the key its server shares for uploads
        System.setProperty("crash.encrypt.key", "mtp-crash-upload");
        // and the device-id SDK at the QIMEI server's replacement
        System.setProperty("qimei.url", hivestub.QimeiServer.start(0));
        System.out.println("Application: " + app.getClass().getName() + " (package " + app.getPackageName() + ")");
        String name = System.getProperty("activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = intent.getComponent().getClassName();
        } else {
            // what the launcher leaves behind: consent stored, the framework up
            Class.forName("com.dallevex.hive.launch.ComplianceHelper").getMethod("acceptCompliance").invoke(null);
            app.getClass().getMethod("startFramework").invoke(app);
            intent = new Intent().setClassName(app, name);
        }
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        print(a, name);
        View agree = find(a.getWindow().getDecorView(), "agree_tv");
        if (agree != null) {
            System.out.println("-- tap \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
            settle();
            print(a, name);
        }
    }

    /** Lets the main looper and the app's background requests run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void print(Activity a, String name) {
        System.out.println("Activity: " + name + " title=\"" + a.getTitle() + "\"" + (a.isFinishing() ? " (finishing)" : ""));
        dump(a.getWindow().getDecorView(), "");
        Intent next = Shadows.shadowOf(a).peekNextStartedActivity();
        if (next != null) System.out.println("Started: " + next);
    }

    private static View find(View v, String idName) {
        if (v.getId() != View.NO_ID && v.getVisibility() == View.VISIBLE) {
            try {
                if (idName.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (Resources.NotFoundException ignored) {
                // an id of another package
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), idName);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
