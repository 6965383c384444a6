/*
 * Horizontal strip of user avatars for the recommend or subscribe tab. setSource builds a
 * RecyclerViewHelper whose loadData copies up to ten users from the matching static list on
 * FragmentHome and appends a trailing entry, then sets up the helper and refreshes. Each bind goes
 * through bindItem, which sizes the card, fills its texts and hooks an attach listener that loads
 * and animates the avatar. The trailing entry shows a local drawable instead, and its click opens
 * a search or follow list rather than a live room. isLastItem is what tells that entry apart from
 * real users.
 */
package com.dallevex.hive.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.duowan.huyahive.SimpleUser;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.follow.MyFollowListActivity;
import com.dallevex.hive.home.FragmentHome;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.search.SearchLivingActivity;
import com.dallevex.hive.ui.RecyclerViewAtViewPager2;
import com.dallevex.hive.util.Constant;
import com.dallevex.user.LoginUtil;

import java.util.List;

public class HiveTabListView extends OXBaseView {

    /**
     * Null until setSource runs; refresh and isLastItem both check for that.
     */
    private RecyclerViewHelper recyclerHelper;
    @BindView(R.id.recyclerview)
    RecyclerViewAtViewPager2 recyclerView;

    public HiveTabListView(@NonNull Context context) {
        super(context);
    }

    public HiveTabListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HiveTabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hive_tab_list_layout;
    }

    /**
     * True only for the final position the helper reports, which after loadData is the appended
     * entry: with ten users plus that entry, index 10 is last. Before any helper exists, every
     * index counts as a normal user.
     */
    private boolean isLastItem(int index) {
        if (recyclerHelper == null) {
            return false;
        } else if (index == recyclerHelper.getItemCount() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Binds one card. source decides the category caption, and index is compared with the helper's
     * count to detect the trailing entry.
     */
    private void bindItem(OXBaseViewHolder viewHolder, int index, List<SimpleUser> dataList, Constant.VideoSource source) {
        if (viewHolder == null || dataList == null) {
            return;
        }
        // index must be within dataList; a null entry leaves the holder as its previous bind left
        // it.
        SimpleUser simpleUser = dataList.get(index);
        if (simpleUser == null) {
            return;
        }

        LinearLayout layout = (LinearLayout) viewHolder.itemView;
        // Fixed 74 x 142 dp card, whatever params the parent supplied.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Kits.Dimens.dpToPx(74.0F), Kits.Dimens.dpToPx(142.0F));
        layoutParams.gravity = Gravity.CENTER;
        // Spreads four and a half cards across the screen width with five equal gaps. If
        // dpToPx(74) gives 222 on a 1080 px screen, (1080 - 222 * 4.5) / 5 = 16.2, truncated to a
        // 16 px left margin.
        int leftMargin = (int) ((Kits.Dimens.getMetricsWidth() - Kits.Dimens.dpToPx(74.0F) * 4.5) / 5d);
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        layout.setLayoutParams(layoutParams);

        // Recommend entries with relation type 1 get a fixed caption instead of the game name.
        // Otherwise, a missing live info clears the caption so a reused card does not keep a stale
        // one.
        if (source == Constant.VideoSource.RECOMMEND && simpleUser.getRelationType() == 1) {
            viewHolder.setText(R.id.subscribe_item_categories_text, "你订阅的");
        } else {
            if (simpleUser.getLiveInfo() != null) {
                viewHolder.setText(R.id.subscribe_item_categories_text, simpleUser.getLiveInfo().getGameName());
            } else {
                viewHolder.setText(R.id.subscribe_item_categories_text, "");
            }
        }

        // The previous bind's attach listener is kept in the tag. Removing it first stops
        // listeners from piling up on a reused layout, each loading a different avatar.
        if (layout.getTag() instanceof View.OnAttachStateChangeListener) {
            layout.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) layout.getTag());
        }
        AppCompatTextView userNameText = layout.findViewById(R.id.subscribe_item_text);
        ShapeableImageView userCircleAvatarView = layout.findViewById(R.id.iv_user_avatar);

        userNameText.setText(simpleUser.nickName);//订阅主播昵称
        if (isLastItem(index)) {
            //最后一条特殊处理
            layout.findViewById(R.id.living).setVisibility(View.GONE);
            layout.findViewById(R.id.living_anim).setVisibility(View.GONE);
            // For the trailing entry, the face URL holds a drawable resource id as a decimal
            // string set in loadData, so it is parsed back to an int. Any non-numeric value here
            // throws NumberFormatException.
            userCircleAvatarView.setBackgroundResource(Integer.parseInt(simpleUser.getFaceUrl()));
        }

        //绑定头像动画
        View.OnAttachStateChangeListener attachChangeAnimation = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The captured dataList and index come from the bind that created this listener;
                // the tag removal above keeps only the latest one registered.
                if (recyclerHelper != null && dataList != null && dataList.size() > 0) {
                    if (!isLastItem(index)) {
                        LoaderFactory.getLoader().showImageDefault(userCircleAvatarView, simpleUser.getFaceUrl());
                        ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale);
                        userCircleAvatarView.startAnimation(animation);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        // The listener is both registered and stored in the tag so that the next bind can find and
        // remove it.
        layout.addOnAttachStateChangeListener(attachChangeAnimation);
        layout.setTag(attachChangeAnimation);
    }

    /**
     * Only RECOMMEND and SUBSCRIBE create a helper; setup and refresh then run on recyclerHelper
     * as it stands after that choice.
     */
    public void setSource(Constant.VideoSource source) {
        if (source == Constant.VideoSource.RECOMMEND) {
            recyclerHelper = new RecyclerViewHelper<SimpleUser>() {
                @Override
                public void loadData(int page, IDataLoadedListener listener) {
                    // The clone gives a private copy, so trimming and appending below leave
                    // FragmentHome's shared list unchanged.
                    List<SimpleUser> dataList = (List<SimpleUser>) FragmentHome.recommendUsers.clone();
                    // Caps the list to the first ten users; adding to the subList then inserts the
                    // trailing entry right after them. With 14 users, 11 entries are delivered.
                    if (FragmentHome.recommendUsers.size() > 10) {
                        dataList = dataList.subList(0, 10);
                    }
                    SimpleUser more = new SimpleUser();
                    more.setNickName("更多直播");
                    // Stores the drawable resource id as a string so bindItem can parse it back.
                    more.setFaceUrl(R.drawable.ic_jiemian_more + "");
                    dataList.add(more);
                    // The page argument is ignored; the whole list is always delivered as page 1.
                    listener.onDataRefreshed(1, dataList);
                }

                @Override
                @NonNull
                public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(HiveTabListView.this.getContext());
                    return new OXBaseViewHolder(inflater.inflate(R.layout.subscribe_item, parent, false));
                }

                @Override
                public void bindItemViewHolder(OXBaseViewHolder viewHolder, int index, List<Object> payloads) {
                    // Fetched before bindItem so the click handler below keeps this position's
                    // user.
                    final SimpleUser simpleUser = getDataList().get(index);
                    bindItem(viewHolder, index, getDataList(), source);
                    View avatarView = viewHolder.getView(R.id.iv_user_avatar_layout);
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The trailing entry opens the search screen. Any other card reports
                            // its index and user id, then opens that user's live room tagged with
                            // the recommend-tab source.
                            if (isLastItem(index)) {
                                OXBaseActivity.launchActivity(HiveTabListView.this.getContext(), SearchLivingActivity.class);
                                ReportUtil.report("click/more", "点击更多", "首页", "推荐/分类/更多");
                            } else {
                                FragmentLiveListParams liveListParams = new FragmentLiveListParams(simpleUser, Constant.LiveSource.RECOMMEND_TAB_LIST);
                                ReportUtil.reportWithExtra("click/category", "点击分类列表卡片", "首页", "推荐/分类/index" + index, "poster_uid", "" + liveListParams.getCurUser().userId);
                                HiveLiveActivity.launchLiveRoom(HiveTabListView.this.getContext(), liveListParams);
                            }
                        }
                    });
                }

                @Override
                public int getItemViewType(int position) {
                    // Each position gets its own view type, so a recycled holder is handed back
                    // only to the same position and never shows another card's state.
                    return position;
                }
            };
        } else if (source == Constant.VideoSource.SUBSCRIBE) {
            recyclerHelper = new RecyclerViewHelper<SimpleUser>() {
                @Override
                public void loadData(int page, IDataLoadedListener listener) {
                    // Same copy, cap and append steps as the recommend branch, but taken from the
                    // subscribe list, with a different caption for the trailing entry.
                    List<SimpleUser> dataList = (List<SimpleUser>) FragmentHome.subscribeUsers.clone();
                    if (FragmentHome.subscribeUsers.size() > 10) {
                        dataList = dataList.subList(0, 10);
                    }
                    SimpleUser more = new SimpleUser();
                    more.setNickName("全部订阅");
                    more.setFaceUrl(R.drawable.ic_jiemian_more + "");
                    dataList.add(more);
                    listener.onDataRefreshed(1, dataList);
                }

                @Override
                @NonNull
                public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(HiveTabListView.this.getContext());
                    return new OXBaseViewHolder(inflater.inflate(R.layout.subscribe_item, parent, false));
                }

                @Override
                public void bindItemViewHolder(OXBaseViewHolder viewHolder, int index, List<Object> payloads) {
                    final SimpleUser simpleUser = getDataList().get(index);
                    bindItem(viewHolder, index, getDataList(), source);
                    View avatarView = viewHolder.getView(R.id.iv_user_avatar_layout);
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isLastItem(index)) {
                                //最后一条做跳转处理
                                LoginUtil.checkLogin(HiveTabListView.this.getContext());
                                UserBean userInfo = RouteServiceManager.getUserService().getCurrentUser();
                                if (userInfo != null && userInfo.getUserId() != null) {
                                    MyFollowListActivity.launch(HiveTabListView.this.getContext(), userInfo.getUserId(), userInfo.getUserName(), 0);
                                }
                                ReportUtil.report("click/more", "点击更多", "首页", "订阅/分类/更多");
                            } else {
                                FragmentLiveListParams liveListParams = new FragmentLiveListParams(simpleUser, Constant.LiveSource.SUBSCRIBE_LIST);
                                ReportUtil.reportWithExtra("click/category", "点击分类列表卡片", "首页", "订阅/分类/index" + index, "poster_uid", "" + liveListParams.getCurUser().userId);
                                HiveLiveActivity.launchLiveRoom(HiveTabListView.this.getContext(), liveListParams);
                            }
                        }
                    });
                }

                @Override
                public int getItemViewType(int position) {
                    return position;
                }
            };
        }
        // No footer, an empty view when nothing loads, and no load-more, so the strip shows
        // exactly what loadData delivered.
        recyclerHelper.setRecyclerView(recyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setLoadMoreDisabled(true)
                .setup();
        // Loads at once, so calling setSource again replaces the strip's contents.
        refresh();
    }

    public void refresh() {
        // Does nothing before setSource has created a helper.
        if (recyclerHelper != null) {
            recyclerHelper.refreshData();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The horizontal manager makes cards scroll sideways; setSource later hands this same
        // recyclerView to the helper.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
    }

}
