/*
 * Drives SearchActivity in Robolectric against the HiveServer stub, which HiveTestEnv.start brings
 * up before each test and tearDown stops after it. A test builds the activity, types into the
 * search box, submits with the search button and moves the results ViewPager2 to a tab index. It
 * then waits with settleUntil until that tab's fragment view shows the expected text. The helper
 * withText finds a label in the view tree and row finds its RecyclerView row. The helper page
 * finds a tab's fragment view among the child fragments of the activity's detailFragment, and
 * nextStarted pops the activity starts the application recorded.
 */
package com.dallevex.hive.search;

import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dallevex.EventConstant;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.video.VideoCategoryActivity;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;

import hivestub.HiveServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search: suggestions, history and hot lists, results by kind (categories too), follow from the results, the hot pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        // This runs after every test, including failedSearchesShowTheErrorPageOnEachTab, which has
        // already stopped the server in its own body.
        HiveServer.stop();
    }

    /** The first view under root (depth first) whose text is the given one. */
    static TextView withText(View root, String text) {
        // The whole displayed text must equal the wanted text, so a longer label that only
        // contains it does not match. A TextView is checked before its children, and an EditText
        // counts too because it extends TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are visited in index order and the first hit returns at once, so when
            // labels repeat, the earliest one in depth-first order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means nothing below root matched, and callers wait on this with settleUntil before
        // they use the view.
        return null;
    }

    /** The list row that holds the view. */
    static View row(View view) {
        // The loop climbs until the parent is a RecyclerView, so the result is the row item whose
        // click the tests fire. The view must sit inside a RecyclerView, or the climb runs past
        // the top of the tree.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent nextStarted() {
        // The most recently recorded start is returned and removed, so repeated calls go from the
        // latest start backwards and give null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aTypedAnchorNameSuggestsTheAnchorAndASubmittedQueryShowsResultsAndHistory() throws Exception {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first loads have begun before any wait.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // before a query: the hot anchors, with "more" leading to the anchor ranking
        settleUntil(() -> withText(root, "Mia Sings") != null);
        assertNotNull(withText(root, "Mia Sings"));

        EditText input = search.findViewById(R.id.search_edit);
        input.requestFocus();
        input.setText("Leo Plays");
        RecyclerView suggestions = search.findViewById(R.id.search_rv);
        // The wait asks for at least two children rather than one, so the list has grown past a
        // single entry before the anchor's row is searched.
        settleUntil(() -> suggestions.getChildCount() > 1);
        // the anchor suggested by name, live now: a tap opens the live room
        row(withText(suggestions, "Leo Plays")).performClick();
        // peek only looks and does not remove, so the same intent is still queued for nextStarted
        // on the next line to pop and check.
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(HiveLiveActivity.class.getName(), nextStarted().getComponent().getClassName());

        search.findViewById(R.id.search).performClick();
        settle();
        // startsWith checks that the submitted query was put at the front of the saved history
        // string, so the newest query comes first.
        assertTrue(Kits.SP.getString("searchHistory", "").startsWith("Leo Plays"));

        // the users among the results: following one from its row (logged in)
        HiveTestEnv.login("13800000071");
        ((ViewPager2) search.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // With smooth scrolling off the tab switches at once. page returns null until the fragment
        // for tab 2 has been added, so this wait covers both the fragment's creation and the
        // arrival of its result rows.
        settleUntil(() -> page(search, SearchUserFragment.class) != null && withText(page(search, SearchUserFragment.class), "订阅") != null);
        TextView follow = withText(page(search, SearchUserFragment.class), "订阅");
        follow.performClick();
        // The label text itself is the signal, so the wait ends once the answer to the follow
        // request has been applied to this row.
        settleUntil(() -> "已订阅".equals(follow.getText().toString()));
        assertEquals("已订阅", follow.getText().toString());
        // Reading the relation for user 10002 back from the server shows the follow was stored
        // there and not only drawn on the row. The test expects 1 after the follow.
        assertEquals(1, HiveTestEnv.await(HiveApi.getUserHomePage(10002)).relationType);

        // the lives among the results
        ((ViewPager2) search.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // Tab 3 holds the live results, and the wait again covers both the fragment's creation and
        // the arrival of its data.
        settleUntil(() -> page(search, SearchLiveFragment.class) != null
                && withText(page(search, SearchLiveFragment.class), "Ranked climb") != null);
        assertNotNull(withText(page(search, SearchLiveFragment.class), "Ranked climb"));
    }

    /** Back with a typed query and no results: the box is emptied and the keyboard goes away. */
    @Test
    public void backWithTypedTextClearsTheBoxAndHidesTheKeyboard() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_edit);
        input.setText("Leo");
        settle();
        search.onBackPressed();
        settle();
        assertEquals("", input.getText().toString());
        // The shadow InputMethodManager records whether the soft keyboard is shown, which lets the
        // test observe the hiding without a real keyboard.
        assertFalse(shadowOf((InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /** The category results (search(4)): the channel the query names; its name opens its category page. */
    @Test
    public void aQueryNamingAChannelListsItAmongTheCategoriesAndOpensItsPage() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("Games");
        search.findViewById(R.id.search).performClick();
        settle();
        ((ViewPager2) search.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        // Index 4 is the category tab, the fifth entry in the same tab order that the failure test
        // lists.
        settleUntil(() -> page(search, SearchCategoryFragment.class) != null
                && withText(page(search, SearchCategoryFragment.class), "Games") != null);
        withText(page(search, SearchCategoryFragment.class), "Games").performClick();
        // No settle comes between the click and this read, so the click itself must record the
        // start of the category screen.
        Intent category = nextStarted();
        assertEquals(VideoCategoryActivity.class.getName(), category.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is missing, so the value 2 can only come
        // from the category id that the result row puts in.
        assertEquals(2L, category.getLongExtra("categoryId", 0));
        assertEquals("Games", category.getStringExtra("categoryTitle"));
    }

    /** The searches fail (server gone): each results tab leaves its loading page for the error page. */
    @Test
    public void failedSearchesShowTheErrorPageOnEachTab() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The server is stopped after the activity is set up but before the query is submitted, so
        // every tab's search request fails.
        HiveServer.stop();
        ((EditText) search.findViewById(R.id.search_edit)).setText("Games");
        search.findViewById(R.id.search).performClick();
        settle();
        // The list order matches the tab positions, so indexOf gives each fragment class its
        // ViewPager2 index; for example, SearchUserFragment maps to 2.
        List<Class<? extends Fragment>> tabs = Arrays.asList(SearchMainFragment.class, SearchVideoFragment.class,
                SearchUserFragment.class, SearchLiveFragment.class, SearchCategoryFragment.class);
        for (Class<? extends Fragment> kind : tabs) {
            ((ViewPager2) search.findViewById(R.id.view_pager)).setCurrentItem(tabs.indexOf(kind), false);
            // btn_retry marks the error page. page is null until the tab's fragment exists, so the
            // wait covers both the fragment and its error view.
            settleUntil(() -> page(search, kind) != null && page(search, kind).findViewById(R.id.btn_retry) != null);
            // The class's simple name is the assertion message, so a failure names the tab that
            // never showed the error page.
            assertNotNull(kind.getSimpleName(), page(search, kind).findViewById(R.id.btn_retry));
        }
    }

    /** A follow of another user (e.g. in a live room opened from the results) leaves the shown user row as it was. */
    @Test
    public void aFollowOfAnotherUserLeavesTheAllTabsUserRow() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("Leo Plays");
        search.findViewById(R.id.search).performClick();
        settle();
        settleUntil(() -> page(search, SearchMainFragment.class) != null
                && page(search, SearchMainFragment.class).findViewById(R.id.subscribe_user) != null);
        // The event targets user 10003 rather than the user shown in the row, with followed set to
        // true, and it is posted on the app's bus.
        FollowChangedResult other = new FollowChangedResult();
        other.targetId = 10003;
        other.followed = true;
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.FOLLOW_CHANGED, other));
        settle();
        // The row still shows 订阅 after the event, which shows the event was matched by target id
        // and left this row alone.
        assertEquals("订阅", ((TextView) page(search, SearchMainFragment.class).findViewById(R.id.subscribe_user)).getText().toString());
    }

    private static View page(SearchActivity search, Class<? extends Fragment> kind) {
        // Tab fragments are looked up among the child fragments of detailFragment, not the
        // activity's own manager. The first fragment of the wanted class is used, and its view is
        // null if it has not been created yet.
        for (Fragment page : search.detailFragment.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(page)) {
                return page.getView();
            }
        }
        // Null when no fragment of that class has been added, as for a tab not yet shown; callers
        // wait on this.
        return null;
    }

    @Test
    public void theHotPagesListAnchorsAndLivesAndOpenThem() throws Exception {
        SearchAnchorActivity anchors = Robolectric.buildActivity(SearchAnchorActivity.class).setup().get();
        settleUntil(() -> withText(anchors.getWindow().getDecorView(), "Leo Plays") != null);
        // A row on the hot anchor page opens the user's profile rather than a live room, and it
        // carries user id 10002 under USER_ID.
        row(withText(anchors.getWindow().getDecorView(), "Leo Plays")).performClick();
        settle();
        Intent profile = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(10002L, profile.getLongExtra("USER_ID", 0));

        // The live list is a separate activity built in the same test. nextStarted pops the latest
        // start, which is this row's, because the profile start was already popped.
        SearchLivingActivity lives = Robolectric.buildActivity(SearchLivingActivity.class).setup().get();
        settleUntil(() -> withText(lives.getWindow().getDecorView(), "Film Hall") != null);
        row(withText(lives.getWindow().getDecorView(), "Film Hall")).performClick();
        settle();
        assertEquals(HiveLiveActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
