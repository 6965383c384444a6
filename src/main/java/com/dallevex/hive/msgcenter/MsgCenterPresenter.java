package com.dallevex.hive.msgcenter;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.UserMsgInfo;
import com.duowan.huyahive.UserMsgListRsp;
import com.duowan.huyahive.UserMsgUnReadRsp;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.dallevex.hive.api.HiveApi;

public class MsgCenterPresenter extends OXPresent<MsgCenterActivity> implements IDataLoader<UserMsgInfo> {

    private long nextCursor;
    private long lastReadTime;

    @Override
    public void load(int page, RecyclerViewHelper.IDataLoadedListener<UserMsgInfo> listener) {

        if (page == 1) {
            nextCursor = 0;
        }

        HiveApi.getUserSysMsgList(nextCursor).subscribe(new ArkObserver<UserMsgListRsp>(this) {
            @Override
            public void onResult(@NonNull UserMsgListRsp rsp) {

                nextCursor = rsp.getNextCursor();
                if (page == 1) {
                    lastReadTime = rsp.getLastReadTime();
                }

                listener.onDataRefreshed(page, rsp.getMsgList());
            }

            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                listener.onDataRefreshed(page,null);
            }
        });
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void fetchUnreadCount() {
        HiveApi.getUserMsgUnRead().subscribe(new ArkObserver<UserMsgUnReadRsp>(this) {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
            }

            @Override
            public void onResult(@NonNull UserMsgUnReadRsp rsp) {
                getView().updateUnreadCounts(rsp);
            }
        });
    }

}
