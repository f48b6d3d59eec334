package cn.talbenia.eqxiu.lib.common.buy.ld.download

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.banner.BannerCallback
import account.AccountManager
import app.json.JsonResultListener
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.buy.ld.LdSettlementDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.operationdialog.download.FileDownloader
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.File

/**
 * Downloads the page images of a light-design work through LdDownloadApi. The is-mark check comes
 * first: a marked work downloads only after a purchase, so the settlement page (a work made from a
 * mall product, whose 个人使用 saves the watermarked covers) or the VIP offer opens instead.
 * Otherwise each page's pure image is saved to the pictures folder and added to the gallery; the
 * pages are loaded first when the work came without them, as the work lists hand it over.
 */
class LdImageDownloader(private val activity: Activity?, private val work: QuadeVik?) {

    private val api = LdDownloadApi()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun start() {
        val w = work ?: return
        api.getPrintRecord(w.id, object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") != 200) {
                    ViewUtils.showToast(body.optString("msg"))
                } else if (body.optBoolean("obj")) {
                    showPayment(w)
                } else {
                    loadPages(w)
                }
            }
        })
    }

    private fun showPayment(w: QuadeVik) {
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        val productId = w.mallProductId ?: 0
        if (productId > 0) {
            // the settlement lists the work's goods (its template, fonts and pictures) as its record carries them
            api.getDownloadRecord(w.id, object : JsonCallback(null) {
                override fun onSuccess(body: JSONObject) {
                    val copyright = JsonUtils.fromJsonType<Copyright?>(body.optJSONObject("map")?.optString("copyright"),
                        object : TypeToken<Copyright?>() {}.type)
                    showSettlement(w, fragmentManager, copyright)
                }
            })
            return
        }
        val dialog = BuyVipDialogFragment()
        dialog.arguments = Bundle().apply {
            if (AccountManager.getInstance().isEnterpriseUser) {
                putBoolean("is_professional_vip_page", true)
            } else {
                putBoolean("is_poster_vip_page", true)
            }
            putString("vip_dialog_rights_media_id", "1396")
            putInt("benefit_id", 392)
            putInt("product_type", 7)
        }
        // Once paid the check runs again, so the download follows the new state.
        dialog.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(obj: JSONObject?) {
                dialog.dismissAllowingStateLoss()
                start()
            }
        })
        dialog.show(fragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun showSettlement(w: QuadeVik, fragmentManager: FragmentManager, copyright: Copyright?) {
        val goods = ArrayList<CopyrightGoodsInfo>()
        copyright?.product?.let { goods.add(it) }
        copyright?.fontList?.let { goods.addAll(it) }
        copyright?.picList?.let { goods.addAll(it) }
        val dialog = LdSettlementDialogFragment()
        dialog.arguments = Bundle().apply {
            putSerializable("good_list", goods)
            putSerializable("good_info_doc", copyright?.docs)
            putLong("sceneId", w.id)
            putInt("platform", w.platform)
            putInt("app_tool_type", w.properties?.appToolType ?: 0)
        }
        // 个人使用 saves the pages as marked (their watermarked covers); after a payment the check runs again
        dialog.dialogListener = BannerCallback { personalUse -> if (personalUse) loadPages(w, true) else start() }
        dialog.show(fragmentManager, LdSettlementDialogFragment.getTag())
    }

    private fun loadPages(w: QuadeVik, marked: Boolean = false) {
        val pages = w.pages
        if (pages != null) {
            save(w, pages, marked)
            return
        }
        api.getDownloadRecord(w.id, object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                val loaded = JsonUtils.fromJsonType<QuadeVik?>(body.optString("obj"), object : TypeToken<QuadeVik?>() {}.type)
                save(w, loaded?.pages ?: ArrayList(), marked)
            }
        })
    }

    private fun save(w: QuadeVik, pages: List<LdPage?>, marked: Boolean) {
        val context = activity ?: return
        val covers = pages.mapNotNull { if (marked) it?.cover else it?.pureCover ?: it?.cover }.filter { it.isNotEmpty() }
        if (covers.isEmpty()) {
            ViewUtils.showToast("作品没有可下载的图片")
            return
        }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val appContext = context.applicationContext
        var remaining = covers.size
        var failed = false
        ViewUtils.showToast("图片下载中…")
        if (!marked) PrintDownloadStats.reportPrintWork(w, "作品列表海报无水印下载", "0")
        covers.forEachIndexed { index, cover ->
            val fileName = "ld_${w.id}_${index + 1}.png"
            FileDownloader.enqueueDownload(PictureUtil.toFullUrl(cover), dir.absolutePath, fileName) { read, total, done ->
                // The downloader reports a failure as (0, -1, false); -1 alone only means an unknown length.
                val error = total < 0 && read == 0L && !done
                if (error || done) {
                    mainHandler.post {
                        if (error) {
                            failed = true
                        } else {
                            PictureUtil.insertImageToGallery(appContext, File(dir, fileName).absolutePath)
                        }
                        remaining--
                        if (remaining == 0) {
                            ViewUtils.showToast(if (failed) "部分图片下载失败" else "图片已保存到相册")
                        }
                    }
                }
            }
        }
    }
}
