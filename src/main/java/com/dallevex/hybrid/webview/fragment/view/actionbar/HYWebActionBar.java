/*
 * Navigation bar view with back, close, share and refresh buttons and a title. The constructors
 * only inflate the layout and set size and background, so setup must be called afterwards. setup
 * looks up the child views, applies the optional configs and style, and wires the click listeners;
 * showCloseButton assumes these views are already bound. A title comes either as a fixed title,
 * from the configs or setFixedTitle, or as a page title through onReceivedTitle, which is shown
 * only while no fixed title is set. setTitle shortens the text for display, while getTitle returns
 * the full value. Button clicks go to the listener from setClickListener, if one is set.
 */
package com.dallevex.hybrid.webview.fragment.view.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.hybrid.framework.ui.CrossPlatformToolbarHost;
import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.hybrid.webview.utils.WebStringUtil;
import com.dallevex.mtp.utils.FP;

/**
 * 通用导航条组件
 */
public class HYWebActionBar extends RelativeLayout implements CrossPlatformToolbarHost {

    /**
     * While this holds a non-empty value, onReceivedTitle does not replace the title.
     */
    private String fixedTitle;
    /**
     * The last title passed to setTitle or setTitleStyle, stored before any shortening.
     */
    private String title;
    private ImageView closeButton;
    private ImageView shareButton;
    private ImageView refreshButton;
    private ImageView backButton;
    private TextView titleView;
    private ActionBarStyle style;
    private IHYWebActionBarListener clickListener;

    private String formatTitle(String title) {
        // WebStringUtil.truncate caps the displayed length with the limit 12.0. The shortened text
        // is only shown and is never stored in title.
        return WebStringUtil.truncate(title, 12.0);
    }

    private void initView(@NonNull Context context) {
        // Inflating with this view as root attaches the layout's children directly to the bar, but
        // bindViews does not look them up until setup runs.
        LayoutInflater.from(context).inflate(R.layout.oakweb_sdk_actionbar, this);

        int height = context.getResources().getDimensionPixelSize(R.dimen.oakweb_sdk_actionbar_height);
        // The width fills the parent and the height comes from the bar-height dimension resource.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(params);
        // Default white background, which applyStyle overwrites when a style is given.
        setBackgroundColor(context.getResources().getColor(R.color.oakweb_sdk_white));
    }

    private void applyConfigs(ActionBarConfigs configs, ActionBarStyle actionBarStyle) {
        // With null configs nothing is applied, not even the style, so button visibility and the
        // title stay as the layout defines them.
        if (configs != null) {
            applyStyle(actionBarStyle);

            shareButton.setVisibility(configs.isShareBtnVisible() ? View.VISIBLE : View.GONE);
            refreshButton.setVisibility(configs.isRefreshBtnVisible() ? View.VISIBLE : View.GONE);

            fixedTitle = configs.getTitle();
            // Shows the config title at once. onReceivedTitle can still replace it later only
            // while FP.empty(fixedTitle) holds.
            setFixedTitle(fixedTitle);
        }
    }

    private void applyStyle(@Nullable ActionBarStyle style) {
        if (style != null) {
            setBackgroundColor(style.getBackgroundColor());
            // setColorFilter with a plain colour tints each icon in the default SRC_ATOP mode.
            backButton.setColorFilter(style.getBackColor());
            closeButton.setColorFilter(style.getCloseColor());
            refreshButton.setColorFilter(style.getRefreshColor());
            shareButton.setColorFilter(style.getShareColor());
            // Only the title view is null-checked here. The buttons are used directly, so this
            // must run after bindViews.
            if (titleView != null) {
                titleView.setTextColor(style.getTitleColor());
                titleView.setTextSize(style.getTitleSize());
            }
        }
    }

    private void bindViews() {
        // Runs from setup, not from the constructor. Until then every view field is null, which is
        // why several public methods check for null.
        titleView = findViewById(R.id.actionbar_btn_title);
        backButton = findViewById(R.id.actionbar_btn_back);
        closeButton = findViewById(R.id.actionbar_btn_close);
        shareButton = findViewById(R.id.actionbar_btn_share);
        refreshButton = findViewById(R.id.actionbar_btn_refresh);
    }

    private void bindListeners() {
        // Each click reads the listener at click time, so setClickListener may be called before or
        // after setup.
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRefreshBtnClick(v);
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBackBtnClick(v);
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCloseBtnClick(v);
                }
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onShareBtnClick(v);
                }
            }
        });
    }

    /*--------------------    public method    --------------------*/

    public HYWebActionBar(@NonNull Context context) {
        this(context, null);
    }

    public HYWebActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only inflates and sizes the bar. attrs and defStyleAttr are passed to the superclass but not
     * read here.
     */
    public HYWebActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public String getTitle() {
        return title;
    }

    public void onReceivedTitle(String title) {
        // Page titles are dropped until setup has bound the title view, and also while a fixed
        // title is set.
        if (titleView != null) {
            WebLog.info("HYWebActionBar", "onReceivedTitle, title = %s", title);
            if (FP.empty(fixedTitle)) {
                setTitle(title);
            }
        }
    }

    /**
     * Views are bound first because applyConfigs and bindListeners both use the buttons. The style
     * is stored even when configs is null, but it is not applied in that case.
     */
    public void setup(@Nullable ActionBarConfigs configs, @Nullable ActionBarStyle actionBarStyle) {
        this.style = actionBarStyle;
        bindViews();
        applyConfigs(configs, actionBarStyle);
        bindListeners();
    }

    public void showCloseButton() {
        // closeButton is not null-checked, so calling this before setup throws a
        // NullPointerException.
        if (closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void setClickListener(IHYWebActionBarListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFixedTitle(@Nullable String fixedTitle) {
        this.fixedTitle = fixedTitle;
        // The fixed title is shown at once through setTitle. Passing null or an empty value lets
        // onReceivedTitle set page titles again.
        setTitle(fixedTitle);
    }

    @Override
    public void setTitleStyle(String title, @Nullable ActionBarStyle style) {
        // A null style leaves the current colours unchanged.
        applyStyle(style);
        // The caller has already shortened the title, so it is shown as given.
        if (titleView != null) {
            // Skips formatTitle and leaves fixedTitle as it is. Later page titles are still
            // blocked if a fixed title is set.
            titleView.setText(title);
        }
        this.title = title;
    }

    @Override
    public void setToolbarTranslucent(boolean translucent) {
        // When translucent, the whole bar is hidden with GONE and takes no layout space; otherwise
        // it is shown again.
        setNavigationBarTranslucent(translucent);
    }

    public void setNavigationBarTranslucent(boolean navigationBarTranslucent) {
        this.setVisibility(navigationBarTranslucent ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置刷新按钮显示/隐藏
     */
    public void setRefreshBtnVisibility(boolean icVisibility) {
        if (refreshButton != null) {
            boolean currentVisibility = refreshButton.getVisibility() == View.VISIBLE;
            // Visibility is changed only when it actually differs. Hidden uses GONE, so the button
            // frees its space in the layout.
            if (currentVisibility != icVisibility) {
                refreshButton.setVisibility(icVisibility ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 设置分享按钮显示/隐藏
     */
    public void setShareBtnVisibility(boolean icVisibility) {
        if (shareButton != null) {
            boolean currentVisibility = shareButton.getVisibility() == View.VISIBLE;
            // Follows the same rule as the refresh button.
            if (currentVisibility != icVisibility) {
                shareButton.setVisibility(icVisibility ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setTitle(@Nullable String title) {
        if (titleView != null) {
            // The displayed text is shortened by formatTitle, while getTitle returns the raw
            // value.
            titleView.setText(formatTitle(title));
        }
        this.title = title;
    }
}
