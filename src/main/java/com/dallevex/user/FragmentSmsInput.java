/*
 * Code-entry page used for SMS login or phone binding. initView starts a 60-second countdown on
 * the resend button. When the VerificationCodeInput reports a complete code, the fragment forwards
 * it to the host's loginWithCode, provided the countdown has ticked and the network is connected.
 * The "busynessType" argument switches between the login layout and the bind-phone layout.
 */
package com.dallevex.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;

public class FragmentSmsInput extends BaseLoginFragment implements View.OnClickListener {

    private TextView resendButton;
    private VerificationCodeInput codeInput;
    private long countdownSeconds = 0;
    private int busynessType = 0;//初始化类型
    private String phoneNumber;

    /**
     * Same schedule as the phone-entry page: 60 s with one tick per 1000 ms; onTick keeps
     * countdownSeconds current, and that value gates code submission.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onFinish() {
            resendButton.setText(R.string.user_get_again_n);
            resendButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String num = String.valueOf(millisUntilFinished / 1000);
            countdownSeconds = (millisUntilFinished / 1000);
            resendButton.setText(String.format(getString(R.string.user_get_again), num));
            resendButton.setEnabled(false);
        }
    };

    /**
     * 提交用户输入的验证码
     */
    private void submitVerifyCode(String code) {
        // An empty code is ignored silently; the code is stored in phoneNumber and then passed to
        // the host.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        phoneNumber = code;
        if (TextUtils.isEmpty(phoneNumber)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_write));
            return;
        }
        if (getActivity() instanceof ILoginHost) {
            ((ILoginHost) getActivity()).loginWithCode(phoneNumber);
        }
    }

    TextView protocolView, bindNoticeView;
    View thirdPartyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sms_input;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        thirdPartyLayout = view.findViewById(R.id.ll_third_login);
        protocolView = view.findViewById(R.id.protocol_tv);
        bindNoticeView = view.findViewById(R.id.bind_phone_notice);

        resendButton = view.findViewById(R.id.btn_resend_verification_code);
        resendButton.setOnClickListener(this);
        codeInput = view.findViewById(R.id.verificationCodeInput);
        codeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                // countdownSeconds stays 0 until the first onTick, so a code completed before then
                // is not submitted.
                if (countdownSeconds > 0) {
                    if (!Kits.Network.isConnected(getContext())) {
                        Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
                        return;
                    }
                    submitVerifyCode(code);
                }
            }
        });
        // Started as soon as the views exist, so the resend button is disabled from the moment the
        // page opens.
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_resend_verification_code) {
            if (getActivity() instanceof ILoginHost) {
                // The resend request is held behind requireProtocolThen; the countdown is not
                // restarted here.
                requireProtocolThen(new ACallback() {
                    @Override
                    public void call() {
                        ((ILoginHost) getActivity()).requestSmsCode();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops ticks from updating resendButton after the fragment is gone.
            countDownTimer.cancel();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //处理绑定手机样式
        final Bundle arguments = getArguments();
        if (arguments != null) {
            busynessType = arguments.getInt("busynessType", 0);
            // Value 1 is the bind layout: bind notice shown, third-party row and protocol hidden.
            // Other values, or missing arguments, leave the views as inflated.
            switch (busynessType) {
                case 0://登录
                    bindNoticeView.setVisibility(View.GONE);
                    thirdPartyLayout.setVisibility(View.VISIBLE);
                    protocolView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    bindNoticeView.setVisibility(View.VISIBLE);
                    thirdPartyLayout.setVisibility(View.GONE);
                    protocolView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
