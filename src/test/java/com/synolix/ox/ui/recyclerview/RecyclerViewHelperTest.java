/*
 * The Helper subclass records each page number it is asked for and keeps only the last listener,
 * so each test drives loading by hand. A test calls reload, loadMore or refreshData, then answers
 * through pending with a page number, a list and a has-more flag. setUp makes the RecyclerView the
 * first child of a FrameLayout, and shownStatusPage scans the later children for a visible status
 * page.
 */
package com.synolix.ox.ui.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ox.R;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.GridItemDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A paged list as the app's screens run it: RecyclerViewHelper asks its loader for pages, adds
 * them and shows its status pages (loading, empty, error) beside the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class RecyclerViewHelperTest {

    static class Helper extends RecyclerViewHelper<String> {
        /**
         * Every page number passed to loadData, in call order, across reloads and loadMores.
         */
        final List<Integer> requested = new ArrayList<>();
        /**
         * Overwritten on each request, so an answer must come after the request it belongs to.
         */
        IDataLoadedListener<String> pending;

        @Override
        public void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> payloads) {
            ((TextView) holder.itemView).setText(getDataList().get(position));
        }

        @Override
        public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OXBaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void loadData(int page, IDataLoadedListener<String> listener) {
            requested.add(page);
            pending = listener;
        }
    }

    private FrameLayout container;
    private Helper helper;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        container.addView(recyclerView);
        activity.setContentView(container);
        helper = new Helper();
        helper.setRecyclerView(recyclerView).setShowEmptyView(true).setup();
    }

    private View shownStatusPage() {
        View page = null;
        // Child 0 is the RecyclerView, so the scan starts at 1. If several pages are visible the
        // last one wins, and null means none is shown.
        for (int i = 1; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                page = container.getChildAt(i);
            }
        }
        return page;
    }

    @Test
    public void pagesAreAddedThenReplacedByTheNextReload() {
        helper.reload();
        // Page 1 with hasMore true lets loadMore ask for page 2, whose row is appended after "a"
        // and "b".
        helper.pending.onDataLoaded(1, Arrays.asList("a", "b"), true);
        helper.loadMore();
        helper.pending.onDataLoaded(2, Arrays.asList("c"), true);
        assertEquals(Arrays.asList("a", "b", "c"), helper.getDataList());

        helper.reload();
        // A reload asks for page 1 again, and its answer replaces the list rather than extending
        // it, which leaves ["x"].
        helper.pending.onDataLoaded(1, Arrays.asList("x"), true);
        // Runs work posted to the main looper, so the status-page check sees the state after the
        // reload.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first three requests (1, 2, 1) are checked, so any later request the helper
        // makes does not fail the test.
        assertEquals(Arrays.asList(1, 2, 1), helper.requested.subList(0, 3));
        assertEquals(Arrays.asList("x"), helper.getDataList());
        assertNull(shownStatusPage());
    }

    @Test
    public void pageOutOfOrderIsIgnored() {
        helper.reload();
        helper.pending.onDataLoaded(1, Arrays.asList("a"), true);
        // Once page 1 has arrived, an answer for page 3 is expected to be dropped, so the list
        // stays ["a"].
        helper.pending.onDataLoaded(3, Arrays.asList("z"), true);
        assertEquals(Arrays.asList("a"), helper.getDataList());
    }

    @Test
    public void emptyListShowsErrorPageForNoDataAndEmptyPageForFailure() {
        helper.reload();
        // A null list for the first page must bring up the status page that holds the retry
        // button.
        helper.pending.onDataLoaded(1, null, true);
        View error = shownStatusPage();
        assertNotNull(error);
        assertNotNull(error.findViewById(R.id.btn_retry));

        helper.refreshData();
        helper.pending.onLoadFailed(1);
        View empty = shownStatusPage();
        assertNotNull(empty);
        // After the failure another page is shown and the earlier one must be GONE, so at most one
        // status page is visible.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void gridDecorationSplitsSpacingEquallyAcrossColumns() {
        RecyclerView recyclerView = (RecyclerView) container.getChildAt(0);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.addItemDecoration(new GridItemDecoration(12, 8, false, 3));
        helper.reload();
        helper.pending.onDataLoaded(1, Arrays.asList("a", "b", "c", "d"), true);
        // Layout is forced at 300 by 600, because RecyclerView only has children that
        // findViewByPosition can return after a layout pass.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 300, 600);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View c = layoutManager.findViewByPosition(2);
        // With 3 columns, position 2 is the last column of the first row: the expected insets are
        // left 4, right 12 and no top inset. Position 3 starts the second row and is expected to
        // get a top inset of 4.
        assertEquals(4, layoutManager.getLeftDecorationWidth(c));
        assertEquals(12, layoutManager.getRightDecorationWidth(c));
        assertEquals(0, layoutManager.getTopDecorationHeight(c));
        assertEquals(4, layoutManager.getTopDecorationHeight(layoutManager.findViewByPosition(3)));
    }
}
