/*
 * Dialog that collects a comment of up to 100 characters and posts it as a new comment on the
 * video, a reply to a comment, or a reply to a reply, depending on which of cmtInfo and replyInfo
 * the caller set. Callers set state through the setters before showing it, and setupContent builds
 * the text field, keyboard tracking and the "@name" header from that state. Sending runs
 * onClickSend → validateAndSubmit → submit → presenter, which answers through
 * onCommentSuccess/onReplySuccess or the failure methods. The sending flag links that round trip
 * to onKeyboardHeightChanged, so a closing keyboard does not dismiss the dialog mid-request. On
 * view teardown the current draft is handed to the dismiss callback, and clicks on send and on the
 * input are reported with labels chosen by videoSource.
 */
package com.dallevex.hive.comment;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.huyahive.CmtInfo;
import com.duowan.huyahive.ReplyInfo;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.KeyboardHeightObserver;
import com.synolix.ox.utils.KeyboardHeightProvider;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.util.Constant;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class CommentEditDialog extends FragmentDialog<CommentPostPresenter> implements KeyboardHeightObserver {

    @BindView(R.id.et_comment)
    EditText mCommentEt;
    @BindView(R.id.send_tv)
    TextView mSendTv;
    @BindView(R.id.tv_reply)
    TextView mReplyTv;
    /**
     * Sent only as the poster_uid property of the click reports; posting does not use it.
     */
    public long posterUid;

    private long videoId;//视频id
    private Constant.VideoSource videoSource;

    /**
     * Content view's bottom margin, captured the first time a keyboard height arrives; 0 also
     * means "not captured yet", so a layout whose own margin is 0 is re-read on every call.
     */
    private int originalBottomMargin = 0;
    private KeyboardHeightProvider keyboardProvider;
    private ACallbackP<String> dismissCallback2;//取消评论回调
    private ACallbackP<JceStruct> commentCallback;//评论成功回调
    /**
     * Draft text, kept trimmed as the user types; it seeds the field in setupContent, is cleared
     * only after a successful post, and goes to the dismiss callback on teardown, so an unsent
     * draft outlives the dialog.
     */
    private String content = "";
    private CmtInfo cmtInfo;
    private ReplyInfo replyInfo;
    private MaterialLoadingDialog loadingDialog;
    /**
     * Also read by onKeyboardHeightChanged: while true, a keyboard-closed report does not dismiss
     * the dialog.
     */
    private boolean sending = false;//防止多次点击发送

    @OnClick(R.id.send_tv)
    void onClickSend(View view) {
        // Re-read and trimmed here rather than trusting the watcher, so whitespace-only text
        // becomes empty and validateAndSubmit rejects it.
        content = mCommentEt.getText().toString().trim();
        // The report below runs on every tap, whether or not validation passed.
        validateAndSubmit();

        //重要数据上报

        if(videoSource==Constant.VideoSource.RECOMMEND) {
            Map<String, String> params = new HashMap<>();
            params.put("vid", "" + videoId);
            params.put("poster_uid", "" + posterUid);
            if (replyInfo == null && cmtInfo != null) {
                params.put("input_style", "reply");
            } else {
                params.put("input_style", "comment");
            }
            ReportUtil.reportWithProps("click/publish", "点击发送", "首页", "推荐/评论弹窗/输入界面/发送", params);
        }else if(videoSource==Constant.VideoSource.SUBSCRIBE){

            Map<String, String> params = new HashMap<>();
            params.put("vid", "" + videoId);
            params.put("poster_uid", "" + posterUid);
            if (replyInfo == null && cmtInfo != null) {
                params.put("input_style", "reply");
            } else {
                params.put("input_style", "comment");
            }
            ReportUtil.reportWithProps("click/publish", "点击发送", "首页", "订阅/评论弹窗/输入界面/发送", params);
        }else {

            Map<String, String> params = new HashMap<>();
            params.put("vid", "" + videoId);
            params.put("poster_uid", "" + posterUid);
            if (replyInfo == null && cmtInfo != null) {
                params.put("input_style", "reply");
            } else {
                params.put("input_style", "comment");
            }
            ReportUtil.reportWithProps("click/publish", "点击发送", "视频详情页", "评论弹框/输入界面/发送", params);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_comment_edit_dialog;
    }

    @Override
    public void setupContent(View view) {
        // Must come first: every step below uses the bound views.
        ButterKnife.bind(this, view);
        // Height changes arrive in onKeyboardHeightChanged; the provider is released in
        // onBeforeViewDestroy.
        keyboardProvider = new KeyboardHeightProvider(getActivity());
        keyboardProvider.setKeyboardHeightObserver(this);
        keyboardProvider.show();

        // Hard cap of 100 characters; validateAndSubmit checks the same limit on the trimmed text.
        mCommentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Asks the keyboard for a send action and keeps the full-screen landscape editor from
        // covering the dialog.
        mCommentEt.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mCommentEt.setFocusable(true);
        mCommentEt.setFocusableInTouchMode(true);
        mCommentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter stops growth at 100, so the limit toast shows on each change
                // that leaves the field at exactly 100 characters.
                if (s.length() == 100) {
                    Kits.ToastUtil.showToast("不能再输入更多字了");
                }
                // Keeps content current so the Enter check and the dismiss callback see the latest
                // trimmed text.
                content = mCommentEt.getText().toString().trim();
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mCommentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus shows the keyboard and reports an input-box click; losing focus,
                // as from clearFocus in validateAndSubmit, hides it.
                if (hasFocus) {
                    Kits.KeyBoard.showKeyboard(mCommentEt);

                    //重要数据上报
                    if(videoSource==Constant.VideoSource.RECOMMEND) {
                        //重要数据上报

                        Map<String, String> params = new HashMap<>();
                        params.put("vid", "" + videoId);
                        params.put("poster_uid", "" + posterUid);
                        if (replyInfo == null && cmtInfo != null) {
                            params.put("input_style", "reply");
                        } else {
                            params.put("input_style", "comment");
                        }
                        ReportUtil.reportWithProps("click/input", "点击输入框", "首页", "推荐/评论弹窗/输入框", params);
                    }else if(videoSource==Constant.VideoSource.SUBSCRIBE){

                        Map<String, String> params = new HashMap<>();
                        params.put("vid", "" + videoId);
                        params.put("poster_uid", "" + posterUid);
                        if (replyInfo == null && cmtInfo != null) {
                            params.put("input_style", "reply");
                        } else {
                            params.put("input_style", "comment");
                        }
                        ReportUtil.reportWithProps("click/input", "点击输入框", "首页", "订阅/评论弹窗/输入框", params);
                    }else {

                        Map<String, String> params = new HashMap<>();
                        params.put("vid", "" + videoId);
                        params.put("poster_uid", "" + posterUid);
                        if (replyInfo == null && cmtInfo != null) {
                            params.put("input_style", "reply");
                        } else {
                            params.put("input_style", "comment");
                        }
                        ReportUtil.reportWithProps("click/input",  "点击输入框", "视频详情页", "评论弹框/输入框", params);
                    }
                } else {
                    Kits.KeyBoard.hideKeyboardForView(mCommentEt);
                }
            }
        });
        mCommentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter acts on key-up: an empty draft only shows the empty-content toast;
                // otherwise it takes the same path as tapping send, report included.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                    if (Kits.Empty.isEmpty(content)) {
                        Kits.ToastUtil.showToast("内容不能为空");
                        return true;
                    }
                    mSendTv.performClick();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true; // Do nothing on key down to prevent newline
                }
                return false;
            }
        });

        // Restores any draft given through setContent; the watcher fires and refreshes content and
        // the send button.
        mCommentEt.setText(content);
        if (Kits.NonEmpty.check(content)) {
            // Puts the cursor after the restored draft.
            mCommentEt.setSelection(content.length());
        }
        // replyInfo takes precedence over cmtInfo for the header name, as it does in submit.
        if (replyInfo != null || cmtInfo != null) {
            mReplyTv.setVisibility(View.VISIBLE);
            String nickName = "@" + (replyInfo != null ? replyInfo.user.nickName : cmtInfo.user.nickName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("回复 ");
            spannableStringBuilder.append(nickName);
            // Colors only the "@nickname" part: e.g. "回复 " (3 chars) plus "@Ann" (4) gives length
            // 7, so the span runs 3 to 7.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_0F3C80)), spannableStringBuilder.length() - nickName.length(),
                    spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mReplyTv.setText(spannableStringBuilder);
        } else {
            mReplyTv.setVisibility(View.GONE);
        }

        // Sets the send button's visibility from the field even if no text change was reported.
        updateSendButton();
        // Focus is requested 200 ms later, and the focus listener then shows the keyboard.
        mCommentEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCommentEt.requestFocus();
            }
        }, 200);
    }

    @Override
    protected void onBeforeDismiss() {
        Kits.KeyBoard.hideKeyboardForView(mCommentEt);
    }

    @Override
    protected void onBeforeViewDestroy() {
        // Called on every teardown; after a successful post content is already empty, so the
        // caller receives "".
        if (dismissCallback2 != null) {
            dismissCallback2.call(content);
        }
        if (keyboardProvider != null) {
            keyboardProvider.release();
        }
        super.onBeforeViewDestroy();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on the LOGOUT subscription in onEvent.
        return true;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Relies on the content view's parent being a FrameLayout; its bottom margin is moved to
        // clear the keyboard.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
        if (originalBottomMargin == 0) {
            originalBottomMargin = layoutParams.bottomMargin;
        }
        // Heights above 30 count as an open keyboard, and the margin then equals that height; 30
        // or less counts as closed.
        if (height > 30) {//键盘显示
            layoutParams.bottomMargin = height;
        } else {//键盘关闭
            layoutParams.bottomMargin -= originalBottomMargin;
            if (!sending) {
                //刚点击发送时没有关闭弹窗，等交互完成后才关闭弹窗
                dismissImmediately();
            }
        }
        // Applies the changed margin.
        getContentView().requestLayout();
    }

    private void updateSendButton() {
        // Send is hidden, not disabled, when the raw field is empty; whitespace-only text still
        // shows it and is rejected on send.
        mSendTv.setVisibility(TextUtils.isEmpty(mCommentEt.getText()) ? View.GONE : View.VISIBLE);
    }

    private void validateAndSubmit() {
        // Checks run in order: empty, over 100 characters, no network; each failure shows a toast
        // and returns with sending still false and the dialog open.
        if (Kits.Empty.isEmpty(content)) {
            Kits.ToastUtil.showToast("内容不能为空");
            return;
        }
        if (content.length() > 100) {
            Kits.ToastUtil.showToast("不能再输入更多字了");
            return;
        }
        if (!Kits.Network.isNetworkAvailable(getContext())) {
            Kits.ToastUtil.showToast("发送失败");
            return;
        }
        // Clearing focus hides the keyboard via the focus listener before the request starts.
        mCommentEt.clearFocus();
        submit(content);
    }

    public void submit(String content) {
        // Disabling send and setting sending block repeat posts until a success or failure
        // callback resets them.
        mSendTv.setEnabled(false);
        sending = true;
        showLoading();
        // Neither set → new comment on the video; replyInfo set → reply inside replyInfo's parent
        // comment, addressed to replyInfo.id; only cmtInfo set → reply to that comment with reply
        // id 0.
        if (cmtInfo == null && replyInfo == null) {
            getPresenter().verifyAndPostComment(videoId, content);
        } else if (replyInfo != null) {
            getPresenter().verifyAndPostReply(replyInfo.cmtId, videoId, replyInfo.id, content);
        } else {
            //回复评论
            getPresenter().verifyAndPostReply(cmtInfo.id, videoId, 0L, content);
        }
    }

    @Override
    public CommentPostPresenter createPresenter() {
        // The presenter keeps the videoId current when it is created; submit also passes videoId
        // on each call.
        return new CommentPostPresenter(videoId);
    }

    public void onCommentSuccess(CmtInfo cmtInfo) {
        // commentCallback must be set before a post succeeds; it receives the new CmtInfo here and
        // a ReplyInfo from onReplySuccess, both as JceStruct.
        commentCallback.call(cmtInfo);
        Kits.ToastUtil.showToast("评论成功");
        // Clearing the draft before dismiss makes the dismiss callback receive an empty string.
        content = "";

        hideLoading();
        sending = false;
        dismiss();
    }

    public void onReplySuccess(ReplyInfo replyInfo) {
        commentCallback.call(replyInfo);
        Kits.ToastUtil.showToast("回复成功");
        content = "";

        hideLoading();
        sending = false;
        dismiss();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onCommentFailed(String msg) {
        // Failure keeps the dialog and draft and re-enables send for another try.
        Kits.ToastUtil.showToast(msg);
        hideLoading();
        mSendTv.setEnabled(true);
        sending = false;
        updateSendButton();
    }

    public void onReplyFailed(String msg) {
        Kits.ToastUtil.showToast(msg);
        updateSendButton();
        hideLoading();
        mSendTv.setEnabled(true);
        sending = false;
    }

    private void showLoading() {
        // Created once and reused; it cannot be cancelled by the user, so it stays until a success
        // or failure callback hides it.
        if (loadingDialog == null) {
            loadingDialog = new MaterialLoadingDialog(getContext());
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("正在发送...");
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        // Logging out closes the dialog.
        if (event.getId() == EventConstant.LOGOUT) {
            dismiss();
        }
    }

    /**
     * Stored callback receives the draft in onBeforeViewDestroy.
     */
    public void setDismissCallback(ACallbackP<String> dismissCallback) {
        this.dismissCallback2 = dismissCallback;
    }

    public void setCmtInfo(CmtInfo cmtInfo) {
        this.cmtInfo = cmtInfo;
    }

    /**
     * Pre-fills the field; it only shows if set before setupContent runs.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyInfo(ReplyInfo replyInfo) {
        this.replyInfo = replyInfo;
    }

    public void setCommentCallback(ACallbackP<JceStruct> callbackP) {
        commentCallback = callbackP;
    }

    public void setPosterUid(long userId) {
        this.posterUid = userId;
    }


    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }


    @Override
    protected boolean shouldShowMask() {
        return true;
    }


    public void setVideoSource(Constant.VideoSource videoSource) {
        this.videoSource=videoSource;
    }

}
