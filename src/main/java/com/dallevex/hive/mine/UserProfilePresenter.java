/*
 * Fetches data for the user-profile fragment and pushes the results into it. It adds and removes
 * the live-start reminder, counts unread messages and loads the home page. Each call subscribes to
 * a HiveApi observable and calls the view back from onResult.
 */
package com.dallevex.hive.mine;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.ModRelationRsp;
import com.duowan.huyahive.UserHomePageRsp;
import com.duowan.huyahive.UserMsgUnReadRsp;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.hive.api.HiveApi;

import java.util.Map;

public class UserProfilePresenter extends OXPresent<FragmentUserProfile> {

    /**
     * Both relation calls send the uid, token and extra params, then refresh the reminder text
     * from the iNewRelation value in the reply, so the label follows the server's state rather
     * than the requested one.
     */
    public void setRelation(long uid, String token, Map<String, String> param) {
        HiveApi.addBeginLivePush(uid, token, param).subscribe(new ArkObserver<ModRelationRsp>(this) {
            @Override
            public void onResult(ModRelationRsp response) {
                getView().updateRemindText(response.iNewRelation);
            }
        });
    }

    public void cancelRelation(long uid, String token, Map<String, String> param) {
        HiveApi.delBeginLivePush(uid, token, param).subscribe(new ArkObserver<ModRelationRsp>(this) {
            @Override
            public void onResult(ModRelationRsp response) {
                getView().updateRemindText(response.iNewRelation);
            }
        });
    }

    public void loadUnreadCount() {
        HiveApi.getUserMsgUnRead().subscribe(new ArkObserver<UserMsgUnReadRsp>(this) {
            @Override
            public void onResult(@NonNull UserMsgUnReadRsp response) {
                // The count is the sum of like, comment, reply and system counts, so 3 + 2 + 1 + 0
                // gives 6.
                getView().setMsgCount(response.getLikeCount() + response.getCommentCount() + response.getReplyCount() + response.getSysCount());
            }
        });
    }

    public void loadHomePage(long uid) {
        // The call is bound to the view's lifecycle. On error the view is put back into its
        // loading state instead of showing the error, and on success the whole response is bound.
        RxThreadUtil.bindLifecycle(HiveApi.getUserHomePage(uid), getView())
                .subscribe(new ArkObserver<UserHomePageRsp>(){
                    @Override
                    public void onResultError(int error, String desc) {
                        super.onResultError(error, desc);
                        getView().showLoading();
                    }

                    @Override
                    public void onResult(@NonNull UserHomePageRsp response) {
                        getView().bindProfile(response);
                    }
                });
    }
}
