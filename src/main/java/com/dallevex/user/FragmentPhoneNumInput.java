/*
 * Collects a phone number and then, in a second stage, an SMS code for login. In the first stage
 * the send button asks the ILoginHost to send a code for the number built by getFullPhoneNumber.
 * Once switchToVerifyMode is called, the same button gets a new label, the code row appears, a
 * 60-second resend countdown starts, and the button submits the code instead. isVerifyMode is the
 * shared flag that the text watchers, click handling and submit methods all branch on. Area-code
 * changes come back through onActivityResult, and host calls are skipped when the activity is not
 * an ILoginHost.
 */
package com.dallevex.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.user.report.LoginReport;

/**
 * 手机号码输入页面
 */
public class FragmentPhoneNumInput extends BaseLoginFragment implements View.OnClickListener {

    /**
     * False while entering the phone number, true while entering the received code; only
     * switchToVerifyMode sets it, and nothing in this class resets it.
     */
    private boolean isVerifyMode = false;
    private TextView areaCodeView;
    private TextView sendCodeButton;
    private View phoneLayout;
    private EditText phoneEdit;
    private TextView titleView;
    private ImageView cleanButton;
    private String phoneNumber;

    /**
     * Digits only, without the "+" shown in areaCodeView; getFullPhoneNumber adds a leading "0" or
     * "00".
     */
    private String areaCode = "86";
    /**
     * Counts taps on the title; reset to 0 each time it reaches 19.
     */
    private int titleClickCount = 0;

    private EditText verifyCodeEdit;
    private TextView resendButton;
    private View verifyLayout;
    private long countdownSeconds = 0;//倒计时时间
    private String verifyCode;

    /**
     * Runs 60 s with a tick every 1000 ms; started by switchToVerifyMode and cancelled in
     * onDestroy so its callbacks stop touching resendButton after the fragment is destroyed.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onFinish() {
            resendButton.setText(R.string.user_get_again_n);
            resendButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59400 ms gives "59", which fills the placeholder of
            // user_get_again. Disabling the button on every tick blocks resends until onFinish
            // re-enables it.
            String num = String.valueOf(millisUntilFinished / 1000);
            countdownSeconds = (millisUntilFinished / 1000);
            resendButton.setText(String.format(getString(R.string.user_get_again), num));
            resendButton.setEnabled(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_number_input;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleView = view.findViewById(R.id.tv_phone_title);
        phoneLayout = view.findViewById(R.id.cl_phone);

        phoneEdit = view.findViewById(R.id.edit_phone);

        areaCodeView = view.findViewById(R.id.area_code);
        areaCodeView.setOnClickListener(this);
        areaCodeView.setText("+" + areaCode);

        cleanButton = view.findViewById(R.id.clean_btn);

        sendCodeButton = view.findViewById(R.id.btn_send_verification_code);
        // Starts disabled because the phone field is empty; the phone text watcher enables it.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);

        phoneEdit.setFocusableInTouchMode(true);//需要加入一次
        phoneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the phone field makes the send button visible and moves focus;
                // returning false lets the EditText still handle the touch itself.
                sendCodeButton.setVisibility(View.VISIBLE);
                phoneEdit.requestFocus();
                return false;
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //默认清除不显示
                if (phoneEdit.getText().length() > 0) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                }

                // Enable rule: the phone must be non-empty and, in verify mode, the code field
                // must be non-empty too. Example: phone "138" with an empty code in verify mode
                // leaves the button disabled.
                if (phoneEdit.getText().length() != 0) {
                    if (isVerifyMode) {
                        sendCodeButton.setEnabled(!TextUtils.isEmpty(verifyCodeEdit.getText()));
                    } else {
                        sendCodeButton.setEnabled(true);
                    }
                } else {
                    sendCodeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (phoneEdit.getText().length() == 0) {
                    sendCodeButton.setEnabled(false);
                }
                return false;
            }
        });

        resendButton = view.findViewById(R.id.btn_resend_verification_code);
        resendButton.setOnClickListener(this);

        verifyLayout = view.findViewById(R.id.cl_verify);

        verifyCodeEdit = view.findViewById(R.id.edit_verify_code);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the phone watcher for the code field; it only acts in verify mode,
                // since in phone mode the button depends on the phone alone.
                if (isVerifyMode) {
                    if (verifyCodeEdit.getText().length() != 0) {
                        sendCodeButton.setEnabled(Kits.NonEmpty.isNotNull(phoneEdit.getText()));
                    } else {
                        sendCodeButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyCodeEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                verifyCodeEdit.requestFocus();
                return false;
            }
        });

        // The margin is changed on the existing params object; dialog style hides the title and
        // uses 40 dp above the phone row, otherwise the title is shown with 20 dp.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) phoneLayout.getLayoutParams();
        if (isDialogStyle) {
            titleView.setVisibility(View.GONE);
            lp.topMargin = Kits.Dimens.dpToPx(40f);
        } else {
            titleView.setVisibility(View.VISIBLE);
            lp.topMargin = Kits.Dimens.dpToPx(20f);
        }
        view.findViewById(R.id.tv_phone_title).setOnClickListener(this);
        LoginReport.reportCodeLoginShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used when the area-code picker is started from onClick; the
        // "areacode" extra is cast to AreaCodeSet.AreaCode and its phoneCode replaces the current
        // area code.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            AreaCodeSet.AreaCode chooseCode = (AreaCodeSet.AreaCode) data.getSerializableExtra("areacode");
            setAreaCode(chooseCode.phoneCode);
        }
    }

    /**
     * The report event depends on the mode and the keyboard is hidden. The actual submission is
     * deferred to requireProtocolThen's callback, which chooses code login or code request by the
     * value of isVerifyMode at the time it runs.
     */
    private void onSendCodeClicked() {
        if (isVerifyMode) {
            LoginReport.reportLoginClick();
        } else {
            LoginReport.reportGetCodeClick();
        }
        Kits.KeyBoard.hideKeyboard(getActivity());
        requireProtocolThen(new ACallback() {
            @Override
            public void call() {
                if (isVerifyMode) {
                    submitVerifyLogin();
                } else {
                    submitPhoneLogin();
                }
            }
        });
    }

    /**
     * Validates in the order code, phone, network, showing one toast and stopping at the first
     * failure; the phone number is stored in the field so getFullPhoneNumber can read it.
     */
    private void submitVerifyLogin() {

        verifyCode = verifyCodeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(verifyCode)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_write));
            return;
        }

        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_login_phone_num_empty));
            return;
        }

        if (!Kits.Network.isConnected(getContext())) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
            return;
        }

        if (getActivity() instanceof ILoginHost) {
            // The host receives the full number before loginWithCode, so the number is already set
            // when the code is checked.
            requireProtocolThen(new ACallback() {
                @Override
                public void call() {
                    ((ILoginHost) getActivity()).setPhoneNumber(getFullPhoneNumber());
                    ((ILoginHost) getActivity()).loginWithCode(verifyCode);
                }
            });
        }
    }

    /**
     * Also used by the resend button. It stores the trimmed number, checks it and the network,
     * then hands the full number to the host before asking it to send the SMS.
     */
    private void submitPhoneLogin() {
        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_login_phone_num_empty));
            return;
        }

        if (!Kits.Network.isConnected(getContext())) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
            return;
        }

        if (getActivity() instanceof ILoginHost) {
            ((ILoginHost) getActivity()).setPhoneNumber(getFullPhoneNumber());
            ((ILoginHost) getActivity()).requestSmsCode();
        }
    }

    private void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        areaCodeView.setText("+" + this.areaCode);
    }

    /**
     * Returns "" if either the phone number or the area code fails Kits.NonEmpty.check. Area code
     * "86" gets a "0" prefix and any other code gets "00": "86" with "13800000000" gives
     * "08613800000000", and "1" with "5551234" gives "0015551234".
     */
    public String getFullPhoneNumber() {
        String fullPhone = "";
        if (!Kits.NonEmpty.check(this.phoneNumber)) {
            return fullPhone;
        }
        if (!Kits.NonEmpty.check(this.areaCode)) {
            return fullPhone;
        }

        if (this.areaCode.equalsIgnoreCase("86")) {
            fullPhone = "0" + this.areaCode + this.phoneNumber;
        } else {
            fullPhone = "00" + this.areaCode + this.phoneNumber;
        }
        return fullPhone;
    }

    /**
     * Disables the button until a code is typed, shows the code row, focuses it with the keyboard
     * open, and starts the resend countdown.
     */
    public void switchToVerifyMode() {
        isVerifyMode = true;
        sendCodeButton.setText("登录");
        sendCodeButton.setEnabled(false);
        verifyLayout.setVisibility(View.VISIBLE);
        verifyCodeEdit.requestFocus();
        Kits.KeyBoard.showKeyboard(verifyCodeEdit);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        int clickViewId = v.getId();

        if (clickViewId == R.id.btn_send_verification_code) {
            onSendCodeClicked();
        } else if (clickViewId == R.id.btn_resend_verification_code) {
            LoginReport.reportReacquireCodeClick();
            submitPhoneLogin();
        } else if (clickViewId == R.id.clean_btn) {
            cleanButton.setVisibility(View.GONE);
            // Clearing the text also triggers the phone watcher, which disables the send button.
            phoneEdit.setText("");
        } else if (clickViewId == R.id.area_code) {
            Intent intent = new Intent();
            intent.setClass(getContext(), AreaCodeChooseActivity.class);
            // Started through the activity, with 111 as the request code that onActivityResult
            // checks.
            getActivity().startActivityForResult(intent, 111);
        } else if (clickViewId == R.id.tv_phone_title) {
            titleClickCount++;
            // Every 19th tap posts PHONE_TITLE_MULTI_TAP on the bus with no payload, then the
            // count restarts.
            if (titleClickCount == 19) {
                BusFactory.getBus().post(OXEvent.newEvent().build(EventConstant.PHONE_TITLE_MULTI_TAP, null));
                titleClickCount = 0;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
