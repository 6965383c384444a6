/*
 * Loads one page of the hot live ranking from HiveApi, wraps each LivingInfo in a DataWrapper of
 * type 1 and hands the list to the caller's listener through onDataRefreshed. The cursor field
 * links calls: each successful response stores its nextCursor, so the next loadPage request starts
 * from there.
 */
package com.dallevex.hive.live;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetHotLiveRankRsp;
import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.dallevex.hive.api.HiveApi;

import java.util.ArrayList;
import java.util.List;

public class MoreMoviePresenter extends OXPresent<MoreMovieDialog> {
    /**
     * Starts at 0 for the first request; only a successful response changes it, so after an error
     * the next call asks for the same position again.
     */
    private long cursor = 0;

    public void loadPage(final int page, RecyclerViewHelper.IDataLoadedListener listener) {
        HiveApi.getHotLiveRank(cursor, 0)
                .subscribe(new ArkObserver<GetHotLiveRankRsp>(this) {
                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        // Passes null on error, whereas the success path always passes a list,
                        // which may be empty.
                        listener.onDataRefreshed(page, null);
                    }

                    @Override
                    public void onResult(@NonNull GetHotLiveRankRsp getHotLiveRankRsp) {
                        cursor = getHotLiveRankRsp.nextCursor;
                        List<DataWrapper> dataWrapperList = new ArrayList<>();
                        ArrayList<LivingInfo> livingList = getHotLiveRankRsp.livingList;
                        if (livingList == null) {
                            listener.onDataRefreshed(page, dataWrapperList);
                            return;
                        }
                        for (LivingInfo livingInfo : livingList) {
                            dataWrapperList.add(new DataWrapper(1, livingInfo));
                        }
                        listener.onDataRefreshed(page, dataWrapperList);
                    }
                });
    }

    public long getCursor() {
        return cursor;
    }

}
