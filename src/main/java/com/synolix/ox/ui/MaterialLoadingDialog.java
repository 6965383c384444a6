/*
 * Loading dialog whose message and progress text can be set at any time. Each setter stores its
 * value in a field and updates the view only if that view has been found yet. onCreate replays the
 * stored values after inflating the layout. The message starts as the ox_material_loading string.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ox.R;

public class MaterialLoadingDialog extends Dialog {
    ProgressBar progressBar;
    TextView progressTextView;
    TextView messageTextView;
    String progressText;
    /**
     * Remembers a hide request made before onCreate, when progressTextView is still null.
     */
    boolean progressHidden = false;
    String message;

    public MaterialLoadingDialog(@NonNull Context context) {
        super(context, R.style.BasicDialog);

        message = context.getString(R.string.ox_material_loading);
    }

    public void hideProgressText() {
        progressHidden = true;
        if (progressTextView != null) {
            progressTextView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (this.messageTextView != null) {
            this.messageTextView.setText(message);
        }
    }

    public void setProgressText(String progressText){
        this.progressText = progressText;
        if(this.progressTextView != null){
            this.progressTextView.setText(progressText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ox_material_loading_dialog);
        progressBar = findViewById(R.id.progressbar);
        progressTextView = findViewById(R.id.progress_tv);
        messageTextView = findViewById(R.id.message_tv);
        // This replay applies values that were set before the views were found.
        if (progressHidden){
            hideProgressText();
        }
        setMessage(message);
        setProgressText(progressText);
    }
}
