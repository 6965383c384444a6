/*
 * Static Android helpers used from screens. They route link strings to a browser, the in-app web
 * view or app screens, report level-task completion, and request permissions with a settings
 * prompt on refusal. They also copy an image file into the device gallery and detect a display
 * notch. Link routing flows openHiveUrl → openHiveUrlWithTitle; hive-scheme video links go through
 * openTrendVideo, which fetches the feed first. Network work goes through HiveApi observables
 * handled by ArkObserver callbacks. The gallery save is returned as an Observable the caller must
 * subscribe to. Notch detection uses the platform cutout API where available and otherwise
 * per-manufacturer reflection probes, each reporting false on failure.
 */
package com.dallevex.hive.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.DisplayCutout;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.GetTrendInfoRsp;
import com.duowan.huyahive.UpdateUserLevelTaskProgressRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.ConfirmDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.ox.utils.permission.PermissionUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.msgcenter.MsgCenterActivity;
import com.dallevex.hive.msgcenter.MsgListActivity;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.video.VideoCategoryActivity;
import com.dallevex.hive.video.VideoListActivity;
import com.dallevex.user.LoginHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AppUtil {

    /**
     * Same routing as openHiveUrlWithTitle, with a placeholder title.
     */
    public static void openHiveUrl(Activity activity, String hiveUrl) {
        openHiveUrlWithTitle(activity, hiveUrl, "未知");
    }

    /**
     * Routes a link by its scheme. http/https go to an external ACTION_VIEW activity, and
     * hivetp/hivetps open the in-app OXWebActivity. Any other scheme beginning with "hive" is
     * dispatched on its objectType query parameter. Links with any other non-empty scheme open
     * nothing.
     */
    public static void openHiveUrlWithTitle(Activity activity, String hiveUrl, String title) {
        Timber.d("[HiveUrl] = " + hiveUrl);
        // Null or empty links are ignored silently, before the teenage-mode check.
        if (TextUtils.isEmpty(hiveUrl)) {
            return;
        }
        // In teenage mode every link is replaced by opening the home screen with openType 2, the
        // same target as objectType 104, so no external or content route is reachable.
        if (TeenageModeMgr.getInstance().isTeenageMode()) {
            Bundle bundle = new Bundle();
            bundle.putInt("openType", 2);
            OXBaseActivity.launchActivityClearTop(activity, HomeActivity.class, bundle);
            return;
        }

        if(hiveUrl.contains("&msgOcId=")){
            String [] tmp = hiveUrl.split("&msgOcId=");
            if(tmp.length==2){
                hiveUrl = tmp[0];
                String msgOcId = tmp[1];
            }
        }

        Uri uri = null;
        String scheme = null;
        try {
            uri = Uri.parse(hiveUrl);
            scheme = uri.getScheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A link without a scheme, such as "abc", is rejected with a toast. Scheme comparisons
        // below are case-insensitive.
        if (uri == null || Kits.Empty.isEmpty(scheme)) {
            Kits.ToastUtil.showToast("非法链接");
            return;
        }

        // Web links leave the app. If no activity resolves ACTION_VIEW, the exception becomes a
        // toast instead of a crash.
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException ex) {
                Kits.ToastUtil.showToast("设备没有安装浏览器，无法打开");
            }
        } else if (scheme.equalsIgnoreCase("hivetp") || scheme.equalsIgnoreCase("hivetps")) {
            String url = hiveUrl.replaceFirst("hivetp", "http").replace("hivetps", "https");
            OXWebActivity.start(activity, url, "");
        } else if(scheme.startsWith("hive")){ // hive:///?...
            // All query parameters are read up front, and missing ones are null. Only the
            // live-room route uses the push fields.
            String objectType = uri.getQueryParameter("objectType");
            String objectId = uri.getQueryParameter("objectId");
            String push_id = uri.getQueryParameter("push_id");
            String push_channel = uri.getQueryParameter("push_channel");
            String push_type = uri.getQueryParameter("push_type");
            String isNotification = uri.getQueryParameter("isNotification");
            // Any failure in the routes below, such as Long.parseLong on a missing or non-numeric
            // objectId, is caught and only logged, so a bad link opens nothing.
            try {
                if ("100".equals(objectType)) { // 消息中心
                    final String msgType = uri.getQueryParameter("msgType");
                    // Message routes run only if LoginHelper.checkLogin invokes the callback.
                    // msgType 1 opens the message center; 2, 3 and 4 open the list screen with
                    // that number as its argument. Any other value opens nothing.
                    LoginHelper.checkLogin(activity, () -> {
                        if (String.valueOf(1).equals(msgType)) {
                            OXBaseActivity.launchActivity(activity, MsgCenterActivity.class);
                        } else if (String.valueOf(2).equals(msgType)) {
                            OXBaseActivity.launchActivityWithObject(activity, MsgListActivity.class, 2);
                        } else if (String.valueOf(3).equals(msgType)) {
                            OXBaseActivity.launchActivityWithObject(activity, MsgListActivity.class, 3);
                        } else if (String.valueOf(4).equals(msgType)) {
                            OXBaseActivity.launchActivityWithObject(activity, MsgListActivity.class, 4);
                        }
                    }, null, 5);
                } else if("101".equals(objectType)) { // 视频推送
                    // Video links need a server lookup before a screen opens. 102 differs from 101
                    // only in the VideoSource passed on.
                    openTrendVideo(activity, Long.parseLong(objectId), Constant.VideoSource.LINK_VIDEO);
                }else if("102".equals(objectType)) { // 视频评论推送
                    openTrendVideo(activity, Long.parseLong(objectId), Constant.VideoSource.LINK_VIDEO_COMMENT);
                } else if ("103".equals(objectType)) { // 关注
                    Bundle bundle = new Bundle();
                    bundle.putInt("openType", 1);
                    OXBaseActivity.launchActivityClearTop(activity, HomeActivity.class, bundle);
                } else if ("104".equals(objectType)) { // 首页
                    Bundle bundle = new Bundle();
                    bundle.putInt("openType", 2);
                    OXBaseActivity.launchActivityClearTop(activity, HomeActivity.class, bundle);
                } else if ("105".equals(objectType)) { // 个人中心
                    UserProfileActivity.start(activity, Long.parseLong(objectId));
                } else if ("106".equals(objectType)) { // 属地中心
                    UserProfileActivity.startLocated(activity, Long.parseLong(objectId));
                } else if ("107".equals(objectType)) { // 点赞
                } else if ("108".equals(objectType)) { // 评论
                } else if ("109".equals(objectType)) { // 话题
                    // Topic links pass objectId as a string with a zero first argument, so no
                    // numeric parse happens on this route.
                    VideoCategoryActivity.start(activity, 0L, objectId);
                } else if ("110".equals(objectType)) { // 直播间
                    // Only the exact string "true" marks a notification tap. It selects the
                    // NOTIFICATION live source and triggers the click report; any other value,
                    // including null, is treated as a plain link.
                    boolean notification = TextUtils.equals(isNotification, "true");
                    HiveLiveActivity.startLiveRoomById(activity, Long.parseLong(objectId), notification?Constant.LiveSource.NOTIFICATION:Constant.LiveSource.LINK);
                    if (notification) {
                        Map<String, String> params = new HashMap<>();
                        params.put("push_id", push_id);
                        params.put("push_channel", push_channel);
                        params.put("push_type", push_type);
                        params.put("poster_uid", objectId);
                        ReportUtil.reportWithProps("click/push", "点击消息推送内容", "", "", params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Expects a JSON object string with numeric uid and taskid fields, e.g. {"uid":12,"taskid":3}.
     * optLong/optInt yield 0 for absent or non-numeric fields, so the request is sent only when
     * both are positive. Malformed JSON is logged and ignored.
     */
    public static void completeUserLevelTask(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            long uid = jsonObject.optLong("uid");
            int taskId = jsonObject.optInt("taskid");
            if (uid > 0 && taskId > 0) {
                HiveApi.updateUserLevelTaskProgress(taskId, uid)
                        .subscribe(new ArkObserver<UpdateUserLevelTaskProgressRsp>() {
                            @Override
                            public void onResult(@NonNull UpdateUserLevelTaskProgressRsp updateUserLevelTaskProgressRsp) {
                                // Runs only after the server accepts the progress update. It
                                // clears the stored "download_task" value and the clipboard; this
                                // code clears neither on error.
                                Kits.SP.putString("download_task", "");
                                Kits.ClipboardUtil.clearClipboard();
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one trend by id and opens the video list holding just that feed, starting at index
     * 0. On a server error, the message is shown as a toast and no screen opens.
     */
    private static void openTrendVideo(Context context, long trendId, Constant.VideoSource videoSource) {
        HiveApi.getTrendInfo(trendId)
                .subscribe(new ArkObserver<GetTrendInfoRsp>() {
                    @Override
                    public void onResultError(int resultCode, String message) {
                        super.onResultError(resultCode, message);
                        Kits.ToastUtil.showToast(message);
                    }

                    @Override
                    public void onResult(@NonNull GetTrendInfoRsp rsp) {
                        ArrayList<FeedInfo> list = new ArrayList<>();
                        list.add(rsp.getInfo());
                        VideoListActivity.startWithFeedList(context, list, 0, videoSource);
                    }
                });
    }

    /**
     * RxPermissions emits one combined result for all requested permissions. A grant is then
     * double-checked against the first permission only, so permissions must not be empty. Each
     * denial path reports false to the consumer and, when isShow is true, offers the settings
     * dialog.
     */
    public static void requestPermissions(final Activity activity, @NonNull final ACallbackP<Boolean> consumer, boolean isShow, final String... permissions) {
        new RxPermissions(activity)
                .request(permissions)
                .subscribe(isGrant -> {
                    if (isGrant) {
                        if (PermissionUtil.hasPermission(activity, permissions[0])) {
                            consumer.call(true);
                        } else {
                            consumer.call(false);
                            if (isShow) {
                                showPermissionForbiddenDialog(activity);
                            }
                        }
                    } else {
                        consumer.call(false);
                        if (isShow) {
                            showPermissionForbiddenDialog(activity);
                        }
                    }
                });
    }

    /**
     * Two-button prompt. Confirm opens the app's permission settings with request code 10033 and
     * then dismisses; cancel just cancels the dialog.
     */
    public static void showPermissionForbiddenDialog(final Activity activity) {
        new ConfirmDialog(activity)
                .setMessage(Kits.Res.getStringById(R.string.permission_forbidden_tip))
                .addButton(Kits.Res.getStringById(R.string.confirm), confirmDialog -> {
                    PermissionUtil.openPermissionSettings(activity, 10033);
                    confirmDialog.dismiss();
                })
                .addButton(Kits.Res.getStringById(R.string.cancel), dialog -> dialog.cancel())
                .show();
    }

    /**
     * Copies an image file into the device gallery and emits the new MediaStore Uri. Nothing runs
     * until the returned Observable is subscribed, and threading is set by RxThreadUtil.ioToMain.
     * The stored name is the current time in milliseconds plus ".png", whatever the source file's
     * type.
     */
    public static Observable<Uri> saveImageToGallery(Context context, File file) {
        return Observable
                .just(file)
                .map(new Function<File, Uri>() {
                    @Override
                    public Uri apply(File file) throws Exception {
                        Uri insertUri = null;
                        //生成文件名称
                        String fileName = System.currentTimeMillis() + ".png";
                        // From Android 10 (API 29), the file is written through MediaStore into
                        // DCIM/<app name>. Older versions copy to the public DCIM path directly
                        // and register the file afterwards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            final ContentResolver resolver = context.getContentResolver();
                            //创建文件信息
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

                            //创建文件路径
                            String path = Environment.DIRECTORY_DCIM + "/" + Kits.Res.getStringById(R.string.app_name);
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
                            // The row stays pending while bytes are written, so other apps don't
                            // see a partial image. The flag is cleared only after the copy
                            // succeeds.
                            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1); //IS_PENDING= 0 其它的应用可以读取该文件； =1 除了自己，其它应用无法访问文件

                            //引入URI
                            insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                            // Resources close in reverse order, so the output stream is closed
                            // before the descriptor it wraps.
                            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(insertUri, "w");
                                 FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                                 //读取file的输入流IS
                                 FileInputStream is = new FileInputStream(file)) {
                                // Copies in 8 KiB chunks until read returns -1 at end of stream.
                                byte[] buffer = new byte[1024 * 8];
                                int read = 0;
                                while ((read = is.read(buffer)) > 0) {
                                    fos.write(buffer, 0, read);
                                }
                            } catch (Exception e) {
                                // A failed copy deletes the inserted row, so no pending entry is
                                // left behind. It then rethrows, so the Observable emits an error
                                // instead of a Uri.
                                e.printStackTrace();
                                if (insertUri != null) {
                                    resolver.delete(insertUri, null, null);
                                }
                                throw e;
                            }

                            // Reuses the ContentValues holding only the pending flag, so the
                            // update changes nothing else on the row.
                            contentValues.clear();
                            //清除 pending 標记
                            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
                            resolver.update(insertUri, contentValues, null, null);
                        } else {
                            // Pre-Android 10 path: FileUtil copies the file to DCIM/<app
                            // name>/<name>, then a MediaStore row pointing at that absolute path
                            // is inserted, with width and height recorded as 0. An insert failure
                            // is only logged, leaving insertUri null.
                            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                                    + File.separator + Kits.Res.getStringById(R.string.app_name);

                            String path = dir + File.separator + fileName;
                            FileUtil.copyFile(file.getAbsolutePath(), path);

                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.TITLE, fileName);
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
                            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
                            values.put(MediaStore.Images.Media.DATA, path);
                            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
                            values.put(MediaStore.Images.ImageColumns.WIDTH, 0);
                            values.put(MediaStore.Images.ImageColumns.HEIGHT, 0);
                            try {
                                insertUri = context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The scan broadcast is sent on both paths with whatever Uri was obtained
                        // above.
                        OXBaseApplication.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
                        return insertUri;
                    }
                })
                .compose(RxThreadUtil.ioToMain());
    }

    /**
     * Reflectively calls hasNotchInScreen on a vendor utility class loaded through the activity's
     * class loader. The Class object is passed as receiver, which Method.invoke ignores for a
     * static method. Any failure, such as the class being absent, yields false.
     */
    private static boolean hasHuaweiNotch(Activity activity) {
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads a package-manager system feature flag, the only probe here that needs no reflection.
     */
    private static boolean hasOppoNotch(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Calls isFeatureSupport(int) on a framework class by reflection, with a fixed flag argument.
     * Any exception is logged and reported as false.
     */
    private static boolean hasVivoNotch(Activity activity) {
        try {
            Class<?> c = Class.forName("android.util.FtFeature");

            Method get = c.getMethod("isFeatureSupport", int.class);

            return (boolean) get.invoke(c, 0x20);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean hasXiaomiNotch(Activity activity) {
        int result = 0;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");

            Method get = c.getMethod("getInt", String.class, int.class);

            // Reads an integer system property through reflection on SystemProperties. The default
            // argument is 1, so a device without the property also reports a notch; only a stored
            // value other than 1 gives false.
            result = (int) get.invoke(c, "ro.miui.notch", 1);
            return result == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * On Android 9 (API 28) and later, a notch is a non-null DisplayCutout in the decor view's
     * root insets. getRootWindowInsets returns null before the view is attached, so an early call
     * throws, is logged and falls through to false. Older versions dispatch case-insensitively on
     * Build.MANUFACTURER to one of four vendor probes; unknown or empty manufacturers give false.
     */
    @SuppressLint("NewApi")
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                DisplayCutout cutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                return cutout != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer))
                return false;
            if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                return hasHuaweiNotch(activity);
            } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                return hasXiaomiNotch(activity);
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                return hasOppoNotch(activity);
            } else if (manufacturer.equalsIgnoreCase("vivo")) {
                return hasVivoNotch(activity);
            } else {
                return false;
            }
        }
        return false;
    }
}
