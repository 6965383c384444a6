/*
 * Error placeholder that inflates a fixed layout, fills its spacer height, message, icon and
 * background from XML attributes, and lets callers hook a retry button. Both constructors end in
 * initViews, which reads the styled attributes once and applies them to the child views.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ox.R;

public class OXErrorView extends LinearLayout {
    private String errText;
    private int iconRes;
    private int bgRes;

    private int topSpace;


    public OXErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initViews(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.ox_errorview, this,true);
        // Without an attribute set the fields keep their zero defaults, and only the message falls
        // back to a string resource.
        if(attrs!=null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.OXErrorView, 0, 0);
            errText = ta.getString(R.styleable.OXErrorView_errText);
            iconRes = ta.getResourceId(R.styleable.OXErrorView_iconRes, R.drawable.ox_icon_net_error);
            bgRes = ta.getResourceId(R.styleable.OXErrorView_bgRes, R.color.black);
            // Attributes left unset fall back to the network-error icon, a black background and
            // the dp_100 dimension for the top spacer.
            topSpace = ta.getDimensionPixelOffset(R.styleable.OXErrorView_topSpace, getResources().getDimensionPixelOffset(R.dimen.dp_100));
            // Recycled once every value has been read; the TypedArray must not be touched
            // afterwards.
            ta.recycle();
        }
        findViewById(R.id.top_space).getLayoutParams().height = topSpace;
        ((TextView) findViewById(R.id.tv_tips)).setText(errText!=null?errText:getResources().getString(R.string.ox_error));
        ((ImageView) findViewById(R.id.iv_404)).setImageResource(iconRes);
        setBackgroundResource(bgRes);
    }
    public void setRetryCallBack(View.OnClickListener listener){
        findViewById(R.id.btn_retry).setOnClickListener(listener);
    }
    public OXErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }
}
