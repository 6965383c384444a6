/*
 * Hosts a user's profile screen. The static starters pack the user id, and optionally a page
 * index, into the intent, and handleIntentData reads them back. onCreate hands both values to a
 * FragmentUserProfile placed in the fragment container. A static flag records whether an instance
 * is in the foreground.
 */
package com.dallevex.hive.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.PresentHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.R;

public class UserProfileActivity extends OXBaseActivity {

    private static final String USER_ID = "USER_ID";
    private static final String LOCATE = "LOCATE";
    private long userId;
    private int locate;

    /**
     * Because the flag is static, every instance shares it: it is true after any onResume until
     * the next onPause.
     */
    public static boolean resumed = false;

    /**
     * An Application context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added only in
     * that case.
     */
    public static void start(Context context, long userId) {
        Intent starter = new Intent(context, UserProfileActivity.class);
        starter.putExtra(USER_ID, userId);
        if(context instanceof Application) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Sets LOCATE to 1 so the fragment gets page index 1. Unlike start, it never adds the new-task
     * flag, even for an Application context.
     */
    public static void startLocated(Context context, long userId) {
        Intent starter = new Intent(context, UserProfileActivity.class);
        starter.putExtra(USER_ID, userId);
        starter.putExtra(LOCATE, 1);
        context.startActivity(starter);
    }

    @Override
    protected void handleIntentData(Intent target) {
        super.handleIntentData(target);
        // Missing extras default to 0, which gives user id 0 and page index 0.
        userId = target.getLongExtra(USER_ID, 0);
        locate = target.getIntExtra(LOCATE, 0);
    }

    private FragmentUserProfile fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setTranslucentStatusBar(this);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.transparent), false);
        fragment = OXBaseFragment.newFragment(FragmentUserProfile.class);
        fragment.setUserId(userId);
        fragment.setPageIndex(locate);
        fragment.setShowBack(true);
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void initView(View view) {
        PresentHelper.onPresentViewCreated(this, view);
    }
}
