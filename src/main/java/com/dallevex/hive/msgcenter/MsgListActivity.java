package com.dallevex.hive.msgcenter;

import android.content.Intent;
import android.view.View;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.R;

import java.io.Serializable;

public class MsgListActivity extends OXBaseActivity {

    private int msgType;

    @Override
    public int getLayoutId() {
        return R.layout.simple_fragment_layout;
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        Serializable serializable = intent.getSerializableExtra(OXBaseActivity.extraKey);

        if(serializable instanceof  Integer){
            msgType = (Integer)serializable;
        }else{
            msgType = 3;
        }
    }

    @Override
    public void initView(View rootView) {

        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(com.dallevex.hive.R.color.white), true);

        FragmentMsgList fragmentMsgList = new FragmentMsgList(msgType);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragmentMsgList)
                .commit();

    }

    @Override
    protected String getMiddleTitle() {

        String title = "评论";
        switch (msgType){
            case 2:
                title =  "点赞";
                break;
            case 4:
                title =  "@我";
                break;
        }

        return title;
    }
}
