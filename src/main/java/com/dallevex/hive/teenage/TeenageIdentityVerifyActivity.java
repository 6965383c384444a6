/*
 * Screen that switches off youth mode after identity and face verification. The user enters a name
 * and an ID card number. Confirming fetches face parameters from HiveApi, builds the SDK input
 * data and starts the SDK with a FaceLoginListener. The listener classes call back into
 * checkFaceResult or showError. A server result of 4 leads to closeYouthMode, which clears the
 * mode in TeenageModeMgr and finishes. One non-cancelable loading dialog spans the whole chain.
 */
package com.dallevex.hive.teenage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordRsp;
import com.duowan.huyahive.GenFaceRecognitionParamRsp;
import com.duowan.huyahive.QueryFaceRecognitionResultRsp;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.mtp.utils.ThreadUtils;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.process.FaceVerifyStatus;

/**
 * 1、填写信息  2、人脸识别  3、验证成功
 */
public class TeenageIdentityVerifyActivity extends OXBaseActivity {
    /**
     * Created lazily by showLoading and reused for every attempt.
     */
    private MaterialLoadingDialog loadingDialog;

    @BindView(R.id.edit_nick)
    EditText mEtNick;

    @BindView(R.id.edit_id_card)
    EditText mEtCardNo;

    @BindView(R.id.btn_confirm)
    View mBtnConfirm;

    /**
     * Captured at click time and sent with the face-parameter request.
     */
    private String nickName;
    private String cardNo;

    @Override
    protected String getMiddleTitle() {
        return "青少年模式";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_identity_verify;
    }

    @Override
    public void initView(View view) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same watcher is attached to both fields, so any edit rechecks both. The
                // button is enabled only when neither field is empty.
                if (TextUtils.isEmpty(mEtNick.getText()) || TextUtils.isEmpty(mEtCardNo.getText())){
                    mBtnConfirm.setEnabled(false);
                }else{
                    mBtnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mEtNick.addTextChangedListener(watcher);
        mEtCardNo.addTextChangedListener(watcher);



        // Posted so that focus and the keyboard are requested from the view's message queue rather
        // than during initView itself.
        mEtNick.post(new Runnable() {
            @Override
            public void run() {
                mEtNick.requestFocus();
                Kits.KeyBoard.showKeyboard(mEtNick);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyToolbarPadding(this);
        ReportUtil.reportWithExtra("pageview/page", "页面访问","青少年模式", "", "page_type", "4");
        // FLAG_SECURE keeps the window, which shows the ID number, out of screenshots and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        dismissLoading();
        super.onDestroy();
    }

    @OnClick(R.id.btn_confirm)
    public void onVerifyClick(View view) {
        // The inputs are read at click time, so edits made during a running attempt only affect
        // the next one.
        nickName = mEtNick.getText().toString();
        cardNo =  mEtCardNo.getText().toString();

        ReportUtil.report("click/face_detect", "点击人脸识别", "青少年模式","人脸识别");
        requestFaceParams();
    }

    private void requestFaceParams(){
        // The dialog is not cancelable, so it stays up until showError or closing youth mode dismisses it.
        showLoading();
        RxThreadUtil.bindLifecycle(HiveApi.genFaceRecognitionParam(nickName, cardNo), this
        ).subscribe(new ArkObserver<GenFaceRecognitionParamRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                showError(msg);
            }

            @Override
            public void onResult(@NonNull GenFaceRecognitionParamRsp genFaceRecognitionParamRsp) {
                // The values are read by key from the response map. Several local names differ
                // from their keys ("nonce", "version"), and InputData takes them by position, so
                // each must stay in its slot.
                String orderNo = genFaceRecognitionParamRsp.params.get("orderId");
                String appId = genFaceRecognitionParamRsp.params.get("webankAppId");
                String accessToken = genFaceRecognitionParamRsp.params.get("nonce");
                String userId = genFaceRecognitionParamRsp.params.get("userId");
                String sign = genFaceRecognitionParamRsp.params.get("sign");
                String liveSign = genFaceRecognitionParamRsp.params.get("version");
                String faceId = genFaceRecognitionParamRsp.params.get("faceId");

                WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId,
                        liveSign, accessToken, userId, sign, FaceVerifyStatus.Mode.GRADE, "YOUR_WEBANK_LICENCE");

                // The session id and data are not used by the SDK itself; they ride along to
                // checkFaceResult.
                startFaceSdk(inputData, genFaceRecognitionParamRsp.sessionId, genFaceRecognitionParamRsp.sessionData);
            }
        });
    }

    private void startFaceSdk(WbCloudFaceVerifySdk.InputData inputData, String sessionId, String sessionData) {
        Bundle params = new Bundle();
        params.putSerializable("inputData", inputData);

        // SDK logging is only enabled for snapshot versions
        if ("1.3.0".toUpperCase().endsWith("-SNAPSHOT")) {
            params.putBoolean("isEnableLog", true);
        }

        // The listener keeps this activity, so SDK callbacks can reach checkFaceResult and
        // showError.
        WbCloudFaceVerifySdk.v0().j1(this, params, new FaceLoginListener(this, sessionId, sessionData));
    }


    /**
     * Package-private so FaceVerifyResultListener can call it once the SDK reports success.
     */
    final void checkFaceResult(String sessionId, String sessionData){
        RxThreadUtil.bindLifecycle(HiveApi.queryFaceRecognitionResult(sessionId, sessionData), this
        ).subscribe(new ArkObserver<QueryFaceRecognitionResultRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                showError(msg);
            }

            @Override
            public void onResult(@NonNull QueryFaceRecognitionResultRsp rsp) {
                // Only a recognitionResult of 4 closes youth mode; any other value shows the
                // default failure toast.
                if (rsp.recognitionResult == 4){
                    closeYouthMode();
                }else {
                    showError("");
                }
            }
        });
    }

    private void closeYouthMode(){
        RxThreadUtil.bindLifecycle(HiveApi.closeYouthModeWithoutPassword(), this
        ).subscribe(new ArkObserver<CloseYouthModeWithoutPasswordRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                showError(msg);
            }

            @Override
            public void onResult(@NonNull CloseYouthModeWithoutPasswordRsp rsp) {
                // setTeenageMode(false) persists the flag, stops the manager's timers and posts
                // the change event.
                TeenageModeMgr.getInstance().setTeenageMode(false);
                Kits.ToastUtil.showToast("青少年模式已关闭");
                // Dismissed explicitly because this success path never passes through showError.
                dismissLoading();
                finish();
            }
        });
    }

    private void dismissLoading() {
        // Guards the case where showLoading never ran, or the dialog is already gone.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialLoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        // A repeated confirm while a request is running does not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Called from network and SDK callbacks. The work goes through ThreadUtils.runOnMainThread so
     * the dialog and toast are handled there.
     */
    final void showError(final String msg){
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // For example, showError("") or a blank server message shows "人脸认证失败，请重试", while a
                // server message is shown as is.
                if (Kits.NonEmpty.check(msg)){
                    Kits.ToastUtil.showToast(msg);
                }else {
                    Kits.ToastUtil.showToast("人脸认证失败，请重试");
                }
            }
        });
    }

}
