/*
 * Collects a nickname and an optional gender in a dialog and saves them to the server. Confirm
 * rejects a blank trimmed nickname and runs LoginApi.checkNick. Only when that check succeeds does
 * it send LoginApi.updateUserInfo with the current sex. That success writes both values into the
 * stored UserBean and dismisses the dialog. Gender clicks set the sex field and redraw the
 * selection. Text changes toggle the clean button and the confirm background. LoginReport events
 * are sent on show, confirm and gender clicks.
 */
package com.dallevex.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.CheckNickRsp;
import com.duowan.huyahive.UpdateUserInfoRsp;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.user.report.LoginReport;

/**
 * 用户未完善信息
 */
public class DialogProfileComplete extends FragmentDialog implements View.OnClickListener {
    private View closeBtn;
    private EditText nickEdit;
    private View confirmBtn;
    private View cleanBtn;

    private View maleLayout;
    private View femaleLayout;

    private View maleCheck;
    private View femaleCheck;

    /**
     * Only the cl_male and cl_female clicks change this, so a dialog confirmed without a gender
     * click sends 10 with the nickname.
     */
    private int sex = 10;//0 女 1 男 10 未知

    /**
     * updateConfirmButton changes only the background and confirm stays clickable, so the empty
     * check here is what stops a blank nickname. A checkNick error shows the server's message as a
     * toast and skips updateUserInfo.
     */
    private void submitNickname() {
        String nickname = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Kits.ToastUtil.showToast("请填写昵称");
            return;
        }
        RxThreadUtil.bindLifecycle(LoginApi.checkNick(nickname), this).subscribe(new ArkObserver<CheckNickRsp>() {
            @Override
            public void onResultError(int code, String errorStr) {
                super.onResultError(code, errorStr);
                Kits.ToastUtil.showToast(errorStr);
            }

            @Override
            public void onResult(@NonNull CheckNickRsp defaultRsp) {
                updateUserInfo(nickname);
            }
        });
    }

    /**
     * 更新用户资料
     * @param nickname 昵称
     */
    private void updateUserInfo(String nickname) {
        // Bound to the dialog's lifecycle like the nickname check. This observer dismisses only on
        // success and adds nothing of its own for errors.
        RxThreadUtil.bindLifecycle(LoginApi.updateUserInfo(sex, nickname), this).subscribe(new ArkObserver<UpdateUserInfoRsp>() {
            @Override
            public void onResult(@NonNull UpdateUserInfoRsp updateUserInfoRsp) {
                // Writes the same sex and nickname that were sent into the cached user, so later
                // reads match the server without another fetch.
                UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
                userBean.setSex(sex);
                userBean.setUserName(nickname);
                RouteServiceManager.getUserService().saveUser(userBean);
                dismiss();
            }
        });
    }

    private void updateConfirmButton(boolean isActive) {
        confirmBtn.setBackgroundResource(isActive ? R.drawable.bg_login_btn_active : R.drawable.bg_login_btn_inactive);
    }

    /**
     * Maps 0 to the female highlight and 1 to the male highlight. Any other value, such as the
     * initial 10, leaves both neutral with neither check mark shown.
     */
    private void updateGenderSelection(int sex) {
        if (sex == 0) {
            maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_ffe6f0);
            femaleCheck.setVisibility(View.VISIBLE);
            maleCheck.setVisibility(View.GONE);
        } else if (sex == 1) {
            maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_e9edff);
            femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            femaleCheck.setVisibility(View.GONE);
            maleCheck.setVisibility(View.VISIBLE);
        } else {
            maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            femaleCheck.setVisibility(View.GONE);
            maleCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_profile_complete_dialog;
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }

    @Override
    protected void setupContent(View contentView) {
        super.setupContent(contentView);
        maleCheck = contentView.findViewById(R.id.iv_male_check);
        femaleCheck = contentView.findViewById(R.id.iv_female_check);
        closeBtn = contentView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(this);
        confirmBtn = contentView.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(this);

        nickEdit = contentView.findViewById(R.id.edit_nick);
        nickEdit.setFocusableInTouchMode(true);
        // Focuses the field on touch. Returning false lets the EditText still handle the touch
        // itself.
        nickEdit.setOnTouchListener((v, event) -> {
            nickEdit.requestFocus();
            return false;
        });
        // The watcher reads cleanBtn, which is looked up a few lines below. That works because the
        // watcher only runs on text changes made after setupContent has finished.
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 监听输入框中内容的变化
                if (nickEdit.getText().length() > 0) {
                    cleanBtn.setVisibility(View.VISIBLE);
                    updateConfirmButton(true);
                } else {
                    cleanBtn.setVisibility(View.GONE);
                    updateConfirmButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set up here and then hidden, along with an inactive confirm background, to match the
        // empty field at start.
        cleanBtn = contentView.findViewById(R.id.clean_btn);
        cleanBtn.setOnClickListener(this);

        maleLayout = contentView.findViewById(R.id.cl_male);
        femaleLayout = contentView.findViewById(R.id.cl_female);
        // Called with the initial 10, so both gender options start neutral.
        updateGenderSelection(this.sex);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);

        cleanBtn.setVisibility(View.GONE);
        updateConfirmButton(false);
        LoginReport.reportProfileShow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            LoginReport.reportProfileConfirmClick();
            this.submitNickname();
        } else if (id == R.id.clean_btn) {
            // Setting empty text fires the watcher, which also hides the clean button and turns
            // the confirm background inactive.
            cleanBtn.setVisibility(View.GONE);
            nickEdit.setText("");
        } else if (id == R.id.cl_male) {
            sex = 1;
            updateGenderSelection(sex);
            LoginReport.reportGenderClick("boy");
        } else if (id == R.id.cl_female) {
            sex = 0;
            updateGenderSelection(sex);
            LoginReport.reportGenderClick("girl");
        }
    }
}
