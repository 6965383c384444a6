/*
 * Collects a youth-mode password in two passes on one input view and, when both entries match,
 * asks the server to turn youth mode on. The step field drives the flow. While step is 1,
 * onInputComplete stores the entry, then updateStepView switches the texts and clears the field.
 * On the next completion the new entry is compared with the stored one. A match calls
 * requestOpenYouthMode, which shows a non-cancelable loading dialog, records the mode in
 * TeenageModeMgr on success and relaunches HomeActivity; a mismatch goes back to step 1.
 */
package com.dallevex.hive.teenage;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.OpenYouthModeRsp;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.ui.PasswordEditView;

/**
 * Description: 青少年模式设置界面
 */
public class TeenagePswSettingActivity extends OXBaseActivity implements PasswordEditView.InputCompleteListener {

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_desc) TextView mTvDesc;
    @BindView(R.id.et_psw) PasswordEditView mEtPsw;

    /**
     * 1 means the first entry is being typed; any other value means the confirm entry.
     */
    private int step = 1;
    /**
     * First entry, kept until the confirm entry is compared against it and then sent to the
     * server.
     */
    private String password;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private MaterialLoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_psw_setting;
    }

    @Override
    public void initView(View rootView) {
        mEtPsw.setInputCompleteListener(this);
        // Posted so the keyboard is requested after the view has been attached and laid out.
        mEtPsw.post(new Runnable() {
            @Override
            public void run() {
                Kits.KeyBoard.showKeyboard(mEtPsw.getEditText());
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, so the keyboard does not stay up over the next screen.
        Kits.KeyBoard.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyToolbarPadding(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the password
        // is typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a dialog that is still showing is not left attached to a destroyed
        // activity.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onInputComplete() {
        if (step == 1) {
            password = mEtPsw.getEditContent();
            // Any value other than 1 selects the confirm texts; 16 is stored in step, so the next
            // completion takes the comparison branch.
            updateStepView(16);
        } else {
            if (mEtPsw.getEditContent().equals(password)) {
                requestOpenYouthMode();
            } else {
                // Clears the input and returns to the first entry; password is overwritten on the
                // next completion.
                updateStepView(1);
                Kits.ToastUtil.showToast("密码不匹配，请重新设置");
            }
        }
    }

    @Override
    public void onInputIncomplete() {

    }

    private void updateStepView(int step) {
        if (step == 1) {
            mTvTitle.setText(Kits.Res.getStringById(R.string.teenage_psw_set_title));
            mTvDesc.setText(Kits.Res.getStringById(R.string.teenage_psw_set_desc));
        } else {
            mTvTitle.setText(Kits.Res.getStringById(R.string.teenage_psw_confirm_title));
            mTvDesc.setText(Kits.Res.getStringById(R.string.teenage_psw_confirm_desc));
        }
        // Cleared on every switch so each entry starts empty.
        mEtPsw.clearInput();
        // Assigned last, after the texts and the input have been reset.
        this.step = step;
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialLoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void requestOpenYouthMode() {
        showLoading();
        // Sends the stored first-entry password; the subscription is bound to this activity
        // through RxThreadUtil.
        RxThreadUtil.bindLifecycle(HiveApi.openYouthMode(password), this).subscribe(new ArkObserver<OpenYouthModeRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                Kits.ToastUtil.showToast(msg);
                // On error step is left unchanged, so the user stays on the confirm screen.
                dismissLoading();
            }

            @Override
            public void onResult(@NonNull OpenYouthModeRsp rsp) {
                // The mode flag is set before the loading dialog is dismissed and home is
                // relaunched.
                TeenageModeMgr.getInstance().setTeenageMode(true);
                Kits.ToastUtil.showToast("青少年模式已开启");
                Kits.KeyBoard.hideKeyboard(TeenagePswSettingActivity.this);
                dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putInt("openType", 2);
                // Relaunches HomeActivity with openType 2 in the bundle.
                OXBaseActivity.launchActivityClearTop(TeenagePswSettingActivity.this, HomeActivity.class, bundle);
            }
        });
    }
}
