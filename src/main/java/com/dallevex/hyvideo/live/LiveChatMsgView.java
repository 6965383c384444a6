/*
 * Shows live chat messages in a RecyclerView with a reversed vertical layout, so the newest
 * message sits at the bottom. addMessage posts each message to the UI thread, where it is inserted
 * at index 0, and the list follows it only if the newest row was already visible. Each row is
 * bound according to the message type. A long press on a user message hands the message to a
 * callback, and every touch-down notifies a separate callback. Item animations are turned off, and
 * when the list can scroll it keeps the parent from taking its drag gestures.
 */
package com.dallevex.hyvideo.live;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.duowan.HUYA.MessageNotice;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.recyclerview.decoration.OffsetDecoration;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.live.emoticon.AnimationContext;
import com.dallevex.hyvideo.live.emoticon.animatable.AnimatableTextView;
import com.dallevex.hyvideo.live.emoticon.smile.DefaultSmile;

import java.util.List;

public class LiveChatMsgView extends RecyclerView {
    /**
     * Owns the message list, in which index 0 is always the newest message.
     */
    private RecyclerViewHelper<MessageNotice> adapter;
    private ACallbackP<MessageNotice> messageLongClickCallback;
    private ACallback touchCallback;

    public LiveChatMsgView(@NonNull Context context) {
        this(context, null);
    }

    public LiveChatMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAdapter();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // No fade at the bottom edge, where the newest messages sit in the reversed layout.
        return 0;
    }

    private void configureItemAnimator() {
        // Zero durations and no change animations make a burst of inserts appear at once. The cast
        // relies on RecyclerView's default animator being a SimpleItemAnimator.
        getItemAnimator().setAddDuration(0);
        getItemAnimator().setChangeDuration(0);
        getItemAnimator().setMoveDuration(0);
        getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void setupAdapter() {
        configureItemAnimator();
        adapter = new RecyclerViewHelper<MessageNotice>() {
            // A single span instance per color is shared by every row this adapter binds.
            final ForegroundColorSpan nickSpan = new ForegroundColorSpan(0xffa0e5fa);
            final ForegroundColorSpan contentSpan = new ForegroundColorSpan(0xffeeeeee);

            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_msg_item_layout, null, false));
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> payloads) {
                AnimatableTextView textView = (AnimatableTextView) holder.getView(R.id.content);
                MessageNotice message = getDataList().get(position);
                SpannableStringBuilder span = new SpannableStringBuilder();

                // Type 0 renders the nickname and ": " in the nick color, then the content with
                // smileys. Type 1 shows the whole content in the nick color. Any other type shows
                // empty text.
                switch (message.iType) {
                    case 0:
                        span.append(((message.tUserInfo).sNickName + ": "), nickSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.append(DefaultSmile.buildSmileText(LiveChatMsgView.this.getContext(), new AnimationContext(textView, span), message.getSContent(), DefaultSmile.smileSize, contentSpan));
                        break;
                    case 1:
                        span.append(message.sContent, nickSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLongClickable(true);
                // Set after setMovementMethod, which can itself make the TextView clickable again.
                textView.setClickable(false);
                holder.setText(R.id.content, span);
                // A new listener on each bind captures this row's message, so a recycled view
                // reports the message it now shows.
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (message.iType == 0) {
                            if (messageLongClickCallback != null) {
                                messageLongClickCallback.call(message);
                            }
                            // Long presses on type 0 are consumed even when no callback is set;
                            // other types fall through to the default handling.
                            return true;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void loadData(int offset, IDataLoadedListener<MessageNotice> iDataLoadedListener) {
            }
        };
        // reverseLayout true puts position 0 at the bottom edge.
        LayoutManager layoutManager = new LinearLayoutManager(getContext(), VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setRecyclerView(this).setNoFooter(true).setShowEmptyView(true).setLoadMoreDisabled(true).setup();

        OffsetDecoration decoration = new OffsetDecoration();
        decoration.setSpacing(Kits.Dimens.dpToPx(4.0F), 0);
        addItemDecoration(decoration);
    }

    private void insertMessage(MessageNotice message) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // If the first visible position is 0, the newest message is on screen and scrolling to 0
        // keeps the new one in view. If the user has scrolled back to position 5, the insert
        // leaves the view where it is.
        boolean isTop = firstVisibleItemPosition == 0;
        adapter.getDataList().add(0, message);
        adapter.notifyItemInserted(0);
        if (isTop) {
            scrollToPosition(0);
        }
    }

    public void addMessage(MessageNotice messageNotice) {
        // Posted to the view's UI-thread queue so callers on any thread can add messages; inserts
        // happen in the order they were posted.
        post(() -> {
            insertMessage(messageNotice);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Fires on each ACTION_DOWN before normal dispatch and never consumes the event.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchCallback != null) {
                touchCallback.call();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public void clearMessages() {
        adapter.getDataList().clear();
        // A full refresh, because every row is removed at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When the list can scroll either way, it asks the parent not to intercept, so drags move
        // the messages instead of an enclosing container. Both paths return super's result.
        if (canScrollVertically(-1) || canScrollVertically(1)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    public void setOnMessageLongClick(ACallbackP<MessageNotice> messageCallback) {
        this.messageLongClickCallback = messageCallback;
    }

    public void setTouchCallback(ACallback callback) {
        this.touchCallback = callback;
    }
}
