/*
 * Hosts the user search list: it sets up a vertical RecyclerView with SearchUserAdapter and then
 * starts the first load. It holds the paging cursor that the adapter sends and its observer
 * replaces. It also listens for follow-change events on the event bus and updates the matching
 * row's followed flag, so rows stay in step with follows made elsewhere.
 */
package com.dallevex.hive.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.UserSearchInfo;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.follow.FollowChangedResult;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class SearchUserFragment extends OXBaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerViewHelper listHelper;

    /**
     * Starts at "0" for the first page and is replaced by each response's nextCursor; it is
     * package-private so UserSearchObserver can write it.
     */
    String cursor = "0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        listHelper = new SearchUserAdapter(this);
        listHelper.setRecyclerView(recyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setEmptyTipText("找不到相关内容")
                .setTopSpaceHeight(173)
                .setErrorIconDark(R.drawable.ic_search_empty)
                .setup();
        listHelper.reload();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread because it changes adapter data and notifies the list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (EventConstant.FOLLOW_CHANGED == event.getEventId()) {
            FollowChangedResult result = (FollowChangedResult) event.getData();
            ArrayList<UserSearchInfo> dataList = (ArrayList<UserSearchInfo>) listHelper.getDataList();
            for (int i = 0; i < dataList.size(); i++) {
                UserSearchInfo userSearchInfo = dataList.get(i);
                // Only the first row whose user id equals targetId is updated before the loop
                // stops, and a null result matches nothing. The item is passed as the payload so
                // that row alone is rebound with the new follow style.
                if (result != null && (result.targetId == userSearchInfo.simpleUser.userId)) {
                    userSearchInfo.followed = result.followed ? 1 : 0;
                    listHelper.notifyItemChanged(i, userSearchInfo);
                    break;
                }
            }
        }
    }
}
