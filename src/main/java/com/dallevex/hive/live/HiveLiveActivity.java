/*
 * Hosts the full-screen live room pager. Callers enter through launchLiveRoom, either directly or
 * after startLiveRoomById has fetched a room's LivingInfo. The params travel as a Serializable
 * extra, are read in handleIntentData, and initView passes them to a FragmentLivinginfoList placed
 * in the activity layout. The live message manager starts together with the fragment and is
 * stopped in finish, after the fragment's views are released.
 */
package com.dallevex.hive.live;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetLivingInfoRspV2;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.live.HiveLiveMsgManager;

public class HiveLiveActivity extends OXBaseActivity {

    ConstraintLayout rootView;

    private FragmentLiveListParams params;

    private FragmentLivinginfoList fragment;
    /**
     * Fetches the room for uid and on success opens it in list mode with a null list and that
     * single entry; on error the server message is shown as a toast.
     */
    public static void startLiveRoomById(Context context, long uid, Constant.LiveSource liveSource) {
        HiveApi.getLivingInfo(uid).subscribe(new ArkObserver<GetLivingInfoRspV2>() {
            @Override
            public void onResultError(int errCode, String errMessage) {
                super.onResultError(errCode, errMessage);
                Kits.ToastUtil.showToast(errMessage);
            }

            @Override
            public void onResult(@NonNull GetLivingInfoRspV2 res) {
                if (context == null) {
                    return;
                }
                FragmentLiveListParams params = new FragmentLiveListParams(null, res.getLivingInfo(), liveSource);
                  launchLiveRoom(context, params);
            }
        });
    }

    /**
     * Returns without launching when params is null or the room is marked secret (getIsRoomSecret
     * equals 1). User mode checks curUser, and list mode checks the user of the current
     * LivingInfo.
     */
    public static void launchLiveRoom(Context context, FragmentLiveListParams params) {
        if (params == null) {
            return;
        }
        if (!params.isLivingInfoData() && params.getCurUser() != null && params.getCurUser().getIsRoomSecret() == 1) {
            Kits.ToastUtil.showToast("直播间已设为私密房，暂不可访问");
            return;
        }

        if (params.isLivingInfoData() && params.getCurLivingInfo() != null && params.getCurLivingInfo().getSimpleUser().getIsRoomSecret() == 1) {
            Kits.ToastUtil.showToast("直播间已设为私密房，暂不可访问");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, HiveLiveActivity.class);
        intent.putExtra(extraKey, params);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        params = (FragmentLiveListParams) intent.getSerializableExtra(extraKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hive_live;
    }

    @Override
    public void finish() {
        // Releases the room views before the message manager stops; fragment is still null when
        // initView finishes early because params are missing.
        if (fragment != null) {
            fragment.releaseViews();
        }
        HiveLiveMsgManager.getInstance().stop();
        super.finish();
    }

    @Override
    public void initView(View view) {
        // Missing params end the activity before any fragment is created or the message manager is
        // started.
        if (params == null) {
            Kits.ToastUtil.showToast("参数错误");
            finish();
            return;
        }
        ImmersiveUtil.setTransparentSystemBars(this);
        fragment = FragmentLivinginfoList.newInstance(params);
        // Places the pager fragment into the activity's container view.
        getSupportFragmentManager().beginTransaction().replace(R.id.hive_live_activity, fragment).commit();
        HiveLiveMsgManager.getInstance().start();
    }

    /**
     * Does nothing until initView has created the fragment.
     */
    public void setListScrollEnabled(boolean enabled) {
        if (fragment != null) {
            fragment.setScrollEnabled(enabled);
        }
    }
}
