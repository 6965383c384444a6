/*
 * A dialog that offers to delete a video and closes when its close icon or cancel button is
 * clicked. The delete button only runs the callback set through setCallback and leaves the dialog
 * open; if no callback has been set, clicking delete does nothing.
 */
package com.dallevex.hive.video;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ACallback;
import com.dallevex.hive.R;

public class FragmentDeleteVideoDialog extends FragmentDialog implements View.OnClickListener{
    @BindView(R.id.iv_close)
    AppCompatImageView closeIv;
    @BindView(R.id.del_btn)
    TextView delBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelTv;

    private ACallback callback;

    @Override
    protected int getLayoutRes() {
        return R.layout.delete_video_dialog;
    }

    @Override
    protected void setupContent(View view) {
        super.setupContent(view);
        delBtn.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    /**
     * Replaces any earlier callback; passing null turns the delete button into a no-op.
     */
    public void setCallback(final ACallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_btn:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.del_btn:
                if (callback != null) {
                    callback.call();
                }
                break;
        }

    }
}
