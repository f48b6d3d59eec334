/*
 * Callback that reports one success-or-failure outcome through onResult.
 */
package app.banner;

public interface BannerCallback {
    void onResult(boolean isSuccess);
}
