/*
 * Holds app-wide helpers for launching pending previews, running a scale animation, triggering a
 * media scan and caching words fetched from the server. openTargetPreview reads the product id,
 * scene id and type that clearTargetIds resets in shared preferences, routes to one of three
 * preview screens, then separately opens any banner stored as JSON and empties it.
 * scanMediaStorage connects a MediaScannerConnection with a no-op client and hands it, after a
 * delay, to scanExternalStorage, which scans and disconnects. fetchIllegalWords stores the
 * server's "obj" field in CacheStore under "illegal_words".
 */
package app.banner2

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.animation.AnimationUtils
import app.net.ApiClient
import app.net.JsonCallback
import app.resources.AnimRes
import app.resources.ApiService
import app.router.RouterUtils
import app.util.CacheStore
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import banner.BannerUtils
import cn.talbenia.eqxiu.lib.common.domain.Banner
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object SampleNavigator {

    /**
     * Scans the external storage root path and then disconnects, so each connection serves one
     * scan; any exception is logged instead of thrown.
     */
    private fun scanExternalStorage(msc: MediaScannerConnection) {
        try {
            msc.scanFile(Environment.getExternalStorageDirectory().absolutePath, null)
            msc.disconnect()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Clear target IDs
     */
    fun clearTargetIds() {
        // Zero counts as "no target", because openTargetPreview only acts on ids greater than
        // zero; the "target_product_type" key is not reset here.
        PreferenceUtils.putCommLong("target_product_id", 0L)
        PreferenceUtils.putCommLong("target_scene_id", 0L)
    }

    /**
     * Opens the stored target preview and the stored banner, returns whether anything was opened
     */
    fun openTargetPreview(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val targetProductId = PreferenceUtils.getCommLong("target_product_id", 0L)
        val targetSceneId = PreferenceUtils.getCommLong("target_scene_id", 0L)
        val type = PreferenceUtils.getCommInt("target_product_type", 0)

        var result = false
        // A preview opens when either id is positive, e.g. product 0 with scene 12 still opens
        // one.
        if (targetProductId > 0 || targetSceneId > 0) {
            result = true
            // Type 2 goes to the ld preview, type 4 to the video preview, and any other value,
            // including the default 0, to the sample preview; all three get the same extras and
            // flags.
            if (type == 2 || type == 4) {
                if (type == 2) {
                    val service = RouterUtils.buildPostcard("/sample/ld/preview")
                    service.withLong("sample_id", targetProductId)
                    service.withString("source_id", targetSceneId.toString())
                    service.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.navigation()
                } else {
                    val service = RouterUtils.buildPostcard("/sample/video/preview")
                    service.withLong("sample_id", targetProductId)
                    service.withString("source_id", targetSceneId.toString())
                    service.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.navigation()
                }
            } else {
                val service = RouterUtils.buildPostcard("/sample/sample/preview")
                service.withLong("sample_id", targetProductId)
                service.withString("source_id", targetSceneId.toString())
                service.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                service.navigation()
            }
            // Resetting the ids makes the stored target open only once.
            clearTargetIds()
        }

        // The banner is handled independently of the target, so both can open in one call and the
        // result is true if either did.
        val bannerJson = PreferenceUtils.getCommString("banner_data", "")
        val banner = JsonUtils.fromJsonType<Banner>(bannerJson, BannerType().type)
        if (banner != null) {
            result = true
            BannerUtils.openBanner(context, banner, 0)
            // The stored banner is overwritten once opened so it is not shown again.
            PreferenceUtils.putCommString("banner_data", "")
        }
        return result
    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime so Gson can build a Banner from the
     * JSON.
     */
    class BannerType : TypeToken<Banner>()

    fun playScaleAnimation(context: Context, view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.scale_in_out))
    }

    /**
     * Both callbacks do nothing; the client exists only because MediaScannerConnection requires
     * one.
     */
    class ScanClient : MediaScannerConnection.MediaScannerConnectionClient {

        override fun onMediaScannerConnected() {
        }

        override fun onScanCompleted(path: String?, uri: Uri?) {

        }
    }

    /**
     * 扫描媒体存储目录
     */
    fun scanMediaStorage() {
        try {
            // Uses the application context and connects at once, but the scan itself waits 3000 ms
            // on a delayed callback; errors while creating or connecting are logged.
            val msc = MediaScannerConnection(ViewUtils.getAppContext(), ScanClient())
            msc.connect()
            ViewUtils.runDelayed(3000) {
                scanExternalStorage(msc)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Fetches the illegal words and caches them
     */
    fun fetchIllegalWords() {
        // Fire-and-forget request: only the success path stores anything, and no view is passed to
        // the callback.
        ApiClient.getService(ApiService::class.java)
                .sceneCheckWords
                .enqueue(object : JsonCallback(null) {
                    override fun onSuccess(body: JSONObject) {
                        try {
                            // optString yields an empty string when "obj" is absent, so the cache
                            // entry is overwritten even then.
                            CacheStore.put("illegal_words", body.optString("obj"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }
}
