/*
 * One-tap login page. It shows the number passed in the "phoneNumber" argument and a carrier label
 * derived from the host's operator type, and it logs in through the host's oneKeyLogin. It
 * overrides initProtocolText to build its own agreement line: a checkbox whose state persists
 * under its own key, followed by three clickable links (carrier terms, user agreement, privacy
 * policy), each opening OXWebActivity. The login button will not proceed until the checkbox is
 * ticked, and the other button switches to phone-number entry.
 */
package com.dallevex.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.synolix.ox.OXConstant;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.Kits;
import com.dallevex.user.report.LoginReport;

/**
 * 一键登录页面
 */
public class FragmentQuickLogin extends BaseLoginFragment implements View.OnClickListener {

    /**
     * Key under which the checkbox state is saved with Kits.KV; it reads as false when nothing has
     * been saved.
     */
    protected String protocolCheckedKey2 = "QUICK_PROTOCOL_CHECKED";

    private TextView loginButton;
    private TextView phoneNumView;
    private TextView operatorView;
    private TextView defaultLoginButton;
    private String phoneNumber;

    private TextView protocolTextView2;
    private CheckBox policyCheckBox2;

    /**
     * Returns -1 when the activity is not an ILoginHost, which both operator switches treat like
     * any unknown type.
     */
    private int getOperatorType() {
        if (getActivity() instanceof ILoginHost) {
            return ((ILoginHost) getActivity()).getOperatorType();
        }
        return -1;
    }

    @Override
    protected void initProtocolText(View view) {

        protocolTextView2 = view.findViewById(R.id.protocol_tv);

        policyCheckBox2 = view.findViewById(R.id.checkbox_policy);
        // The listener is removed before setChecked, so restoring the saved value neither fires it
        // nor writes the value back.
        policyCheckBox2.setOnCheckedChangeListener(null);
        protocolChecked = Kits.KV.getBoolean(protocolCheckedKey2, false);
        policyCheckBox2.setChecked(protocolChecked);

        policyCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
                // Ticking always updates protocolChecked, but the value is persisted only when the
                // activity is an ILoginHost.
                if (getActivity() instanceof ILoginHost) {
                    Kits.KV.put(protocolCheckedKey2, protocolChecked);
                }
            }
        });

        final String protocolString;
        final String privacyString;
        // Operator types 1 to 3 each pick a terms title and URL. Any other value, including -1,
        // leaves an empty title and a null URL, so the first span covers zero characters and no
        // carrier link appears before the separator.
        switch (getOperatorType()) {
            case 1:
                privacyString = "《中国移动认证服务条款》";
                protocolString = "https://wap.cmpassport.com/resources/html/contract.html";
                break;
            case 2:
                privacyString = "《中国联通认证服务协议》";
                protocolString = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
                break;
            case 3:
                privacyString = "《中国电信天翼账号服务条款》";
                protocolString = "https://e.189.cn/sdk/agreement/detail.do";
                break;
            default:
                privacyString = "";
                protocolString = null;
        }
        // setText resets the view, so the appends below build the line from scratch in order: lead
        // text, carrier terms, separator, user agreement, the "and" string, then privacy policy.
        protocolTextView2.setText(getString(R.string.user_policy_agree));

        SpannableString ss = new SpannableString(privacyString);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //运营商协议
                OXWebActivity.start(getContext(), protocolString, privacyString);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // All three spans draw in the same color and follow the inherited underlineLinks
                // flag for underlining.
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(underlineLinks);
            }
        };
        ss.setSpan(span, 0, privacyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTextView2.append(ss);
        protocolTextView2.append("、");

        String agreementString = "《" + getResources().getText(R.string.user_agreement) + "》";
        String privacyString1 = "《" + getResources().getText(R.string.user_privacy) + "》";

        SpannableString ss2 = new SpannableString(agreementString);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                OXWebActivity.start(getContext(), OXConstant.agreementUrl,
                        Kits.Res.getStringById(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(underlineLinks);
            }
        };
        ss2.setSpan(span2, 0, agreementString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTextView2.append(ss2);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; long-press is
        // disabled on this text.
        protocolTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView2.setLongClickable(false);

        protocolTextView2.append(getResources().getText(R.string.user_and));

        SpannableString ss3 = new SpannableString(privacyString1);
        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                OXWebActivity.start(getContext(), OXConstant.privacyUrl,
                        Kits.Res.getStringById(R.string.user_privacy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(underlineLinks);
            }
        };
        ss3.setSpan(span3, 0, privacyString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a tapped link from showing a colored background.
        protocolTextView2.setHighlightColor(Color.TRANSPARENT);
        protocolTextView2.append(ss3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_login;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        phoneNumView = view.findViewById(R.id.tv_phone_num);

        operatorView = view.findViewById(R.id.tv_operater);

        String operatorStr = "";
        // Types outside 1 to 3 leave operatorStr empty, so the formatted label shows no carrier
        // name.
        switch (getOperatorType()) {
            case 1:
                operatorStr = "中国移动";
                break;
            case 2:
                operatorStr = "中国联通";
                break;
            case 3:
                operatorStr = "中国电信";
                break;
        }
        operatorView.setText(String.format(getString(R.string.quick_login_operater), operatorStr));

        defaultLoginButton = view.findViewById(R.id.default_login);
        defaultLoginButton.setOnClickListener(this);

        loginButton = view.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        LoginReport.reportOneKeyLoginShow();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.default_login) {
            LoginReport.reportOtherAccountClick();
            //手机验证码登录
            if (getActivity() instanceof ILoginHost) {
                ((ILoginHost) getActivity()).navigateToPage(FragmentPhoneNumInput.class, null);
            }
        } else if (view.getId() == R.id.btn_login) {
            LoginReport.reportOneKeyLoginClick();
            // Reads the checkbox directly rather than going through requireProtocolThen; an
            // unticked box shows a toast and returns before the host call.
            if (!policyCheckBox2.isChecked()) {
                Kits.ToastUtil.showResToast(R.string.user_select_user_login_protocol);
                return;
            }
            if (getActivity() instanceof ILoginHost) {
                ((ILoginHost) getActivity()).oneKeyLogin();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The number comes only from the arguments; without them, or without phoneNumView, the
        // view keeps its layout text.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (phoneNumView != null) {
                phoneNumber = arguments.getString("phoneNumber", "");
                phoneNumView.setText(phoneNumber);
            }
        }
    }

    @Override
    public boolean shouldShowThirdLogin() {
        return true;
    }

}
