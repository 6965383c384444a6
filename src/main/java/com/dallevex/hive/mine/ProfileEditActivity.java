/*
 * Lets the signed-in user edit their avatar, nickname and gender. The avatar path runs from a
 * click through a storage-permission check to the system image picker, then to a crop screen, and
 * ends in a multipart POST whose JSON reply updates the cached user and the avatar view. Nickname
 * edits happen in another activity, and when it returns OK only the label is re-read from the
 * cached user. Gender goes through a bottom dialog and a server call. Gender changes, and avatar
 * changes made while logged in, are saved back through the user service once the server accepts
 * them.
 */
package com.dallevex.hive.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.UserRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.ImageUtil;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.mine.report.ProfileEditReport;
import com.dallevex.hive.util.PhotoUtil;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.utils.BitmapUtils;
import com.dallevex.mtp.utils.ThreadUtils;
import com.dallevex.security.DeviceFingerprintSDK;
import com.dallevex.user.LoginHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEditActivity extends OXBaseActivity {

    /**
     * These codes let onActivityResult tell which screen is returning. The crop screen is launched
     * by PhotoUtil rather than here, so its code has to match the one the crop library reports
     * with.
     */
    private static final int REQ_PICK_PORTRAIT = 0x110;
    // request code used by UCrop
    private static final int REQ_CROP_PORTRAIT = 69;
    private static final int REQ_EDIT_NICKNAME = 0x111;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_nick)
    TextView mTvNick;


    @BindView(R.id.tv_gender)
    TextView mTvGender;

    /**
     * The avatar image and tv_noneuse open the same picker and differ only in the report event
     * logged first. The picker opens only when the callback reports the storage permissions as
     * granted; on refusal nothing happens.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_noneuse})
    void onAvatarClick(View v) {
        if (v.getId() == R.id.iv_avatar) {
            ProfileEditReport.clickHead();
        } else if (v.getId() == R.id.tv_noneuse) {
            ProfileEditReport.clickHeadSwitch();
        }
        checkPermissions(new ACallbackP<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser's result comes back under REQ_PICK_PORTRAIT with the picked uri
                    // in the intent data.
                    startActivityForResult(Intent.createChooser(intent,"Select Picture"), REQ_PICK_PORTRAIT);
                }
            }
        }, true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.layout_nick)
    void onNickClick(View v) {
        ProfileEditReport.clickNick();
        startActivityForResult(new Intent(this, EditNickNameActivity.class), REQ_EDIT_NICKNAME);
    }

    @OnClick(R.id.layout_gender)
    void onGenderClick(View view) {
        ProfileEditReport.clickGenderSelect();
        ChangeGenderDialog dialog = new ChangeGenderDialog();
        // The report labels 1 as "boy" and any other value, null included, as "girl". The server
        // is called only when the choice differs from the stored sex, so picking the current value
        // again sends no request.
        dialog.setConfirmCallback(new ACallbackP<Integer>(){
            @Override
            public void call(Integer sex) {
                ProfileEditReport.clickGenderEdit(sex != null && sex.equals(1) ? "boy" : "girl");
                if (RouteServiceManager.getUserService().getCurrentUser().getSex() != sex) {
                    updateGender(sex);
                }
            }
        });
        dialog.setCloseCallback(new ACallbackP<String>(){
            @Override
            public void call(String p) {
                ProfileEditReport.clickGenderDialogClose();
            }
        });
        ProfileEditReport.showGenderDialog();
        dialog.showFromBottom(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);
    }

    /**
     * The subscription is tied to this activity's lifecycle. On success the cached user is updated
     * and saved, and the label is redrawn. On error only the server's description is toasted, so
     * the cached value and the label stay as they were.
     */
    private void updateGender(final int sex) {
        long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        RxThreadUtil.bindLifecycle(HiveApi.updateSex(uid, sex), this)
                .subscribe(new ArkObserver<UserRsp>() {
                    @Override
                    public void onResultError(int error, String desc) {
                        super.onResultError(error, desc);
                        Kits.ToastUtil.showToast(desc);
                    }

                    @Override
                    public void onResult(@NonNull UserRsp response) {
                        UserBean u = RouteServiceManager.getUserService().getCurrentUser();
                        u.setSex(sex);
                        RouteServiceManager.getUserService().saveUser(u);
                        updateGenderText(sex);
                    }
                });
    }

    private void cropImage(String srcPath) {
        File file = new File(srcPath);
        Uri uri ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
           uri = FileProvider.getUriForFile(this, "com.dallevex.hive.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // The crop screen's result is expected back in onActivityResult under REQ_CROP_PORTRAIT.
        PhotoUtil.startCrop(uri,1,1, this);

    }

    @Override
    public void onActivityResult(int request, int result, @Nullable Intent intent) {
        super.onActivityResult(request, result, intent);

        // Each branch stops silently on a missing intent, uri or path, and none of them shows the
        // user an error.
        switch (request){
            case REQ_PICK_PORTRAIT:
                if (intent != null){
                    Uri uri = intent.getData();
                    if (uri != null){
                        // The picked uri is turned into a file path. An empty path, or a file that
                        // ImageUtil rejects, ends here without cropping.
                        String srcImagePath = FileUtil.getPathFromUri(this, uri);
                        if (Kits.NonEmpty.check(srcImagePath)){
                            if (!ImageUtil.isImageValid(srcImagePath)){
                                return;
                            }
                            ProfileEditReport.showHeadCrop();
                            cropImage(srcImagePath);
                        }
                    }
                }
                break;
            case REQ_CROP_PORTRAIT:
                if (result == RESULT_OK) {
                    ProfileEditReport.clickHeadCrop("confirm");
                    // The cropped image's uri is read from the result intent, and only a path to
                    // an existing file is uploaded.
                    Uri uri = UCrop.getOutput(intent);
                    if (uri == null) {
                        return;
                    }
                    String previewPath = uri.getPath();
                    if (Kits.NonEmpty.check(previewPath)){
                        File fileToUpload = new File(previewPath);
                        if(fileToUpload.exists()) {
                            uploadAvatarFromPath(previewPath);
                        }
                    }
                } else if (result == RESULT_CANCELED) {
                    ProfileEditReport.clickHeadCrop("cancel");

                }
                break;

            case REQ_EDIT_NICKNAME: {
                if (result == RESULT_OK) {
                    // The nickname screen is expected to have stored the new name in the cached
                    // user, so the label is re-read from it.
                    mTvNick.setText(RouteServiceManager.getUserService().getCurrentUser().getUserName());
                }
                break;
            }
        }
    }

    @Override
    protected String getMiddleTitle() {
        return "编辑资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initView(View view) {
        UserBean me = RouteServiceManager.getUserService().getCurrentUser();
        LoaderFactory.getLoader().showImage(mIvAvatar, me.getFaceUrl(), R.drawable.ic_user_center);
        mTvNick.setText(me.getUserName());
        updateGenderText(me.getSex());

        ProfileEditReport.viewPage();
    }

    private void updateGenderText(int sex) {
        // 0 and 1 map to the two gender labels. Any other value, such as an unset one, shows the
        // third, fallback label.
        String genderText = sex == 0 ? "女" : (sex == 1 ? "男" : "未知");
        mTvGender.setText(genderText);
    }

    /**
     * Blocks overlapping uploads: a call made while one is in flight returns at once and is
     * dropped. The field is volatile because the OkHttp callbacks that clear it run on a
     * background thread.
     */
    private volatile boolean uploading;
    /**
     * retries is how many more attempts follow a network failure. When nsfw is false an
     * hdAvatar=true field is added, and a non-empty md5 adds an md5 field. Error statuses in the
     * JSON reply are not retried.
     */
    private void uploadPortrait(final Bitmap bitmap, final int retries, final boolean nsfw, final String md5  ) {
        if (uploading){
            return;
        }
        uploading = true;

        final byte[] imgBytes= BitmapUtils.bitmapToBytes(bitmap, false );

        UserBean currentUser = RouteServiceManager.getUserService().getCurrentUser();

        // The same biz token is sent as both the token field and the cookie field; ticketType is
        // the token type turned into text.
        String biztoken = currentUser.getUdbCookieBiztoken();
        String ticketType = currentUser.getTokenType() + "";

        // multipart body is assembled by hand
        String mBundary = "===" + System.currentTimeMillis() + "===";
        //给token赋值
        String str = "--" + mBundary + "\r\n";
        str +="Content-Disposition: form-data; name=\"token\"\r\n";
        str += "Content-Type: text/plain; charset=UTF-8\r\n" ;
        str += "\r\n" + biztoken + "\r\n";

        String cookieStr = "--" + mBundary + "\r\n";
        cookieStr +="Content-Disposition: form-data; name=\"cookie\"\r\n";
        cookieStr += "Content-Type: text/plain; charset=UTF-8\r\n" ;
        cookieStr += "\r\n" + biztoken + "\r\n";

        String ticketStr = "--" + mBundary + "\r\n";
        ticketStr +="Content-Disposition: form-data; name=\"ticketType\"\r\n";
        ticketStr += "Content-Type: text/plain; charset=UTF-8\r\n" ;
        ticketStr += "\r\n" + ticketType + "\r\n";

        str = str + cookieStr + ticketStr;
        if (!nsfw){
            String nsfwStr = "--" + mBundary + "\r\n";
            nsfwStr +="Content-Disposition: form-data; name=\"hdAvatar\"\r\n";
            nsfwStr += "Content-Type: text/plain; charset=UTF-8\r\n" ;
            nsfwStr += "\r\n" + "true" + "\r\n";
            str += nsfwStr;
        }

        if (!TextUtils.isEmpty(md5)){
            String md5Str = "--" + mBundary + "\r\n";
            md5Str +="Content-Disposition: form-data; name=\"md5\"\r\n";
            md5Str += "Content-Type: text/plain; charset=UTF-8\r\n" ;
            md5Str += "\r\n" + md5 + "\r\n";
            str += md5Str;
        }

        String fileStr = "--" + mBundary + "\r\n";
        // The file part's filename is the MD5 of the image bytes followed by .png. The raw image
        // bytes are placed later, between this text prefix and the closing boundary.
        fileStr += "Content-Disposition: form-data; name=\"screenshot\"; filename=\"";
        fileStr += Kits.Codec.MD5.stringMd5(new String(imgBytes)) + ".png\"\r\n";
        fileStr += "Content-Type: image/png\r\n\r\n";

        // The leading CRLF pair ends the image data, and the boundary with a trailing -- marks the
        // end of the body.
        String entStr = "\r\n\r\n" + "--" + mBundary + "--" + "\r\n";//end

        byte[] preBytes = (str + fileStr).getBytes();
        byte[] entBytes = entStr.getBytes();

        String orgUrl ="http://q-webtest.upload.example/zs/useravatar.php?hdAvatar=true";
        // Debug builds post to the test host and release builds to the production host.
        if(!OXBaseApplication.getInstance().isDebugMode()){
            orgUrl = "https://q.upload.example/zs/useravatar.php?hdAvatar=true";
        }
        // The setting avatar.upload.url (system property), when given, is the base of the upload.
        if (System.getProperty("avatar.upload.url") != null) {
            orgUrl = System.getProperty("avatar.upload.url") + "/zs/useravatar.php?hdAvatar=true";
        }


        OkHttpClient okHttpClient = new OkHttpClient();
        // The body is laid out as prefix, then image, then end. Example: a 400-byte prefix, a
        // 10000-byte image and a 50-byte end give 10450 bytes, with the image starting at offset
        // 400 and the end at offset 10400.
        byte[] allBytes = new byte[preBytes.length + imgBytes.length + entBytes.length];
        System.arraycopy(preBytes, 0, allBytes, 0, preBytes.length);
        System.arraycopy(imgBytes, 0, allBytes, preBytes.length, imgBytes.length);
        System.arraycopy(entBytes, 0, allBytes, preBytes.length + imgBytes.length, entBytes.length);

        // The boundary in the media type must equal the one written between the parts, or the
        // server cannot split the body.
        MediaType mt = MediaType.parse("multipart/form-data; boundary=" + mBundary);

        final RequestBody requestBody = RequestBody.create(mt, allBytes );

        Headers.Builder hb = new Headers.Builder();
        hb.add("guid", Warehouse.INSTANCE.getGuid());

        hb.add("sdid", DeviceFingerprintSDK.getInstance().getSdid());
        hb.add("appid",  "YOUR_APP_ID");
        hb.add("appua", Kits.UA.getUserAgent());
        hb.add("Content-Type", "multipart/form-data; boundary=" + mBundary);

        hb.build();
        final Headers headers =  hb
                .build();

        Request req = new Request.Builder()
                .url(orgUrl)
                .headers(headers)
                .post(requestBody)
                .build();
        // enqueue runs the call off the main thread, and both callbacks also run on a background
        // thread, so UI work below is posted to the main thread.
        okHttpClient.newCall(req).enqueue(new okhttp3.Callback(){

            @Override
            public void onFailure(final Call call, final IOException e) {
                KLog.error("ProfileEditActivity" , "[uploadMyPortrait] failure");

                // The flag is cleared before the retry, or the retry would hit the guard and be
                // dropped. Since uploadAvatarFromPath passes 1, a network failure leads to one
                // more attempt, and a second failure shows the failure toast.
                uploading = false;
                if (retries > 0){
                    uploadPortrait(bitmap, retries -1, nsfw, md5);
                } else {
                    showUploadFailed();
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                KLog.debug("ProfileEditActivity" , "[uploadMyPortrait] success");

                uploading = false;

                // The HTTP status code is not checked. The outcome is read from the JSON status
                // field, where 200 means the upload was accepted and data holds the new avatar
                // URL.
                String data = response.body().string();
                try {
                    JSONObject     jobj    = new JSONObject(data);
                    final int      status  = jobj.optInt("status");
                    final String portraitUrl = jobj.optString("data");
                    // A missing "msg" falls back to a generic failure text.
                    final String msg    = jobj.optString("msg", "头像上传失败");
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 200) {
                                KLog.debug("ProfileEditActivity" , "[uploadMyPortrait] success, url:" + portraitUrl);
                                // The cached user is updated only while logged in, but the avatar
                                // view shows the new URL either way.
                                if(LoginHelper.isLogin(OXBaseApplication.getApplication())) {
                                    UserBean bean = RouteServiceManager.getUserService().getCurrentUser();
                                    bean.setFaceUrl(portraitUrl);
                                    RouteServiceManager.getUserService().saveUser(bean);
                                }

                                LoaderFactory.getLoader().showImageDefault(mIvAvatar, portraitUrl);

                            }  else {
                                handleUploadError(status, msg);
                            }
                        }
                    });
                } catch (JSONException e) {
                    KLog.error("ProfileEditActivity" , "[uploadMyPortrait] parse json error, %s", e);
                    // A reply that is not valid JSON is handled like a failed upload, with no
                    // retry.
                    showUploadFailed();
                }

            }
        });
    }

    private void uploadAvatarFromPath(final String filePath){
        // The md5 field is taken from the cropped file on disk, while the uploaded bytes come from
        // re-encoding the decoded bitmap. One retry is allowed after a network failure.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        uploadPortrait(bitmap, 1, false, Kits.Codec.MD5.getFileMd5ByPath(filePath));
    }

    private void showUploadFailed() {
        // Posted to the main thread because it is also called from OkHttp's background callbacks.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Kits.ToastUtil.showToast("头像上传失败");
            }
        });
    }

    private void handleUploadError(int status, String msg) {
        // The server's message is toasted in every case. 929 and 925 also post the avatar-rejected
        // event and then fall through to the shared break, while 504 and any other status do
        // nothing more.
        Kits.ToastUtil.showToast(msg);

        switch (status) {
            case 929:
            case 925:
                BusFactory.getBus().post(OXEvent.obtain().with(EventConstant.AVATAR_UPLOAD_REJECTED, null));
            case 504:
                break;
        }
    }

}
