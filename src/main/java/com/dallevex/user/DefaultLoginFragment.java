/*
 * Runs a phone SMS login screen: the user types a number and taps send to request a code, and the
 * code input submits the code once it is filled. The send button is enabled only when the field
 * holds exactly 11 characters and `remainingSeconds` is 0. Each send request also starts a
 * 60-second CountDownTimer whose ticks relabel the resend button and update `remainingSeconds`,
 * and a completed code is submitted only while that value is above 0. `initView` binds the views
 * and listeners, `initData` attaches the click handlers, and `onDestroy` cancels the timer and
 * releases the keyboard height provider.
 */
package com.dallevex.user;

import android.os.Bundle;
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

import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.utils.KeyboardHeightObserver;
import com.synolix.ox.utils.KeyboardHeightProvider;
import com.synolix.ox.utils.Kits;

import tv.master.udb.udb.UdbProxy;

@Deprecated
public class DefaultLoginFragment extends OXBaseFragment implements View.OnClickListener, KeyboardHeightObserver {
    private TextView sendCodeBtn;
    private EditText phoneEdit;
    private TextView resendCodeBtn;
    private View phoneAndCodeLayout;
    private ImageView cleanBtn;
    private VerificationCodeInput codeInput;
    private String phoneNumber;
    private String verificationCode;
    /**
     * Written only by onTick. It starts at 0, so the send button can enable before any code has
     * been requested, and a completed code is ignored until the first tick sets it above 0.
     */
    private long remainingSeconds = 0L;
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Stores the completed code and passes it to UdbProxy.loginPhoneSms2 together with the phone
     * number prefixed by "086". An empty code returns at once. phoneNumber is set only by
     * sendPhoneVerification, so a send request must come first.
     */
    private void sendCode(String code){
        if(TextUtils.isEmpty(code)){
            return;
        }
        verificationCode = code;
        if (TextUtils.isEmpty(verificationCode)) {
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_write));
        } else {
            UdbProxy.loginPhoneSms2("086" + phoneNumber, verificationCode);
        }
    }

    /**
     * Reads the trimmed field into phoneNumber and shows a toast when it is empty or no network is
     * available. Otherwise it requests the SMS and starts the countdown, which also disables the
     * resend button on each tick.
     */
    private void sendPhoneVerification(){
        phoneNumber = phoneEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumber)){
            Kits.ToastUtil.showToast(getResources().getText(R.string.user_login_phone_num_empty));
        }else{
            if(Kits.Network.isNetworkAvailable(getContext())){
                UdbProxy.sendLoginPhoneSms2("086" + phoneNumber);
                countDownTimer.start();
            }else{
                Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_login;
    }

    protected void initListener() {
    }

    @Override
    public void initView(View rootView) {
        phoneAndCodeLayout = rootView.findViewById(R.id.phone_and_code);
        resendCodeBtn = rootView.findViewById(R.id.btn_resend_verification_code);
        phoneEdit = rootView.findViewById(R.id.edit_phone);
        cleanBtn = rootView.findViewById(R.id.clean_btn);
        sendCodeBtn = rootView.findViewById(R.id.btn_send_verification_code);
        sendCodeBtn.setEnabled(false);
        codeInput = rootView.findViewById(R.id.verificationCodeInput);
        // Submission is tied to the countdown: with remainingSeconds at 0, for example before any
        // send request, a completed code is dropped without a message.
        codeInput.setOnCompleteListener((code) -> {
            if(remainingSeconds > 0){
                if (Kits.Network.isNetworkAvailable(getContext())) {
                    sendCode(code);
                } else {
                    Kits.ToastUtil.showToast(getResources().getText(R.string.user_not_net));
                }
            }
        });
        phoneEdit.setFocusableInTouchMode(true);
        // Touching the field reveals the send button and re-checks the 11-character rule.
        // Returning false leaves the EditText's own touch handling, such as cursor placement, in
        // place.
        phoneEdit.setOnTouchListener((v, event) -> {
            sendCodeBtn.setVisibility(View.VISIBLE);
            phoneEdit.requestFocus();
            if(phoneEdit.getText().length() == 11){
                sendCodeBtn.setEnabled(remainingSeconds == 0);
            }
            return false;
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With exactly 11 characters, send enables only when no countdown has set
                // remainingSeconds. Any other length disables send and shows the clean button only
                // while the field is non-empty.
                if(phoneEdit.getText().length() == 11){
                    sendCodeBtn.setEnabled(remainingSeconds == 0);
                }else {
                    if(phoneEdit.getText().length() > 0){
                        cleanBtn.setVisibility(View.VISIBLE);
                    }else{
                        cleanBtn.setVisibility(View.GONE);
                    }
                    sendCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // An editor action with a length other than 11 disables send. Returning false keeps the
        // keyboard's default action handling.
        phoneEdit.setOnEditorActionListener((v, actionId, event) -> {
            if(phoneEdit.getText().length() != 11){
                sendCodeBtn.setEnabled(false);
            }
            return false;
        });
        // The provider is built on the host activity with this fragment as observer, and onDestroy
        // releases it.
        keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        sendCodeBtn.setOnClickListener(this);
        resendCodeBtn.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the resend button after the fragment is
        // destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        keyboardHeightProvider.release();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Send and resend share one path, so both re-read the phone field and restart the
        // countdown.
        if (id == R.id.btn_send_verification_code || id == R.id.btn_resend_verification_code) {
            sendPhoneVerification();
        } else if (id == R.id.clean_btn) {
            // Clearing the text also fires the text watcher, which disables the send button for
            // the now empty field.
            cleanBtn.setVisibility(View.GONE);
            codeInput.setVisibility(View.GONE);
            phoneEdit.setText("");
        }
    }

    /**
     * Counts 60000 ms in 1000 ms steps; onTick drives the resend label and remainingSeconds, and
     * onFinish re-enables the resend button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            resendCodeBtn.setText(R.string.user_get_again_n);
            resendCodeBtn.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59 and stores 59 in
            // remainingSeconds.
            long time = millisUntilFinished / 1000;
            String formatTime = String.valueOf(time);
            remainingSeconds = time;
            resendCodeBtn.setText(String.format(getString(R.string.user_get_again), formatTime));
            resendCodeBtn.setEnabled(false);
        }
    };
}
