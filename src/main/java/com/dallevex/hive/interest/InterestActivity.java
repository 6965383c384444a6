/*
 * Shows a grid of interest channels fetched from the server, lets the user tick any of them, and
 * then opens the home screen. initView wires the skip and enter buttons and builds a
 * RecyclerViewHelper whose loadData fetches the list and whose bindItemViewHolder binds each cell.
 * initData then asks that helper to load page 1, so initView must run first. Ticking a cell
 * updates two shared sets, selectedIds and selectedNames, and enables or disables the enter
 * button. Pressing enter saves selectedIds to shared preferences and reports the joined names, and
 * every way out (skip, a failed or empty fetch, or confirm) goes through goToHome, which finishes
 * this screen.
 */
package com.dallevex.hive.interest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.ChannelInfo;
import com.duowan.huyahive.GetInterestListRsp;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.util.OssImageUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class InterestActivity extends OXBaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_enter)
    AppCompatButton enterButton;
    private RecyclerViewHelper recyclerHelper;
    /**
     * Number of columns in each grid row, passed to the GridLayoutManager.
     */
    private final int spanCount = 3;
    /**
     * Saved as-is under "interestInfos" on confirm; whether this set is empty is what decides if
     * the enter button is enabled.
     */
    private HashSet<String> selectedIds = new HashSet<>(); // "position,id" of each checked interest
    /**
     * Insertion-ordered, so the names in the confirm report follow the order the user ticked them;
     * ticking B then A reports "B,A".
     */
    private LinkedHashSet<String> selectedNames = new LinkedHashSet<>();
    /**
     * Set once enter is pressed; after that onInterestChecked ignores every checkbox change, so
     * the saved set is not altered while the screen finishes.
     */
    private boolean submitted = false;

    /**
     * Reports a click on the confirm button, with option holding the comma-joined selected names.
     */
    public static void reportPreselectionConfirm(String option) {
        Map<String, String> props = new HashMap<>();
        props.put("option", option);
        ReportUtil.reportWithProps("click/preselection", "点击预选确认按钮", "兴趣预选", "进入嗨玩世界", props);
    }

    public static void reportPageView() {
        ReportUtil.report("pageview/page", "页面访问", "兴趣预选", "");
    }

    public static void reportSkipClick() {
        ReportUtil.report("click/skip", "点击跳过按钮", "兴趣预选", "跳过");
    }

    @Override
    public void initView(View root) {
        findViewById(R.id.skip).setOnClickListener(this::onSkipClicked);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection a tap does nothing, which matches the disabled state
                // onInterestChecked gives the button when the set empties.
                if (!selectedIds.isEmpty()) {
                    // submitted is set before saving so that any checkbox callback fired from here
                    // on leaves the sets unchanged.
                    submitted = true;
                    Kits.SP.putStringSet("interestInfos", selectedIds);
                    reportPreselectionConfirm(joinSelectedNames());
                    goToHome();
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        (recyclerHelper = new RecyclerViewHelper<ChannelInfo>() {
            @Override
            public void loadData(int page, IDataLoadedListener listener) {
                // Only page 1 is ever requested because load-more is disabled below; an error, or
                // a null or empty channel list, skips this screen and goes straight home.
                HiveApi.getInterestList().subscribe(new ArkObserver<GetInterestListRsp>() {
                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        goToHome();
                    }

                    @Override
                    public void onResult(@NonNull GetInterestListRsp getInterestListRsp) {
                        if (getInterestListRsp.channelList != null && getInterestListRsp.channelList.size() > 0) {
                            // The list handed to the helper here is what getDataList() returns in
                            // bindItemViewHolder.
                            listener.onDataRefreshed(page, getInterestListRsp.channelList);
                        } else {
                            goToHome();
                        }
                    }
                });
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List payloads) {
                LinearLayoutCompat itemView = (LinearLayoutCompat) holder.itemView;
                AppCompatTextView nameText = itemView.findViewById(R.id.tv_interest_name);
                AppCompatCheckBox checkBox = itemView.findViewById(R.id.cb_interest);
                ShapeableImageView iconImage = itemView.findViewById(R.id.iv_interest);
                ChannelInfo item = getDataList().get(position);
                nameText.setText(item.name);
                String iconUrl = item.icon;
                // The URL is rewritten to a resized one only when the image view has fixed
                // positive pixel sizes; wrap_content and match_parent are negative constants, so
                // they keep the original URL.
                if (Kits.NonEmpty.check(iconUrl) && Kits.NonEmpty.isNotNull(iconImage) && Kits.NonEmpty.isNotNull(iconImage.getLayoutParams())) {
                    int w = iconImage.getLayoutParams().width;
                    int h = iconImage.getLayoutParams().height;
                    if (w > 0 && h > 0) {
                        iconUrl = OssImageUtil.getResizedUrl(iconUrl, w, h);
                    }
                }
                holder.loadImage(R.id.iv_interest, iconUrl);
                // The listener is cleared before setChecked because holders are recycled:
                // otherwise restoring the state for this position would fire the previous item's
                // listener and add or remove the wrong entry.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state is read from selectedIds, not from the view, so a recycled
                // cell shows the state of the item it now holds.
                checkBox.setChecked(selectedIds.contains(position + "," + item.id));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onInterestChecked(position, item, buttonView, isChecked);
                });
                // Tapping anywhere on the cell toggles the box, which goes through the
                // checked-change listener set above.
                itemView.setOnClickListener(v -> checkBox.toggle());
            }

            private void onInterestChecked(int position, ChannelInfo item, CompoundButton buttonView, boolean isChecked) {
                if (submitted) return;
                if (isChecked) {
                    selectedIds.add(position + "," + item.id);
                    selectedNames.add(item.name);
                    enterButton.setEnabled(true);
                    enterButton.setTextColor(getResources().getColor(R.color.color_ffffff));
                } else {
                    selectedIds.remove(position + "," + item.id);
                    selectedNames.remove(item.name);
                    // The button is disabled only when the last entry goes; with two ticked,
                    // unticking one leaves it enabled.
                    if (selectedIds.isEmpty()) {
                        enterButton.setEnabled(false);
                        enterButton.setTextColor(getResources().getColor(R.color.color_B2FFFFFF));
                    }
                }
            }

            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OXBaseViewHolder(LayoutInflater.from(InterestActivity.this).inflate(R.layout.interest_item, parent, false));
            }

        }).setRecyclerView(recyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setLoadMoreDisabled(true).setup();
        reportPageView();
    }

    /**
     * Joins the names in insertion order with commas, so {"A","B"} gives "A,B"; an empty set gives
     * an empty string.
     */
    private String joinSelectedNames() {
        if (Kits.Empty.isEmpty(selectedNames)) return "";
        StringBuilder sb = new StringBuilder();
        for (String name : selectedNames) {
            if (sb.length() > 0) sb.append(",");
            sb.append(name);
        }
        return sb.toString();
    }

    private void onSkipClicked(View view) {
        reportSkipClick();
        goToHome();
    }

    /**
     * Passes on any "source" extra this screen was started with, then finishes so back does not
     * return here, with no transition animation.
     */
    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        if (getIntent() != null && getIntent().hasExtra("source")) {
            intent.putExtra("source", getIntent().getStringExtra("source"));
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.ox_no_anim, R.anim.ox_no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setTransparentSystemBars(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // recyclerHelper is created in initView; the null check skips loading if that has not
        // happened.
        if (null != recyclerHelper) {
            recyclerHelper.loadPage(1, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest;
    }

}
