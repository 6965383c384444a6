/*
 * Shared base for login and registration fragments that wires the policy checkbox, the agreement
 * and privacy links, and the row of third-party login buttons. initView reads the dialog-style
 * flag from the arguments and restores the consent flag from key-value storage. It then calls the
 * overridable shouldShowThirdLogin and shouldShowPolicy hooks to either set up or hide each area.
 * Each third-party button goes through requireProtocolThen, which asks for consent in a bottom
 * dialog when the flag is off. Only after consent does it report the click and pass a login-type
 * code to the host activity, and the same codes choose which button gets the last-used badge.
 */
package com.dallevex.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synolix.ox.OXConstant;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.UIUtil;
import com.dallevex.user.report.LoginReport;

/**
 * Function : 登录/注册的基类
 */
public abstract class BaseLoginFragment extends OXBaseFragment {
    /**
     * Read at draw time by both link spans, so a subclass can set it any time before the text is
     * drawn.
     */
    protected boolean underlineLinks = false;
    /**
     * Consent state; it mirrors the checkbox when one exists and is saved under
     * protocolCheckedKey.
     */
    protected boolean protocolChecked = false;
    /**
     * Storage key for the consent flag; a subclass can change it to keep separate consent, as long
     * as it does so before initView reads it.
     */
    protected String protocolCheckedKey = "protocolChecked";

    private RelativeLayout thirdLoginLayout;
    private View policyView;
    protected CheckBox policyCheckBox;
    private Button qqButton;
    private Button wechatButton;
    private Button weiboButton;
    private Button huyaButton;
    private TextView protocolTextView;

    /**
     * 是否使用弹窗风格的界面
     */
    protected boolean isDialogStyle;

    /**
     * Subclass hook; returning false hides the policy view instead of building the protocol text.
     */
    public boolean shouldShowPolicy() {
        return true;
    }


    /**
     * Subclass hook; returning false hides the third-party layout and skips wiring its buttons.
     */
    public boolean shouldShowThirdLogin() {
        return true;
    }

    /**
     * The new state is saved only when the host activity implements ILoginHost; otherwise it lives
     * only in this fragment instance.
     */
    private void onPolicyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        protocolChecked = isChecked;
        if (getActivity() instanceof ILoginHost) {
            Kits.KV.put(protocolCheckedKey, protocolChecked);
        }
    }

    /**
     * The badge is added in a Runnable queued with post. It becomes a sibling in thirdLoginLayout,
     * aligned to the button's top and start and shifted 24dp to the right, so the button must have
     * an id and sit in that RelativeLayout.
     */
    private void showLastLoginBadge(final View targetView) {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                TextView badgeTextView = new TextView(getContext());
                badgeTextView.setTextColor(Kits.Res.getColorById(R.color.white));
                badgeTextView.setGravity(Gravity.CENTER);
                badgeTextView.setTextSize(8);
                badgeTextView.setText("上次");
                badgeTextView.setBackgroundResource(R.drawable.bg_round_rect_corner_7_fill_ff002d);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Kits.Res.getDimenPixelSize(R.dimen.dp_24), Kits.Res.getDimenPixelSize(R.dimen.dp_14));
                params.addRule(RelativeLayout.ALIGN_TOP, targetView.getId());
                params.addRule(RelativeLayout.ALIGN_START, targetView.getId());
                params.leftMargin = Kits.Res.getDimenPixelSize(R.dimen.dp_24);
                badgeTextView.setLayoutParams(params);
                thirdLoginLayout.addView(badgeTextView);
            }
        });
    }

    /**
     * 设置第三方登录按钮区域
     *
     * @param rootView 根视图
     */
    protected void initThirdLoginButtons(View rootView) {
        qqButton = rootView.findViewById(R.id.btn_qq);
        wechatButton = rootView.findViewById(R.id.btn_wechat);
        weiboButton = rootView.findViewById(R.id.btn_weibo);
        // The WeChat button is forced visible regardless of its layout default.
        wechatButton.setVisibility(View.VISIBLE);
        huyaButton = rootView.findViewById(R.id.btn_huya);

        // Login-type codes passed to the host are 1 QQ, 2 WeChat, 3 Weibo and 9 Huya, and the
        // badge switch below uses the same numbers. Clicks do nothing when the host is not an
        // ILoginHost.
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ILoginHost) {
                    requireProtocolThen(new ACallback() {
                        @Override
                        public void call() {
                            LoginReport.reportOtherTypeClick("qq");
                            ((ILoginHost) getActivity()).setLoginStatus(1);
                        }
                    });
                }

            }
        });
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ILoginHost) {
                    requireProtocolThen(new ACallback() {
                        @Override
                        public void call() {
                            LoginReport.reportOtherTypeClick("weixin");
                            ((ILoginHost) getActivity()).setLoginStatus(2);
                        }
                    });

                }
            }
        });
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ILoginHost) {
                    requireProtocolThen(new ACallback() {
                        @Override
                        public void call() {
                            LoginReport.reportOtherTypeClick("weibo");
                            ((ILoginHost) getActivity()).setLoginStatus(3);
                        }
                    });
                }
            }
        });

        huyaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ILoginHost) {
                    requireProtocolThen(new ACallback() {
                        @Override
                        public void call() {
                            LoginReport.reportOtherTypeClick("huya");
                            ((ILoginHost) getActivity()).setLoginStatus(9);
                        }
                    });
                }

            }
        });
        UIUtil.addClickScaleAnimation(qqButton, wechatButton, weiboButton);
        UserBean localUserBean = RouteServiceManager.getUserService().getSavedUser();
        if (null != localUserBean) {
            // 标记上次使用的登录方式
            switch (Integer.parseInt(localUserBean.getLoginType())) {
                case 2:
                    showLastLoginBadge(wechatButton);
                    break;
                case 1:
                    showLastLoginBadge(qqButton);
                    break;
                case 3:
                    showLastLoginBadge(weiboButton);
                    break;
                case 9:
                    showLastLoginBadge(huyaButton);
                    break;
            }
        }
    }


    /**
     * 初始化用户协议和隐私保护文本
     *
     * @param rootView 根视图
     */
    protected void initProtocolText(View rootView) {
        protocolTextView = rootView.findViewById(R.id.protocol_tv);

        // The text is built as the prefix, the bracketed agreement link, the connector string and
        // then the bracketed privacy link. Each span covers its whole bracketed title.
        String link1 = "《" + getResources().getText(R.string.user_agreement) + "》";
        String link2 = "《" + getResources().getText(R.string.user_privacy) + "》";
        protocolTextView.setText("我已阅读并同意");
        SpannableString spannableString1 = new SpannableString(link1);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app web screen, titled with the same string
                // resource.
                OXWebActivity.start(getContext(), OXConstant.agreementUrl, Kits.Res.getStringById(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(underlineLinks);
            }
        }, 0, link1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolTextView.append(spannableString1);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setLongClickable(true);
        protocolTextView.append(getResources().getText(R.string.user_and));

        SpannableString spannableString2 = new SpannableString(link2);
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OXWebActivity.start(getContext(), OXConstant.privacyUrl, Kits.Res.getStringById(R.string.user_privacy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(underlineLinks);
            }
        }, 0, link2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the link text from flashing a colour when tapped.
        protocolTextView.setHighlightColor(Color.TRANSPARENT);
        protocolTextView.append(spannableString2);
    }

    public boolean isProtocolChecked() {
        return protocolChecked;
    }

    /**
     * Changes only the in-memory flag; neither the checkbox nor stored state is updated.
     */
    public void setProtocolChecked(boolean protocolChecked) {
        this.protocolChecked = protocolChecked;
    }

    @Override
    public void initView(View root) {

        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle. IS_DIALOG_STYLE defaults to false.
        isDialogStyle = bundle.getBoolean("IS_DIALOG_STYLE", false);

        // The flag is restored before the checkbox is found, so the box starts in the saved state;
        // with nothing saved it defaults to false.
        protocolChecked = Kits.KV.getBoolean(protocolCheckedKey, Boolean.FALSE);
        thirdLoginLayout = root.findViewById(R.id.ll_third_login);
        policyView = root.findViewById(R.id.view_policy);
        policyCheckBox = root.findViewById(R.id.checkbox_policy);
        if (policyCheckBox != null) {
            // The box is ticked before its listener is attached, so this restore does not write
            // the value back to storage.
            policyCheckBox.setChecked(protocolChecked);
        }
        if (policyCheckBox != null) {
            policyCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                onPolicyCheckedChanged(buttonView, isChecked);
            });
        }

        if (shouldShowThirdLogin()) {
            initThirdLoginButtons(root);
        } else {
            if (thirdLoginLayout != null) {
                thirdLoginLayout.setVisibility(View.GONE);
            }
        }


        if (shouldShowPolicy()) {
            initProtocolText(root);
        } else {
            if (policyView != null) {
                policyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs callback at once when consent is already on; otherwise it shows the consent dialog.
     * Agreeing ticks the checkbox, whose listener saves the flag, then sets the field and runs
     * callback. Declining shows a toast and drops callback. Without a checkbox, agreeing sets the
     * flag only in memory.
     */
    protected void requireProtocolThen(ACallback callback) {
        if (!isProtocolChecked()) {
            DialogLoginProtocol protocol = new DialogLoginProtocol();
            protocol.setCallback(new ACallbackP<Boolean>() {
                @Override
                public void call(Boolean agreed) {
                    if (agreed) {
                        if (policyCheckBox != null) {
                            policyCheckBox.setChecked(true);
                        }
                        setProtocolChecked(true);
                        if (callback != null) {
                            callback.call();
                        }
                    } else {
                        Kits.ToastUtil.showResToast(R.string.user_select_user_login_protocol);
                    }
                }
            });
            protocol.showFromBottom(getActivity());
        } else {
            if (callback != null) {
                callback.call();
            }
        }
    }
}
