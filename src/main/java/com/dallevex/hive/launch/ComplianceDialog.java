/*
 * A consent dialog that cannot be dismissed by touching outside it. After the layout is set up,
 * the description text is searched for three bracketed titles, and each one found becomes a
 * tappable link that opens its web page in OXWebActivity. The agree and disagree views call
 * whichever callbacks the host has set; with none set a tap does nothing, so the host must set
 * them before showing the dialog.
 */
package com.dallevex.hive.launch;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.OXConstant;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

public class ComplianceDialog extends FragmentDialog {
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    private ACallback agreeCallback;
    private ACallback disagreeCallback;

    @Override
    protected boolean isTouchDismissible() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_compliace;
    }

    @Override
    protected void setupContent(View root) {
        super.setupContent(root);
        applyClickableSpans(mDescTv);
    }

    /**
     * Each title is located with indexOf on the plain text, so only its first occurrence becomes a
     * link and a title missing from the text is skipped; the span covers exactly the title, so a
     * 6-character title found at index 10 spans 10 to 16.
     */
    private void applyClickableSpans(TextView view) {
        String text = view.getText().toString();
        SpannableString spannable = new SpannableString(text);
        String privacyTitle = "《隐私政策》";
        int index = text.indexOf(privacyTitle);
        if (index != -1) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    OXWebActivity.start(getContext(), OXConstant.privacyUrl, Kits.Res.getStringById(R.string.user_privacy));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the default link color that super applied with the app's accent
                    // color.
                    ds.setColor(getResources().getColor(R.color.color_FF002D));
                    ds.bgColor = Color.TRANSPARENT;
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            }, index, index + privacyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String agreementTitle = "《服务协议》";
        index = text.indexOf(agreementTitle);
        if (index != -1) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    OXWebActivity.start(getContext(), OXConstant.agreementUrl, Kits.Res.getStringById(R.string.user_agreement));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_FF002D));
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            }, index, index + agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String sdkListTitle = "《虎牙嗨玩版第三方SDK目录》";
        index = text.indexOf(sdkListTitle);
        if (index != -1) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    OXWebActivity.start(getContext(), OXConstant.thirdPartyUrl, Kits.Res.getStringById(R.string.user_third_sdk));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_FF002D));
                    ds.setUnderlineText(false);//去除超链接的下划线
                }
            }, index, index + sdkListTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without a transparent highlight, a tapped span would show a colored background while
        // pressed.
        view.setHighlightColor(Color.TRANSPARENT);
        view.setText(spannable);
        // LinkMovementMethod is what delivers taps to each ClickableSpan's onClick; long-click is
        // turned off so a long press does nothing on this text.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setLongClickable(false);
    }

    /**
     * LauncherActivity clears this from inside the callback itself, so a second tap cannot run it
     * again.
     */
    public void setAgreeCallback(ACallback agreeCallback) {
        this.agreeCallback = agreeCallback;
    }

    public void setDisagreeCallback(ACallback disagreeCallback) {
        this.disagreeCallback = disagreeCallback;
    }

    /**
     * Bound to the agree view; the call is skipped when no callback is set.
     */
    @OnClick(R.id.agree_tv)
    void onClickAgree(View view) {
        if (null != agreeCallback) {
            agreeCallback.call();
        }
    }

    @OnClick(R.id.disagree_tv)
    void onClickDisagree(View view) {
        if (null != disagreeCallback) {
            disagreeCallback.call();
        }
    }
}
