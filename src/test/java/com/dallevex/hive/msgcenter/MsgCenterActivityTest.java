package com.dallevex.hive.msgcenter;

import static com.dallevex.hive.HiveTestEnv.await;
import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.video.VideoListActivity;
import com.duowan.huyahive.PostCmtRsp;
import com.synolix.ox.OXBaseApplication;

import java.util.HashMap;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message centre (G1, G2): the unread like counter, the like list with who liked, and its video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class MsgCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void aLikeOfMyCommentShowsAsUnreadAndInTheLikeList() throws Exception {
        HiveTestEnv.login("13800000041");
        String token = await(HiveApi.cmtPostVerify(1, "nice cat")).postToken;
        PostCmtRsp posted = await(HiveApi.postCmt(5006, token, "nice cat"));
        long liker = HiveTestEnv.login("13800000042");
        await(HiveApi.likeCommentOrReply(posted.cmtId, 5006, 1, new HashMap<>()));
        HiveTestEnv.login("13800000041");

        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        TextView likes = centre.findViewById(R.id.praise_num);
        settleUntil(() -> likes.getVisibility() == View.VISIBLE);
        assertEquals("1", likes.getText().toString());
        assertEquals(View.GONE, centre.findViewById(R.id.comment_num).getVisibility());

        centre.findViewById(R.id.praise_tv).performClick();
        settle();
        Intent list = shadowOf(centre).getNextStartedActivity();
        MsgListActivity likeList = Robolectric.buildActivity(MsgListActivity.class, list).setup().get();
        RecyclerView rows = likeList.findViewById(R.id.recyclerview);
        settleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.user_name) != null);
        TextView who = rows.getChildAt(0).findViewById(R.id.user_name);
        assertEquals("user" + liker, who.getText().toString());

        // the liked comment's video plays
        rows.getChildAt(0).performClick();
        settleUntil(() -> shadowOf(likeList).peekNextStartedActivity() != null);
        assertEquals(VideoListActivity.class.getName(), shadowOf(likeList).getNextStartedActivity().getComponent().getClassName());
    }
}
