/*
 * Runs one share request from the chosen platform to a reported outcome. setPlatform starts the
 * chain checkInstallAndShare → requestShareNo → shareToPlatform, which either copies the url to
 * the clipboard, saves a downloaded image to the gallery, or hands title, description, url and
 * payload to ShareUtils for the mapped SHARE_MEDIA target. Downloads go to one temp file per url,
 * which is reused while the downloaded flag holds. Outcomes, including the UMShareListener
 * callbacks, end in notifySuccess, notifyFailure or onCancel2 on the optional OnShareListener.
 * attachActivity must come before setPlatform, and onDestroy deletes the temp file and disposes
 * pending requests.
 */
package com.dallevex.hive.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.duowan.huyahive.ShareNoRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.OXLifecycleObserver;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.FileDownloader;
import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PathUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.util.AppUtil;
import com.dallevex.umeng.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class ShareDelegate implements OXLifecycleObserver, UMShareListener{
    /**
     * Both share types lie just below Integer.MAX_VALUE, well away from the platform codes 1 to 8,
     * so the two sets of values stay distinct.
     */
    public static final int SHARE_TYPE_COMMON       = Integer.MAX_VALUE - 1;
    public static final int SHARE_TYPE_MINIPROGRAM  = Integer.MAX_VALUE - 2;

    @IntDef({SHARE_TYPE_COMMON, SHARE_TYPE_MINIPROGRAM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {}

    /**
     * Platform codes count up from a zero base, and zero itself is not a Platform.
     * getSharePlatform maps LINK, SAVE and an unset value of 0 to null, which sends them down the
     * non-SDK branches.
     */
    private static final int PLATFORM_BE_BASE      = 0;
    public static final int PLATFORM_QQ            = PLATFORM_BE_BASE + 1;
    public static final int PLATFORM_WX            = PLATFORM_BE_BASE + 2;
    public static final int PLATFORM_LINK          = PLATFORM_BE_BASE + 3;
    public static final int PLATFORM_SAVE          = PLATFORM_BE_BASE + 4;
    public static final int PLATFORM_WB            = PLATFORM_BE_BASE + 5;
    public static final int PLATFORM_QQ_MINIPROGRAM = PLATFORM_BE_BASE + 6;
    public static final int PLATFORM_QQ_ZONE       = PLATFORM_BE_BASE + 7;
    public static final int PLATFORM_WX_FAV        = PLATFORM_BE_BASE + 8;


    @IntDef({PLATFORM_QQ, PLATFORM_WX, PLATFORM_LINK, PLATFORM_SAVE, PLATFORM_WB, PLATFORM_QQ_MINIPROGRAM, PLATFORM_QQ_ZONE,  PLATFORM_WX_FAV})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {}

    /**
     * Every callback receives the platform field as it is when the outcome is reported, not a copy
     * taken when the share started.
     */
    public interface OnShareListener {
        void onSuccess(@Platform int platform);
        void onCancel2(@Platform int platform);
        void onFailure(@Platform int platform);
    }

    /**
     * Set once when the class loads and shared by all instances; getTempImagePath names each temp
     * image inside this directory.
     */
    protected static final String imageDir;
    static {
        imageDir = PathUtil.getDirectoryPath("Image", true);
    }

    /**
     * Weak, so a pending download or request does not keep a closed activity alive. It is null
     * until attachActivity and again after onDestroy, and callbacks check it and isFinishing
     * before acting.
     */
    protected WeakReference<FragmentActivity> activityRef;
    private @Platform int platform;
    private @ShareType int action;
    protected String shareNo;
    protected String title;
    protected String description;
    /**
     * How payload is read depends on the path. For the QQ mini program it is sent as the image, as
     * text. For web shares, a String is a thumbnail URL, an Integer is a drawable resource id, and
     * null falls back to the launcher icon.
     */
    protected Object payload;
    protected String imagePath;
    /**
     * Either the image to download or the link to share. requestShareNo may append a shareNo
     * parameter to it.
     */
    protected String url;
    protected String miniProgramPath;
    protected long contentId;
    protected int sourceType;

    /**
     * Created lazily by getTempImagePath and reset to null by setUrl, so each distinct url gets
     * its own file name.
     */
    private String tempImagePath;
    /**
     * True once the current url has been saved to tempImagePath, so repeated image or gallery
     * shares skip the download; setUrl clears it when the url changes.
     */
    protected volatile boolean downloaded;
    private CompositeDisposable disposables;
    private OnShareListener listener;

//======================================================================================================================
//  分享
//======================================================================================================================
    protected void shareAvailable() {
        if (!Kits.Empty.isEmpty(imagePath)) {
            shareImageFile(imagePath);
        }
        // 图片链接
        else if (!Kits.Empty.isEmpty(url)) {
            downloadAndShareImage(url);
        } else {
            notifyFailure();
        }
    }

    private void downloadAndShareImage(String url) {
        // A finished earlier download of the same url is reused directly.
        if (downloaded) {
            shareImageFile(getTempImagePath());
        } else {
            FileDownloader.download(url, new File(getTempImagePath()), null, new FileDownloader.DownloadListener() {
                @Override
                public void onProgress(Object tag, int progress) {
                }
                @Override
                public void onResult(Object tag, boolean success) {
                    // If the activity is gone or finishing, the result is dropped and the listener
                    // hears nothing.
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        if (success) {
                            downloaded = true;
                            shareImageFile(getTempImagePath());
                        } else {
                            Kits.ToastUtil.showToast("图片下载失败");
                            notifyFailure();
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves the file to the gallery through AppUtil and reports the outcome. The gallery save has
     * no share SDK step, so success is signalled here rather than through onResult.
     */
    protected void shareFile(String filePath) {
        AppUtil.saveImageToGallery(OXBaseApplication.getApplication(), new File(filePath))
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        // Success and error both stay silent once the activity is gone, the same
                        // as the download callbacks.
                        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                            return;
                        }
                        notifySuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                            return;
                        }
                        notifyFailure();
                    }
                });
    }

    /**
     * The PLATFORM_SAVE path, used after storage permission is granted: it ensures the url is
     * downloaded, then saves that file to the gallery.
     */
    protected void downloadAndShareFile() {
        if (downloaded) {
            shareFile(getTempImagePath());
            // 保存到本地相册
        } else {
            FileDownloader.download(url, new File(getTempImagePath()), null, new FileDownloader.DownloadListener() {
                @Override
                public void onProgress(Object tag, int progress) {
                }
                @Override
                public void onResult(Object tag, boolean success) {
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        if (success) {
                            downloaded = true;
                            shareFile(getTempImagePath());
                            // 保存到本地相册
                        } else {
                            notifyFailure();
                        }
                    }
                }
            });
        }
    }

    protected byte[] readFileBytes(String path) {
        return FileUtil.readFileBytes(path);
    }

    /**
     * Passing this as the listener routes the SDK outcome back to onResult, onError or onCancel.
     * The mini program branch sends the file path itself, while other platforms get the file's
     * bytes with the launcher icon.
     */
    protected void shareImageFile(String filePath) {
        if(activityRef.get() == null) return;
        if(platform == PLATFORM_QQ_MINIPROGRAM){
            // 小程序
            ShareUtils.shareMiniProgram(activityRef.get(), getSharePlatform(), title, description, filePath,miniProgramPath, this);
        } else {
            ShareUtils.shareImage(activityRef.get(), getSharePlatform(), readFileBytes(filePath),R.mipmap.ic_launcher,this);
        }
    }

    /**
     * Links and gallery saves are handled locally. Every other platform needs a non-null
     * SHARE_MEDIA, and the action type then picks between an image share and a web or mini program
     * share.
     */
    protected void shareToPlatform() {
        // 粘贴板
        if(platform == PLATFORM_LINK) {
            ClipboardManager clipboard = (ClipboardManager)OXBaseApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, url);
            clipboard.setPrimaryClip(clip);
            // The copy path only shows a toast and never calls notifySuccess or notifyFailure.
            Kits.ToastUtil.showToast("已复制到剪切板");
        }
        // 保存到本地相册
        else if(platform == PLATFORM_SAVE) {
            requestStoragePermissionAndShare();
        }
        // 其他平台
        else if(getSharePlatform() != null){
            // Image sharing writes a downloaded file to storage, so write permission is requested
            // first; a refusal is reported as failure.
            if(action == SHARE_TYPE_COMMON){
                AppUtil.requestPermissions(activityRef.get(), new ACallbackP<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if(granted){
                            if (action == SHARE_TYPE_COMMON)
                                shareAvailable();
                        }else{
                            notifyFailure();
                        }
                    }
                }, true,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }else if (action == SHARE_TYPE_MINIPROGRAM){
                if(platform == PLATFORM_QQ_MINIPROGRAM){
                    // 小程序
                    if(payload == null){
                        notifyFailure();
                    }else{
                        ShareUtils.shareMiniProgram(activityRef.get(), getSharePlatform(), title, description, payload.toString(), miniProgramPath,this);
                    }
                }else{
                    // The thumbnail is chosen by payload type. For example, VideoShareDialog
                    // passes a cover URL String, which leads to shareWebWithUrlThumb; a payload of
                    // any other type sends nothing.
                    if(payload == null){
                        ShareUtils.shareWebWithResThumb(activityRef.get(), getSharePlatform(), title, url, description, R.mipmap.ic_launcher,this);
                    }else if(payload instanceof String){
                        ShareUtils.shareWebWithUrlThumb(activityRef.get(), getSharePlatform(), title, url, description, payload.toString(), this);
                    }else if(payload instanceof Integer){
                        ShareUtils.shareWebWithResThumb(activityRef.get(), getSharePlatform(), title, url, description, (Integer)payload, this);
                    }
                }
            }
        }
    }

    /**
     * If a shareNo is already known, sharing goes ahead at once. Otherwise one is fetched for
     * contentId, sourceType and url, and disposables must already exist, which attachActivity
     * ensures.
     */
    protected void requestShareNo(){
        if(Kits.NonEmpty.check(shareNo)){
            shareToPlatform();
        }else{
            Disposable disposable = HiveApi.getShareNo(contentId, sourceType, url)
                    .subscribe(new Consumer<ShareNoRsp>() {
                                   @Override
                                   public void accept(ShareNoRsp shareNoRsp) throws Exception {
                                       // With a non-empty url, for example "a?vtype=0&vid=42" and
                                       // a shareNo of 7, the url becomes
                                       // "a?vtype=0&vid=42&shareNo=7" and shareNo is stored, so
                                       // later shares skip the request. Because url is rewritten,
                                       // a later setUrl with the original address counts as a
                                       // change and clears the cached download. With an empty url,
                                       // nothing is stored and each share fetches again.
                                       if(!TextUtils.isEmpty(url)){
                                           url = url + "&shareNo=" + shareNoRsp.shareNo;
                                           shareNo = String.valueOf(shareNoRsp.shareNo);
                                       }
                                       shareToPlatform();
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    notifyFailure();
                                }
                            });
            disposables.add(disposable);
        }
    }

    /**
     * Platforms without a SHARE_MEDIA, namely link and save, skip the client install check. For
     * the others, a missing client leads to a toast and a failure before any network request is
     * made.
     */
    protected void checkInstallAndShare() {
        if(activityRef.get() == null) return;
        if(getSharePlatform() == null) {
            requestShareNo();
        } else {
            UMShareAPI api = UMShareAPI.get(activityRef.get());
            if(api.isInstall(activityRef.get(), getSharePlatform())) {
                requestShareNo();

            } else {
                Kits.ToastUtil.showToast("请先安装对应客户端");
                notifyFailure();
            }
        }
    }

    /**
     * Both read and write storage are requested together. On denial the failure is reported before
     * the hint toast is shown.
     */
    protected void requestStoragePermissionAndShare() {
        AppUtil.requestPermissions(activityRef.get(), new ACallbackP<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if(granted){
                    downloadAndShareFile();
                }else{
                    notifyFailure();
                    Kits.ToastUtil.showToast("权限被拒绝，您需要手动开启权限");
                }
            }
        }, true,android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

//======================================================================================================================
//  回调
//======================================================================================================================
    @Nullable
    private SHARE_MEDIA getSharePlatform() {
        // The QQ mini program shares the SHARE_MEDIA.QQ target with plain QQ, and other methods
        // tell them apart by checking platform. Any code without a case here returns null.
        if(platform == PLATFORM_QQ) {
            return SHARE_MEDIA.QQ;
        }else if(platform == PLATFORM_WX) {
            return SHARE_MEDIA.WEIXIN;
        }else if(platform == PLATFORM_WX_FAV) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        }else if(platform == PLATFORM_QQ_MINIPROGRAM) {
            return SHARE_MEDIA.QQ;
        }else if(platform == PLATFORM_WB) {
            return SHARE_MEDIA.SINA;
        }else if(platform == PLATFORM_QQ_ZONE) {
            return SHARE_MEDIA.QZONE;
        } else {
            return null;
        }
    }

    protected void notifySuccess(){
        if(listener != null) listener.onSuccess(platform);
        // Only gallery saves get a toast here; SDK shares rely on the listener alone.
        if(platform == PLATFORM_SAVE) Kits.ToastUtil.showToast("保存成功");
    }

    protected void notifyFailure(){
        if(listener != null) listener.onFailure(platform);
    }


    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        // The share SDK reports success for the mapped target, which becomes a listener success
        // for the current platform.
        notifySuccess();
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        notifyFailure();
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        // A cancel in the share SDK goes to onCancel2, so it is reported to the listener apart
        // from failure.
        if(listener != null) listener.onCancel2(platform);
    }

//======================================================================================================================
//  GETTER && SETTER
//======================================================================================================================
    public ShareDelegate setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public ShareDelegate setContentId(long contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getTempImagePath() {
        // Builds the name once per url from imageDir, the current millis and ".png"; at millis
        // 1000 it is imageDir + "1000.png". Later calls return the same path until setUrl resets
        // it.
        if(Kits.Empty.isEmpty(tempImagePath)) {
            tempImagePath = imageDir + System.currentTimeMillis() + ".png";
        }
        return tempImagePath;
    }

    public ShareDelegate setListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDelegate setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDelegate setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareDelegate setAction(@ShareType int action) {
        this.action = action;
        return this;
    }

    public ShareDelegate setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public ShareDelegate setUrl(String url) {

        // Only a different url, or the first one, clears the cache. The old temp file is deleted
        // and the flag and path are reset so the next image share downloads again, while setting
        // the same url keeps the cached file.
        if(this.url == null || !this.url.equals(url)) {
            // url改变时清除缓存
            if(!Kits.Empty.isEmpty(tempImagePath)) Kits.File.deleteRecursively(tempImagePath);
            this.url = url;
            this.downloaded = false;
            this.tempImagePath = null;
        }
        return this;
    }

    public ShareDelegate attachActivity(FragmentActivity activityRef) {
        // Each call replaces the activity reference and starts a fresh CompositeDisposable for the
        // requests made after it.
        this.activityRef = new WeakReference<>(activityRef);
        this.disposables = new CompositeDisposable();
        return this;
    }

    public void setPlatform(@Platform int platform) {
        // Setting the platform starts the whole share at once, so every other setter and
        // attachActivity must be called before this one.
        this.platform = platform;
        checkInstallAndShare();
    }

//======================================================================================================================
//  销毁
//======================================================================================================================
    @Override
    public void onDestroy() {
        // Deletes the cached image, cancels pending shareNo requests and drops the activity.
        // Download and gallery callbacks that arrive later see a null reference and report
        // nothing.
        if(!Kits.Empty.isEmpty(tempImagePath)) Kits.File.deleteRecursively(tempImagePath);
        if(disposables != null) disposables.dispose();
        activityRef = null;
    }
}
