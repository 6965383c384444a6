/*
 * Shows a landscape sheet with two rows of chips: one for each usable stream line and one for each
 * bitrate, both built from the LivingInfo passed through newInstance's arguments. setupContent
 * reads those arguments back and renders the chips. Tapping a chip reports a ("lineindex" or
 * "coderate", value) pair through the callback given to setCallback, then dismisses the sheet. The
 * callbackFired flag lets only the first tap report until refreshSelection clears it.
 * refreshSelection can also move the highlight to a new line and bitrate while the sheet is still
 * shown.
 */
package com.dallevex.hive.live;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.StreamInfo;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.widget.FlowLayout;
import com.synolix.ox.utils.ACallbackPQ;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;

public class LandCoderateDialog extends FragmentDialog {

    private LivingInfo livingInfo;

    private Constant.LiveSource liveSource;

    @BindView(R.id.flow_coderate)
    FlowLayout coderateFlow;

    @BindView(R.id.flow_line)
    FlowLayout lineFlow;

    private ACallbackPQ<String, Integer> callback;

    /**
     * Line index whose chip starts highlighted. Bundle.getInt gives 0 when the argument is absent,
     * and updateSelection replaces the value later.
     */
    private int selectedLineIndex;

    /**
     * Bitrate whose chip starts highlighted, compared against each chip's resolved bitrate rather
     * than its raw entry value.
     */
    private int selectedCoderate;

    /**
     * Set by the first chip tap so that later taps send nothing. Only refreshSelection sets it
     * back to false.
     */
    private boolean callbackFired;

    @Override
    protected int getLayoutRes() {
        return R.layout.land_coderate_dialog;
    }

    @Override
    protected void setupContent(View rootView) {
        super.setupContent(rootView);
        Bundle argument = getArguments();
        if (argument != null) {
            livingInfo = argument.getParcelable("LIVE_INFO");
            liveSource = (Constant.LiveSource) argument.getSerializable("SOURCE");
            selectedCoderate = argument.getInt("coderate");
            selectedLineIndex = argument.getInt("lineIndex");
        }
        // Without stream data there is nothing to offer, so the sheet closes. renderStreamOptions
        // then returns early on the same null check.
        if(livingInfo == null) {
            dismiss();
        }
        renderStreamOptions();
    }

    public void setCallback(ACallbackPQ<String, Integer> callback) {
        this.callback = callback;
    }

    private void renderStreamOptions() {
        if(livingInfo == null) {
            return;
        }

        // Both rows share this horizontal padding and a 28 dp chip height.
        final int hPadding = Kits.Dimens.dpToPx(12);
        ArrayList<StreamInfo> streamInfos = livingInfo.getNotice().getVStreamInfo();
        if(Kits.NonEmpty.check(streamInfos)) {
            for(StreamInfo streamInfo : streamInfos) {
                // Streams whose mobile priority rate is -1 get no chip.
                if(streamInfo.getMobilePriorityRate() == -1) {
                    continue;
                }

                TextView textView = new TextView(getContext());
                textView.setText("线路" + streamInfo.getLineIndex());
                textView.setTextColor(Kits.ColorUtil.createColorStateList(0xFFFF002B, Color.WHITE));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setPadding(hPadding, 0, hPadding, 0);
                textView.setBackgroundResource(R.drawable.bg_land_live_line_coderate);
                textView.setGravity(Gravity.CENTER);
                // updateSelection compares this Integer tag against a new line index to decide
                // which chip to highlight.
                textView.setTag(streamInfo.getLineIndex());
                textView.setOnClickListener(view -> onLineClicked(streamInfo, view));
                textView.setSelected(streamInfo.getLineIndex() == selectedLineIndex);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        Kits.Dimens.dpToPx(28));
                lineFlow.addView(textView, 0, layoutParams);
            }
        }

        ArrayList<MultiStreamInfo> multiStreamInfos = livingInfo.getNotice().getVMultiStreamInfo();
        if(Kits.NonEmpty.check(multiStreamInfos)) {
            for(MultiStreamInfo multiStreamInfo : multiStreamInfos) {
                // Only entries whose compatibleFlag is 0 are offered.
                if(multiStreamInfo.compatibleFlag != 0) {
                    continue;
                }

                TextView textView = new TextView(getContext());
                textView.setText(multiStreamInfo.getDisplayName());
                textView.setTextColor(Kits.ColorUtil.createColorStateList(0xFFFF002B, Color.WHITE));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setPadding(hPadding, 0, hPadding, 0);
                textView.setBackgroundResource(R.drawable.bg_land_live_line_coderate);
                // A bit rate of 0 falls back to the stream setting's bit rate. For example, an
                // entry with 0 and a setting of 2000 gets a chip that is tagged, highlighted and
                // reported as 2000.
                int bitrate = multiStreamInfo.getBitRate() == 0 ? livingInfo.streamSettingNotice.bitRate : multiStreamInfo.getBitRate();
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(view -> onCoderateClicked(bitrate, view));
                textView.setTag(bitrate);
                textView.setSelected(bitrate == selectedCoderate);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        Kits.Dimens.dpToPx(28));
                coderateFlow.addView(textView, 0, layoutParams);
            }
        }

    }

    /**
     * Reports the tapped line's index under the key "lineindex" and closes the sheet. Nothing
     * happens when no callback is set or a tap was already reported.
     */
    private void onLineClicked(StreamInfo streamInfo, View view) {
        if(callback != null && !callbackFired) {
            callbackFired = true;
            callback.accept("lineindex", streamInfo.getLineIndex());
            dismiss();
        }
    }

    /**
     * Works like onLineClicked, but reports the chip's resolved bitrate under the key "coderate".
     */
    private void onCoderateClicked(int bitrate, View view) {
        if(callback != null && !callbackFired) {
            callbackFired = true;
            callback.accept("coderate", bitrate);
            dismiss();
        }
    }

    /**
     * Packs the inputs into the fragment arguments under the same keys that setupContent reads
     * back.
     */
    public static LandCoderateDialog newInstance(LivingInfo livingInfo,
            Constant.LiveSource source, int lineIndex, int coderate) {
        LandCoderateDialog dialog = new LandCoderateDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("SOURCE", source);
        bundle.putParcelable("LIVE_INFO", livingInfo);
        bundle.putInt("lineIndex", lineIndex);
        bundle.putInt("coderate", coderate);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * The callback is re-armed even when refresh is false. The selection update is posted to the
     * main looper so it runs on the UI thread; it is skipped when the sheet's views are no longer
     * bound by then.
     */
    public void refreshSelection(boolean refresh, int coderate, int lineIndex) {
        this.callbackFired = false;
        if(refresh) {
            new Handler(Looper.getMainLooper()).post(()-> {
                if (lineFlow != null) updateSelection(lineIndex, coderate);
            });
        }
    }

    private void updateSelection(int lineIndex, int bitrate) {

        if(selectedLineIndex != lineIndex) {
            for(int i=0;i<lineFlow.getChildCount();i++) {
                View childAt = lineFlow.getChildAt(i);
                childAt.setSelected(((int)childAt.getTag()) == lineIndex);
            }
        }

        if(selectedCoderate != bitrate) {
            for(int i=0;i<coderateFlow.getChildCount();i++) {
                View childAt = coderateFlow.getChildAt(i);
                childAt.setSelected(((int)childAt.getTag()) == bitrate);
            }
        }

        this.selectedLineIndex = lineIndex;
        this.selectedCoderate = bitrate;
    }

}
