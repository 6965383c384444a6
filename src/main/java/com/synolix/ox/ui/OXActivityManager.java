/*
 * Process-wide registry of OXBaseActivity instances, kept as a stack in registration order, plus a
 * weak reference to a current activity. OXBaseActivity adds itself in onCreate and removes itself
 * in both finish and onDestroy. The bottom of the stack is therefore the oldest registered
 * activity and the top the newest.
 */
package com.synolix.ox.ui;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class OXActivityManager {
    private static OXActivityManager instance;

    private Stack<OXBaseActivity> activities;

    /**
     * Weak, so the registry does not keep that activity alive; getCurrentFragmentActivity returns
     * null once it is collected or if none was set.
     */
    private WeakReference<OXBaseActivity> currentActivity;

    public OXActivityManager() {
        activities = new Stack<>();
    }

    /**
     * Creates the single shared instance lazily; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized OXActivityManager getInstance() {
        if (instance == null) {
            instance = new OXActivityManager();
        }
        return instance;
    }

    public OXBaseActivity getBottomActivity(){
        if (activities!=null && !activities.isEmpty()) {
            return activities.firstElement();
        }
        return null;
    }

    public OXBaseActivity getTopActivity(){
        if (activities!=null && !activities.isEmpty()) {
            return activities.lastElement();
        }
        return null;
    }

    public FragmentActivity getCurrentFragmentActivity() {
        if (currentActivity != null && currentActivity.get() != null) {
            return currentActivity.get();
        }
        return null;
    }

    /**
     * Removing an absent activity does nothing, so the second removal from onDestroy after finish
     * is harmless.
     */
    public void removeActivity(OXBaseActivity activity) {
        if(activities!=null && activities.size()>0){
            if(activity!=null){
                activities.remove(activity);
            }
        }
    }

    public void addActivity(OXBaseActivity activity) {
        this.activities.add(activity);
    }

    /**
     * Returns the live stack rather than a copy, so changes to it change the registry.
     */
    public Stack<OXBaseActivity> getActivities() {
        return activities;
    }

    public void setCurrentActivity(OXBaseActivity currentActivity) {
        this.currentActivity = new WeakReference<>(currentActivity);
    }


}
