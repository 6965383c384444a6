/*
 * Four-slot code entry widget: it inflates a layout holding an EditText, four dot images and four
 * underline views, and mirrors the typed text onto them. After each text change, a watcher stores
 * the text, shows one dot and colours one line for each typed character, and hides the rest. The
 * same watcher tells the listener whether the input is complete. The cursor and long-press are
 * disabled while any text is present. All constructors chain to the three-argument one, which
 * reads the colours, wires the views, and only then installs the watcher.
 */
package com.dallevex.hive.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

public class PasswordEditView extends RelativeLayout {
    private InputCompleteListener completeListener;
    /**
     * Sizes both arrays and sets the completion threshold; the constructor wires exactly four view
     * ids, so the layout and that wiring must change together with this value.
     */
    private static int maxLength = 4;
    private ImageView[] dots = new ImageView[maxLength];
    private View[] lines = new View[maxLength];

    private int selectedColor;
    private int unselectedColor;
    private int textColor;

    private EditText inputField;
    /**
     * Stays null until the first text change, so getEditContent returns null before the user
     * types.
     */
    private String content;



    private void addTextWatcher() {
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                content = inputField.getText().toString();
                if (content.length() > 0) {
                    inputField.setLongClickable(false);
                    inputField.setCursorVisible(false);
                } else {
                    inputField.setLongClickable(true);
                    inputField.setCursorVisible(true);
                }

                if (completeListener != null) {
                    if (content.length() >= maxLength) {
                        completeListener.onInputComplete();
                    } else {
                        completeListener.onInputIncomplete();
                    }
                }

                // Only the first maxLength slots are updated, so characters beyond the fourth
                // change no slot.
                for (int i = 0; i < maxLength; i++) {
                    if (i < content.length()) {
                        dots[i].setVisibility(VISIBLE);
                        lines[i].setBackgroundColor(selectedColor);
                    } else {
                        dots[i].setVisibility(GONE);
                        lines[i].setBackgroundColor(unselectedColor);
                    }
                }
            }
        });
    }

    public String getEditContent() {
        return content;
    }

    public EditText getEditText() {
        return inputField;
    }

    /**
     * Setting empty text runs the watcher, which hides every dot, resets the lines, and fires
     * onInputIncomplete.
     */
    public void clearInput() {
        inputField.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.completeListener = listener;
    }

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }

    public PasswordEditView(Context context) {
        this(context, null);
    }

    public PasswordEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditView);

        // Colours are read by position within the PasswordEditView styleable: index 0 selected, 2
        // unselected, 1 text. Each one defaults to white.
        selectedColor = typedArray.getColor(0, Kits.Res.getColorById(R.color.white));
        unselectedColor = typedArray.getColor(2, Kits.Res.getColorById(R.color.white));
        textColor = typedArray.getColor(1, Kits.Res.getColorById(R.color.white));
        typedArray.recycle();

        // Inflation must come before the lookups below, which search the inflated children.
        inflate(context, R.layout.view_password_code_input, this);

        dots[0] = findViewById(R.id.iv_0);
        // Dots get the selected colour up front and lines the unselected one, so the idle state is
        // right before any typing.
        dots[0].setBackgroundColor(selectedColor);
        dots[1] = findViewById(R.id.iv_1);
        dots[1].setBackgroundColor(selectedColor);
        dots[2] = findViewById(R.id.iv_2);
        dots[2].setBackgroundColor(selectedColor);
        dots[3] = findViewById(R.id.iv_3);
        dots[3].setBackgroundColor(selectedColor);

        lines[0] = findViewById(R.id.line_0);
        lines[0].setBackgroundColor(unselectedColor);
        lines[1] = findViewById(R.id.line_1);
        lines[1].setBackgroundColor(unselectedColor);
        lines[2] = findViewById(R.id.line_2);
        lines[2].setBackgroundColor(unselectedColor);
        lines[3] = findViewById(R.id.line_3);
        lines[3].setBackgroundColor(unselectedColor);

        inputField = findViewById(R.id.edit_text_view);
        // The watcher is installed last because it reads both arrays and the input field.
        addTextWatcher();
    }
}
