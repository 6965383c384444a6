/*
 * Hosts a FragmentFansList for one user inside the activity_my_followlist layout. launch packs the
 * user id, nickname and selected index into the intent, and initView turns them into the fragment.
 * After recreation, initView reuses the fragment the FragmentManager restored instead of creating
 * one. onCreate then sets the status bar colour.
 */
package com.dallevex.hive.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.follow.flutter.FragmentFansList;

public class MyFollowListActivity extends OXBaseActivity {

    private FragmentFansList fansListFragment;

    /**
     * These extra keys must match those read in initView; missing values become 0 for id and index
     * and null for the nickname.
     */
    public static void launch(Context context,long userId,String userNick,int selectIndex){
        Intent intent = new Intent(context,MyFollowListActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("userNick",userNick);
        intent.putExtra("index",selectIndex);
        context.startActivity(intent);
    }

    @Override
    public void initView(View layout) {
        // After recreation the FragmentManager has already re-added the fragment, so only the
        // reference is taken; adding another would put a second copy in the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (restored instanceof FragmentFansList) {
            fansListFragment = (FragmentFansList) restored;
            return;
        }
        fansListFragment = FragmentFansList.newInstance(getIntent().getLongExtra("userId", 0), getIntent().getStringExtra("userNick"),
                getIntent().getIntExtra("index", 0));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fansListFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_followlist;
    }
}
