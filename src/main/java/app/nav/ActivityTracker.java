/*
 * Keeps the app's live activities in creation order so other code can read the topmost one and the
 * one below it. Registered as lifecycle callbacks, it pushes each activity when it is created and
 * removes it when it is destroyed. A single shared instance is handed out by getInstance.
 */
package app.nav;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityTracker instance;

    /**
     * Oldest at index 0, newest last. Entries stay until their activity is destroyed, so stopped
     * activities are still counted.
     */
    private Stack<Activity> activityStack = new Stack<>();

    private ActivityTracker() {

    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                instance = new ActivityTracker();
            }
        }
        return instance;
    }

    public Activity getTopActivity() {
        if (activityStack.size() > 0) {
            return activityStack.lastElement();
        } else {
            return null;
        }
    }

    public Activity getPreviousActivity() {
        int count = activityStack.size();
        if (count < 2) {
            return null;
        }
        // With three tracked activities, count is 3 and index 1, the second newest, is returned.
        return activityStack.elementAt(count - 2);
    }

    public void push(Activity activity) {
        if (null != activity) {
            activityStack.add(activity);
        }
    }

    public void pop(Activity activity) {
        if (null != activity) {
            // Removes the first matching entry; an activity not in the stack leaves it unchanged.
            activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        pop(activity);
    }
}
