/*
 * Shows a script error report on its own screen: onCreate reads the line number, message and
 * source id from the launching intent, binds three text views and a dismiss button, then writes
 * each value with a label. Dismissing just finishes the activity.
 */
package com.dallevex.hybrid.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.R;

public class RedBoxActivity extends Activity {
    private TextView lineNumberView;
    private TextView messageView;
    private TextView sourceIdView;
    private View dismissButton;

    String message;
    String sourceId;
    int lineNumber;

    private void bindViews() {
        dismissButton = findViewById(R.id.btn_dimiss);
        lineNumberView = findViewById(R.id.line_number);
        messageView = findViewById(R.id.message);
        sourceIdView = findViewById(R.id.source_id);
    }

    private void readIntent() {
        Intent intent = getIntent();

        // A missing lineNumber extra shows as 0, while a missing message or sourceId is printed as
        // the text null by string concatenation.
        lineNumber = intent.getIntExtra("lineNumber", 0);
        message = intent.getStringExtra("message");
        sourceId = intent.getStringExtra("sourceId");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oakweb_sdk_activity_red_box);

        // The intent is read and the views bound before any setText call, so the labels use the
        // filled fields.
        readIntent();

        bindViews();
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sourceIdView.setText("SourceId: " + sourceId);
        messageView.setText("Message: " + message);
        lineNumberView.setText("Line: " + lineNumber);

    }
}
