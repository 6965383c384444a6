/*
 * Builds comments, replies and likes through HiveApi calls as different users, then logs in as the
 * user they concern and checks the message centre: its unread like counter, and the first row of
 * the like, @me and comment lists with the video source each row's tap passes on. Each list is
 * opened from the centre's row and built by hand from the recorded intent. A last test recreates a
 * list as a rotation would and checks it shows again. Every test gets its own running server.
 */
package com.dallevex.hive.msgcenter;

import static com.dallevex.hive.HiveTestEnv.await;
import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.video.VideoListActivity;
import com.dallevex.hive.video.VideoListActivityTest;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The message centre: the unread like counter, the like, @me and comment lists, and their videos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class MsgCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a running server before it logs anyone in.
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        // Runs after each test, pass or fail.
        HiveServer.stop();
    }

    /** The message list that the centre's row opens, once its first row is in. */
    private static MsgListActivity openList(MsgCenterActivity centre, int row) throws InterruptedException {
        // Under Robolectric the click only records the list's intent; the list is built from it
        // below.
        centre.findViewById(row).performClick();
        settle();
        Intent list = shadowOf(centre).getNextStartedActivity();
        MsgListActivity page = Robolectric.buildActivity(MsgListActivity.class, list).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        // Waits for a bound row, not only a child view, so user_name and the other fields are
        // filled before they are read.
        settleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.user_name) != null);
        return page;
    }

    /** The first row of the list that the centre's row opens: its text, and the source its tap plays its video with. */
    private static void assertFirstRow(MsgCenterActivity centre, int row, String content, String hint, Constant.VideoSource source) throws InterruptedException {
        // Each call opens a fresh list screen from the centre's row.
        MsgListActivity page = openList(centre, row);
        View first = ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0);
        assertEquals(content, ((TextView) first.findViewById(R.id.content_tv)).getText().toString());
        // Only the start of the hint is compared, so any text after the fixed part is left
        // unchecked.
        assertTrue(((TextView) first.findViewById(R.id.hint_tv)).getText().toString().startsWith(hint));
        first.performClick();
        // Peeking leaves the intent in place for getNextStartedActivity on the next line.
        settleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The video screen is told which list it came from through the PARAM_SOURCE extra.
        assertEquals(source, shadowOf(page).getNextStartedActivity().getSerializableExtra("PARAM_SOURCE"));
        settle();
    }

    /** A reply to my comment reaches "@me" and a comment on my video the comment list; each opens its video. */
    @Test
    public void aReplyToMyCommentAndACommentOnMyVideoReachTheAtMeAndCommentLists() throws Exception {
        // Ann (20001), whose video 5006 is, comments on another's video; then another user answers
        VideoListActivityTest.loginAs(20001);
        // Every post needs a token from cmtPostVerify first; the inner await gets it before
        // postCmt sends the comment on video 5001.
        long annsComment = await(HiveApi.postCmt(5001, await(HiveApi.cmtPostVerify(1, "lovely")).postToken, "lovely")).cmtId;
        HiveTestEnv.login("13800000043");
        // The reply targets Ann's comment on video 5001, so it reaches Ann's @me list.
        await(HiveApi.postReply(annsComment, 5001, 0, await(HiveApi.cmtPostVerify(2, "thanks")).postToken, "thanks"));
        // A comment on Ann's video 5006 reaches her comment list.
        await(HiveApi.postCmt(5006, await(HiveApi.cmtPostVerify(1, "cute cat")).postToken, "cute cat"));
        // Ann logs in again so the centre shows her messages and not the other user's.
        VideoListActivityTest.loginAs(20001);

        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // Both rows are checked on the same centre, one list after the other.
        assertFirstRow(centre, R.id.callme_tv, "thanks", "@了你", Constant.VideoSource.MSG_CALLME);
        assertFirstRow(centre, R.id.comment_tv, "cute cat", "评论了你的视频", Constant.VideoSource.MSG_COMMENT);
    }

    @Test
    public void aLikeOfMyCommentShowsAsUnreadAndInTheLikeList() throws Exception {
        HiveTestEnv.login("13800000041");
        // The token from cmtPostVerify authorises the postCmt call on the next line.
        String token = await(HiveApi.cmtPostVerify(1, "nice cat")).postToken;
        PostCmtRsp posted = await(HiveApi.postCmt(5006, token, "nice cat"));
        // A second user likes the comment; login returns that user's uid for the name check below.
        long liker = HiveTestEnv.login("13800000042");
        await(HiveApi.likeCommentOrReply(posted.cmtId, 5006, 1, new HashMap<>()));
        // Back as the author, whose centre must show the like.
        HiveTestEnv.login("13800000041");

        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        TextView likes = centre.findViewById(R.id.praise_num);
        // The counter appears only once the unread count arrives, hence the wait before reading
        // it.
        settleUntil(() -> likes.getVisibility() == View.VISIBLE);
        assertEquals("1", likes.getText().toString());
        // Only a like happened, so the comment counter stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.comment_num).getVisibility());

        MsgListActivity likeList = openList(centre, R.id.praise_tv);
        RecyclerView rows = likeList.findViewById(R.id.recyclerview);
        TextView who = rows.getChildAt(0).findViewById(R.id.user_name);
        // The liker shows under the default nickname, "user" followed by the uid.
        assertEquals("user" + liker, who.getText().toString());

        // the liked comment's video plays
        rows.getChildAt(0).performClick();
        settleUntil(() -> shadowOf(likeList).peekNextStartedActivity() != null);
        assertEquals(VideoListActivity.class.getName(), shadowOf(likeList).getNextStartedActivity().getComponent().getClassName());
    }

    /** A message list recreated as on a rotation shows its list again. */
    @Test
    public void aMessageListOutlivesARotation() throws Exception {
        HiveTestEnv.login("13800000044");
        // A list screen built directly from its intent, without going through the centre.
        Intent likes = new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class).putExtra("EXTRA_OBJECT", 2);
        ActivityController<MsgListActivity> page = Robolectric.buildActivity(MsgListActivity.class, likes).setup();
        // recreate destroys the screen and builds a new one; page.get() then returns the new
        // instance, so the lambda reads it on every check.
        page.recreate();
        settleUntil(() -> page.get().findViewById(R.id.tv_tips) != null);
        // This user's list is empty, so the rebuilt screen must show its empty-state tip again.
        assertEquals("你还没有获得赞", ((TextView) page.get().findViewById(R.id.tv_tips)).getText().toString());
    }
}
