/*
 * Shows the account saved from the previous login (avatar, name and a platform badge) and offers
 * two paths: log in again as that user, or switch to phone-number entry. initView reads the saved
 * user through the user service and wires the views. initData then fills them, so it depends on
 * initView having run first and on getSavedUser returning a non-null user. Both paths act only
 * when the hosting activity implements ILoginHost, and the repeat login is also held behind
 * requireProtocolThen.
 */
package com.dallevex.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.widget.CircleImageView;
import com.synolix.ox.utils.ACallback;
import com.dallevex.user.report.LoginReport;

/**
 * 展示最近登录用户
 */
public class FragmentLastUserLogin extends BaseLoginFragment implements View.OnClickListener {

    /**
     * Read once in initView; it must be non-null by the time initData runs, since every field is
     * read from it directly.
     */
    private UserBean lastUser;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private View otherLoginView;
    TextView loginButton;
    private ShapeableImageView platformIconView;

    /**
     * Asks the host to show phone entry with no arguments; does nothing when the activity is not
     * an ILoginHost.
     */
    private void openPhoneLogin() {
        if (getActivity() instanceof ILoginHost) {
            ((ILoginHost) getActivity()).navigateToPage(FragmentPhoneNumInput.class, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_last_user_login;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        lastUser= RouteServiceManager.getUserService().getSavedUser();
        otherLoginView = view.findViewById(R.id.tv_other_login);
        otherLoginView.setOnClickListener(this);

        avatarView = view.findViewById(R.id.iv_user_avatar);
        nickNameView = view.findViewById(R.id.tv_nick);
        loginButton=view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        platformIconView=view.findViewById(R.id.iv_last_platform);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_other_login) {
            LoginReport.reportOtherAccountClick();
            openPhoneLogin();
        } else if (view.getId() == R.id.btn_login) {
            if (getActivity() instanceof ILoginHost) {
                // The host login runs inside the callback, so it happens only if
                // requireProtocolThen invokes it, and getActivity() is read again at that moment.
                requireProtocolThen(new ACallback() {
                    @Override
                    public void call() {
                        ((ILoginHost) getActivity()).loginWithLastUser();
                    }
                });
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoaderFactory.getLoader().showImageDefault(avatarView,lastUser.getFaceUrl());
        nickNameView.setText(lastUser.getUserName());
        // The login type is stored as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int hyType=Integer.parseInt(lastUser.getLoginType());
        // Hidden first so that any type other than 1, 2 or 3 shows no badge; each recognised type
        // then re-shows it with its own drawable.
        platformIconView.setVisibility(View.GONE);
        if(hyType== 2){
            //微信
            platformIconView.setVisibility(View.VISIBLE);
            platformIconView.setImageResource(R.drawable.ic_last_wechat);
        }else if(hyType==1){
            //QQ
            platformIconView.setVisibility(View.VISIBLE);
            platformIconView.setImageResource(R.drawable.ic_last_qq);
        }else if(hyType== 3){
            //微博
            platformIconView.setVisibility(View.VISIBLE);
            platformIconView.setImageResource(R.drawable.ic_last_weibo);
        }
    }

    @Override
    public boolean shouldShowThirdLogin() {
        return true;
    }
}
