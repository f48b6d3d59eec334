/*
 * Model that obtains an AppApiService from ApiClient when each instance is constructed.
 */
package cn.talbenia.eqxiu.module.editor.share;

import app.api2.AppApiService;
import app.net.ApiClient;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

public final class SharePresenter extends BaseModel {
    private final AppApiService api = ApiClient.getService(AppApiService.class);
}
