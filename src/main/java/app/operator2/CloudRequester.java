/*
 * Starts server requests through three service interfaces, an order, a scene and an account
 * service. Each public method builds exactly one call from its arguments and hands it, with the
 * caller's JsonCallback, to the inherited enqueue. No method inspects or transforms a response.
 * The services are created once in the constructor and shared by every request this instance
 * makes.
 */
package app.operator2;

import cn.talbenia.eqxiu.lib.base.base.BaseModel;

import app.api2.AccountApi;
import app.api2.AppApiService;
import app.net.ApiClient;
import app.net.JsonCallback;
import app.api2.OrderApi;

import java.util.Map;

import org.json.JSONObject;

public class CloudRequester extends BaseModel {
    private OrderApi orderApi;
    private AppApiService sceneApi;
    private AccountApi userApi;

    /**
     * The order and scene services come from ApiClient.getService, while the account service is
     * built by the separate createPassportService factory.
     */
    public CloudRequester() {
        orderApi = ApiClient.getService(OrderApi.class);
        sceneApi = ApiClient.getService(AppApiService.class);
        userApi = ApiClient.createPassportService(AccountApi.class);
    }

    /**
     * Passes the operator code to the scene service's setPassword call.
     */
    public void queryTemplate(String operatorCode, JsonCallback callback) {
        enqueue(sceneApi.setPassword(operatorCode), callback);
    }

    public void bindAccount(String domain, String clazz, JsonCallback callback) {
        enqueue(sceneApi.unbindThirdParty(domain, clazz), callback);
    }

    public void queryDetail(String userId, JsonCallback callback) {
        enqueue(sceneApi.getUserInfoByPhone(userId), callback);
    }

    /**
     * OperatorPresenter.loadOperatorList reads the code and list fields of this response.
     */
    public void queryAll(JsonCallback callback) {
        enqueue(sceneApi.getOperators(), callback);
    }

    public void queryRecent(JsonCallback callback) {
        enqueue(sceneApi.checkHasCertification(), callback);
    }

    public void queryProfile(JsonCallback callback) {
        // OperatorPresenter.verifyOperator sends this account-service request and treats code 200
        // as verification success.
        enqueue(userApi.logout(), callback);
    }

    public void queryUserStatus(String method, String path, JsonCallback callback) {
        enqueue(userApi.resetPassword(method, path), callback);
    }

    /**
     * Sends limit and offset as the first two arguments of changePassword, with a fixed third
     * argument of 2.
     */
    public void queryPage(String limit, String offset, JsonCallback callback) {
        enqueue(userApi.changePassword(limit, offset, 2), callback);
    }

    /**
     * The payload map goes to checkPhoneCodeForm as given; this class adds no keys.
     */
    public void queryWithParams(Map<String, String> payload, JsonCallback callback) {
        enqueue(userApi.checkPhoneCodeForm(payload), callback);
    }

    public void queryShare(String gid, JsonCallback callback) {
        enqueue(userApi.sendResetCode(gid), callback);
    }

    public void submitOrder(String wxopCode, String appId, String fileUrl, String name, JsonCallback callback) {
        enqueue(orderApi.createOrder(wxopCode, appId, fileUrl, name), callback);
    }

    /**
     * The int argument is forwarded unchanged as the second parameter.
     */
    public void queryBySort(String replace, int data, JsonCallback callback) {
        enqueue(orderApi.queryOrdersBySort(replace, data), callback);
    }

    public void queryByType(String target, int replacement, JsonCallback callback) {
        enqueue(orderApi.queryOrdersByType(target, replacement), callback);
    }

    public void deleteItem(String token, JsonCallback callback) {
        enqueue(orderApi.deleteOrder(token), callback);
    }

    public void queryFollow(String account, JsonCallback callback) {
        enqueue(userApi.unbindThirdParty(account), callback);
    }

    /**
     * OperatorPresenter.checkAndVerify sends this first and calls verifyOperator only when it
     * answers code 200.
     */
    public void queryRemove(String wxaOrAppKey, JsonCallback callback) {
        enqueue(orderApi.removeOrder(wxaOrAppKey), callback);
    }

    public void queryCount(String key, JsonCallback callback) {
        enqueue(userApi.cancelAccount(key), callback);
    }

    public void queryPair(String param1, String param2, JsonCallback callback) {
        enqueue(sceneApi.bindPhone(param1, param2), callback);
    }

    public void unbindPhone(String phone, String code, JsonCallback callback) {
        enqueue(sceneApi.unbindPhone(phone, code), callback);
    }

    /**
     * Both the JSON body and the parameter map are passed to bindThirdParty as given.
     */
    public void submitWithParams(JSONObject bodyObj, Map<String, String> params, JsonCallback callback) {
        enqueue(sceneApi.bindThirdParty(bodyObj, params), callback);
    }

    /**
     * Forwards the two strings to checkBindCode with fixed trailing arguments 0 and -1.
     */
    public void queryPaged(String s, String e, JsonCallback callback) {
        enqueue(sceneApi.checkBindCode(s, e, 0, -1), callback);
    }

    public void queryLink(String pathHint, String siteProfileId, JsonCallback callback) {
        enqueue(orderApi.queryOrderLink(pathHint, siteProfileId), callback);
    }

    public void submitJson(JSONObject metaObject, JsonCallback callback) {
        enqueue(orderApi.submitOrderJson(metaObject), callback);
    }

    public void queryInfo(String ownerId, String listOwnerId, JsonCallback callback) {
        enqueue(sceneApi.getUserInfoByThird(ownerId, listOwnerId), callback);
    }

    public void queryByName(String url, JsonCallback callback) {
        enqueue(orderApi.queryOrderByName(url), callback);
    }

    public void queryList(JsonCallback callback) {
        enqueue(orderApi.queryAllOrders(), callback);
    }

    /**
     * The id is sent as an int, while the other order queries take strings.
     */
    public void queryById(int id, JsonCallback callback) {
        enqueue(orderApi.queryOrderById(id), callback);
    }
}
