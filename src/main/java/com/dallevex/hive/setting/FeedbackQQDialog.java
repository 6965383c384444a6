/*
 * A dialog with a mask that shows two group numbers, each with a copy button that puts the number
 * on the clipboard and shows a toast, plus a close button that dismisses it. FeedbackActivity
 * creates it on each action click and shows it centred.
 */
package com.dallevex.hive.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

public class FeedbackQQDialog extends FragmentDialog {
    @BindView(R.id.tv_qq_1)
    TextView mTvQQ1;

    @BindView(R.id.tv_qq_2)
    TextView mTvQQ2;

    @Override
    protected void setupContent(View view) {
        super.setupContent(view);
        // The numbers are set here, not in the layout, and must match the strings copied in
        // onClickCopy.
        mTvQQ1.setText("1\u7fa4:100000001");
        mTvQQ2.setText("2\u7fa4:100000002");
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(View view){
        this.dismiss();
    }

    @OnClick({R.id.tv_copy_1,R.id.tv_copy_2})
    public void onClickCopy(View view){
        // Only the two copy ids are bound, so any id other than the first copies the second
        // number.
        if(view.getId() == R.id.tv_copy_1){
            Kits.ClipboardUtil.copyToClipboard(null,"100000001");
        }else {
            Kits.ClipboardUtil.copyToClipboard(null,"100000002");
        }
        Kits.ToastUtil.showToast("已复制到剪切板");
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_feedback_qq_dialog;
    }
}
