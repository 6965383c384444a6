/*
 * Builds the search page's idle state: a flow of past search keywords restored from fragment
 * arguments, plus two ranked lists, recommended presenters and hot live rooms, fetched through
 * HiveApi and inflated row by row into linear layouts. History is kept as one comma-joined string;
 * onCreate splits it into historyKeywords before initView hands that list to the flow adapter, so
 * onCreate must run first. Deleting a keyword rewrites the stored string under the "searchHistory"
 * key and hides the history section once the list is empty. Keyword taps go through the hosting
 * SearchActivity, and shows and clicks are reported through ReportUtil.
 */
package com.dallevex.hive.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetHotLiveRankRsp;
import com.duowan.huyahive.GetPresenterRankRsp;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.PresenterInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.PresentHelper;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.search.adapter.LabelFlowAdapter;
import com.dallevex.hive.search.bean.LabelBean;
import com.dallevex.hive.ui.AudienceShuffler;
import com.dallevex.hive.ui.CommonAlertDialog;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryFragment extends OXBaseFragment {

    @BindView(R.id.layout_recommend_anchor)
    LinearLayoutCompat linearLayoutAnchor;   //推荐主播名字列表布局
    @BindView(R.id.layout_recommend_living)
    LinearLayoutCompat linearLayoutLiving;   //推荐直播间列表布局
    @BindView(R.id.layout_search_delete)
    ConstraintLayout deleteLayout;   //搜索记录和删除键布局
    @BindView(R.id.scroll_container)
    HiveScrollView scrollView;   //ScrollView
    @BindView(R.id.labelflow)
    LabelFlowLayout flowLayout;  //历史搜索关键词布局
    /**
     * Starts as an empty list so the adapter built in initView never gets null; onCreate swaps in
     * the parsed history, which works only because it runs before initView passes this instance
     * on.
     */
    private List<String> historyKeywords = new ArrayList<>();
    private LabelFlowAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initView(View view) {
        // The flow layout's settings are fixed before the adapter is attached; note that minSelect
        // is given a layout resource id rather than a count, and the values are passed as they
        // stand.
        LabelBean labelBean = new LabelBean();
        labelBean.maxSelect = 3;
        labelBean.minSelect = R.layout.search_show_more;
        labelBean.gravity = -1;
        flowLayout.setLabelBean(labelBean);
        //历史搜索关键词
        adapter = new LabelFlowAdapter<String>(R.layout.item_search, historyKeywords) {
            @Override
            public void bindView(final View view, String item, final int position) {
                TextView itemContent = (AppCompatTextView) view.findViewById(R.id.item_text);
                // Caps the chip text at the screen width less 76dp, so a long keyword cannot grow
                // wider than that; e.g. a 1080px screen at density 3 leaves 1080 - 228 = 852px.
                itemContent.setMaxWidth(Kits.Dimens.getMetricsWidth() - Kits.Dimens.dpToPx(76));
                itemContent.setText(item);
                //删除按钮点击事件
                view.findViewById(R.id.item_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the index this chip was bound with, not by value, so when two
                        // chips hold the same keyword only the tapped one goes.
                        historyKeywords.remove(position);
                        if (adapter != null) {
                            adapter.notifyDataChanged();
                        }
                        // The remaining keywords are joined with commas and stored under the key
                        // that onCreate reads; e.g. [cat, dog] is stored as "cat,dog".
                        if (historyKeywords.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < historyKeywords.size(); i++) {
                                // Only the last keyword is written without a separator, so the
                                // stored string never ends with a comma.
                                if (i == historyKeywords.size() - 1) {
                                    stringBuilder.append(historyKeywords.get(i));
                                } else {
                                    stringBuilder.append(historyKeywords.get(i));
                                    stringBuilder.append(",");
                                }
                            }
                            Kits.SP.putString("searchHistory", stringBuilder.toString());
                            deleteLayout.setVisibility(View.VISIBLE);
                            flowLayout.setVisibility(View.VISIBLE);
                        } else {
                            // An empty string is stored when nothing is left, which
                            // TextUtils.isEmpty treats as no history on the next read.
                            Kits.SP.putString("searchHistory", "");
                            deleteLayout.setVisibility(View.GONE);
                            flowLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onLabelRecycled(View view) {
                super.onLabelRecycled(view);
                // Reports a "more" click for the history section each time the adapter calls this
                // hook.
                ReportUtil.report("click/more", "点击更多", "搜索页", "搜索页/搜索记录/更多");
            }

            @Override
            public void onItemClick(View view, String item, int position) {
                super.onItemClick(view, item, position);
                // The static lastQuery is set first; the report at the end of this method reads
                // the keyword back from it.
                SearchActivity.lastQuery = item;
                // The host must be SearchActivity; any other activity makes this cast throw
                // ClassCastException.
                SearchActivity parent = (SearchActivity) getActivity();
                parent.setSearchText(item);
                // The keyword is filled in and saved before the network check, so it is recorded
                // even when the early return below fires.
                parent.saveSearchHistory(item);
                if (!Kits.Network.hasNetwork(getContext())) {
                    Kits.ToastUtil.showResToast(R.string.ox_net_error_n);
                    return;
                }
                // Only with a network does the activity's detailFragment replace this one in
                // fragment_container; commit() is queued, so the remaining steps still run here.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, ((SearchActivity) getActivity()).detailFragment).commit();
                Kits.KeyBoard.hideKeyboard(getActivity());
                parent.clearSearchFocus();
                parent.hideSearchResults();
                Map<String, String> params = new HashMap<>();
                params.put("keyword", SearchActivity.lastQuery);
                // The report path carries the chip's bound position, e.g. position 2 reports
                // "搜索记录/index2".
                ReportUtil.reportWithProps("click/keyword", "点击历史搜索词", "搜索页", "搜索记录/index" + position, params);
            }
        };
        flowLayout.setAdapter(adapter);

        // Any scroll of the page, in either direction, hides the soft keyboard.
        scrollView.setScrollViewListener(new HiveScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(HiveScrollView scrollView, int x, int y,
                                                int oldx, int oldy) {
                        Kits.KeyBoard.hideKeyboard(getActivity());
                    }
                }
        );
        // Visibility follows the raw argument string, the same source onCreate parsed, so both
        // sections start hidden together or shown together.
        if (TextUtils.isEmpty(getArguments().getString("searchHistory"))) {
            deleteLayout.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or an empty string the list stays empty; otherwise "a,b,c" becomes
        // three keywords. Arrays.asList is fixed-size, so it is copied into an ArrayList because
        // the delete handler calls remove on it.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("searchHistory"))) {
            String history = getArguments().getString("searchHistory");
            String[] keywords = history.split(",");
            historyKeywords = new ArrayList<>(Arrays.asList(keywords));
        }
    }

    @OnClick(R.id.tv_anchor_more)
    void onAnchorMore(View view) {
        // The keyboard is hidden before the full presenter list opens, so it does not stay up over
        // the new screen.
        Kits.KeyBoard.hideKeyboard(getActivity());
        Intent intent = new Intent(getContext(), SearchAnchorActivity.class);
        startActivity(intent);
        ReportUtil.report("click/more", "点击更多", "搜索页", "推荐主播榜/更多");
    }

    @OnClick(R.id.tv_living_more)
    void onLivingMore(View view) {
        // Same as onAnchorMore, but opens the full live room list and reports under the hot live
        // section.
        Kits.KeyBoard.hideKeyboard(getActivity());
        Intent intent = new Intent(getContext(), SearchLivingActivity.class);
        startActivity(intent);
        ReportUtil.report("click/more", "点击更多", "搜索页", "直播间热榜/更多");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PresentHelper.onPresentCreate(this, savedInstanceState);
        //推荐主播榜
        HiveApi.getHotPresenterRank(0L).subscribe(new ArkObserver<GetPresenterRankRsp>() {
            @Override
            public void onResult(GetPresenterRankRsp rsp) {
                if (rsp == null) {
                    return;
                }
                if (rsp.presenterInfoList == null || rsp.presenterInfoList.size() <= 0) {
                    return;
                }
                // Each presenter becomes one row appended in response order, so the shown rank is
                // the index plus one, e.g. index 0 shows "1".
                for (int i = 0; i < rsp.presenterInfoList.size(); i++) {
                    // A final copy of i so the click listener can report this row's index after
                    // the loop has moved on.
                    final int position = i;
                    // Inflated against the container without attaching (false), so the row gets
                    // the container's layout params but is added only by addView below.
                    View view = getLayoutInflater().inflate(R.layout.search_anchor_item, linearLayoutAnchor, false);
                    ShapeableImageView shapeableImageView = view.findViewById(R.id.iv_search_user);
                    TextView rankText = view.findViewById(R.id.tv_rank);
                    TextView userNameText = (AppCompatTextView) view.findViewById(R.id.tv_search_user_name);
                    TextView userFansNumText = (AppCompatTextView) view.findViewById(R.id.tv_search_user_fans_num);
                    final PresenterInfo presenter = rsp.presenterInfoList.get(i);
                    rankText.setText((i + 1) + "");
                    //背景颜色根据榜单名次区分
                    if (i == 0) {
                        rankText.setBackgroundResource(R.drawable.bg_recommend_1);
                    } else if (i == 1) {
                        rankText.setBackgroundResource(R.drawable.bg_recommend_2);
                    } else if (i == 2) {
                        rankText.setBackgroundResource(R.drawable.bg_recommend_3);
                    } else {
                        rankText.setBackgroundResource(R.drawable.bg_recommend);
                    }
                    LoaderFactory.getLoader().showImageDefault(shapeableImageView, presenter.faceUrl);
                    userNameText.setText(presenter.nickName);
                    // The fan count is shown through NumberUtil.formatLargeNumber with a "粉丝："
                    // label in front.
                    userFansNumText.setText("粉丝：" + NumberUtil.formatLargeNumber(presenter.fansCount));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserProfileActivity.start(getContext(), presenter.userId);
                            Map<String, String> params = new HashMap<>();
                            params.put("poster_uid", presenter.userId + "");
                            ReportUtil.reportWithProps("click/user", "点击用户列表", "搜索页", "推荐主播榜/index" + position, params);
                        }
                    });
                    Map<String, String> params = new HashMap<>();
                    params.put("poster_uid", presenter.userId + "");
                    // Exposure is reported once per row as it is built, with index i, independent
                    // of whether the row is scrolled into view.
                    ReportUtil.reportWithProps("show/user", "用户列表曝光", "搜索页", "推荐主播榜/index" + i, params);
                    linearLayoutAnchor.addView(view);
                    // After the last row a footer link is added, but only when the response has at
                    // least 16 entries; e.g. 15 presenters get no footer, 16 get one after row 16.
                    if (i == rsp.presenterInfoList.size() - 1 && rsp.presenterInfoList.size() >= 16) {
                        LinearLayoutCompat.LayoutParams params2 = new LinearLayoutCompat.
                                LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                        // Footer sits 6dp below the last row with 20dp below itself and is centred
                        // horizontally in the list.
                        params2.setMargins(0, Kits.Dimens.dpToPx(6), 0, Kits.Dimens.dpToPx(20));
                        params2.gravity = Gravity.CENTER_HORIZONTAL;
                        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
                        appCompatTextView.setText("更多热门主播");
                        appCompatTextView.setTextSize(12f);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_recommend_more);
                        // setCompoundDrawables draws nothing without bounds, so they are set to
                        // the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        appCompatTextView.setCompoundDrawables(null, null, drawable, null);
                        appCompatTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                        // The footer opens the same activity and sends the same report as
                        // onAnchorMore.
                        appCompatTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), SearchAnchorActivity.class);
                                startActivity(intent);
                                ReportUtil.report("click/more", "点击更多", "搜索页", "推荐主播榜/更多");
                            }
                        });
                        linearLayoutAnchor.addView(appCompatTextView, params2);
                    }
                }
            }
        });

        //直播间热榜
        HiveApi.getHotLiveRank(0L, 1).subscribe(new ArkObserver<GetHotLiveRankRsp>() {
            @Override
            public void onResult(GetHotLiveRankRsp rsp) {
                if (rsp == null) {
                    return;
                }
                // Same guard as the presenter list: no rooms means no rows and no footer.
                if (rsp.livingList == null || rsp.livingList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < rsp.livingList.size(); i++) {
                    final int position = i;
                    View view = getLayoutInflater().inflate(R.layout.search_living_item, linearLayoutLiving, false);
                    AppCompatTextView rankText = view.findViewById(R.id.tv_num);
                    TextView livingTitle = (AppCompatTextView) view.findViewById(R.id.tv_living_title);
                    AppCompatImageView livingPic = view.findViewById(R.id.iv_living_bg);
                    ShapeableImageView userPic = view.findViewById(R.id.iv_head);
                    TextView userNameText = (AppCompatTextView) view.findViewById(R.id.tv_user_name);
                    TextView audienceNumText = (AppCompatTextView) view.findViewById(R.id.tv_count);
                    TextView categoryText = (AppCompatTextView) view.findViewById(R.id.tv_category);
                    final LivingInfo livingInfo = rsp.livingList.get(i);
                    // Each entry's simpleUser, its liveInfo and notice are read without null
                    // checks, so every entry must carry them; only an empty game name is handled,
                    // by hiding the category tag.
                    if (TextUtils.isEmpty(livingInfo.simpleUser.liveInfo.gameName)) {
                        categoryText.setVisibility(View.GONE);
                    } else {
                        categoryText.setText(livingInfo.simpleUser.liveInfo.gameName);
                        categoryText.setVisibility(View.VISIBLE);
                    }
                    rankText.setText((i + 1) + "");
                    //背景颜色根据榜单名次区分
                    if (i == 0) {
                        // Same rank backgrounds as the presenter list: own colours for the top
                        // three, a shared one after.
                        rankText.setBackgroundResource(R.drawable.bg_recommend_1);
                    } else if (i == 1) {
                        rankText.setBackgroundResource(R.drawable.bg_recommend_2);
                    } else if (i == 2) {
                        rankText.setBackgroundResource(R.drawable.bg_recommend_3);
                    } else {
                        rankText.setBackgroundResource(R.drawable.bg_recommend);
                    }
                    livingTitle.setText(livingInfo.notice.sLiveDesc);
                    LoaderFactory.getLoader().showImageDefault(livingPic, livingInfo.notice.sVideoCaptureUrl);
                    LoaderFactory.getLoader().showImageDefault(userPic, livingInfo.simpleUser.faceUrl);
                    userNameText.setText(livingInfo.simpleUser.nickName);
                    audienceNumText.setText(livingInfo.notice.lAttendeeCount + "");
                    // The audience count is shown through NumberUtil.formatLargeNumber, like the
                    // fan count above.
                    audienceNumText.setText(NumberUtil.formatLargeNumber(livingInfo.notice.lAttendeeCount));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The live screen gets the whole response list, the tapped room, the
                            // search source and the response's nextCursor, not just the single
                            // room.
                            FragmentLiveListParams fragmentLiveListParams = new FragmentLiveListParams(rsp.livingList,
                                    livingInfo, Constant.LiveSource.SEARCH_LIVE);
                            fragmentLiveListParams.setCursor(rsp.nextCursor);
                            OXBaseActivity.launchActivityWithObject(getContext(), HiveLiveActivity.class, fragmentLiveListParams);
                            Map<String, String> params = new HashMap<>();
                            params.put("poster_uid", livingInfo.simpleUser.userId + "");
                            params.put("game_id", livingInfo.notice.iGameId + "");
                            params.put("room_id", livingInfo.notice.iRoomId + "");
                            ReportUtil.reportWithProps("click/live", "点击直播间卡片", "搜索页", "直播间热榜/index" + position, params);
                        }
                    });
                    // Exposure props carry the poster, game and room ids, matching the click
                    // report so both events can be joined per room.
                    Map<String, String> params = new HashMap<>();
                    params.put("poster_uid", livingInfo.simpleUser.userId + "");
                    params.put("game_id", livingInfo.notice.iGameId + "");
                    params.put("room_id", livingInfo.notice.iRoomId + "");
                    ReportUtil.reportWithProps("show/live", "曝光直播间卡片", "搜索页", "直播间热榜/index" + i, params);
                    linearLayoutLiving.addView(view);
                    // The live footer needs at least 10 rooms, e.g. 9 rooms get none, 10 get one
                    // after the tenth row.
                    if (i == rsp.livingList.size() - 1 && rsp.livingList.size() >= 10) {
                        LinearLayoutCompat.LayoutParams params2 = new LinearLayoutCompat.
                                LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(0, Kits.Dimens.dpToPx(6), 0, Kits.Dimens.dpToPx(20));
                        params2.gravity = Gravity.CENTER_HORIZONTAL;
                        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
                        appCompatTextView.setText("更多精彩影视");
                        appCompatTextView.setTextSize(12f);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_recommend_more);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        appCompatTextView.setCompoundDrawables(null, null, drawable, null);
                        appCompatTextView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                        appCompatTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), SearchLivingActivity.class);
                                startActivity(intent);
                                ReportUtil.report("click/more", "点击更多", "搜索页", "直播间热榜/更多");
                            }
                        });
                        linearLayoutLiving.addView(appCompatTextView, params2);
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_search_delete)
        //清空搜索历史按钮
    void onSearchDeleteClick(View view) {
        Kits.KeyBoard.hideKeyboard(getActivity());
        // The confirm dialog is shown only when keywords exist; the "clean" click itself is
        // reported either way.
        if (historyKeywords != null && !historyKeywords.isEmpty()) {
            CommonAlertDialog dialog = new CommonAlertDialog();
            dialog.setTitle("确定要清空搜索记录？")
                    .setCancelText("取消")
                    .setCancelCallback(new ACallback() {
                        @Override
                        public void call() {
                            // Cancel and close only dismiss and report which button ended the
                            // dialog; history is left as it is.
                            dialog.dismiss();
                            Map<String, String> params = new HashMap<>();
                            params.put("button_name", "cancel");
                            ReportUtil.reportWithProps("click/clean_option", "点击清空历史弹窗按钮", "搜索页", "清空弹窗", params);
                        }
                    }).setCloseCallback(new ACallback() {
                @Override
                public void call() {
                    dialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("button_name", "close");
                    ReportUtil.reportWithProps("click/clean_option", "点击清空历史弹窗按钮", "搜索页", "清空弹窗", params);
                }
            }).setConfirmCallback(new ACallback() {
                @Override
                public void call() {
                    // Confirm empties the stored history and hides the history section, the same
                    // end state as deleting the last chip.
                    dialog.dismiss();
                    Kits.SP.putString("searchHistory", "");
                    deleteLayout.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                    Map<String, String> params = new HashMap<>();
                    params.put("button_name", "confirm");
                    ReportUtil.reportWithProps("click/clean_option", "点击清空历史弹窗按钮", "搜索页", "清空弹窗", params);
                }
            }).showInCenter(getActivity());
        }

        ReportUtil.report("click/clean", "点击清空历史", "搜索页", "搜索记录/清空按钮");

    }

    @Override
    public void onPause() {
        super.onPause();
        // The shuffler is one shared instance; stopping it on pause and starting it on resume
        // keeps its schedule running only while this fragment is resumed.
        AudienceShuffler.getInstance(getContext()).stopSchedule();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudienceShuffler.getInstance(getContext()).startSchedule();
    }

}
