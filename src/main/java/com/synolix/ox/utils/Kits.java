/*
 * Static helpers for an Android app, grouped into nested classes by topic: device id, clipboard,
 * notifications, user agent, URLs, reflection, background work, JSON, preferences, MD5 digests,
 * keyboard, toasts, IP address, network type, dates, files, colors, screen sizes and package info.
 * Most helpers get the app context from OXBaseApplication's static accessors instead of a
 * parameter, so they can only run after the application object exists. The nested classes call
 * each other: ID uses SP and Codec.MD5, OXNotification uses SP, Date and Res, UA uses Package and
 * Version, ToastUtil uses Dimens and ColorUtil, and Ip uses Network. Many helpers keep their first
 * computed value in a static field and return it from then on. Ip is the one cache with an
 * explicit clear method.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresPermission;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.base.BaseBean;
import com.synolix.ox.ui.ConfirmDialog;
import com.ox.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Kits {
    /**
     * 设备id相关
     */
    public static class ID {

        /**
         * Holds the first non-empty id that getDeviceId produced. Once it is set, later calls
         * return it without reading the system settings again.
         */
        private static String androidIdCache;
        /**
         * Reads four bytes big-endian, so b[0] is the most significant byte. For example,
         * {0,0,1,2} gives 258. Each byte is masked with 0xFF before shifting so that a negative
         * byte counts as 0..255: without the mask, byte -1 would sign-extend and set every higher
         * bit. The array must have at least four elements.
         */
        public static int bytesToInt(byte[] b){
            return  (b[3] & 0xFF) |
                    (b[2] & 0xFF) << 8 |
                    (b[1] & 0xFF) << 16 |
                    (b[0] & 0xFF) << 24 ;
        }

        /**
         * Tries the system ANDROID_ID first and falls back to the persisted generated id. The
         * finally block covers both a thrown exception and a null or empty result. On the
         * cache-hit path it runs with a non-empty value and does nothing.
         */
        public static String getDeviceId() {
            try {
                if (androidIdCache != null) {
                    return androidIdCache;
                }
                // Settings.Secure.getString can return null. That case is not handled here; the
                // emptiness check in the finally block handles it.
                androidIdCache = Settings.Secure.getString(OXBaseApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // 读取失败时由下面生成udid
            }finally {
                if (Empty.isEmpty(androidIdCache)) {
                    androidIdCache = generateUdid();
                }
            }
            return androidIdCache;
        }

        /**
         * 生成udid
         */
        public static String generateUdid() {
            // Stored under the preference key "udid", so the id is generated once and then
            // survives restarts. Any non-empty stored value is returned unchanged.
            String deviceId = SP.getString("udid", "");
            if (!deviceId.equals("")) {
                return deviceId;
            }
            // The fixed UUID selects the DRM scheme that MediaDrm is opened with. If the device
            // lacks that scheme, the constructor throws, the catch below absorbs it, and longId
            // stays empty.
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            StringBuilder longId = new StringBuilder();
            try {
                MediaDrm wvDrm = new MediaDrm(uuid);
                byte[] wvId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                if (wvId != null) {
                    // Each id byte goes into a fresh zeroed 4-byte array at slot i % 4, so its
                    // place value depends on its position. Byte 5 at i = 3 gives {0,0,0,5}, which
                    // is 5. At i = 2 it gives {0,0,5,0}, which is 1280. A negative byte at a
                    // position where i % 4 == 0 lands in the sign bit, so the appended decimal can
                    // start with a minus sign.
                    List<byte[]> wvIdInt = new ArrayList<>();
                    //设备byte到int转换
                    for (int i = 0; i < wvId.length; i++) {
                        byte[] index = new byte[4];
                        index[i % 4] = wvId[i];
                        wvIdInt.add(index);
                    }
                    for (int i = 0; i < wvIdInt.size(); i++) {
                        int index = bytesToInt(wvIdInt.get(i));
                        longId.append(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The decimal numbers concatenated in longId are hashed to a 32-character lowercase
            // hex string. If nothing was appended, stringMd5 receives an empty string and returns
            // null, and that null is what gets stored and returned.
            String deviceUdid = Codec.MD5.stringMd5(longId.toString());
            SP.putString("udid", deviceUdid);
            return deviceUdid;
        }

    }

    public static class ClassHelper {
    }

    /**
     * 调试相关
     */
    public static class Debug {
    }

    /**
     * 字符串相关的
     */
    public static class Str {
    }

    /**
     * 剪贴板
     */
    public static class ClipboardUtil {

        /**
         * 清空剪切板
         */
        public static void clearClipboard() {
            // Clearing means replacing the primary clip with an empty plain-text clip. Any
            // exception thrown while setting it is printed and ignored.
            ClipboardManager clipboardManager = (ClipboardManager) OXBaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboardManager!=null){
                try {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 把文本复制到剪贴板
         */
        public static void copyToClipboard(String label,String clipText) {
            // Unlike clearClipboard, this method does not catch exceptions from setPrimaryClip, so
            // they reach the caller. When the service is unavailable it returns quietly.
            ClipboardManager clipboardManager = (ClipboardManager) OXBaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return;
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, clipText));
        }
    }

    /**
     * 对话框相关
     */
    public static class DialogHelper {
    }

    /**
     * 推送通知相关
     */
    public static class OXNotification {
        /**
         * Each posted notification takes the next id, so notifications within one process don't
         * replace one another. The counter starts again at 0 in a new process. There, notify with
         * an id that is still on screen replaces that notification.
         */
        private static int notificationIdCounter=0;
        /**
         * 检查是否允许推送通知
         *
         * @param context    上下文
         * @param pop        需要弹窗提示时传true
         * @param callback   弹窗事件回调：show、agree、disagree
         * @return 是否开启
         */
        public static boolean checkNotificationEnabled(Context context, boolean pop, ACallbackP<String> callback) {
            // The return value only reports the current permission state. Showing the dialog does
            // not change it.
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // The prompt appears only when notifications are off and the caller asked for it with
            // pop = true.
            if (!enabled && pop) {
                //每天只弹一次
                int lastNotificationEnableDay = SP.getInt("notificationEnable", 0);
                // The stored default is 0, and day of month is always 1..31, so the first check
                // always prompts. After that, only the day of month is compared; month and year
                // are not.
                int currentDay = Date.getDayOfMonth(System.currentTimeMillis());
                if (currentDay != lastNotificationEnableDay) {
                    ConfirmDialog dialog = new ConfirmDialog(context)
                            .setMessage("开启推送通知")
                            .setDescription(Res.getStringById(R.string.notification_forbidden_tip))
                            .addButton("暂时不用", (dialog1) -> {
                                // The callback is optional. Each path null-checks it before
                                // reporting "disagree", "agree" or "show".
                                if (callback != null) {
                                    callback.call("disagree");
                                }
                                dialog1.cancel();
                            })
                            .addButton("去开启", (dialog1) -> {
                                if (callback != null) {
                                    callback.call("agree");
                                }
                                openNotificationSettings(context);
                                dialog1.dismiss();
                            });
                    // "show" is reported before the dialog actually shows, so the callback runs
                    // while the dialog is not yet on screen.
                    if (callback != null) {
                        callback.call("show");
                    }
                    dialog.show();
                    MemoryKV.setNotificationChecked();
                    // The day is recorded as soon as the dialog is shown, whatever button is
                    // pressed later. So even an ignored prompt waits until a different day of
                    // month before showing again.
                    SP.putInt("notificationEnable", currentDay);
                }
            }
            return enabled;
        }

        /**
         * Starts the app's own details screen by passing a package: URI with this package name.
         * FLAG_ACTIVITY_NEW_TASK is added on every call. startActivity is not guarded here;
         * openAppSettings catches its exceptions.
         */
        private static void openAppDetailsSettings(Context context) {
            Intent intent = new Intent();
            if (context instanceof Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }

        private static void openAppSettings(Context context) {
            // On API 22 and below, this goes straight to the general settings screen. On newer
            // versions it tries the app details screen and falls back to general settings if
            // starting that screen throws.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                openSystemSettings(context);
            } else {
                try {
                    openAppDetailsSettings(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    openSystemSettings(context);
                }
            }
        }

        /**
         * 打开系统设置
         */
        private static void openSystemSettings(Context context) {
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from an Application
                // context. An Activity context starts the screen in its own task. Failures are
                // printed and ignored.
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public static void openNotificationSettings(Context context) {
            // From API 26, this opens the per-app notification settings screen with the package
            // name as an extra. Older versions use the app settings path. The API 26 branch does
            // not catch exceptions from startActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);

                // Only an Application context gets FLAG_ACTIVITY_NEW_TASK here. For other contexts
                // the intent is started as is.
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                openAppSettings(context);
            }
        }

        /**
         * The high and low channels each pair an id with a name. The names are passed as the
         * channel name that the system displays.
         */
        private static final String PUSH_NOTIFY_ID_HIGH="PUSH_NOTIFY_ID_HIGH";
        private static final String PUSH_NOTIFY_NAME_HIGH="PUSH_NOTIFY_NAME_HIGH";

        private static final String PUSH_NOTIFY_ID_LOW="PUSH_NOTIFY_ID_LOW";
        private static final String PUSH_NOTIFY_NAME_LOW="PUSH_NOTIFY_NAME_LOW";
        /**
         * The important flag chooses the channel and its importance on API 26+. Tapping the
         * notification opens activityClass. The notificationManager must be non-null, because it
         * is used without a check.
         */
        public static void showNotification(Context context,NotificationBean notificationBean){
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Below API 26 no channel is created. The HIGH id is still handed to the compat
            // builder, which does not use channels on those versions.
            String channelId = PUSH_NOTIFY_ID_HIGH;
            // The channel is created on every call. Registering an id that already exists is
            // allowed, but the system keeps that channel's importance. A channel therefore stays
            // at the importance it was first created with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(notificationBean.important) {
                    NotificationChannel channel = new NotificationChannel(PUSH_NOTIFY_ID_HIGH, PUSH_NOTIFY_NAME_HIGH,
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }else{
                    channelId = PUSH_NOTIFY_ID_LOW;
                    NotificationChannel channel = new NotificationChannel(PUSH_NOTIFY_ID_LOW, PUSH_NOTIFY_NAME_LOW,
                            NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                }
            }
            // setAutoCancel removes the notification when it is tapped. setNumber(1) sets the
            // badge count to one per notification.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context,channelId)
                    .setSmallIcon(notificationBean.icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setNumber(1)
                    .setContentTitle(notificationBean.title)
                    .setContentText(notificationBean.content);
            Intent intent = new Intent(context,notificationBean.getActivityClass());
            Serializable data = notificationBean.getData();
            // The intent carries a data URI and pushId only when data is a NotificationActionBean
            // with a non-empty URL. Any other payload, or an empty URL, leaves a bare intent for
            // activityClass.
            if(notificationBean.getData() != null && data instanceof NotificationActionBean){
                NotificationActionBean bean = (NotificationActionBean) data;
                if(NonEmpty.check(bean.getUrl())) {
                    intent.setData(Uri.parse(bean.getUrl()));
                    intent.putExtra("pushId", notificationBean.pushId);
                }
            }
            // requestCode decides which PendingIntent is reused. With FLAG_UPDATE_CURRENT, a later
            // notification with the same requestCode and an equal intent (same component and data)
            // overwrites the extras of the earlier one. FLAG_IMMUTABLE stops the receiver from
            // changing the intent.
            notification.setContentIntent(PendingIntent.getActivity(context,notificationBean.requestCode,intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Notification notify = notification.build();
            // This is a post-increment: the first notification uses id 0 and the next one uses id
            // 1.
            notificationManager.notify(notificationIdCounter++, notify);
        }

        /**
         * showNotification reads these fields directly through package-private access. The setters
         * return this so they can be chained. pushId has no setter and is filled only by the full
         * constructor or by direct field access.
         */
        public static class NotificationBean implements BaseBean {
            long pushId;
            @DrawableRes
            int icon;
            String title;
            String content;
            /**
             * Must be set before showNotification runs, because it becomes the component of the
             * tap intent.
             */
            Class activityClass;
            Serializable data;
            /**
             * Used as the PendingIntent request code. Reusing a value lets a new notification
             * update an earlier notification's tap extras (see showNotification).
             */
            int requestCode;
            boolean important;

            public NotificationBean() {
            }

            public NotificationBean(long pushId, @DrawableRes int icon, String title, String content, Class activityClass,
                                    Serializable data, int requestCode,boolean important) {
                this.pushId = pushId;
                this.icon = icon;
                this.title = title;
                this.content = content;
                this.activityClass = activityClass;
                this.data = data;
                this.requestCode = requestCode;
                this.important = important;
            }

            public Class getActivityClass() {
                return activityClass;
            }

            public String getContent() {
                return content;
            }

            public Serializable getData() {
                return data;
            }

            public int getIcon() {
                return icon;
            }

            public int getRequestCode() {
                return requestCode;
            }

            public String getTitle() {
                return title;
            }

            public boolean isImportant() {
                return important;
            }

            public NotificationBean setActivityClass(Class activityClass) {
                this.activityClass = activityClass;
                return this;
            }

            public NotificationBean setContent(String content) {
                this.content = content;
                return this;
            }

            public NotificationBean setData(Serializable data) {
                this.data = data;
                return this;
            }

            public NotificationBean setIcon(int icon) {
                this.icon = icon;
                return this;
            }

            public NotificationBean setImportant(boolean important) {
                this.important = important;
                return this;
            }

            public NotificationBean setRequestCode(int requestCode) {
                this.requestCode = requestCode;
                return this;
            }

            public NotificationBean setTitle(String title) {
                this.title = title;
                return this;
            }
        }
    }

    /**
     * User-Agent相关
     */
    public static class UA {
        /**
         * An empty string means the user agent has not been built yet. After the first call it
         * holds the built string until the process ends.
         */
        private static String userAgent = "";
        public static String getUserAgent(){
            if(Empty.isEmpty(userAgent)){
                // Parts are joined with '&': the "adr_" tag, versionName-versionCode, the channel
                // from the application, and the SDK level. For example, version 1.2.0, code 12,
                // channel "store" and SDK 30 give "adr_…&1.2.0-12&store&30".
                userAgent = "adr_" + "demoapp" + "&" + Package.getVersionName() + "-" + Package.getVersionCode() + "&" +
                        OXBaseApplication.getInstance().getChannel() + "&" + Version.getSdkInt();
            }
            return userAgent;
        }

    }

    /**
     * 打印时间
     */
    public static class TimerPrint {
        /**
         * 把Map集合转化成String输出来
         */
        public static <K, V> String mapToString(Map<K, V> map) {
            // A null or empty map gives "", not "[]".
            if (Empty.isEmpty(map)) {
                return "";
            }
            // Every entry is followed by a comma, including the last one: {a=1, b=2} becomes
            // "[(a=1),(b=2),]". Entries appear in the map's own iteration order.
            String ret = "[";
            for (Map.Entry<K, V> entry : map.entrySet()) {
                ret += "(" + entry.getKey() + "=" + entry.getValue() + "),";
            }
            ret += "]";
            return ret;
        }

        /**
         * 把Map集合打出来
         */
        public static <K, V> void logMap(Map<K, V> map) {
            // Writes through Timber with the tag "TimerPrint", one debug line per entry. Nothing
            // is printed unless a Timber tree is planted.
            if (Empty.isEmpty(map)) {
                Timber.tag("TimerPrint").d("map is empty");
                return;
            }
            for (Map.Entry<K, V> entry : map.entrySet()) {
                Timber.tag("TimerPrint").d("k = %s , v = %s", entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * url相关
     */
    public static class Url {

        /**
         * 提取域名
         */
        public static String extractDomain(String url) {
            // Returns "" for null or blank input, and also when the text has no dotted run.
            String domain = "";
            if (url != null && !url.trim().equals("")) {
                Pattern p = Pattern.compile("(?<=//|)(([\\w-])+\\.)+\\w+");
                Matcher matcher = p.matcher(url);
                if (matcher.find()) {
                    domain = matcher.group();
                }
            }
            return domain;
        }

        /**
         * 构建http协议的url
         */
        public static String buildHttpUrl(String url) {
            return "http://" + extractDomain(url);
        }

        /**
         * 判断是否是http url
         */
        public static boolean isHttpUrl(String url) {
            return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://"));
        }

        /**
         * Trims surrounding blanks; null stays null.
         */
        public static String normalize(String url) {
            // Only surrounding whitespace is removed. The URL is otherwise unchanged.
            return url == null ? null : url.trim();
        }

        /**
         * 对url编码
         */
        public static String escapeUrl(String url) {
            String escapeUrl = url;
            try {
                // The three-argument URI constructor quotes characters that are illegal in a
                // scheme-specific part, and then the dummy "lico:" prefix is stripped. For
                // example, "a b" becomes "lico:a%20b" and then "a%20b". If the constructor throws,
                // the input is returned unchanged.
                return new URI("lico", url, null).toString().replaceFirst("lico:", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return escapeUrl;
        }
    }

    /**
     * 反射相关
     */
    public static final class Reflect {

        /**
         * 获取字段并且设置为可访问
         */
        public static Field findDeclaredField(final Class cls, final String fieldName) {
            // getDeclaredField searches only the given class, not its superclasses, so an
            // inherited field gives null. Only NoSuchFieldException is caught; exceptions from
            // setAccessible propagate.
            try {
                Field field = cls.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                // ok
            }
            return null;
        }
    }

    /**
     * 简单的执行一些操作
     */
    public static class Exe {
        /**
         * 在i/o线程上执行
         */
        public static void runOnIoThread(Runnable runnable) {
            // The callable returns true because RxJava 2 does not allow a null emission. No
            // onError consumer is given, so an exception from the runnable goes to RxJava's global
            // error handler. The returned Disposable is dropped, so the work can't be cancelled,
            // and the method returns before the work runs.
            Observable.fromCallable(() -> {
                runnable.run();
                return true;
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * json序列化与反序列化
     */
    public static class GsonUtil {
        /**
         * One Gson instance is shared by all calls. Gson instances can be reused across threads.
         */
        private static final Gson gson = new Gson();

        /**
         * Malformed JSON or a type mismatch is logged and turned into null. Gson also returns null
         * for null or empty input, so a null result does not by itself mean a parse error.
         */
        public static <T> T fromJson(String json, Class<T> cls) {
            T t;
            try {
                t = gson.fromJson(json, cls);
            } catch (Exception e) {
                Log.e("API", "Api fromJson met an error json:" + e);
                t = null;
            }
            return t;
        }

        /**
         * On a serialization failure, the object's toString is logged and null is returned.
         */
        public static String toJson(Object object) {
            String json;
            try {
                json = gson.toJson(object);
            } catch (Exception e) {
                Log.e("API", "Api toJson met an error object:" + object);
                json = null;
            }
            return json;
        }

    }

    /**
     * 从context获取activity
     */
    public static class ContextToActivity {

        /**
         * Walks down through ContextWrapper base contexts until it reaches an AppCompatActivity. A
         * plain Activity that is not an AppCompatActivity, or an Application, is unwrapped to its
         * base context and ends in null. A null context also gives null.
         */
        public static AppCompatActivity findActivity(Context context) {
            if (context == null) {
                return null;
            }

            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            } else if (context instanceof TintContextWrapper) {
                return findActivity(((TintContextWrapper) context).getBaseContext());
            } else if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            } else {
                return null;
            }
        }
    }

    /**
     * editText 相关
     */
    public static class ET {

    }

    /**
     * SharePreference 存储相关
     */
    public static class SP {
        /**
         * All reads and writes go to this one private preferences file through the PrefsStore
         * singleton.
         */
        private static final String SP_NAME = "oxsp";

        public static boolean getBoolean(String key, boolean defValue) {
            return PrefsStore.getInstance().getBoolean(key, defValue);
        }

        public static int getInt(String key, int defValue) {
            return PrefsStore.getInstance().getInt(key, defValue);
        }

        public static String getString(String key, String defValue) {
            return PrefsStore.getInstance().getString(key, defValue);
        }

        public static long getLong(String key, long defValue) {
            return PrefsStore.getInstance().getLong(key, defValue);
        }

        public static Set<String> getStringSet(String key, Set<String> defValue) {
            return PrefsStore.getInstance().getStringSet(key, defValue);
        }

        /**
         * value is a boxed Boolean, so null throws NullPointerException when it is unboxed in the
         * editor. putLong behaves the same way.
         */
        public static void putBoolean(String key, Boolean value) {
            PrefsStore.getInstance().putBoolean(key, value);
        }

        public static void putInt(String key, int value) {
            PrefsStore.getInstance().putInt(key, value);
        }

        public static void putLong(String key, Long value) {
            PrefsStore.getInstance().putLong(key, value);
        }

        public static void putString(String key, String value) {
            PrefsStore.getInstance().putString(key, value);
        }

        public static void putStringSet(String key, Set<String> value) {
            PrefsStore.getInstance().putStringSet(key, value);
        }

        /**
         * Writes synchronously and returns the result of the editor commit, but that result is
         * discarded here. Each put method already schedules its own asynchronous write.
         */
        public static void commit() {
            PrefsStore.getInstance().commit();
        }

        /**
         * One SharedPreferences object and one Editor are created once and reused for every write.
         * Each put calls apply(), so reads see the new value in memory at once and the disk write
         * happens later.
         */
        static class PrefsStore {
            private static PrefsStore instance;
            private final SharedPreferences preferences;
            private final SharedPreferences.Editor editor;

            private PrefsStore() {
                preferences =
                        OXBaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                editor = preferences.edit();
            }

            /**
             * Created lazily on first use, with a check, a lock on SP.class and a second check, so
             * concurrent first calls build one store. The first use needs
             * OXBaseApplication.getInstance() to be ready.
             */
            public static PrefsStore getInstance() {
                if (instance == null) {
                    synchronized (SP.class) {
                        if (instance == null) {
                            instance = new PrefsStore();
                        }
                    }
                }
                return instance;
            }

            public void commit() {
                editor.commit();
            }

            public boolean getBoolean(String key, boolean defValue) {
                return preferences.getBoolean(key, defValue);
            }

            public int getInt(String key, int defValue) {
                return preferences.getInt(key, defValue);
            }

            public long getLong(String key, long defValue) {
                return preferences.getLong(key, defValue);
            }

            public Set<String> getStringSet(String key, Set<String> defValue) {
                return preferences.getStringSet(key, defValue);
            }

            public String getString(String key, String defValue) {
                return preferences.getString(key, defValue);
            }

            public void putBoolean(String key, Boolean value) {
                editor.putBoolean(key, value);
                editor.apply();
            }

            public void putInt(String key, int value) {
                editor.putInt(key, value);
                editor.apply();
            }

            public void putLong(String key, Long value) {
                editor.putLong(key, value);
                editor.apply();
            }

            public void putStringSet(String key, Set<String> value) {
                editor.putStringSet(key, value);
                editor.apply();
            }

            public void putString(String key, String value) {
                editor.putString(key, value);
                editor.apply();
            }

        }
    }

    /**
     * 样例单例
     */
    public static class Singleton<T> {
        private static final ConcurrentMap<Class, Object> instances = new ConcurrentHashMap<>();
    }

    /**
     * 锁
     */
    public static class Lock {
    }

    /**
     * 输入输出流 相关
     */
    public static class IO {

    }

    /**
     * 各种编码 相关
     */
    public static class Codec {

        /**
         * 消息摘要算法
         */
        public static class SHA {

        }

        /**
         * MD5
         */
        public static class MD5 {
            /**
             * The read buffer is at most 100 KB. This caps memory use, not how much of the file is
             * hashed: the whole file is digested in chunks.
             */
            private static final int FILE_BUFFER_MAX_SIZE = 1024 * 100; // 计算文件md5时的缓冲区上限

            /**
             * 获取文件md5
             */
            public static String getFileMd5ByPath(String path) {
                // A null path or a path that doesn't exist gives null without opening anything.
                if (path == null) {
                    return null;
                }
                java.io.File file = new java.io.File(path);
                if (file.exists()) {
                    return getFileMd5(file);
                }
                return null;
            }

            /**
             * 获取文件md5
             */
            public static String getFileMd5(java.io.File file) {
                return computeFileMd5(file, FILE_BUFFER_MAX_SIZE);
            }


            private static String computeFileMd5(java.io.File file, int maxSize) {
                if (file == null || maxSize <= 0) {
                    return null;
                }
                if (!file.exists()) {
                    return null;
                }

                String md5 = null;
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    // The buffer is the smaller of the cap and the file length: a 30 KB file gets
                    // a 30 KB buffer, and a 1 MB file gets 100 KB buffers read repeatedly. A
                    // zero-length file makes the size 0, and streamMd5 then returns null instead
                    // of the digest of empty input.
                    md5 = streamMd5(inputStream, maxSize > file.length() ? (int) file.length() : maxSize);
                    inputStream.close();
                } catch (Exception e) {
                    return null;
                } finally {
                    try {
                        if (null != inputStream) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return md5;
            }

            /**
             * 以不超过 maxSize 的缓冲区计算整个流的md5
             *
             * @param maxSize 缓冲区大小
             */
            private static String streamMd5(InputStream in, int maxSize) {
                // Reads until read() returns -1, feeding only the len bytes actually read into the
                // digest. Any exception, including an unknown algorithm, gives null.
                if (in == null || maxSize <= 0) {
                    return null;
                }
                try {
                    MessageDigest messagedigest = MessageDigest.getInstance(Algorithm.MD5.getType());
                    StringBuilder md5 = new StringBuilder(32);
                    byte[] buffer = new byte[maxSize];

                    while (true) {
                        int len = in.read(buffer);
                        if (len == -1) {
                            break;
                        }

                        messagedigest.update(buffer, 0, len);
                    }
                    byte[] dBytes = messagedigest.digest();
                    for (byte dByte : dBytes) {
                        // Adding 0x100 always produces three hex digits, and substring(1) keeps
                        // the last two, which keeps a leading zero: 0x0A gives 266, then "10a",
                        // then "0a". A negative byte -1 gives 255 + 256 = 511, then "1ff", then
                        // "ff".
                        int b = (dByte & 0xFF) + 0x100;
                        md5.append(Integer.toString(b, 16).substring(1));
                    }
                    return md5.toString();
                } catch (Exception e) {
                    // 计算失败返回null
                }
                return null;
            }

            /**
             * 计算字符串的md5
             */
            public static String stringMd5(String string) {
                // Null and "" both give null. Other text is encoded as UTF-8 before hashing, so
                // the result is the same on every platform default charset.
                if (Empty.isEmpty(string)) {
                    return null;
                }
                byte[] hash = null;
                try {
                    hash = string.getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
                return bytesMd5(hash);
            }

            /**
             * byte数组md5
             */
            public static String bytesMd5(byte[] bytes) {
                // Gives the same 32-character lowercase hex as streamMd5, but through a lookup
                // table. A null array makes update throw, and the catch turns that into null.
                char hexDigits[] = new char[]{'0', '1', '2', '3', '4',
                        '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                try {
                    MessageDigest mdInst = MessageDigest.getInstance(Algorithm.MD5.getType());
                    mdInst.update(bytes);
                    byte[] md = mdInst.digest();
                    char str[] = new char[md.length * 2];
                    int k = 0;
                    for (byte b : md) {
                        // >>> binds tighter than &, and the mask keeps only one nibble, so sign
                        // extension of a negative byte doesn't matter. For b = -16 (0xF0), the
                        // high nibble is 0xF ('f') and the low nibble is 0 ('0'), giving "f0".
                        str[k++] = hexDigits[b >>> 4 & 0xf];
                        str[k++] = hexDigits[b & 0xf];
                    }
                    return new String(str);
                } catch (Exception e) {
                    return null;
                }
            }


        }

        /**
         * BASE64编码
         */
        public static class BASE64 {

        }

        /**
         * MAC校验码算法
         */
        public static class MAC {

        }

        /**
         * DES 对称加密算法
         */
        public static class DES {
        }

        /**
         * RSA算法
         */
        public static class RSA {

        }

        /**
         * AES 高级加密标准
         */
        public static class AES {
        }

        /**
         * type holds the JCA algorithm name passed to MessageDigest.getInstance. The MD5 helpers
         * above use the MD5 entry.
         */
        public enum Algorithm {
            SHA("SHA"),
            MD5("MD5"),
            Hmac_MD5("HmacMD5"),
            Hmac_SHA1("HmacSHA1"),
            Hmac_SHA256("HmacSHA256"),
            Hmac_SHA384("HmacSHA384"),
            Hmac_SHA512("HmacSHA512"),
            DES("DES"),
            RSA("RSA");

            private final String type;

            Algorithm(String type) {
                this.type = type;
            }

            public String getType() {
                return this.type;
            }
        }
    }

    /**
     * 键盘相关小工具
     */
    public static class KeyBoard {
        /**
         * Hide the soft keyboard.
         */
        public static void hideKeyboard(Activity activity) {
            // Does nothing without an activity, a focused view, or a window token for that view,
            // because hiding needs the token of the focused window.
            if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }


        /**
         * Hide the soft keyboard.
         */
        public static void hideKeyboardForView(View view) {
            // view must be non-null because its window token is read without a check. If the view
            // is not attached, the token is null.
            InputMethodManager inputMethodManager = (InputMethodManager) OXBaseApplication.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        /**
         * Show the soft keyboard.
         */
        public static void showKeyboard(View view) {
            if (view == null) {
                return;
            }
            // The view is made focusable before requestFocus, because focus requests on a
            // non-focusable view are refused and the keyboard would have no target.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) OXBaseApplication.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return;
            }

            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, instead of
            // closing with a focus change.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * toast 相关
     */
    public static class ToastUtil {
        /**
         * Only the most recent toast is kept, so each new call cancels it first. Rapid calls
         * replace the message instead of queueing behind it.
         */
        private static Toast currentToast = null;

        /**
         * 从资源id指定的字符串显示短消息。
         *
         * @param resId 使用字符串格式的资源id（MUST）
         */
        public static void showResToast(@StringRes int resId) {
            CharSequence text = OXBaseApplication.getInstance().getResources().getText(resId);
            showToastWithDuration(text, Toast.LENGTH_SHORT);
        }

        /**
         * 从资源id指定的字符串显示一段时间的短消息。
         * 持续时间可以是{@link Toast#LENGTH_SHORT}或{@link Toast#LENGTH_LONG}
         *
         * @param resId 使用字符串格式的资源id（MUST）
         */
        public static void showResToastWithDuration(int resId, int duration) {
            CharSequence text = OXBaseApplication.getInstance().getResources().getText(resId);
            showToastWithDuration(text, duration);
        }

        /**
         * 显示短消息。
         *
         * @param text 待显示文字
         */
        public static void showToast(CharSequence text) {
            showToastWithDuration(text, Toast.LENGTH_SHORT);
        }

        /**
         * 显示一段时间的短消息。
         * 持续时间可以是{@link Toast#LENGTH_SHORT}或{@link Toast#LENGTH_LONG}
         *
         * @param text     待显示文字
         * @param duration 显示时间长短，可以是{@link Toast#LENGTH_SHORT}或{@link Toast#LENGTH_LONG}
         */
        public static void showToastWithDuration(CharSequence text, int duration) {
            if (null != currentToast) {
                currentToast.cancel();
            }
            // All eight radii (an x and a y for each of the four corners) use the same 4dp. The
            // null inset and inner radii make it a filled rounded rectangle.
            int radius = Dimens.dpToPx(4);
            ShapeDrawable toastBackground = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius
                    , radius, radius, radius, radius, radius}, null, null));
            // Black at alpha 0.5 becomes (int)(0.5 × 255) = 127, so the background is 0x7F000000.
            toastBackground.getPaint().setColor(ColorUtil.withAlpha(Color.BLACK, 0.5f));
            TextView contentView = new TextView(OXBaseApplication.getInstance());
            contentView.setBackground(toastBackground);
            contentView.setTextColor(Color.WHITE);
            contentView.setMaxLines(2);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            // The size is set in pixels converted from dp, so the user's font-scale setting does
            // not enlarge it.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpToPx(14));
            contentView.setText(text);
            contentView.setGravity(Gravity.CENTER);

            contentView.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(10), Dimens.dpToPx(16), Dimens.dpToPx(10));

            // Builds a Toast with a custom view. Like any Toast constructor, this must run on a
            // thread with a Looper, normally the main thread.
            currentToast = new Toast(OXBaseApplication.getInstance());
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.setDuration(duration);
            currentToast.setView(contentView);
            currentToast.show();
        }
    }


    /**
     * IP相关
     */
    public static class Ip {

        /**
         * Both caches keep their first non-empty result until clearCache resets them to "". A
         * network change alone does not refresh them.
         */
        static String cachedNetworkIp = "";
        static String cachedLocalIp = "";

        public static void clearCache() {
            cachedNetworkIp = "";
            cachedLocalIp = "";
        }

        /**
         * @return ip, eg: 203.0.113.1
         */
        public static String getIp(Context context) {
            // Once cachedNetworkIp is non-empty, the network type is not checked again.
            if (NonEmpty.check(cachedNetworkIp)) {
                return cachedNetworkIp;
            }

            String netType = Network.getNetworkTypeName(context);
            if (netType != null) {
                // getLocalIp returns its own cache whenever that is non-empty, whatever netType is
                // passed. So after the first success, both caches hold the same address.
                cachedNetworkIp = getLocalIp(context, netType);
            }

            return cachedNetworkIp;
        }

        /**
         * 获取本机ip
         */
        public static String getLocalIp(Context context, String netType) {
            if (NonEmpty.check(cachedLocalIp)) {
                return cachedLocalIp;
            }

            try {
                // The network name is compared case-insensitively. WIFI reads the Wi-Fi
                // connection's int address; every other name, including "none", scans the network
                // interfaces.
                if (netType.equalsIgnoreCase("WIFI")) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    cachedLocalIp = intToIp(wifiInfo.getIpAddress());
                } else {
                    // Returns the first address that isn't loopback, in the order the system lists
                    // interfaces. It may be an IPv6 or link-local address. If none is found, the
                    // cache stays "".
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                cachedLocalIp = inetAddress.getHostAddress();
                                return cachedLocalIp;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cachedLocalIp;
        }

        /**
         * int转ip
         *
         * @param ipInt 转换后的int
         * @return ip
         */
        public static String intToIp(int ipInt) {
            // The int is read low byte first, so 0x0100A8C0 gives 192.168.0.1. The arithmetic >>
            // drags in sign bits, but & 0xFF removes them, so every octet is 0..255.
            StringBuilder sb = new StringBuilder();
            sb.append(ipInt & 0xFF).append(".");
            sb.append((ipInt >> 8) & 0xFF).append(".");
            sb.append((ipInt >> 16) & 0xFF).append(".");
            sb.append((ipInt >> 24) & 0xFF);
            return sb.toString();
        }
    }


    /**
     * 系统版本相关
     */
    public static class Version {

        /**
         * @return 系统版本
         */
        public static final int getSdkInt() {
            return Build.VERSION.SDK_INT;
        }


        /**
         * 判断手机是否是Lollipop以后的版本
         */
        public static final boolean isLollipopOrLater() {
            return isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP);
        }


        /**
         * 判断手机是否是Marshmallow以后的版本
         */
        public static final boolean isMarshmallowOrLater() {
            return isSdkAtLeast(Build.VERSION_CODES.M);
        }

        /**
         * @param sdkInt target system
         * @return is target system or later
         */
        public static boolean isSdkAtLeast(int sdkInt) {
            // Compares with the running device's API level: on API 30, isSdkAtLeast(23) is true
            // and isSdkAtLeast(31) is false.
            return Build.VERSION.SDK_INT >= sdkInt;
        }
    }

    /**
     * rom 相关
     */
    public static class Rom {

    }

    /**
     * 简单的键值对存储，不写入文件
     */
    public static class KV {

        /**
         * A process-wide HashMap with no locking. Its contents are lost when the process ends.
         */
        private static final Map<String, Object> store = new HashMap<>();

        public static boolean containsKey(String key) {
            return store.containsKey(key);
        }

        public static Boolean getBoolean(String key, Boolean defValue) {
            if (containsKey(key)) {
                // A stored value that isn't a Boolean throws ClassCastException here. A key stored
                // with value null returns null rather than defValue.
                return (Boolean) store.get(key);
            }
            return defValue;
        }

        public static Object getObject(String key) {
            if (containsKey(key)) {
                return store.get(key);
            }
            return null;
        }

        public static String getString(String key, String defValue) {
            if (containsKey(key)) {
                // String concatenation turns any stored value into text: 5 becomes "5", and a
                // stored null becomes "null".
                return "" + store.get(key);
            }
            return defValue;
        }

        public static void put(String key, Object value) {
            store.put(key, value);
        }
    }

    /**
     * list 相关
     */
    public static class ListUtil {
        /**
         * A null list, or a null element, throws NullPointerException. An empty list gives "".
         */
        public static <T> String join(String separator, List<T> list) {
            if (list.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (T t : list) {
                sb.append(t.toString());
                sb.append(separator);
            }
            // The separator is appended after every element, then one separator length is cut off
            // the end: ["a","b"] with ", " gives "a, b, " and then "a, b".
            String temp = sb.toString();
            return temp.substring(0, temp.length() - separator.length());
        }
    }

    /**
     * 颜色 相关
     */
    public static class ColorUtil {
        /**
         * 将两种色彩融合为一种色彩
         *
         * @param baseColor 基色
         * @param maskColor 叠加色
         * @param ratio     提取的比例（该参数取值[0.0,1.0]，其中0表示完全取baseColor的颜色，1的表示完全取maskColor的颜色）
         * @return 融合的色彩
         */
        public static int blendColors(int baseColor, int maskColor, float ratio) {
            // Alpha is blended linearly. Each colour channel is raised to the power 2.2 before
            // blending and to 1/2.2 afterwards, so the mix happens in approximate linear light.
            float a = (((baseColor >> 24) & 0xFF) / 255f);
            float r = (float) Math.pow(((baseColor >> 16) & 0xFF) / 255f, 2.2);
            float g = (float) Math.pow(((baseColor >> 8) & 0xFF) / 255f, 2.2);
            float b = (float) Math.pow(((baseColor) & 0xFF) / 255f, 2.2);
            a += (((maskColor >> 24) & 0xFF) / 255f - a) * ratio;
            r += ((float) Math.pow((((maskColor >> 16) & 0xFF) / 255f), 2.2) - r) * ratio;
            g += ((float) Math.pow((((maskColor >> 8) & 0xFF) / 255f), 2.2) - g) * ratio;
            b += ((float) Math.pow(((maskColor & 0xFF) / 255f), 2.2) - b) * ratio;
            a = a * 255f;
            // Black and white at ratio 0.5 give a linear 0.5 per channel, then 0.5^(1/2.2) ≈
            // 0.7297, × 255 ≈ 186 (0xBA). The result is 0xFFBABABA, not the straight midpoint 128.
            r = (float) Math.pow(r, 1 / 2.2) * 255f;
            g = (float) Math.pow(g, 1 / 2.2) * 255f;
            b = (float) Math.pow(b, 1 / 2.2) * 255f;
            // The rounded channels are packed as ARGB. An alpha of 255 shifted into the top byte
            // gives a negative int, which is the normal representation for opaque colours.
            return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
        }

        /**
         * 创建颜色变化器
         *
         * @param primaryColor   选中状态的颜色
         * @param secondaryColor 默认状态的颜色
         * @return 颜色变化器
         */
        public static ColorStateList createColorStateList(int primaryColor, int secondaryColor) {
            // ColorStateList uses the first state set that matches. The empty set matches any
            // state, so it must come last or the selected colour would never be used.
            int[] colors = new int[]{primaryColor, secondaryColor};
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{};
            return new ColorStateList(states, colors);
        }

        /**
         * 为颜色添加透明度
         *
         * @param color 普通颜色
         * @param alpha 透明度 0-1
         * @return 含透明度颜色
         */
        public static int withAlpha(int color, float alpha) {
            int colorWithAlpha = color;

            // alpha is expected in 0..1 and is truncated: 0.5 gives 127. The original alpha of
            // color is replaced, not multiplied.
            int transparency = (int) (alpha * 255.0f);
            int red = Color.red(colorWithAlpha);
            int green = Color.green(colorWithAlpha);
            int blue = Color.blue(colorWithAlpha);

            colorWithAlpha = Color.argb(transparency, red, green, blue);

            return colorWithAlpha;
        }
    }

    /**
     * 获取 资源
     */
    public static class Res {
        public static int getColorById(@ColorRes int res) {
            return OXBaseApplication.getInstance().getResources().getColor(res);
        }

        public static Drawable getDrawableById(@DrawableRes int res) {
            return OXBaseApplication.getInstance().getResources().getDrawable(res);
        }

        public static float getDimenFloat(@DimenRes int res) {
            return OXBaseApplication.getInstance().getResources().getDimension(res);
        }

        public static int getDimenPixelSize(@DimenRes int res) {
            // The float dimension is truncated by the cast, so 10.7px becomes 10.
            return (int) OXBaseApplication.getInstance().getResources().getDimension(res);
        }

        public static String getStringById(@StringRes int res) {
            return OXBaseApplication.getInstance().getResources().getString(res);
        }
    }

    /**
     * 获取 资源ids
     */
    public static class ResID {

    }

    /**
     * intent 相关
     */
    public static class IntentUtil {

    }

    /**
     * size相关
     */
    public static class Size {

    }

    /**
     * Number parsing that gives 0 instead of throwing on null or malformed text.
     */
    public static class SafeParse {
        /**
         * null, blank or malformed text returns 0, and so does a real "0", so 0 alone can't tell
         * failure from a parsed zero. Surrounding spaces are trimmed: " 42 " gives 42.
         */
        public static int parseInt(String text) {
            try {
                return Integer.parseInt(text.trim());
            } catch (Exception e) {
                return 0;
            }
        }

        public static float parseFloat(String text) {
            try {
                return Float.parseFloat(text.trim());
            } catch (Exception e) {
                return 0f;
            }
        }
    }

    /**
     * 非空的判断
     */
    public static class NonEmpty {
        public static boolean isNotNull(Object object) {
            return !Empty.isNull(object);
        }

        /**
         * check is overloaded by type: text, collection, map, array, and any other object (not
         * null).
         */
        public static boolean check(CharSequence text) {
            return !Empty.isEmpty(text);
        }

        public static <T> boolean check(Collection<T> collection) {
            return !Empty.isEmpty(collection);
        }

        public static boolean check(Map map) {
            return !Empty.isEmpty(map);
        }

        public static <T> boolean check(T[] array) {
            return !Empty.isEmpty(array);
        }

        /**
         * Overloads are picked from the compile-time type. A String passed as Object comes here,
         * and only null is tested, so an empty string typed as Object counts as non-empty.
         */
        public static boolean check(Object object) {
            return !Empty.isEmpty(object);
        }
    }

    public static class Empty {
        public static boolean isEmpty(CharSequence string) {
            return string == null || string.length() == 0;
        }

        public static <T> boolean isEmpty(Collection<T> collection) {
            return collection == null || collection.isEmpty();
        }

        public static boolean isEmpty(Map map) {
            return map == null || map.isEmpty();
        }

        public static <T> boolean isEmpty(T[] array) {
            return array == null || array.length == 0;
        }

        /**
         * Only null counts as empty here. The typed overloads above also test length or size.
         */
        public static boolean isEmpty(Object object) {
            return object == null;
        }

        public static boolean isZero(int number) {
            return number == 0;
        }

        public static boolean isNull(Object object) {
            return object == null;
        }
    }

    /**
     * 网络相关
     */
    public static class Network {

        /**
         * 是否有网络
         */
        public static boolean isNetworkAvailable(Context context) {
            // Reports isAvailable for the active network, not isConnected. A missing service or an
            // exception gives false.
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    return info != null && info.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * 获取网络类型，在连接有效的情况下
         *
         * @return 4：无网或其他 1:wifi 5:2g 6:3g 7:4g 0:未知移动网络
         */
        public static int getNetworkType(Context context) {
            // Codes: 4 means no active network or a type other than mobile or Wi-Fi, 1 means
            // Wi-Fi, 5, 6 and 7 are 2G, 3G and 4G, and 0 is a mobile subtype not listed here. The
            // connectivity and telephony managers are used without null checks.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return 4;
            }
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS: {
                        return 6;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 7;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return 5;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return 0;
                }
            } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            // Active networks that are neither mobile nor Wi-Fi, such as ethernet, also get 4.
            return 4;
        }

        /**
         * 获取网络类型
         *
         * @return WIFI 2G 3G 4G none
         */
        public static String getNetworkTypeName(Context context) {
            // Maps the codes to names. Both 0 (unknown mobile) and 4 become "none", so the result
            // is never null or empty.
            String netTypeName = "";
            int netType = getNetworkType(context);
            switch (netType) {
                case 7:
                    netTypeName = "4G";
                    break;
                case 6:
                    netTypeName = "3G";
                    break;
                case 5:
                    netTypeName = "2G";
                    break;

                case 1:
                    netTypeName = "WIFI"; // wifi
                    break;
                default:
                    netTypeName = "none";
                    break;
            }
            return netTypeName;
        }

        /**
         * @return -1： disconnected  0：mobile net   1：WIFI/WIMAX
         */
        @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
        public static int getConnectionType(Context context) {
            // Unlike getNetworkType, this also requires the network to be connected. WiMAX counts
            // as 1 together with Wi-Fi.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        return 0;
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_WIMAX:
                        return 1;
                    default:
                        return -1;
                }
            }
            return -1;
        }

        /**
         * 判断网络是否连接
         */
        public static boolean isConnected(Context context) {
            // Uses isConnected, which is stricter than the isAvailable check that hasNetwork uses.
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (null != info) {
                return info.isConnected();
            }
            return false;
        }

        public static boolean hasNetwork(Context context) {
            return isNetworkAvailable(context);
        }
    }

    /**
     * date 相关
     */
    public static class Date {
        /**
         * SimpleDateFormat is not thread-safe, so the methods that use these shared instances are
         * static synchronized and all share the Date class lock. Each formatter keeps the locale
         * and time zone that were default when the class loaded.
         */
        private static final java.text.SimpleDateFormat MMdd_SDF = new java.text.SimpleDateFormat("MM-dd", Locale.getDefault());
        private static final java.text.SimpleDateFormat dd_SDF = new java.text.SimpleDateFormat("dd", Locale.getDefault());
        private static final java.text.SimpleDateFormat MM_SDF = new java.text.SimpleDateFormat("MM", Locale.getDefault());
        private static final java.text.SimpleDateFormat yyyyMMdd_SDF = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        private static final java.text.SimpleDateFormat yyyyMMdd2_SDF = new java.text.SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        private static final java.text.SimpleDateFormat yyyyMMdd3_SDF = new java.text.SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        private static final java.text.SimpleDateFormat mmss_SDF = new java.text.SimpleDateFormat("mm:ss", Locale.getDefault());
        private static final java.text.SimpleDateFormat hhMM_SDF = new java.text.SimpleDateFormat("HH:mm", Locale.getDefault());
        private static final java.text.SimpleDateFormat HH_SDF = new java.text.SimpleDateFormat("HH", Locale.getDefault());
        private static final java.text.SimpleDateFormat hhMMss_SDF = new java.text.SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        private static final java.text.SimpleDateFormat yyyyMMddHHmmss_SDF = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        private static final java.text.SimpleDateFormat yyyyMMddHHmmssFF_SDF = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        private static final java.text.SimpleDateFormat yyyyMMddHHmm_SDF = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        /**
         * The pattern comes from a string resource, so loading this class needs the application's
         * resources to be available.
         */
        private static final java.text.SimpleDateFormat dd_MM_HH_mm = new java.text.SimpleDateFormat(Res.getStringById(R.string.ox_month_day_hour_minute), Locale.getDefault());
        private static final java.text.SimpleDateFormat MMdd_HH_mm = new java.text.SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        /**
         * 获取当前时间
         * @return String
         */
        public static synchronized String getCurrentDateTime() {
            return yyyyMMddHHmmss_SDF.format(new java.util.Date().getTime());
        }

        public static synchronized String getYmdhmsS(long time) {
            return yyyyMMddHHmmssFF_SDF.format(new java.util.Date(time));
        }

        /**
         * 格式化相对时间
         */
        public static String formatRelativeTime(long srcTime) {
            // 0 is treated as "no time" and shows the unknown text.
            if (srcTime == 0) {
                return Res.getStringById(R.string.unknown);
            }
            long currentTime = System.currentTimeMillis();
            // A future srcTime gives a negative difference. Every count is then below 1, so it
            // falls through to the "just" text.
            long time = currentTime - srcTime;

            // Each count is the whole difference truncated. 3 days 5 hours gives days = 3, and 90
            // minutes gives hours = 1 with days = 0, so only the largest unit that is at least 1
            // is shown.
            int days = (int) (time / 24 / 60 / 60 / 1000);
            int hours = (int) (time / 60 / 60 / 1000);
            int minutes = (int) (time / 60 / 1000);
            try {
                // From 365 days, only the full date is shown. From 4 to 364 days, month, day and
                // time are shown. From 1 to 3 days, the "days ago" string is shown.
                if (days >= 365) {
                    return formatDate(srcTime);
                } else if (days >= 4) {
                    return formatMonthDayTime(srcTime);
                } else if (days >= 1) {
                    return String.format(Res.getStringById(R.string.ox_days_ago), days);
                } else if (hours >= 1) {
                    return String.format(Res.getStringById(R.string.ox_hours_ago), hours);
                } else if (minutes >= 1) {
                    return String.format(Res.getStringById(R.string.ox_minutes_ago), minutes);
                }
                return Res.getStringById(R.string.just);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Res.getStringById(R.string.unknown);
        }

        /**
         * 用来得到时间内对应的日期
         */
        public static int getDayOfMonth(long time){
            // Uses a default-zone Calendar, so the same instant can give different days on devices
            // in different time zones.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return calendar.get(Calendar.DAY_OF_MONTH);
        }
        /**
         * 用来得到时间内对应的小时
         */
        public static int getHourOfDay(long time){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return calendar.get(Calendar.HOUR_OF_DAY);
        }

        /**
         * 格式化月日时间
         * @param seconds - 时间值，以毫秒为单位
         * @return - 格式化的日期-时间字符串
         */
        public static  synchronized String formatMonthDayTime(long seconds) {
            return MMdd_HH_mm.format(new java.util.Date(seconds));
        }
        /**
         * 输入毫秒，输出yyyy-MM-dd格式日期
         */
        public synchronized static String formatDate(long time) {
            return yyyyMMdd_SDF.format(new java.util.Date(time));
        }
        /**
         * 输入毫秒，输出yyyy-MM-dd HH:mm格式日期
         */
        public synchronized static String formatDateMinute(long time) {
            return yyyyMMddHHmm_SDF.format(new java.util.Date(time));
        }

        /**
         * true 代表t1和t2在同一天
         * false 代表t1和t2不在同一天
         * @param t1 第⼀个时间
         * @param t2 第⼆个时间
         */
        public static boolean isSameDay(long t1, long t2) {
            // Compares yyyy-MM-dd strings in the formatter's time zone, so two instants on either
            // side of local midnight differ even if they are a minute apart.
            String m1 = formatDate(t1);
            String m2 = formatDate(t2);
            return m1.equals(m2);
        }

        public static String formatSeconds(long time) {
            // Milliseconds are rounded to whole seconds: 1499 gives 1 and 1500 gives 2. Minutes
            // are not wrapped, so 3725 seconds shows as "62:05".
            return formatMinutesSeconds(Math.round(time / 1000.0f));
        }

        /**
         * 将数字装换成标准时间
         */
        public static String formatDuration(long second) {
            if (second <= 0) {
                return "00:00";
            }
            // Under one hour the format is mm:ss: 3599 gives "59:59", and 3600 moves to the hour
            // branch as "01:00:00".
            if (second / 60 < 60) {
                int m = (int) (second / 60);
                int s = (int) (second % 60);
                StringBuilder sb = new StringBuilder();
                sb.append(padTwoDigits(m)).append(":").append(padTwoDigits(s));
                return sb.toString();
            }
            // More than 99 whole hours (360000 seconds or more) is clamped to "99:59:59". 359999
            // seconds happens to produce the same text without the clamp.
            if (second / 60 / 60 > 99) {
                return "99:59:59";
            }
            int h = (int) (second / 60 / 60);
            int m = (int) ((second - h * 60 * 60) / 60);
            int s = (int) (second - h * 60 * 60 - m * 60);
            StringBuilder sb = new StringBuilder();

            sb.append(padTwoDigits(h)).append(":").append(padTwoDigits(m)).append(":")
                    .append(padTwoDigits(s));
            return sb.toString();
        }

        public static String formatMinutesSeconds(int time) {
            if (time <= 0) {
                return "00:00";
            }
            int m = time / 60;
            int s = time % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(padTwoDigits(m)).append(":").append(padTwoDigits(s));
            return sb.toString();
        }

        private static String padTwoDigits(int time) {
            // Only 0..9 get a leading zero. Values of 10 and above, and negative values, are
            // printed as is.
            if (time >= 0 && time < 10) {
                return "0" + time;
            }
            return "" + time;
        }
    }

    /**
     * file 相关
     */
    public static class File {
        public static boolean exists(String path) {
            return path != null && new java.io.File(path).exists();
        }

        /**
         * 递归删除文件夹
         *
         * @param path 文件路径 filePath
         */
        public static boolean deleteRecursively(String path) {
            // A null or empty path, or a path that doesn't exist, counts as already deleted and
            // returns true.
            if (TextUtils.isEmpty(path)) {
                return true;
            }
            java.io.File dir = new java.io.File(path);
            if (!dir.exists()) {
                return true;
            }
            // A regular file is deleted directly. Something that exists but is neither a file nor
            // a directory gives false.
            if (dir.isFile()) {
                return dir.delete();
            }
            if (!dir.isDirectory()) {
                return false;
            }
            java.io.File[] files = dir.listFiles();
            if (files == null) {
                return false;
            }
            // Results from deleting children are not checked. A child left behind keeps the
            // directory non-empty, so the final delete fails and the method returns false.
            for (java.io.File file : files) {
                if (file.isFile()) {
                    file.delete(); // 删除所有文件
                } else if (file.isDirectory()) {
                    File.deleteRecursively(file.getAbsolutePath()); // 递规的方式删除文件夹
                }
            }
            return dir.delete(); // 删除目录本身
        }

        /**
         * Collects regular files depth-first. Directories themselves are not listed. A missing
         * root, or a root that is a file, gives null; an empty directory gives an empty list. A
         * null path throws from the File constructor.
         */
        public static List<String> listFilePaths(String filePath) {
            java.io.File rootDir = new java.io.File(filePath);
            if (!rootDir.exists()) {
                return null;
            }
            java.io.File[] files = rootDir.listFiles();
            if (files == null) {
                return null;
            }
            List<String> paths = new ArrayList<>();
            // A subdirectory that can't be listed returns null and is skipped, so its files are
            // left out silently.
            for (java.io.File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                } else if (file.isDirectory()) {
                    List<String> subPaths = listFilePaths(file.getAbsolutePath());
                    if (subPaths != null) {
                        paths.addAll(subPaths);
                    }
                }
            }
            return paths;
        }

        public static List<java.io.File> listFiles(String filePath) {
            java.io.File rootDir = new java.io.File(filePath);
            if (!rootDir.exists()) {
                return null;
            }
            java.io.File[] files = rootDir.listFiles();
            if (files == null) {
                return null;
            }
            List<java.io.File> files1 = new ArrayList<>();
            for (java.io.File file : files) {
                if (file.isFile()) {
                    files1.add(file);
                } else if (file.isDirectory()) {
                    List<java.io.File> subFiles = listFiles(file.getAbsolutePath());
                    if (subFiles != null) {
                        files1.addAll(subFiles);
                    }
                }
            }
            return files1;
        }

        public static boolean isDirectory(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            java.io.File dir = new java.io.File(filePath);
            return dir.exists() && dir.isDirectory();
        }
    }

    /**
     * Random相关
     */
    public static class Random {
        private static final java.util.Random random;

        static {
            random = new java.util.Random();
        }

        /**
         * 生成一个[0, n)的int类型数字
         */
        public static int nextInt(int n) {
            return nextIntInRange(0, n);
        }

        /**
         * 生成一个[min, max)的int类型数字
         *
         * @param min 最小值
         * @param max 最大值
         */
        public static int nextIntInRange(int min, int max) {

            // An inverted range returns 0. An empty range (min == max) returns min, so nextInt(0)
            // and nextInt(-3) both give 0.
            if (min > max) {
                return 0;
            }
            if (min == max) {
                return min;
            }
            // max - min must fit in an int. For example, min = Integer.MIN_VALUE with max = 1
            // overflows to a negative bound, and java.util.Random.nextInt throws on that.
            return min + random.nextInt(max - min);
        }
    }

    /**
     * dimens 相关
     */
    public static class Dimens {
        private static int widthOverride = 0;
        private static int metricsWidth = 0;
        private static int metricsHeight = 0;
        private static int realWidth = 0;
        private static int realHeight = 0;
        private static boolean initialized = false;

        public static int dpToPx(float dp) {
            return dpToPxRounded(dp);
        }

        public static float dpToPxFloat(float dp) {
            return dp * OXBaseApplication.getInstance().getResources().getDisplayMetrics().density;
        }

        public static int dpToPxRounded(float dp) {
            // Adds 0.5 and truncates, which rounds positive values half up: at density 2.75, 3dp
            // gives 8.25 and then 8, and 4dp gives 11. For a negative dp the truncation moves
            // toward zero: -1dp gives -2.25 and then -2.
            return (int) (dpToPxFloat(dp) + 0.5F);
        }

        public static int getWidthOverride() {
            return widthOverride;
        }

        public static int getMaxScreenSide() {
            loadRealSize();
            return Math.max(realWidth, realHeight);
        }

        public static int getMinScreenSide() {
            loadRealSize();
            return Math.min(realWidth, realHeight);
        }

        public static int getRealWidth() {
            loadRealSize();
            return realWidth;
        }

        public static int getMetricsHeight() {
            loadMetrics();
            return metricsHeight;
        }

        public static int getMetricsWidth() {
            loadMetrics();
            return metricsWidth;
        }

        public static boolean isInitialized() {
            return initialized;
        }

        public static void setWidthOverride(int width) {
            widthOverride = width;
        }

        /**
         * -1 means no inset recorded. hasCutoutInset becomes true once any value of 0 or more is
         * set, so an inset of 0 still counts as recorded.
         */
        private static int cutoutInset = -1;

        /**
         * The display cutout inset, recorded once by the first activity attached with a cutout.
         */
        public static boolean hasCutoutInset() {
            return cutoutInset >= 0;
        }

        public static void setCutoutInset(int inset) {
            cutoutInset = inset;
        }

        private static void loadRealSize() {
            // The size is read once, when either side is still 0, and then kept. getRealWidth
            // keeps the orientation of the first call, while the max and min sides don't depend on
            // orientation.
            if (realWidth == 0 || realHeight == 0) {
                WindowManager wm = (WindowManager) OXBaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                // getRealSize gives the full display including system bars. The metrics values
                // below are read from resources and can be smaller.
                display.getRealSize(point);
                realWidth = point.x;
                realHeight = point.y;
            }
        }

        private static void loadMetrics() {
            // Cached the same way as the real size, so widthPixels and heightPixels keep the
            // orientation that was active at the first call.
            if (metricsWidth == 0 || metricsHeight == 0) {
                final DisplayMetrics displayMetrics = OXBaseApplication.getInstance().getResources().getDisplayMetrics();
                metricsWidth = displayMetrics.widthPixels;
                metricsHeight = displayMetrics.heightPixels;
            }
        }

    }

    /**
     * 横竖屏 相关
     */
    public static class Orientation {
        public static boolean isLandscape(Context context) {
            // When orientation is undefined, both isLandscape and isPortrait return false.
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        public static boolean isPortrait(Context context) {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * systemUi 相关
     */
    public static class SystemUiUtils {
    }

    /**
     * app上下文 相关
     */
    public static class Package {
        public static String getProcessName(Context context,int pid) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            try {
                // Searches the running processes for the pid. It returns null when the pid isn't
                // listed, when the list is null, or when the lookup throws.
                List<ActivityManager.RunningAppProcessInfo> runningAppsInfo = am.getRunningAppProcesses();
                if (runningAppsInfo != null) {
                    for (ActivityManager.RunningAppProcessInfo procInfo : runningAppsInfo) {
                        if (procInfo.pid == pid) {
                            return procInfo.processName;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        private static String versionNameCache = "";
        private static int versionCodeCache = 0;

        public static int getVersionCode() {
            // 0 means not loaded yet, so the package lookup runs again only while the cached code
            // is still 0.
            if (versionCodeCache == 0) {
                PackageManager manager = OXBaseApplication.getInstance().getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(OXBaseApplication.getInstance().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                versionCodeCache = info.versionCode;
            }
            return versionCodeCache;
        }

        /**
         * 获取应用版本名
         */
        public static String getVersionName() {
            if (Empty.isEmpty(versionNameCache)) {
                PackageManager manager = OXBaseApplication.getInstance().getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(OXBaseApplication.getInstance().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                versionNameCache = info.versionName;
            }
            return versionNameCache;
        }
    }

    /**
     * 布局参数 相关
     */
    public static class LayoutParams {

    }

    /**
     * 路径 相关
     */
    public static class Path {
        public static String logPath = "";

        public static String getLogPath() {
            // The directory path is asked for once and cached, and it is logged the first time it
            // is resolved.
            if (Empty.isEmpty(logPath)) {
                logPath = PathUtil.getDirectoryPath("log", true);
                Log.d("===logPath===", logPath);
            }
            return logPath;
        }
    }


}
