/*
 * Receives one page of the category video request and hands it to the list helper's callback under
 * the page number it was started for. On success it also stores the response's next cursor on the
 * activity, which VideoCategoryHelper.loadData sends for every page after the first. On error it
 * reports a null list for that page and toasts the message.
 */
package com.dallevex.hive.video;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetVideosByCategoryRsp;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;

class CategoryVideoObserver extends ArkObserver<GetVideosByCategoryRsp> {

    final VideoCategoryHelper helper;
    final RecyclerViewHelper.IDataLoadedListener listener;
    final int page;

    CategoryVideoObserver(VideoCategoryHelper helper, RecyclerViewHelper.IDataLoadedListener listener, int page) {
        this.helper = helper;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onResultError(int code, String msg) {
        super.onResultError(code, msg);
        listener.onDataRefreshed(page, null);
        Kits.ToastUtil.showToast(msg);
    }

    @Override
    public void onResult(@NonNull GetVideosByCategoryRsp getCategoryRsp) {
        listener.onDataRefreshed(page, getCategoryRsp.infos);
        // Written after the page is handed over; the next load-more request reads this value.
        helper.activity.nextCursor = getCategoryRsp.nextCursor;
    }
}
