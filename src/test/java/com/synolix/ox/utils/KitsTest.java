/*
 * Three independent tests call the static helpers of Kits and an expiring cache directly, without
 * any views. The times are built from the current clock, so each case falls inside a single band
 * of the relative-time format.
 */
package com.synolix.ox.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.cache.MemoryExpireCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rules the lists and players rest on: the relative publish time, the empty checks, and the
 * expiring DNS cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class KitsTest {

    @Test
    public void relativeTimeStepsFromJustToMinutesHoursAndDays() {
        long now = System.currentTimeMillis();
        // A timestamp of 0 gets its own unknown result rather than a very old relative time.
        assertEquals("未知", Kits.Date.formatRelativeTime(0));
        assertEquals("刚刚", Kits.Date.formatRelativeTime(now - 30_000));
        // The extra second keeps 5 minutes off the band edge, and 90 minutes is expected to read
        // as 1 hour, so a partial unit is dropped.
        assertEquals("5分钟前", Kits.Date.formatRelativeTime(now - 5 * 60_000 - 1_000));
        assertEquals("1小时前", Kits.Date.formatRelativeTime(now - 90 * 60_000));
        assertEquals("3天前", Kits.Date.formatRelativeTime(now - 3 * 24 * 3_600_000L - 60_000));
    }

    @Test
    public void emptyChecksFollowTheArgumentType() {
        assertTrue(Kits.Empty.isEmpty(""));
        assertTrue(Kits.Empty.isEmpty(Collections.emptyList()));
        assertTrue(Kits.Empty.isEmpty((Object) null));
        // null fails, and a single space passes, so strings are not trimmed. Arrays pass or fail
        // by their length, and any other non-null object passes.
        assertFalse(Kits.NonEmpty.check((String) null));
        assertTrue(Kits.NonEmpty.check(" "));
        assertTrue(Kits.NonEmpty.check(new String[]{"a"}));
        assertFalse(Kits.NonEmpty.check(new String[0]));
        assertTrue(Kits.NonEmpty.check(new Object()));
    }

    @Test
    public void cachedIpsExpireAfterTheirTime() {
        MemoryExpireCache<String, List<String>> cache = MemoryExpireCache.create();
        cache.put("flv.example", Arrays.asList("127.0.0.1"), 180_000);
        assertTrue(cache.contains("flv.example"));
        // The entry was put with a lifetime of 180000 ms; moving the clock 1 ms past that must
        // make both contains and get treat it as absent.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 180_001);
        assertFalse(cache.contains("flv.example"));
        assertNull(cache.get("flv.example"));
    }
}
