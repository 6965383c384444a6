/*
 * Connects a web view's file-input requests to the Android gallery picker and to camera or video
 * capture, and returns the chosen file's URI to the page. onShowFileChooser stores the page
 * callback and then opens the content picker directly, or first shows a bottom dialog when capture
 * is enabled. Each launcher first checks a runtime permission; if it is missing, it requests it
 * with a code that onRequestPermissionsResult maps back to the same launcher. The host activity
 * must forward its permission and activity results here, because onActivityResult is what answers
 * the stored callback and clears it. The pending callback, capture files, accept type and dialog
 * flag live on the single shared instance.
 */
package com.dallevex.hive.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.FragmentOptionsDialog;
import com.synolix.ox.ui.OptionSelectListener;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.utils.MediaUtility;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileChooserManager {

    /**
     * Timestamp pattern for capture file names, precise to the second.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    private ValueCallback<Uri> uriCallback = null;
    /**
     * Page callback stored by onShowFileChooser. resetCallbacks and onActivityResult null it after
     * calling it, so it is answered at most once.
     */
    private ValueCallback<Uri[]> uriArrayCallback = null;
    /**
     * Target of the latest photo capture; onActivityResult reports it for request code 1.
     */
    private File photoFile = null;
    private File videoFile = null;
    /**
     * Kept so that a storage-permission grant can reopen the picker with the same MIME filter.
     */
    private String acceptType = null;
    /**
     * Tells the dismiss callback whether the dialog closed because an option was chosen or because
     * the user cancelled.
     */
    private boolean optionSelected = false;

    /**
     * Builds a path under the "hive" folder of the storage dir without creating the file itself;
     * the capture app writes it. The result of mkdirs is ignored.
     */
    private File createImageFile() {
        File hiveDir = new File(getStorageDir(OXBaseApplication.getApplication()) + "/hive");
        hiveDir.mkdirs();
        return new File(hiveDir, String.format("%s.jpg", dateFormat.format(new Date())));
    }

    private File createVideoFile() {
        File hiveDir = new File(getStorageDir(OXBaseApplication.getApplication()) + "/hive");
        hiveDir.mkdirs();
        return new File(hiveDir, String.format("%s.mp4", dateFormat.format(new Date())));
    }

    /**
     * Uses the app's external files directory, or "/sdcard" when getExternalFilesDir returns null
     * because external storage is unavailable.
     */
    private static String getStorageDir(@NonNull Context context) {
        File outInExternal = context.getExternalFilesDir(null);
        if (outInExternal == null) {
            return "/sdcard";
        } else {
            return outInExternal.getAbsolutePath();
        }
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely the first time
     * getInstance loads this class.
     */
    static final class SingletonHolder {
        static final FileChooserManager instance = new FileChooserManager();
    }

    public static FileChooserManager getInstance() {
        return SingletonHolder.instance;
    }

    private void openFileChooser(Activity activity, String acceptType) {
        if(Build.VERSION.SDK_INT >= 23 && PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE}, 497);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
            activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 3);
        }
    }

    /**
     * Uses permission code 994 and result code 1. If no app resolves ACTION_IMAGE_CAPTURE, nothing
     * is started and the pending chooser is cancelled.
     */
    private void openCamera(Activity activity) {
        if(Build.VERSION.SDK_INT >= 23 && PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA}, 994);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    // The absolute path is also passed as an extra, in addition to the standard
                    // output URI below.
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("extra_photo_path", photoFile.getAbsolutePath());
                } catch (Exception ex) {
                    KLog.error("FileChooserManager", "can not create tmp file", ex);
                }
                if (photoFile != null) {
                    // The camera app can only write into this app's storage through a FileProvider
                    // content URI, so the authority string must match the provider declared for
                    // the app.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.dallevex.hive.FileProvider", photoFile));
                } else {
                    takePictureIntent = null;
                }

                if (takePictureIntent != null) {
                    activity.startActivityForResult(takePictureIntent, 1);
                }
            } else {
                // No app can capture, so the page is answered with null instead of being left
                // waiting.
                resetCallbacks();
            }
        }
    }

    /**
     * Same flow as openCamera, with permission code 170, result code 2 and an .mp4 target.
     */
    private void openVideoCapture(Activity activity) {
        if(Build.VERSION.SDK_INT >= 23 && PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA}, 170);
        } else {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (takeVideoIntent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    videoFile = createVideoFile();
                    takeVideoIntent.putExtra("extra_video_path", videoFile.getAbsolutePath());
                } catch (Exception ex) {
                    KLog.error("FileChooserManager", "can not create tmp file", ex);
                }
                if (videoFile != null) {
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.dallevex.hive.FileProvider", videoFile));
                } else {
                    takeVideoIntent = null;
                }

                if (takeVideoIntent != null) {
                    activity.startActivityForResult(takeVideoIntent, 2);
                }
            } else {
                resetCallbacks();
            }
        }
    }

    /**
     * Delivering null tells the web view the selection was cancelled; nulling the fields
     * afterwards stops a second delivery.
     */
    private void resetCallbacks() {
        if(uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        }

        if(uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
            uriArrayCallback = null;
        }
    }

    /**
     * Reacts only to this class's three request codes, and only looks at the first permission. A
     * camera grant reopens photo capture for 994 and video capture otherwise (170). A storage
     * grant reopens the picker only for 497. A denial or empty arrays cancels the callback.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(Build.VERSION.SDK_INT >= 23) {
            if(requestCode == 994 ||
                    requestCode == 170 ||
                    requestCode == 497) {
                boolean hasRequestedPermission = false;
                if(permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                    if(Manifest.permission.CAMERA.equalsIgnoreCase(permissions[0])) {
                        if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            hasRequestedPermission = true;
                            if(requestCode == 994) {
                                openCamera(activity);
                            } else {
                                openVideoCapture(activity);
                            }
                        }
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0])) {
                        if(grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 497) {
                            hasRequestedPermission = true;
                            openFileChooser(activity, acceptType);
                        }
                    }
                }

                if(!hasRequestedPermission) {
                    // Any outcome that did not relaunch anything must still answer the page.
                    resetCallbacks();
                }
            }
        }
    }

    public void onShowFileChooser(FragmentActivity activity, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.d("VIPER", "");
        uriArrayCallback = filePathCallback;
        if (fileChooserParams.isCaptureEnabled()) {
            final String[] acceptedTypes = fileChooserParams.getAcceptTypes();
            // With capture on but no accept types there is nothing to decide the capture kind
            // from, so the request is cancelled.
            if (acceptedTypes == null || acceptedTypes.length <= 0) {
                resetCallbacks();
                return;
            }

            final String firstType = acceptedTypes[0];
            final boolean imageCaptured = (!TextUtils.isEmpty(firstType) && firstType.startsWith("image/"));
            final boolean videoCaptured = (!TextUtils.isEmpty(firstType) && firstType.startsWith("video/"));
            FragmentOptionsDialog optionsDialog = new FragmentOptionsDialog();
            // Reset on every request because the singleton keeps this flag from the previous
            // dialog.
            optionSelected = false;
            optionsDialog.addOption("相册", new OptionSelectListener() {
                @Override
                public void onOptionSelected(FragmentDialog dialog, Object extra) {
                    acceptType = firstType;
                    openFileChooser(activity, firstType);
                    // Must be set before dismiss(), because the dismiss callback reads it and
                    // would otherwise cancel the request just launched.
                    optionSelected = true;
                    dialog.dismiss();
                }
            });

            optionsDialog.addOption("拍摄", new OptionSelectListener() {
                @Override
                public void onOptionSelected(FragmentDialog dialog, Object extra) {
                    optionSelected = true;
                    if (imageCaptured) {
                        openCamera(activity);
                    } else if (videoCaptured) {
                        openVideoCapture(activity);
                    } else {
                        resetCallbacks();
                    }
                    dialog.dismiss();
                }
            });

            // Closing the dialog without choosing an option (back press or outside tap) answers
            // the page with null.
            optionsDialog.setDismissCallback(new FragmentDialog.DismissCallback() {
                @Override
                public void onDismiss() {
                    if (!optionSelected) {
                        resetCallbacks();
                    }
                }
            });

            optionsDialog.showFromBottom(activity);
        } else {
            final String[] acceptedTypes = fileChooserParams.getAcceptTypes();
            if (acceptedTypes != null && acceptedTypes.length > 0) {
                acceptType = acceptedTypes[0];
            } else {
                acceptType = null;
            }
            openFileChooser(activity, acceptType);
        }
    }

    /**
     * Any result that arrives while a callback is pending is handled. An unknown request code, a
     * non-OK result, a missing capture file, or a picker URI that MediaUtility cannot turn into a
     * path all deliver null. Both callbacks are cleared at the end in every case.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Local copy, so the final null-delivery block sees the same callback that was checked
        // here.
        final ValueCallback<Uri> callback = uriCallback;
        if (callback == null && uriArrayCallback == null) {
            KLog.error("FileChooserManager", "[FileChooserManager]can not find mValueCallback");
            return;
        }

        boolean isSuccess = false;
        Uri uri;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if(data != null && data.getData() != null) {
                    String filePath;
                    try {
                        filePath = MediaUtility.getPath(activity, data.getData());
                    } catch (Exception e) {
                        filePath = "";
                        KLog.error("FileChooserManager", "data: %s, exception: %s", data.getData(), e);
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        uri = Uri.fromFile(new File(filePath));
                        if(callback != null) {
                            callback.onReceiveValue(uri);
                        }
                        if(uriArrayCallback != null) {
                            uriArrayCallback.onReceiveValue(new Uri[]{uri});
                        }
                        isSuccess = true;
                    }
                }
            } else if(requestCode == 1) {
                if(photoFile != null) {
                    if (callback != null) {
                        callback.onReceiveValue(Uri.fromFile(photoFile));
                    }
                    if(uriArrayCallback != null) {
                        uriArrayCallback.onReceiveValue(new Uri[]{Uri.fromFile(photoFile)});
                    }
                    isSuccess = true;
                }
            } else if (requestCode == 2){
                if(videoFile != null) {
                    if (callback != null) {
                        callback.onReceiveValue(Uri.fromFile(videoFile));
                    }
                    if(uriArrayCallback != null) {
                        uriArrayCallback.onReceiveValue(new Uri[]{Uri.fromFile(videoFile)});
                    }
                    isSuccess = true;
                }
            }
        }

        if(!isSuccess) {
            if(callback != null) {
                callback.onReceiveValue(null);
            }
            if(uriArrayCallback != null) {
                uriArrayCallback.onReceiveValue(null);
            }
        }
        // Cleared unconditionally, so a late or repeated result finds no callback and only logs.
        uriCallback = null;
        uriArrayCallback = null;
    }
}
