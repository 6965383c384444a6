/*
 * Shows a confirmation dialog whose sentence mixes plain text with two clickable titles, the user
 * agreement and the privacy policy. Each title opens OXWebActivity on its URL. Close and cancel
 * dismiss the dialog and report false to an optional ACallbackP<Boolean>, while confirm reports
 * true. setupContent binds the views before calling setupProtocolText, which needs protocolText to
 * exist.
 */
package com.dallevex.user;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.ox.OXConstant;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;

public class DialogLoginProtocol extends FragmentDialog implements View.OnClickListener {


    private ImageView closeBtn;
    private TextView protocolText;
    private TextView confirmBtn;
    private TextView cancelBtn;

    /**
     * Receives true on confirm and false on close or cancel. When it is null, the buttons only
     * dismiss.
     */
    private ACallbackP<Boolean> callback;

    /**
     * Builds the sentence in order: setText replaces any earlier content, then the agreement span,
     * the joining word, the privacy span and the closing text are appended.
     */
    private void setupProtocolText(){
        String agreement = "《"  + getResources().getText(R.string.user_agreement)+  "》";

        String privacy = "《" + getResources().getText(R.string.user_privacy) + "》";

        protocolText.setText("阅读并同意");

        SpannableString agreementSpan = new SpannableString(agreement);
        // The span runs from 0 to the full length of the bracketed title, so the surrounding
        // brackets are clickable too.
        agreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OXWebActivity.start(getContext(), OXConstant.agreementUrl, Kits.Res.getStringById(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(false);
            }
        }, 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.append(agreementSpan);
        protocolText.append(getResources().getText(R.string.user_and));



        SpannableString privacySpan = new SpannableString(privacy);
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OXWebActivity.start(getContext(), OXConstant.privacyUrl, Kits.Res.getStringById(R.string.user_privacy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_0F3C80));
                ds.setUnderlineText(false);
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A highlight color of 0 is fully transparent, so no colored box flashes over a title when
        // it is tapped.
        protocolText.setHighlightColor(0);
        protocolText.append(privacySpan);
        protocolText.append("即可登录使用");
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setLongClickable(true);
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_protocol_dialog;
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
        protocolText = contentView.findViewById(R.id.tv_protocol);
        confirmBtn = contentView.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(this);
        cancelBtn = contentView.findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(this);
        setupProtocolText();
    }

    public void setCallback(ACallbackP<Boolean> callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close and cancel dismiss before notifying, while confirm notifies before dismissing, so
        // a callback reacting to true runs while the dialog is still shown.
        if (id == R.id.iv_close || id == R.id.tv_cancel) {
            dismiss();
            if(callback != null){
                callback.call(false);
            }
        } else if (id == R.id.tv_confirm) {
            if(callback != null){
                callback.call(true);
            }
            dismiss();
        }
    }
}
