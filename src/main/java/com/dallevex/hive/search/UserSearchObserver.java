/*
 * Receives one page of user search results for SearchUserAdapter.loadData. It passes the user list
 * to the helper's listener for the requested index, then stores the response's next cursor in the
 * fragment for the next request.
 */
package com.dallevex.hive.search;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.SearchRsp;
import com.duowan.huyahive.UserSearchInfo;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;

import java.util.ArrayList;

class UserSearchObserver extends ArkObserver<SearchRsp> {
    final SearchUserAdapter adapter;
    final RecyclerViewHelper.IDataLoadedListener listener;
    final int index;

    UserSearchObserver(SearchUserAdapter adapter, RecyclerViewHelper.IDataLoadedListener listener, int index) {
        this.adapter = adapter;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onResult(@NonNull SearchRsp result) {
        ArrayList<UserSearchInfo> list = result.ret.userInfoList;
        listener.onDataRefreshed(index, list);
        // Set after the listener call; the next loadData sends this cursor.
        adapter.fragment.cursor = result.ret.nextCursor;
    }

    @Override
    public void onResultError(int code, String msg) {
        // On error the listener gets null for this index, so the pending load still gets an
        // answer; the cursor stays unchanged, so the next load asks for the same page.
        super.onResultError(code, msg);
        listener.onDataRefreshed(index, null);
    }
}
