/*
 * Edits the current user's nickname. initView styles the toolbar action button, fills the field
 * with the stored name, caps it at 10 characters and keeps the clear icon, counter and action
 * button in step with the text. Tapping save trims the input and refuses an empty name with a
 * toast; otherwise it asks for confirmation in a CommonAlertDialog. On confirm, updateNickname
 * calls HiveApi, and on success it saves the name through the user service and finishes with
 * RESULT_OK.
 */
package com.dallevex.hive.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.UpdateNickRsp;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.mine.report.ProfileEditReport;
import com.dallevex.hive.ui.CommonAlertDialog;

public class EditNickNameActivity extends OXBaseActivity {

    @BindView(R.id.nickname_et)
    EditText nickNameEt;
    @BindView(R.id.clean_btn)
    ImageView delIv;
    @BindView(R.id.tv_txt_num)
    TextView mTvNum;

    @Override
    protected void onToolbarActionClick() {
        ProfileEditReport.clickNickSave();
        // Because of the trim, input made only of spaces enables the button yet is rejected here
        // as empty.
        final String nickname=nickNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)){
            Kits.ToastUtil.showToast("昵称不能为空");
        }else{
            Kits.KeyBoard.hideKeyboard(this);
            // The callback uses this dialog to dismiss it right after starting the request,
            // without waiting for the result.
            CommonAlertDialog dialog=new CommonAlertDialog();
            dialog.setTitle("仅可以免费修改一次哦，是否确定修改？").setConfirmCallback(new ACallback() {
                @Override
                public void call() {
                    updateNickname(nickname);
                    dialog.dismiss();
                }
            }).showFromBottom(this);
        }
    }

    @Override
    protected String getToolbarActionText() {
        return "保存";
    }

    @Override
    protected String getMiddleTitle() {
        return "修改昵称";
    }

    @Override
    public void initView(View contentView) {
        ProfileEditReport.showNickDialog();
        TextView actionTv = findViewById(R.id.action_tv);
        // Assumes action_tv sits in a FrameLayout; the cast fails otherwise.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) actionTv.getLayoutParams();
        layoutParams.topMargin=Kits.Dimens.dpToPx(8.0F);
        layoutParams.bottomMargin=Kits.Dimens.dpToPx(8.0F);
        layoutParams.rightMargin=Kits.Dimens.dpToPx(16.0F);
        actionTv.setPadding(Kits.Dimens.dpToPx(12.0F),0,Kits.Dimens.dpToPx(12.0F),0);
        actionTv.setTextColor(Kits.Res.getColorById(R.color.user_text_login_button));
        actionTv.setBackground(Kits.Res.getDrawableById(R.drawable.user_bg_login_button));
        actionTv.setTextSize(12);
        // The button stays disabled until the user edits the text. The watcher is added only after
        // the name is filled in, so the prefilled name alone neither enables the button nor sets
        // the counter.
        actionTv.setEnabled(false);

        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
        String name = userBean.getUserName();

        nickNameEt.setText(name);
        // The filter is set after setText, so a stored name longer than 10 characters is still
        // shown in full; only later edits are capped.
        nickNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (nickNameEt.getText().length() > 0) {
                    delIv.setVisibility(View.VISIBLE);
                } else {
                    delIv.setVisibility(View.GONE);
                }

                if (nickNameEt.getText().length() != 0) {
                    actionTv.setEnabled(true);
                } else {
                    actionTv.setEnabled(false);
                }
                // The counter shows the current length over the cap, for example "4/10" for four
                // characters.
                mTvNum.setText(nickNameEt.getText().length() + "/10");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which hides this icon and disables save.
                nickNameEt.setText("");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setStatusBarColorAndMode(this,getResources().getColor(R.color.white),true);
    }

    private void updateNickname(final String nick) {
        RxThreadUtil.bindLifecycle(HiveApi
                .updateNick(RouteServiceManager.getUserService().getCurrentUser().getUserId(), nick),this)
                .subscribe(new ArkObserver<UpdateNickRsp>() {
                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        // Shows the server's message as given; the field keeps the user's text, so
                        // they can try again.
                        Kits.ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onResult(@NonNull UpdateNickRsp updateNickRsp) {
                        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
                        // The local user copy is changed only after the server accepts the new
                        // name, and is then persisted with saveUser.
                        userBean.setUserName(nick);
                        RouteServiceManager.getUserService().saveUser(userBean);
                        nickNameEt.setText(RouteServiceManager.getUserService().getCurrentUser().getUserName());
                        // RESULT_OK tells the launching screen that the name changed.
                        EditNickNameActivity.this.setResult(RESULT_OK);
                        EditNickNameActivity.this.finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }
}
