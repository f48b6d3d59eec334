/*
 * Shows a horizontal, two-row grid of fonts for an H5 text editor, lets the user download, buy and
 * pick a font, and remembers recent choices. prepareTabs restores the recent list and calls
 * getFonts, which loads purchased fonts and then recommended fonts. onRecommendFontsLoaded
 * rebuilds fontList as the default entry, then used fonts, then mall and recommended fonts, and
 * refreshFontList resizes the grid and moves recent fonts up front. fontList, currFontFamily and
 * recentFonts are shared by the click listener, FontAdapter and the scroll math; saveRecentFont
 * persists the choice when the menu hides.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import account.AccountManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.FontPurchasedEvent
import app.net.ApiClient
import app.net.JsonCallback
import app.res.LayoutIds
import app.res.ViewIds
import app.statistics.StatisticsTracker
import app.util.AppContext
import app.util.JsonUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsData
import cn.talbenia.eqxiu.lib.common.util.FontCache
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Response
import shop.goods.PayResultCallback

class H5FontMenu(context: Context, attrs: AttributeSet) : BaseMenuView(context, attrs), View.OnClickListener {
    var rvFont: RecyclerView? = null
    var hsvFont: HorizontalScrollView? = null
    var llFontMall: LinearLayout? = null

    /**
     * Passed as the preview text to BuyFontDialogFragment when a paid font is tapped.
     */
    var content: String = ""

    /**
     * Setting it also resets currFontFamily, redraws the selection highlight and scrolls the strip
     * to the column holding that font.
     */
    var originFontFamily: String? = null
        set(value) {
            field = value
            currFontFamily = value
            fontAdapter?.notifyDataSetChanged()
            hsvFont?.scrollTo(selectedX, 0)
        }
    /**
     * The family currently highlighted, compared by FontAdapter.convert to mark the selected row;
     * an empty string stands for the default entry.
     */
    var currFontFamily: String? = null

    /**
     * Both callbacks fire on a user pick; only this one also fires on cancel, with a bare Font
     * carrying just the restored family.
     */
    var fontSelectedCallback: ((Font) -> Unit)? = null
    var selectedFontCallback: ((Font) -> Unit)? = null

    var goFontMallCallback: (() -> Unit)? = null

    var fontAdapter: FontAdapter? = null

    val mModel = FontListPresenter()

    //最近使用的字体，最多留两个
    val recentFonts = arrayListOf<String>()

    /**
     * Selects which per-type download status the list reads and writes, and which file type a tap
     * downloads.
     */
    var fontType: String = "ttf"
    /**
     * The value 10 switches statistics reports to "ls"; the value is also passed to the VIP dialog
     * as product_type.
     */
    var productType: Int = 2
    /**
     * Index 0 always holds the default entry (empty family, status 3), so recent and used fonts
     * are inserted at index 1 behind it.
     */
    var fontList: ArrayList<Font> = arrayListOf()

    override fun getItemTabs(): List<BaseMenuView.MenuTab> {
        // The views found here are needed by setListeners and refreshFontList; they are null-safe
        // there, so calling those earlier silently does nothing.
        val rootContainer = inflateContent(LayoutIds.menu_text_h5_font)
        rvFont = rootContainer.findViewById(ViewIds.rv_font)
        hsvFont = rootContainer.findViewById(ViewIds.hsv_font)
        llFontMall = rootContainer.findViewById(ViewIds.ll_font_mall)
        llFontMall?.visibility = View.VISIBLE
        return listOf(MenuTab("字体", rootContainer))
    }

    override fun prepareTabs() {
        //查找最近使用的字体
        val defRecentFonts = PreferenceUtils.getCommString("recent_font_h5", null)
        // A missing or unparsable stored value yields null, leaving recentFonts empty.
        val oldRecentFonts = JsonUtils.fromJsonType<ArrayList<String>>(
                defRecentFonts, object : TypeToken<ArrayList<String>?>() {}.type)
        oldRecentFonts?.let { recentFonts.addAll(it) }

        // Placeholder default entry so the grid has something to show before the network calls
        // return; onRecommendFontsLoaded replaces the whole list.
        val font = Font()
        font.font_family = ""
        font.downloadStatus = 3
        fontList.add(0, font)

        setListeners()
        getFonts()
    }

    private fun onFontMallClick(view: View) {
        // Debounces repeated taps so the mall is opened once.
        if (ViewUtils.isFastClick()) {
            return
        }
        goFontMallCallback?.invoke()

    }

    fun getFonts() {
        // Loads the user's purchased fonts; any failure or missing list ends in getFontFail so the
        // grid still shows the current list.
        mModel.loadCommodityList(4, 1, 60, 2, object : JsonCallback(null) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                getFontFail()
            }

            override fun onSuccess(response: JSONObject) {
                try {
                    val jsonStr = response.getJSONObject("obj").getString("list")
                    if (TextUtils.isEmpty(jsonStr)) {
                        return
                    }

                    val mallFonts = FontUtils.parseFontList(jsonStr)
                    val fontUnexpiredList = arrayListOf<Font>()
                    if (mallFonts != null) {
                        for (f in mallFonts) {
                            // Fonts with expStatus 0 are skipped; the rest count as bought and are
                            // marked paid.
                            if (f.expStatus == 0) {
                                continue
                            }

                            f.isPaid = 1
                            if (!TextUtils.isEmpty(f.font_family)) {
                                // Status 3 means the file is already local, so the list shows no
                                // download icon and a tap selects it straight away.
                                if (FontUtils.hasLocalTtfFile(f.font_family)) {
                                    f.downloadStatus = 3
                                    f.ttfDonwloadStatus = 3
                                }
                                if (FontUtils.hasLocalWoffFile(f.font_family)) {
                                    f.woffDownloadStatus = 3
                                }
                            }

                            // Duplicates, by Font equality, are kept once.
                            if (!fontUnexpiredList.contains(f)) {
                                fontUnexpiredList.add(f)
                            }
                        }
                        if (fontUnexpiredList.isNotEmpty()) {
                            // Newest purchase first: when o1 parses earlier than o2 the comparator
                            // returns 1, placing o2 ahead. A missing buyTime compares equal, and a
                            // parse error returns -1.
                            Collections.sort(fontUnexpiredList, Comparator<Font> { o1, o2 ->
                                try {
                                    return@Comparator when {
                                        StringUtils.isEmpty(o1.buyTime) || StringUtils.isEmpty(o2.buyTime) -> 0
                                        parseBuyTime(o1.buyTime) < parseBuyTime(o2.buyTime) -> 1
                                        parseBuyTime(o1.buyTime) == parseBuyTime(o2.buyTime) -> 0
                                        else -> -1
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                -1
                            })
                            // The cached purchased list is later checked by loadUsedFonts to
                            // decide which paid fonts may stay in the used list.
                            FontCache.setFonts(fontUnexpiredList)
                        }
                        onMallFontsLoaded(fontUnexpiredList)
                    } else {
                        getFontFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    getFontFail()
                    return
                }

            }
        })
    }

    private fun onMallFontsLoaded(mallFonts: ArrayList<Font>) {
        // The recommendation source id depends on the app channel.
        val recommendFontId = if ("childlike_test" == AppContext.getChannel()) 896668L else 897977L
        mModel.loadFonts(recommendFontId, 1, 20, 5, "0a", 0, 2, object : JsonCallback(null) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // On failure the mall fonts are still shown, with an empty tracking id for
                // statistics.
                onRecommendFontsLoaded(mallFonts, "")
            }

            override fun onSuccess(result: JSONObject) {
                val map = result.optJSONObject("map")
                // The tracking id is stored by reportFontList and attached to later click and use
                // reports.
                val sTrackingId = map.optString("sTrackingId")
                val recommendFonts = JsonUtils.fromJsonType<ArrayList<Font>>(result.optString("list"), object : TypeToken<ArrayList<Font>?>() {}.type)
                //删除推荐列表中已经在商城中显示的字体
                if (recommendFonts != null) {
                    // Drops any recommended font whose family already appears among the purchased
                    // fonts, so each family is listed once.
                    for (mallFont in mallFonts) {
                        val recommendFontIterator = recommendFonts.iterator()
                        while (recommendFontIterator.hasNext()) {
                            val recommendFont = recommendFontIterator.next()
                            if (mallFont.font_family == recommendFont.font_family) {
                                recommendFontIterator.remove()
                            }
                        }
                    }

                    for (font in recommendFonts) {
                        if (!TextUtils.isEmpty(font.font_family)) {
                            if (FontUtils.hasLocalTtfFile(font.font_family)) {
                                font.downloadStatus = 3
                                font.ttfDonwloadStatus = 3
                            }
                            if (FontUtils.hasLocalWoffFile(font.font_family)) {
                                font.woffDownloadStatus = 3
                            }
                        }
                    }
                    // Recommended fonts go after the purchased ones, keeping the
                    // newest-purchase-first order at the front.
                    mallFonts.addAll(recommendFonts)
                }
                onRecommendFontsLoaded(mallFonts, sTrackingId)
            }
        })
    }

    fun parseBuyTime(buyTime: String): Long {
        // Expects a yyyy-MM-dd string; a different format throws, which the sort comparator
        // catches.
        return SimpleDateFormat("yyyy-MM-dd").parse(buyTime).time
    }

    private fun setListeners() {
        rvFont?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Positions resolve to the adapter's own list, which is fontList.
                val font = adapter?.getItem(position) as Font? ?: return
                reportFontClicked(font)

                val status = font.getFontDownloadStatusByType(fontType)
                // 正在加载中
                if (status == 1) {
                    return
                }

                // A paid, unbought font opens the purchase flow instead of downloading or
                // selecting.
                if (showBuyFontDialog(font)) {
                    return
                }

                // The default entry has an empty family, so it always falls through to the select
                // branch.
                if (!TextUtils.isEmpty(font.font_family) && status != 3) {
                    //下载字体res
                    font.setFontDownloadStatusByType(fontType, 1)
                    adapter?.notifyItemChanged(position)
                    // The type is captured so the completed download updates the status of the
                    // type it started with, even if fontType changes meanwhile.
                    val downloadType = fontType
                    FontUtils.downloadFontByType(font, downloadType, object : ApiClient.DownloadListener {
                        override fun onSuccess(file: File?) {
                            font.setFontDownloadStatusByType(downloadType, 3)
                            adapter?.notifyDataSetChanged()
                        }

                        override fun onFailure() {
                            // Status 2 marks a failed download; the row shows the download icon
                            // again so the user can retry.
                            font.setFontDownloadStatusByType(downloadType, 2)
                            adapter?.notifyDataSetChanged()
                        }
                    })
                } else {
                    // Selecting updates the highlight, notifies both callbacks and reports the
                    // use; the choice is persisted only when the menu hides.
                    currFontFamily = font.font_family
                    fontSelectedCallback?.invoke(font)
                    selectedFontCallback?.invoke(font)
                    reportFontUsed(font)
                    adapter?.notifyDataSetChanged()
                }
            }
        })

        llFontMall?.setOnClickListener { onFontMallClick(it) }
    }

    private fun refreshFontList() {
        // Two rows: the column count rounds up, e.g. 7 fonts give 4 columns and a width of 32 + 4
        // × 90 = 392 dp.
        val columnCount = (fontList.size + 1) / 2
        rvFont?.apply {
            layoutManager = GridLayoutManager(context, columnCount)
            val params = layoutParams
            params.width = ViewUtils.dp2px(context, 32 + columnCount * 90)
            layoutParams = params
        }

        // The adapter is created once over fontList itself, so later edits to fontList only need a
        // notify.
        if (fontAdapter == null) {
            fontAdapter = FontAdapter(LayoutIds.item_text_h5_font, fontList)
            rvFont?.adapter = fontAdapter
        } else {
            fontAdapter?.notifyDataSetChanged()
        }
        // Runs after the adapter exists so the reorder and the delayed scroll apply to the shown
        // list.
        updateRecentFonts()
    }

    private val selectedX: Int
        get() {
            // With spanCount columns, an item's column is its index modulo the column count; e.g.
            // index 5 of 7 fonts is column 1, scrolled to 90 dp.
            val columnCount = (fontList.size + 1) / 2
            val position = indexOfFont(currFontFamily)
            return (position % columnCount) * ViewUtils.dp2px(
                    context, 90)
        }

    private fun indexOfFont(fontFamily: String?): Int {
        var position = 0
        for (font in fontList) {
            if (font.font_family == fontFamily) {
                return position
            }
            position++
        }
        // An unknown family, including null, maps to index 0, the default entry.
        return 0
    }

    private fun updateRecentFonts() {
        // Moves fonts named in recentFonts, in recentFonts order, to just after the default entry.
        // Calling it again removes and reinserts them, so no duplicates build up.
        val sortedRecentFonts = arrayListOf<Font>()
        for (recentFont in recentFonts) {
            val iterator = fontList.iterator()
            while (iterator.hasNext()) {
                val font = iterator.next()
                // Flags are cleared on fonts still in the list during each pass; moved fonts are
                // out of the list by then and keep true.
                font.isRecentUse = false
                if (recentFont == font.font_family) {
                    font.isRecentUse = true
                    sortedRecentFonts.add(font)
                    iterator.remove()
                }
            }
        }
        fontList.addAll(1, sortedRecentFonts)
        fontAdapter?.notifyDataSetChanged()
        // Delayed so the grid has laid out with its new width before the scroll.
        ViewUtils.postDelayed(300L) { scrollToSelected() }
    }

    private fun onRecommendFontsLoaded(tempFonts: ArrayList<Font>, sTrackingId: String) {
        // The list is rebuilt from scratch, so entries from an earlier load are dropped.
        fontList.clear()
        val font = Font()
        font.font_family = ""
        font.isPaid = 1
        font.downloadStatus = 3
        fontList.add(0, font)
        fontList.addAll(tempFonts)
        reportFontList(tempFonts, sTrackingId)
        loadUsedFonts()
        refreshFontList()
    }

    private fun loadUsedFonts() {
        // Fonts the user used before; a missing or unparsable value leaves the list unchanged.
        val usedFontList = JsonUtils.fromJsonType<ArrayList<Font>>(PreferenceUtils.getCommString("new_used_font_h5", null), object : TypeToken<ArrayList<Font>?>() {}.type) ?: return
        val usedFontIterator = usedFontList.iterator()
        while (usedFontIterator.hasNext()) {
            val font = usedFontIterator.next()
            if (FontUtils.hasLocalTtfFile(font.font_family)) {
                font.downloadStatus = 3
                font.ttfDonwloadStatus = 3
            }
            if (FontUtils.hasLocalWoffFile(font.font_family)) {
                font.woffDownloadStatus = 3
            }

            font.isRecentUse = false

            // Paid fonts not in the purchased cache are dropped; a VIP user keeps those flagged
            // member-free.
            if (isVipUser()) {
                //VIP，会员免费字体保留，其余没有购买的付费字体去除
                if (font.price > 0 && !FontCache.getFonts().contains(font) && !font.isMemberFreeFlag) {
                    usedFontIterator.remove()
                }
            } else {
                //非VIP，免费字体以外的字体，如果没有购买，去除
                if (font.price > 0 && !FontCache.getFonts().contains(font)) {
                    usedFontIterator.remove()
                }
            }
        }

        // Removes every fontList entry with the same family so each used font appears once, in its
        // stored position behind the default entry.
        for (usedFont in usedFontList) {
            val fontIterator = fontList.iterator()
            while (fontIterator.hasNext()) {
                val font = fontIterator.next()
                if (font.font_family == usedFont.font_family) {
                    fontIterator.remove()
                }
            }
        }

        fontList.addAll(1, usedFontList)
    }

    private fun reportFontList(list: List<Font>, trackId: String) {
        val pt = if (productType == 10) "ls" else "h5"
        // Stored in the shared statistics holder so later click and use reports carry the same id.
        StatisticsData.tkId = trackId
        StatisticsTracker.getInstance().trackFontList(list, trackId, pt)
    }

    private fun reportFontClicked(font: Font) {
        val pt = if (productType == 10) "ls" else "h5"
        StatisticsTracker.getInstance().trackFontClick(font.id.toString(), pt, StatisticsData.tkId)
    }

    private fun reportFontUsed(font: Font) {
        val pt = if (productType == 10) "ls" else "h5"
        StatisticsTracker.getInstance().trackButtonUse(font.id.toString(), pt, StatisticsData.tkId, "font")
    }

    private fun scrollToSelected() {
        hsvFont?.scrollTo(selectedX, 0)
    }

    /**
     * Hiding always persists the recent choice, including after confirm or cancel.
     */
    override fun hide() {
        super.hide()
        saveRecentFont()
    }

    fun saveRecentFont() {
        val fontFamily = currFontFamily
        // Nothing is stored when the selection is unchanged from the font the menu opened with, or
        // is the default (empty) font.
        if (fontFamily != originFontFamily && !TextUtils.isEmpty(fontFamily)) {
            //最多留两个
            if (recentFonts.contains(fontFamily)) {
                recentFonts.remove(fontFamily)
            }
            // Keeps at most two, newest first: with [A, B], picking C removes B and gives [C, A];
            // picking B gives [B, A].
            if (recentFonts.size == 2) {
                recentFonts.removeAt(1)
            }
            recentFonts.add(0, fontFamily!!)

            PreferenceUtils.putCommString("recent_font_h5", JsonUtils.toJson(recentFonts))
        }

    }

    private fun showBuyFontDialog(font: Font): Boolean {
        // No dialog for fonts already paid, free (price 0 or less), or member-free for an
        // enterprise account; returning false lets the tap download or select.
        if ((AccountManager.getInstance().isEnterpriseUser() && font.isMemberFreeFlag) || font.isPaid == 1 || font.price <= 0) {
            return false
        }

        BuyFontDialogFragment().apply {
            initialType = 2
            currentFont = font
            text = content
            resultCallback = { period, isShowVipPop ->
                showBuyVipDialog(font, period, isShowVipPop)
            }
        }.show((context as FragmentActivity).supportFragmentManager, BuyFontDialogFragment.getTag())

        return true
    }

    private fun isVipUser() = AccountManager.getInstance().isEnterpriseUser()

    private fun showBuyVipDialog(font: Font, buyType: Int, isShowVipPop: Boolean) {
        // Period 3 uses the font's separate price; otherwise the discount price applies when the
        // discount flag is set.
        val price: Int = when (buyType) {
            3 -> font.getmPrice()
            else -> if (font.isDiscountFlag) font.discountPrice else font.price
        }
        val info = PayInfo().apply {
            category = "2"
            this.price = price.toString()
            title = font.name
            id = font.id.toLong()
            payType = 4
            buyPeriod = buyType
        }

        BuyVipDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("pay_info", info)
                putInt("product_id", font.id)
                putInt("product_type", productType)
                // Chooses which VIP page the dialog opens on, following the flag passed back by
                // the font dialog.
                if (isShowVipPop) {
                    putBoolean("is_professional_vip_page", true)
                } else {
                    putBoolean("is_basic_vip_page", true)
                }
                putString("vip_dialog_rights_media_id", "1396")
            }
            setPayResultHandler(object : PayResultCallback {
                override fun onPayResult(result: JSONObject?) {
                    // After payment the font counts as bought here and in FontCache, so
                    // loadUsedFonts keeps it next time; the event tells other listeners.
                    font.isPaid = 1
                    fontAdapter?.notifyDataSetChanged()

                    FontCache.getFonts().add(font)
                    FontCache.getFontIds().add(font.id)

                    val fontPurchasedEvent = FontPurchasedEvent()
                    EventBus.getDefault().post(fontPurchasedEvent)
                }
            })
        }.show((context as FragmentActivity).supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    private fun getFontFail() {
        // Only adds the default entry when the list is empty, so a failure after an earlier load
        // keeps the fonts already shown.
        if (fontList.isEmpty()) {
            val font = Font()
            font.font_family = ""
            font.downloadStatus = 3
            fontList.add(0, font)
        }
        refreshFontList()
    }

    override fun notifyCancel() {
        // Restores the opening font and pushes it through fontSelectedCallback; hide then saves
        // nothing because current equals origin.
        currFontFamily = originFontFamily
        fontSelectedCallback?.let {
            val font = Font()
            font.font_family = currFontFamily
            it.invoke(font)
        }
        super.notifyCancel()
        hide()
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
        }
    }


    override fun show() {
        super.show()
        // Reapplies recent ordering on each show, since saveRecentFont may have changed
        // recentFonts at the last hide.
        updateRecentFonts()
    }

    inner class FontAdapter(layoutId: Int, fonts: List<Font>) :
            BaseQuickAdapter<Font, BaseViewHolder>(layoutId, fonts) {

        override fun convert(helper: BaseViewHolder, item: Font) {
            val ivDownload: ImageView = helper.getView(ViewIds.iv_download)
            val pbDownloading: ProgressBar = helper.getView(ViewIds.pb_downloading)
            val tvFontName: TextView = helper.getView(ViewIds.tv_font_name)
            val tvRecentUsed: TextView = helper.getView(ViewIds.tv_recent_used)
            val ivVipFree: ImageView = helper.getView(ViewIds.iv_vip_free)

            val pos = helper.layoutPosition

            // Row 0 is the default entry and uses the smaller 15sp label.
            tvFontName.text = if (pos == 0) "默认字体" else "幼趣设计"

            tvFontName.textSize = if (pos == 0) 15f else 19f

            val status = item.getFontDownloadStatusByType(fontType)
            // Download controls are hidden for downloaded fonts and for the default entry;
            // otherwise status 1 shows the spinner and any other status the download icon.
            if (status == 3 || TextUtils.isEmpty(item.font_family)) {
                ivDownload.visibility = View.GONE
                pbDownloading.visibility = View.GONE
            } else {
                pbDownloading.visibility = if (status == 1) View.VISIBLE else View.GONE
                ivDownload.visibility = if (status == 1) View.GONE else View.VISIBLE
            }

            tvFontName.isSelected = currFontFamily == item.font_family
            tvRecentUsed.visibility = if (item.isRecentUse) View.VISIBLE else View.GONE
            ivVipFree.visibility = if (item.isMemberFreeFlag) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(item.font_family)) {
                // Previews each font in its own typeface, using a cached non-empty file when
                // present and otherwise downloading one.
                val file = FontUtils.getCachedFontFile(item.font_family)
                if (file != null && FontUtils.getFileLength(file) > 0L) {
                    try {
                        FontUtils.applyFontFamilyToView(tvFontName, file, item.font_family)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    FontUtils.downloadFontWithText(item.font_family, "", object : ApiClient.DownloadListener {

                        override fun onSuccess(file: File?) {
                            try {
                                // A missing or empty file falls back to the default typeface.
                                if (file == null || FontUtils.getFileLength(file) <= 0L) {
                                    tvFontName.typeface = Typeface.DEFAULT
                                    return
                                }
                                FontUtils.applyFontFamilyToView(tvFontName, file, item.font_family)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onFailure() {
                            tvFontName.typeface = Typeface.DEFAULT
                        }
                    })
                }
            } else {
                // The default entry always renders in the system typeface.
                tvFontName.typeface = Typeface.DEFAULT
            }
        }
    }

}
