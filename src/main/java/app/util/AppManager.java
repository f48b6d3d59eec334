package app.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;

/**
 * The stack of open screens: BaseActivity adds itself on create and removes itself on destroy,
 * so the last element is the newest screen still open.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public static int getActivityCount() {
        return activityStack.size();
    }

    public static Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The newest open screen when it is a BaseActivity, else null.
     */
    public static BaseActivity getCurrentActivity() {
        Activity top = getTopActivity();
        return top instanceof BaseActivity ? (BaseActivity) top : null;
    }

    /**
     * The newest open screen of the class, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getActivity(Class<?> cls) {
        return findActivity(cls);
    }

    public static boolean isActivityInStack(Class<?> cls) {
        return findActivity(cls) != null;
    }

    /**
     * Finishes every open screen of the class.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finish(activity);
        }
    }

    /**
     * Finishes every open screen except those of the class.
     */
    public static void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes the screens above the newest one of the class, which stays open. Nothing is
     * finished when no screen of the class is open.
     */
    public static void finishToActivity(Class<?> cls) {
        Activity target = findActivity(cls);
        if (target == null) {
            return;
        }
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity == target) {
                break;
            }
            finish(activity);
        }
    }

    /**
     * Finishes the screens above the newest one of the class and brings that one to the front.
     */
    public static void returnToActivity(Class<?> cls) {
        Activity target = findActivity(cls);
        if (target == null) {
            return;
        }
        finishToActivity(cls);
        Intent intent = new Intent(target, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        target.startActivity(intent);
    }

    /**
     * Keeps at most maxCount open screens of the class, finishing the oldest ones first.
     */
    public static void limitActivityCount(Class<?> cls, int maxCount) {
        List<Activity> same = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                same.add(activity);
            }
        }
        for (int i = 0; i < same.size() - maxCount; i++) {
            finish(same.get(i));
        }
    }

    /**
     * Finishes every screen and ends the process.
     */
    public static void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void finish(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
