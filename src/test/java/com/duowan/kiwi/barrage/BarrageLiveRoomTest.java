/*
 * Drives the live-room barrage surface view inside a Robolectric activity. fire builds a
 * GunPowder, hands it to the view and starts rendering. Each test then calls render.layout with
 * explicit timestamps, which steps lane assignment and bullet motion without waiting for real
 * frames. The tests check that bullets take distinct, non-overlapping lanes, that a model change
 * divides the lane count or drops all barrage, and that a line beyond the lane count waits for
 * lane 0 to clear.
 */
package com.duowan.kiwi.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.duowan.kiwi.barrage.api.BarrageGLSurfaceViewForLiveRoom;
import com.duowan.kiwi.barrage.render.GLBarrageRender;
import com.duowan.kiwi.barrage.trace.BulletTrace;
import com.duowan.kiwi.barrage.utils.GLCoordinate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.os.Looper;

import java.util.List;

/**
 * The live room's barrage as HiveLiveView drives it: chat lines fired into the landscape view are
 * laid out as moving bullets in free lanes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarrageLiveRoomTest {

    private BarrageGLSurfaceViewForLiveRoom view;
    private GLBarrageRender render;

    @Before
    public void setUp() {
        // The barrage library is initialised with the test application before any view is built,
        // since the view is created right after.
        BarrageIniter.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BarrageGLSurfaceViewForLiveRoom(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The cast assumes the live-room view renders through GLBarrageRender, which exposes the
        // lanes and traces the tests inspect.
        render = (GLBarrageRender) view.getRender();
    }

    private void fire(String text, boolean self) {
        GunPowder gunPowder = new GunPowder.Builder().uid(7).nickname("nick").type(3).isSelf(self).content(text).build();
        view.fireGunPowder(gunPowder, 1);
        // startRender is called after every fire; repeated calls on an already started render are
        // expected to be harmless here.
        view.startRender();
    }

    @Test
    public void chatLineBecomesMovingBulletAndSecondTakesAnotherLane() {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        fire("hello barrage", false);
        fire("second line", true);
        // One captured timestamp means the later layout at now + 1000 is exactly one second after
        // the first.
        long now = System.currentTimeMillis();
        render.layout(now);

        List<BulletTrace> traces = render.getActiveTraces();
        assertEquals(2, traces.size());
        BulletTrace first = traces.get(0);
        BulletTrace second = traces.get(1);
        assertEquals("hello barrage", first.text);
        assertEquals(0xFFFFFFFF, first.format.color);
        assertEquals(0, first.lineId);
        assertNotEquals(first.lineId, second.lineId);
        // Frames are in GL coordinates, so both tops are converted to pixels before the lane gap
        // is compared with the bullet height.
        float firstTop = GLCoordinate.glToPixelY(first.frame.startY);
        float secondTop = GLCoordinate.glToPixelY(second.frame.startY);
        // A gap of at least one bullet height means the two lanes' bullets cannot overlap
        // vertically.
        assertTrue(Math.abs(firstTop - secondTop) >= first.bulletHeight);

        render.layout(now + 1000);
        // After one second the bullet's left edge, converted to pixels, must lie inside the view's
        // width while the trace stays visible.
        float x = GLCoordinate.glToPixelX(first.frame.startX);
        assertTrue(first.visible);
        assertTrue(x < view.getWidth());
    }

    @Test
    public void modelsSetLanesAndCloseDropsBarrage() {
        int allLanes = render.getLaneCount();
        assertTrue(allLanes >= 2);
        view.onBarrageModelChanged(new BarrageEvent.BarrageModelChanged(2));
        // Model 2 keeps half the lanes by integer division; for example, 9 lanes become 4.
        assertEquals(allLanes / 2, render.getLaneCount());

        fire("shown", false);
        render.layout(System.currentTimeMillis());
        assertEquals(1, render.getActiveTraces().size());
        // Model 0 clears the traces already on screen.
        view.onBarrageModelChanged(new BarrageEvent.BarrageModelChanged(0));
        assertEquals(0, render.getActiveTraces().size());
        fire("dropped", false);
        render.layout(System.currentTimeMillis());
        // With model 0 still set, a newly fired line is not placed at all, and the render stops
        // animating.
        assertEquals(0, render.getActiveTraces().size());
        assertTrue(!render.isAnimating());
    }

    @Test
    public void lineWaitsUntilALaneIsFree() {
        int lanes = render.getLaneCount();
        // The loop runs from 0 to lanes inclusive, firing lanes + 1 lines: one more than there are
        // lanes.
        for (int i = 0; i <= lanes; i++) {
            fire("line " + i, false);
        }
        long now = System.currentTimeMillis();
        render.layout(now);
        // Only as many traces as lanes are active; the extra line waits.
        assertEquals(lanes, render.getActiveTraces().size());
        assertTrue(render.isAnimating());

        render.layout(now + 5000);
        List<BulletTrace> traces = render.getActiveTraces();
        BulletTrace last = traces.get(traces.size() - 1);
        assertEquals("line " + lanes, last.text);
        assertEquals(0, last.lineId);
        float firstRight = GLCoordinate.glToPixelX(traces.get(0).frame.startX) + traces.get(0).bulletWidth;
        // Five seconds later the waiting line sits in lane 0 wholly to the right of the first
        // bullet's right edge, so the two do not overlap.
        assertTrue(firstRight < GLCoordinate.glToPixelX(last.frame.startX));
    }
}
