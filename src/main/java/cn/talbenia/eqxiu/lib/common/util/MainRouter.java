/*
 * Singleton that opens the "/main/main" route in a new task only when AppManager counts at most
 * one activity; otherwise it does nothing.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.content.Intent;

import app.router.RouterUtils;
import app.util.AppManager;

public final class MainRouter {
    public static final MainRouter instance = new MainRouter();

    private MainRouter() {
    }

    public final void navigateToMain() {
        if (AppManager.getActivityCount() > 1) {
            return;
        } else {
            RouterUtils.buildPostcard("/main/main").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }
}
