/*
 * Base view for configuration panels that turn user actions into commands. Subclasses supply the
 * layout and call dispatchCommand, which packs a command and a HYVideoConfigBean into a Bundle and
 * hands it to the Handler given to setCallback. It also provides deselectAll for clearing a group
 * of choice views.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.ui.widget.OXSelectTextView;
import com.dallevex.hyvideo.model.HYVideoConfigBean;

import java.util.List;

/**
 * <p>
 * 点播界面配置交互命令体.
 * </p>
 *
 */
@Deprecated
public abstract class HYCommandView extends OXBaseView {
    /**
     * Receives every command; null until setCallback is called, and while null dispatchCommand
     * does nothing.
     */
    protected Handler callbackHandler;

    /**
     * 取消选中
     */
    protected void deselectAll(List<OXSelectTextView> selectTextViewList) {
        for (OXSelectTextView tv : selectTextViewList) {
            tv.setChoosed(false);
        }
    }

    public HYCommandView(@NonNull Context context) {
        super(context);
    }

    public HYCommandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYCommandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract int getLayoutId();

    /**
     * 设置回调
     */
    protected void setCallback(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * 派发命令
     */
    protected void dispatchCommand(IVideoCommand.Command command, HYVideoConfigBean configBean) {
        if (callbackHandler != null) {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            // Receivers read the command under key type and the config bean under key data.
            bundle.putSerializable("type", command);
            bundle.putSerializable("data", configBean);
            message.setData(bundle);
            // dispatchMessage runs the handler's handling on the current thread at once instead of
            // posting to its queue, so the receiver sees the command before this method returns.
            callbackHandler.dispatchMessage(message);
        }
    }
}
