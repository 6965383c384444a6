/*
 * Pairs a country code with a phone number and asks the login SDK to send an SMS verification
 * code. The country code starts as 86 and is replaced by the AreaCode that AreaCodeChooseActivity
 * returns for request code 111. The resend button checks the number, builds the dialled form with
 * buildFullPhoneNumber and calls UdbProxy. The outcome arrives through a LoginHandler that is
 * registered with LoginProxy in onResume and removed in onPause. A successful send starts a
 * 60-second countdown that keeps resend disabled, while the send button is enabled only when both
 * fields hold text.
 */
package com.dallevex.user;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.sydarel.core.AuthEvent;
import com.sydarel.core.LoginEvent;
import com.sydarel.handler.HYHandler;
import com.hysdkproxy.LoginProxy;

import tv.master.udb.udb.UdbProxy;

public class BindPhoneActivity extends OXBaseActivity implements View.OnClickListener {
    /**
     * Whole seconds left in the countdown, updated on each tick.
     */
    private long remainingSeconds = 0;
    private ImageView cleanButton;
    private EditText phoneEdit;
    private EditText verifyEdit;
    private TextView sendCodeButton;
    private String phoneNumber;
    /**
     * Holds digits without a plus sign, e.g. "86"; setCountryCode overwrites it with the chosen
     * AreaCode's phoneCode.
     */
    private String countryCode = "86";
    private TextView countryCodeView;
    private TextView resendButton;
    private String verifyCode;

    /**
     * Prefixes a single 0 for code 86 and 00 for any other code. For example, "86" with "5550100"
     * gives "0865550100", and "1" with "5550100" gives "0015550100". Returns "" if the number or
     * the code is empty, so phoneNumber must be read from the field first, as requestVerifyCode
     * does.
     */
    public String buildFullPhoneNumber() {
        if (!Kits.NonEmpty.check(phoneNumber) || !Kits.NonEmpty.check(countryCode)) {
            return "";
        }
        if (countryCode.equalsIgnoreCase("86")) {//国内手机号规则
            return "0" + countryCode + phoneNumber;
        } else {
            return "00" + countryCode + phoneNumber;
        }
    }

    /**
     * Runs 60 s in 1 s ticks. Each tick shows the whole seconds left (59400 ms left shows 59) and
     * keeps resend disabled; onFinish re-enables it with the plain label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String value = String.valueOf(millisUntilFinished / 1000);
            remainingSeconds = (millisUntilFinished / 1000);
            resendButton.setText(String.format(BindPhoneActivity.this.getString(R.string.user_get_again), value));
            resendButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            resendButton.setText(R.string.user_get_again_n);
            resendButton.setEnabled(true);
        }
    };

    /**
     * Checks the verification code, then the phone number, then the network, stopping with a toast
     * at the first failure. Both trimmed values are stored in fields.
     */
    private void checkInput() {
        verifyCode = verifyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_write));
            return;
        }
        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_login_phone_num_empty));
            return;
        }
        if (!Kits.Network.isNetworkAvailable(this)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
            return;
        }
    }

    /**
     * Needs a non-empty number and a network connection before sending. The result comes back
     * later through the handler's smsSendSuccess or smsSendFailed.
     */
    private void requestVerifyCode() {
        phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_login_phone_num_empty));
            return;
        }
        if (!Kits.Network.isNetworkAvailable(this)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
            return;
        }
        UdbProxy.sendLoginPhoneSms2(buildFullPhoneNumber());
    }

    private void setCountryCode(AreaCodeSet.AreaCode areaCode) {
        this.countryCode = areaCode.phoneCode;
        // The label shows the country name, a plus sign and the code, matching the default "中国+86"
        // set in initView.
        countryCodeView.setText(areaCode.countryName + "+" + areaCode.phoneCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(View context) {
        phoneEdit = context.findViewById(R.id.edit_phone);
        countryCodeView = context.findViewById(R.id.tv_code);
        countryCodeView.setOnClickListener(this);
        countryCodeView.setText("中国+" + countryCode);
        cleanButton = context.findViewById(R.id.clean_btn);
        sendCodeButton = context.findViewById(R.id.btn_send_verification_code);
        // Starts disabled; the two text watchers enable it only while both fields are non-empty.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        phoneEdit.setFocusableInTouchMode(true);
        // Requests focus on touch and returns false, so the EditText still handles the touch
        // itself.
        phoneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                if (phoneEdit.getText().length() > 0) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                }
                if (phoneEdit.getText().length() == 0) {
                    sendCodeButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(verifyEdit.getText())) {
                        sendCodeButton.setEnabled(false);
                    } else {
                        sendCodeButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning false leaves the editor action to its default handling.
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (phoneEdit.getText().length() == 0) {
                    sendCodeButton.setEnabled(false);
                }
                return false;
            }
        });
        resendButton = context.findViewById(R.id.btn_resend_verification_code);
        resendButton.setOnClickListener(this);
        verifyEdit = context.findViewById(R.id.edit_verify_code);
        verifyEdit.setFocusableInTouchMode(true);
        verifyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (verifyEdit.getText().length() == 0) {
                    sendCodeButton.setEnabled(false);
                } else {
                    sendCodeButton.setEnabled(Kits.NonEmpty.check(phoneEdit.getText()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                verifyEdit.requestFocus();
                return false;
            }
        });

        // Only the SMS callbacks act here. A failure toasts the SDK's description, and a success
        // toasts and starts the countdown. A timeout shows the failure text plus the description,
        // and login results are ignored.
        handler = new LoginHandler(this, Looper.getMainLooper()) {
            @HYHandler.MessageHandler(message = 110004)
            @Override
            public void onAuthMessageRes(LoginEvent.LoginResNGEvent code) {
                super.onAuthMessageRes(code);
            }

            @Override
            public void smsSendFailed(AuthEvent.SendSmsEvent event) {
                Kits.ToastUtil.showToast(event.description);
            }

            @Override
            public void smsSendSuccess(AuthEvent.SendSmsEvent event) {
                Kits.ToastUtil.showToastWithDuration(BindPhoneActivity.this.getResources().getText(R.string.user_sended), Toast.LENGTH_SHORT);
                // The countdown starts only once the SDK confirms the send, not when the button is
                // tapped.
                countDownTimer.start();
            }

            @Override
            public void timeout(AuthEvent.TimeoutEvent event) {
                Kits.ToastUtil.showToastWithDuration(BindPhoneActivity.this.getResources().getText(R.string.user_login_fail) + event.description, Toast.LENGTH_SHORT);
            }

            @Override
            public void loginFailed(AuthEvent.LoginEvent event) {

            }

            @Override
            public void loginSuccess(AuthEvent.LoginEvent event) {

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request made in onClick. The extra is read only on RESULT_OK, which
        // AreaCodeChooseActivity sets when a row is tapped, so backing out keeps the current code.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            AreaCodeSet.AreaCode areaCode = (AreaCodeSet.AreaCode) data.getSerializableExtra("areacode");
            setCountryCode(areaCode);

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_code) {
            Intent intent = new Intent();
            intent.setClass(BindPhoneActivity.this, AreaCodeChooseActivity.class);
            this.startActivityForResult(intent, 111);

        } else if (i == R.id.btn_send_verification_code) {
            checkInput();

        } else if (i == R.id.btn_resend_verification_code) {
            // The resend button is the one that issues the SMS request.
            requestVerifyCode();

        } else if (i == R.id.clean_btn) {
            cleanButton.setVisibility(View.GONE);
            phoneEdit.setText("");

        }
    }

    private HYHandler handler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairing this removal with addHandler in onResume means SMS results are handled only
        // while the screen is in the foreground.
        LoginProxy.getInstance().removeHandler(handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginProxy.getInstance().addHandler(handler);
    }
}
