/*
 * Keeps an ordered list of activities held only through weak references, so the list itself does
 * not stop them from being garbage collected. push puts an activity at the end, first removing an
 * earlier entry for the same instance, and remove deletes it together with any entries whose
 * activity has already been collected.
 */
package com.duowan.ark.app;

import android.app.Activity;

import com.duowan.ark.NoProguard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    public void push(Activity activity) {
        if (activity == null) {
            return;
        }

        // Removing inside this for-each works only because the loop breaks right after, so the
        // iterator is never advanced past a structural change.
        for (WeakReference<Activity> ref : activities) {
            Activity activity2 = ref.get();
            if (activity2 != null && activity2 == activity) {
                activities.remove(ref);
                break;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public void remove(Activity activity) {
        if (activity == null) {
            return;
        }

        // also drops references whose activity has already been collected
        for (Iterator<WeakReference<Activity>> iter = activities.iterator(); iter.hasNext();) {
            WeakReference<Activity> ref = iter.next();
            Activity activity2 = ref.get();
            if (activity2 == null || activity2 == activity) {
                iter.remove();
            }
        }
    }

    public static abstract class Matcher implements NoProguard {
    }
}
