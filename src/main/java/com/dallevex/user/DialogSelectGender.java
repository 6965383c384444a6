/*
 * Lets the user pick a gender in a dialog and saves it for the current user. Clicks on the two
 * option layouts set sex to 1 or 0 and redraw the selection. Confirm calls saveGender, which sends
 * LoginApi.updateSex for the current user id, writes the new sex into the stored UserBean on
 * success, and dismisses on success or error. Close dismisses without any request.
 */
package com.dallevex.user;

import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.UserRsp;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.RxThreadUtil;

public class DialogSelectGender extends FragmentDialog implements View.OnClickListener {
    private View closeBtn;
    private View confirmBtn;

    private View maleLayout;
    private View femaleLayout;

    private View maleCheck;
    private View femaleCheck;

    /**
     * Stays 10 until an option layout is clicked, and saveGender treats 10 as no choice.
     */
    private int sex = 10;//0 女 1 男 10 未知

    /**
     * Skips the request when nothing was picked or the choice equals the stored sex, and dismisses
     * the dialog once the request finishes.
     */
    private void saveGender() {
        // No request is sent for either no choice or an unchanged choice. For example, if the
        // stored sex is 1 and the user taps male, the dialog just closes.
        if (sex == 10 || RouteServiceManager.getUserService().getCurrentUser().getSex() == sex) {
            dismiss();
            return;
        }
        // Bound to the dialog's lifecycle. On error the dialog closes and the cached user keeps
        // its old sex.
        RxThreadUtil.bindLifecycle(LoginApi.updateSex(RouteServiceManager.getUserService().getCurrentUser().getUserId(), sex), this).subscribe(new ArkObserver<UserRsp>() {
            @Override
            public void onResultError(int code, String errorStr) {
                super.onResultError(code, errorStr);
                dismiss();
            }

            @Override
            public void onResult(@NonNull UserRsp userRsp) {

                // Re-reads the current user at response time and changes only its sex before
                // saving it.
                UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
                userBean.setSex(sex);
                RouteServiceManager.getUserService().saveUser(userBean);
                dismiss();

            }
        });
    }

    /**
     * Uses the same 0 = female, 1 = male, other = neutral mapping as the profile dialog.
     */
    private void updateGenderSelection(int sex) {
        if (sex == 0) {
            maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_ffe6f0);
            maleCheck.setVisibility(View.GONE);
            femaleCheck.setVisibility(View.VISIBLE);
        } else if (sex == 1) {
            maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_e9edff);
            femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            maleCheck.setVisibility(View.VISIBLE);
            femaleCheck.setVisibility(View.GONE);
        } else {
            maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            maleCheck.setVisibility(View.GONE);
            femaleCheck.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_gender_dialog;
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }

    @Override
    protected void setupContent(View contentView) {
        super.setupContent(contentView);
        closeBtn = contentView.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(this);
        confirmBtn = contentView.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(this);

        maleLayout = contentView.findViewById(R.id.cl_male);
        femaleLayout = contentView.findViewById(R.id.cl_female);

        maleCheck = contentView.findViewById(R.id.iv_male_check);
        femaleCheck = contentView.findViewById(R.id.iv_female_check);
        // Always starts neutral because sex is 10; the stored user's current gender is not
        // pre-selected.
        updateGenderSelection(this.sex);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // saveGender dismisses the dialog once the request finishes.
            saveGender();
        } else if (id == R.id.cl_male) {
            sex = 1;
            updateGenderSelection(sex);
        } else if (id == R.id.cl_female) {
            sex = 0;
            updateGenderSelection(sex);
        }
    }
}
