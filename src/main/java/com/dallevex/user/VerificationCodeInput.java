/*
 * The field takes numeric input and is capped at CODE_LENGTH characters, and a text watcher calls
 * the listener whenever an edit leaves exactly that many characters.
 */
package com.dallevex.user;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for the SMS code: digits only, and the listener hears the code once all its digits are in.
 */
public class VerificationCodeInput extends AppCompatEditText {
    /**
     * Used both for the length filter and for the completion check, so both change together.
     */
    private static final int CODE_LENGTH = 6;
    private Listener listener;

    public interface Listener {
        void onComplete(String code);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting the sixth digit and typing another reports
                // the new code again; with no listener set nothing happens.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }
}
