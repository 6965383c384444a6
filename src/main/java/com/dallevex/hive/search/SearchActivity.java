/*
 * Drives the search screen: a text field whose every edit fetches suggestions from HiveApi into a
 * RecyclerView, and a fragment container that holds either the history fragment or the results
 * fragment. Typing non-empty text shows a mask and requests suggestions. A result that arrives
 * while the field still has focus builds a fresh adapter with user entries (type 2) ahead of plain
 * suggestions (type 1). Picking a suggestion, pressing the search button or using the keyboard
 * search action ends in doSearch, which records the query in a comma-separated history in Kits.SP
 * and swaps in the results fragment. Back steps from results to history, then clears the text,
 * then leaves, and the keyboardDismissPending flag tells toggleKeyboard whether an emptied field
 * should hide or show the keyboard.
 */
package com.dallevex.hive.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.AccurateSearch;
import com.duowan.huyahive.GetSearchSuggestionRsp;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面
 */
public class SearchActivity extends OXBaseActivity {
    /**
     * Last query passed to doSearch; being static, it is shared by every instance and lives as
     * long as the process.
     */
    public static String lastQuery = "";

    @BindView(R.id.search_edit)
    AppCompatEditText searchEditText;
    @BindView(R.id.search_clear)
    AppCompatImageView searchClear;
    @BindView(R.id.search_rv)
    RecyclerView searchRecyclerView;
    /**
     * Overlay shown while a suggestion request is in flight; it is hidden once suggestions
     * display, when the text becomes empty, and by doSearch.
     */
    @BindView(R.id.rv_mask)
    View searchRecyclerViewMask;
    /**
     * One-shot flag read by toggleKeyboard: when set, the next call hides the keyboard and clears
     * focus instead of showing it, then resets the flag.
     */
    private boolean keyboardDismissPending;
    private String searchHint;

    /**
     * Replaced by a new instance in doSearch when already added, so a reference taken earlier can
     * point at a fragment that is no longer shown.
     */
    public SearchDetailFragment detailFragment = new SearchDetailFragment();
    /**
     * Also replaced when a user entry is picked while it is added; onCreate and onBackPressed pass
     * it the current history through its arguments.
     */
    private SearchHistoryFragment historyFragment = new SearchHistoryFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(View view) {
        ReportUtil.report("pageview/page", "页面访问", "搜索页", "");

        // Ties the keyboard to focus, so anything that moves focus away (the root touch handler,
        // clearSearchFocus, doSearch) also hides the keyboard.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Kits.KeyBoard.showKeyboard(searchEditText);
                } else {
                    Kits.KeyBoard.hideKeyboardForView(searchEditText);
                }
            }
        });

        Kits.KeyBoard.showKeyboard(searchEditText);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, whether by the clear button, back or setSearchText with
                // empty text, goes through toggleKeyboard, so keyboardDismissPending decides
                // whether the keyboard stays up.
                if (TextUtils.isEmpty(s)) {
                    searchClear.setVisibility(View.INVISIBLE);
                    toggleKeyboard();
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                    // Keeps the cursor at the end, which matters when text is set in code, for
                    // example by doSearch.
                    searchEditText.setSelection(s.length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a new request and shows the mask until a successful
                // result swaps it for the list.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchRecyclerViewMask.setVisibility(View.VISIBLE);
                    HiveApi.getSearchSuggestion(s.toString()).subscribe(new ArkObserver<GetSearchSuggestionRsp>() {
                        @Override
                        public void onResultError(int i, String s) {
                            super.onResultError(i, s);
                            searchRecyclerView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResult(GetSearchSuggestionRsp rsp) {
                            // Drops results that arrive after the field lost focus. doSearch's
                            // setText fires this watcher and starts a request, but doSearch then
                            // clears focus, so that response is ignored here.
                            if (!searchEditText.hasFocus()) {
                                return;
                            }
                            // The list is shown only when suggestionList is non-null and either
                            // list has entries; a null suggestionList hides it even if
                            // accurateSearchList has entries.
                            if (rsp != null
                                    && rsp.suggestionList != null
                                    && (rsp.suggestionList.size() > 0
                                    || (rsp.accurateSearchList != null && rsp.accurateSearchList.size() > 0))
                            ) {
                                // A new layout manager and adapter are built for every response
                                // rather than updating an existing one.
                                LinearLayoutManager manager = new LinearLayoutManager(SearchActivity.this);
                                manager.setOrientation(RecyclerView.VERTICAL);
                                searchRecyclerView.setLayoutManager(manager);

                                MultiStyleAdapter adapter = new MultiStyleAdapter(SearchActivity.this, new IDataLoader() {
                                    @Override
                                    public void load(int tid, final RecyclerViewHelper.IDataLoadedListener listener) {
                                        // Accurate entries go first as type 2, then suggestions as
                                        // type 1; these type codes select the delegates registered
                                        // below.
                                        List mResourceBeans = new ArrayList<DataWrapper>();

                                        if (rsp.accurateSearchList != null && rsp.accurateSearchList.size() > 0) {
                                            for (int i = 0; i < rsp.accurateSearchList.size(); i++) {
                                                mResourceBeans.add(new DataWrapper(2, rsp.accurateSearchList.get(i)));
                                            }
                                        }

                                        if (rsp.suggestionList != null && rsp.suggestionList.size() > 0) {
                                            for (int i = 0; i < rsp.suggestionList.size(); i++) {
                                                String text = "";
                                                // Builds HTML from styled segments, wrapping a
                                                // segment that has a color in a font tag. For
                                                // example, segments ("ab", "#ff0000") and ("c",
                                                // empty) give <font color='#ff0000'>ab</font>c.
                                                // Without segments the plain keyword is used.
                                                if (rsp.suggestionList.get(i).styledKeywordList != null
                                                        && rsp.suggestionList.get(i).styledKeywordList.size() > 0) {
                                                    for (int j = 0; j < rsp.suggestionList.get(i).styledKeywordList.size(); j++) {
                                                        if (!TextUtils.isEmpty(rsp.suggestionList.get(i).styledKeywordList.get(j).color)) {
                                                            text = text + String.format("<font color='%s'>%s</font>",
                                                                    rsp.suggestionList.get(i).styledKeywordList.get(j).color,
                                                                    rsp.suggestionList.get(i).styledKeywordList.get(j).text);
                                                        } else {
                                                            text = text + rsp.suggestionList.get(i).styledKeywordList.get(j).text;
                                                        }


                                                    }
                                                } else {
                                                    text = rsp.suggestionList.get(i).keyword;
                                                }

                                                mResourceBeans.add(new DataWrapper(1, text));
                                            }
                                        }
                                        // Hands the whole list over at once; with load-more
                                        // disabled below, this is the only page.
                                        listener.onDataRefreshed(tid, mResourceBeans);
                                    }
                                });

                                adapter.registerDelegate(1, new MultiStyleDelegate<List<DataWrapper>>() {
                                    @Override
                                    protected void bindItem(@NonNull List<DataWrapper> mDataList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                                        AppCompatTextView view = (AppCompatTextView) holder.getView(R.id.item_text);
                                        // Html.fromHtml renders the markup built in the loader, so
                                        // the view's text holds the plain keyword without tags.
                                        view.setText(
                                                Html.fromHtml(
                                                        (String) mDataList.get(position).data
                                                )
                                        );
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("input_word", searchEditText.getText().toString());
                                                // Both the reported keyword and the search term are
                                                // the rendered plain text, not the HTML source.
                                                params.put("keyword", view.getText().toString());
                                                // Type 0 marks a plain suggestion click; user
                                                // entries report type 2.
                                                params.put("type", "0");
                                                ReportUtil.reportWithProps("click/automated", "点击联想词", "搜索页", "联想区", params);

                                                doSearch(view.getText().toString());
                                            }
                                        });

                                    }

                                    @Override
                                    protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                                        View itemView = LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.item_search_text, parent, false);
                                        return new OXBaseViewHolder(itemView);
                                    }
                                });

                                adapter.registerDelegate(2, new MultiStyleDelegate<List<DataWrapper>>() {
                                    @Override
                                    protected void bindItem(@NonNull List<DataWrapper> mDataList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                                        ShapeableImageView imageView = holder.itemView.findViewById(R.id.iv_user);
                                        AppCompatTextView userName = holder.itemView.findViewById(R.id.tv_user_name);
                                        AppCompatTextView userFans = holder.itemView.findViewById(R.id.tv_user_fans);
                                        AppCompatTextView userLiving = holder.itemView.findViewById(R.id.tv_user_living_info);

                                        // The binding below reads userInfo, simpleUser and
                                        // liveInfo without checks, so all of them must be
                                        // non-null.
                                        AccurateSearch data = (AccurateSearch) mDataList.get(position).data;

                                        LoaderFactory.getLoader().showImageDefault(imageView, data.userInfo.simpleUser.faceUrl);

                                        // isLive == 1 shows the live ring and badge, drops the
                                        // stroke and starts the scale animation. Any other value
                                        // cancels the animation and restores a 1.5 dp stroke,
                                        // which is needed because holders are recycled between
                                        // live and non-live users.
                                        if (data.userInfo.simpleUser.isLive == 1) {
                                            holder.getView(R.id.user_avatar_anim_view).setVisibility(View.VISIBLE);
                                            holder.getView(R.id.iv_living_head).setVisibility(View.VISIBLE);

                                            imageView.setStrokeWidth(0);
                                            ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale);
                                            holder.getView(R.id.iv_user).startAnimation(animation);

                                        } else {
                                            if (imageView.getAnimation() != null)
                                                imageView.getAnimation().cancel();
                                            holder.getView(R.id.user_avatar_anim_view).setVisibility(View.GONE);
                                            holder.getView(R.id.iv_living_head).setVisibility(View.GONE);
                                            holder.getView(R.id.iv_user).clearAnimation();
                                            imageView.setStrokeWidth(Kits.Dimens.dpToPx(1.5f));
                                        }
                                        userName.setText(data.userInfo.simpleUser.nickName);
                                        userFans.setText("粉丝：" + NumberUtil.formatLargeNumber(data.userInfo.simpleUser.fansCount));
                                        userLiving.setText("正在直播" + data.userInfo.simpleUser.liveInfo.gameName);


                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Map<String, String> params = new HashMap<>();
                                                params.put("input_word", searchEditText.getText().toString());
                                                params.put("keyword", data.userInfo.simpleUser.nickName);
                                                params.put("type", "2");
                                                ReportUtil.reportWithProps("click/automated", "点击联想词", "搜索页", "联想区", params);

                                                // Opens the user's live room and tags the entry as
                                                // coming from search suggestions.
                                                HiveLiveActivity.startLiveRoomById(SearchActivity.this, data.userInfo.simpleUser.userId, Constant.LiveSource.SEARCH_ASSOCIATE);
                                                //保存为搜索词
                                                saveSearchHistory(data.userInfo.simpleUser.nickName);
                                                // If history is showing, it is removed and re-added
                                                // as a new instance whose arguments carry the
                                                // just-updated history, so the list includes the
                                                // saved nickname; otherwise the existing instance
                                                // replaces whatever is in the container.
                                                if (historyFragment.isAdded()) {
                                                    getSupportFragmentManager()
                                                            .beginTransaction()
                                                            .remove(historyFragment).commit();
                                                    historyFragment = new SearchHistoryFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("searchHistory", Kits.SP.getString("searchHistory", ""));
                                                    historyFragment.setArguments(bundle);
                                                    getSupportFragmentManager()
                                                            .beginTransaction()
                                                            .add(R.id.fragment_container, historyFragment).commit();
                                                } else {
                                                    getSupportFragmentManager()
                                                            .beginTransaction()
                                                            .replace(R.id.fragment_container, historyFragment).commit();
                                                }
                                            }
                                        });
                                        // Exposure report sent on every bind, so rebinding the
                                        // same row while scrolling reports it again.
                                        Map<String, String> params = new HashMap<>();
                                        params.put("keyword", searchEditText.getText().toString());
                                        params.put("type", "2");
                                        ReportUtil.reportWithProps("show/automated", "曝光特殊联想词", "搜索页", "联想区", params);
                                    }

                                    @Override
                                    protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                                        View itemView = LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.item_search_text2, parent, false);
                                        return new OXBaseViewHolder(itemView);
                                    }
                                });

                                // Configured after both delegates are registered; refreshData then
                                // runs the loader above.
                                adapter.setRecyclerView(searchRecyclerView)
                                        .setNoFooter(true)
                                        .setShowEmptyView(true)
                                        .setLoadMoreDisabled(true)
                                        .setup();
                                adapter.refreshData();
                                // Re-checks the field because it may have been cleared while the
                                // request was in flight; in that case the list keeps the
                                // visibility the watcher gave it.
                                if(!TextUtils.isEmpty(searchEditText.getText().toString())) {
                                    searchRecyclerView.setVisibility(View.VISIBLE);
                                    searchRecyclerViewMask.setVisibility(View.GONE);
                                }
                                return;
                            }
                            // Reached for a null response or one with no entries to show.
                            searchRecyclerView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    searchRecyclerView.setVisibility(View.GONE);
                    searchRecyclerViewMask.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, so the keyboard's search key
                // acts like the search button. Returning false leaves the default editor action
                // handling in place.
                if (actionId == 3) {
                    onSearchClick(searchEditText);
                }
                return false;
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, which hides the list and mask and calls
                // toggleKeyboard; the keyboard is then hidden explicitly.
                searchEditText.setText("");
                Kits.KeyBoard.hideKeyboardForView(searchEditText);
            }
        });

        // Touching the root gives the root focus, which takes focus from the field and so hides
        // the keyboard; returning false leaves the touch event unconsumed.
        View viewById = findViewById(R.id.layout_search);
        viewById.setFocusableInTouchMode(true);
        viewById.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewById.setFocusable(true);
                viewById.setFocusableInTouchMode(true);
                viewById.requestFocus();
                return false;
            }
        });
    }

    public void clearSearchFocus() {
        searchEditText.clearFocus();
    }

    @Override
    public void onBackPressed() {
        // Set before toggleKeyboard so that this call hides the keyboard; toggleKeyboard resets it
        // at once.
        keyboardDismissPending = true;
        toggleKeyboard();
        // From results: with no saved history the results fragment is just removed, leaving the
        // container empty. Otherwise the history fragment replaces it, with the current history in
        // its arguments.
        if (detailFragment != null && detailFragment.isAdded()) {
            String history = Kits.SP.getString("searchHistory", "");
            if (TextUtils.isEmpty(history)) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(detailFragment).commit();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("searchHistory", history);
                historyFragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, historyFragment).commit();
            }
            return;
        } else if (!searchEditText.getText().toString().isEmpty()) {
            // Set again because toggleKeyboard above already cleared it; setText then fires the
            // watcher, whose toggleKeyboard call consumes the flag and hides the keyboard.
            keyboardDismissPending = true;
            searchEditText.setText("");
            return;
        }
        // Back leaves the screen only when no results fragment is added and the field is empty.
        super.onBackPressed();
    }

    @OnClick(R.id.search_back)
    void onSearchBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // searchEditText is used right after this call, so the views must be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);
        // searchHint is assigned inside the condition; a non-empty searchText extra becomes the
        // hint, which onSearchClick can then search for.
        if (getIntent() != null && !TextUtils.isEmpty(searchHint = getIntent().getStringExtra("searchText"))) {
            searchEditText.setHint(searchHint);
        }
        // Runs only on a fresh start; after recreation the fragment manager restores the
        // container's fragment.
        if (savedInstanceState == null) {
            String history = Kits.SP.getString("searchHistory", "");
            Bundle bundle = new Bundle();
            bundle.putString("searchHistory", history);
            historyFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, historyFragment).commit();
        }
    }

    @OnClick(R.id.search)
    void onSearchClick(View view) {
        String str = null;
        if(searchEditText.getText()!=null){
            str = searchEditText.getText().toString();
        }
        if (TextUtils.isEmpty(str)) {
            // An empty field falls back to the hint unless the hint equals the fixed literal
            // compared here; str can stay null, and doSearch then only hides the list.
            if (searchEditText.getHint() != null && !TextUtils.equals(searchEditText.getHint(), "输入搜索词")) {
                str = searchEditText.getHint().toString();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", str);
        // Reports 1 when the suggestion list was on screen at the moment of the search.
        params.put("is_automated", searchRecyclerView.isShown() ? "1" : "0");
        ReportUtil.reportWithProps("click/search_button", "点击搜索按钮", "搜索页", "搜索按钮", params);
        doSearch(str);
    }

    /**
     * For a null or empty query this only hides the list and mask.
     */
    private void doSearch(String string) {
        if (!TextUtils.isEmpty(string)) {
            lastQuery = string;
            saveSearchHistory(lastQuery);
            // An added results fragment is removed and a new one added, so each search gets a
            // fresh instance; the first search instead replaces the history fragment.
            if (detailFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(detailFragment).commit();
                detailFragment = new SearchDetailFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, detailFragment).commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, detailFragment).commit();
            }
            // setText fires the watcher, which shows the mask and starts a suggestion request.
            // Clearing focus makes that response be dropped, and the last two lines hide the mask
            // again.
            searchEditText.setText(lastQuery);
            Kits.KeyBoard.hideKeyboardForView(searchEditText);
            searchEditText.clearFocus();
        }
        searchRecyclerView.setVisibility(View.GONE);
        searchRecyclerViewMask.setVisibility(View.GONE);

    }

    /**
     * Called when the field becomes empty and from onBackPressed: it shows the keyboard unless a
     * dismissal is pending.
     */
    private void toggleKeyboard() {
        if (!keyboardDismissPending) {
            searchEditText.requestFocus();
            Kits.KeyBoard.showKeyboard(searchEditText);
        } else {
            searchEditText.clearFocus();
            Kits.KeyBoard.hideKeyboardForView(searchEditText);
            keyboardDismissPending = false;
        }
    }


    public void hideSearchResults() {
        searchRecyclerViewMask.setVisibility(View.GONE);
    }


    public void setSearchText(String s) {
        searchEditText.setText(s);
    }

    /**
     * History is one comma-joined string under searchHistory, newest first. An existing entry is
     * swapped with the first, not moved: saving c into a,b,c gives c,b,a. A new term is prepended:
     * saving d into a,b gives d,a,b. No size limit is applied.
     */
    public void saveSearchHistory(String string) {
        final String history = Kits.SP.getString("searchHistory", "");
        if (TextUtils.isEmpty(history)) {
            Kits.SP.putString("searchHistory", string);
        } else {
            // Arrays.asList gives a fixed-size list backed by the split array, which is enough for
            // swap because swap does not change the size.
            final List textList = Arrays.asList(history.split(","));
            if (textList.contains(string)) {
                Collections.swap(textList, textList.indexOf(string), 0);
                StringBuilder newHistoty = new StringBuilder();
                for (int i = 0; i < textList.size(); i++) {
                    if (i == textList.size() - 1) {
                        newHistoty.append((String) textList.get(i));
                    } else {
                        newHistoty.append((String) textList.get(i));
                        newHistoty.append(",");
                    }
                }
                Kits.SP.putString("searchHistory", newHistoty.toString());
            } else {
                Kits.SP.putString("searchHistory", string + "," + history);
            }
        }
    }

}
