/*
 * Lets the user pick a gender and reports the choice. setupContent looks up the views, seeds
 * selectedSex from the current user and paints them; onClick then either updates selectedSex and
 * the highlighting, or fires the close or confirm callback and dismisses. Sex is 1 for male and 0
 * for female, matching updateGenderViews. The callbacks must be set before the user taps close or
 * confirm, or those taps only dismiss.
 */
package com.dallevex.hive.mine;

import android.view.View;

import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ACallbackP;
import com.dallevex.hive.R;

public class ChangeGenderDialog extends FragmentDialog implements View.OnClickListener {

    /**
     * Holds the pending choice; only confirm reports it, so tapping either card changes nothing
     * outside the dialog until then.
     */
    private int selectedSex;
    private ACallbackP<Integer> confirmCallback;
    private ACallbackP<String> closeCallback;
    private View closeView;
    private View confirmView;
    private View maleLayout;
    private View femaleLayout;
    private View maleCheckView;
    private View femaleCheckView;

    /**
     * Value 0 highlights the female card and shows its check mark, 1 does the same for the male
     * card, and any other value greys both cards and hides both checks. Visibility 0 and 8 are
     * View.VISIBLE and View.GONE.
     */
    private void updateGenderViews(int sex) {
        if (sex == 0) {
            this.maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            this.femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_ffe6f0);
            this.femaleCheckView.setVisibility(0);
            this.maleCheckView.setVisibility(8);
        } else if (sex == 1) {
            this.maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_e9edff);
            this.femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            this.femaleCheckView.setVisibility(8);
            this.maleCheckView.setVisibility(0);
        } else {
            this.maleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            this.femaleLayout.setBackgroundResource(R.drawable.bg_round_rect_corner_8_fill_f5f6f7);
            this.femaleCheckView.setVisibility(8);
            this.maleCheckView.setVisibility(8);
        }
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }

    @Override // com.synolix.ox.ui.FragmentDialog
    protected int getLayoutRes() {
        return R.layout.fragment_change_gender_dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Calls the close callback with an empty string, then dismisses even when no callback
            // was set.
            ACallbackP<String> callback = this.closeCallback;
            if (callback != null) {
                callback.call("");
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            ACallbackP<Integer> callback = this.confirmCallback;
            if (callback != null) {
                // Reports the selection as last set, which is the user's stored sex if no card was
                // tapped.
                callback.call(Integer.valueOf(this.selectedSex));
            }
            dismiss();
        } else if (id == R.id.cl_male) {
            this.selectedSex = 1;
            updateGenderViews(1);
        } else if (id == R.id.cl_female) {
            this.selectedSex = 0;
            updateGenderViews(0);
        }
    }

    public void setConfirmCallback(ACallbackP<Integer> callback) {
        this.confirmCallback = callback;
    }

    public void setCloseCallback(ACallbackP<String> callback) {
        this.closeCallback = callback;
    }

    @Override
    protected void setupContent(View view) {
        super.setupContent(view);
        // All views must be found before updateGenderViews runs below, because it dereferences the
        // four layout and check fields.
        this.closeView = view.findViewById(R.id.iv_close);
        this.closeView.setOnClickListener(this);
        this.confirmView = view.findViewById(R.id.tv_confirm);
        this.confirmView.setOnClickListener(this);
        this.maleLayout = view.findViewById(R.id.cl_male);
        this.femaleLayout = view.findViewById(R.id.cl_female);
        this.maleCheckView = view.findViewById(R.id.iv_male_check);
        this.femaleCheckView = view.findViewById(R.id.iv_female_check);
        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
        // If the stored sex is neither 0 nor 1, confirming without tapping a card reports that
        // value unchanged.
        this.selectedSex = userBean.getSex();
        updateGenderViews(userBean.getSex());
        view.findViewById(R.id.cl_male).setOnClickListener(this);
        view.findViewById(R.id.cl_female).setOnClickListener(this);
    }
}
