package shop.goods;

import org.json.JSONObject;

/**
 * Told when a purchase made in a buy dialog has gone through; result is the JSON the purchase
 * returned, or null when there is none.
 */
public interface PayResultCallback {
    void onPayResult(JSONObject result);
}
