/*
 * Shows fonts in a two-row, horizontally scrolling grid inside a menu tab, lets the user pick,
 * download or buy a font, and reports the choice through fontSelectedCallback. prepareTabs
 * restores the recently used names from preferences and starts a load. The normal path runs
 * getLdFonts for owned fonts and then loadRecommendFonts, while the video path runs getVideoFonts
 * alone. Each path ends in updateFontList or onFontLoadFailed, which call refreshFontGrid.
 * fontList is shared by the grid, the adapter and the selection math, and after prepareTabs and
 * every updateFontList it starts with a default entry whose font_family is empty. Later inserts at
 * index 1 rely on that entry. Hiding the menu writes the current pick into the recent list.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.text.font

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
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.buy.BuyFontDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.Font
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.util.FontCache
import cn.talbenia.eqxiu.lib.common.util.FontUtils
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import app.editor.EditorState
import app.json.FontPurchasedEvent
import app.net.ApiClient
import app.net.JsonCallback
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import shop.goods.PayResultCallback
import res.R
import retrofit2.Response
import app.util.JsonUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections

class LdFontMenu(context: Context, attrs: AttributeSet) : BaseMenuView(context, attrs), View.OnClickListener {

    companion object {
        const val RECENT_FONT = "recent_font_ld"
        private const val RECOMMEND_FONT = "0a"
        private const val RECOMMEND_FONT_VIDEO = "0a0"
        /**
         * Page size for the recommended list only; getVideoFonts asks for 40 instead.
         */
        private const val PAGE_SIZE = 20
    }
    /**
     * Category passed to every queryFontsByPriceRange call; getLdFonts does not use it.
     */
    val categoryId = 897977L
    val mModel = FontListPresenter()
    /**
     * Recently used family names, newest first. They are restored in prepareTabs and written back
     * by saveRecentFontFamily, and moveRecentFontsToTop places matching fonts right after the
     * default entry in this order.
     */
    val recentFonts = ArrayList<String>()
    /**
     * The family the menu opened with. Assigning it also resets currFontFamily, refreshes the rows
     * and scrolls to that font, and notifyCancel returns to it.
     */
    var originFontFamily: String? = null
        set(value) {
            field = value
            applyOriginFontFamily()
        }
    /**
     * The family the adapter shows as selected; an empty string matches the default entry.
     */
    var currFontFamily: String? = null
    /**
     * Chooses which per-type download status of each Font is read and written, and is passed to
     * the downloader.
     */
    var fontType = "ttf"
    var fontList = ArrayList<Font>()
    var fontAdapter: FontAdapter? = null
    var rvFont: RecyclerView? = null
    var hsvFont: HorizontalScrollView? = null
    var llFontMall: LinearLayout? = null
    /**
     * Receives the chosen family and its Font on a tap, or the original family with a null Font on
     * cancel.
     */
    var fontSelectedCallback: ((fontFamily: String?, font: Font?) -> Unit)? = null
    var goFontMallCallback: (() -> Unit)? = null

    /**
     * Set from the is_video_editor attribute. It switches loading to getVideoFonts, leaves the
     * font-mall entry hidden and skips the locally stored used fonts.
     */
    var videoEditor = false
    var editorType = 0

    override fun getItemTabs(): List<BaseMenuView.MenuTab> {
        val layout = inflateContent(R.layout.menu_text_font)
        rvFont = layout.findViewById(R.id.rv_font)
        hsvFont = layout.findViewById(R.id.hsv_font)
        llFontMall = layout.findViewById(R.id.ll_font_mall)
        return listOf(MenuTab("字体", layout))
    }

    /**
     * Confirming keeps currFontFamily, so hide then records it as recent when it differs from
     * originFontFamily.
     */
    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
    }

    /**
     * Restores and reports the original family before hiding. Because current then equals
     * original, saveRecentFontFamily records nothing.
     */
    override fun notifyCancel() {
        currFontFamily = originFontFamily
        fontSelectedCallback?.invoke(currFontFamily, null)
        super.notifyCancel()
        hide()
    }

    /**
     * Reorders on every show so fonts picked in the last session appear first.
     */
    override fun show() {
        super.show()
        moveRecentFontsToTop()
    }

    override fun hide() {
        super.hide()
        saveRecentFontFamily()
    }

    /**
     * Only a changed, non-empty pick is recorded, and it moves to the front. When the list holds
     * exactly two names the second is dropped first. Example: [C, A] and a pick of B gives [B, C];
     * a pick of A gives [A, C]. The whole list is stored as JSON under RECENT_FONT.
     */
    fun saveRecentFontFamily() {
        if (currFontFamily != originFontFamily && !TextUtils.isEmpty(currFontFamily)) {
            if (recentFonts.contains(currFontFamily)) {
                recentFonts.remove(currFontFamily)
            }
            if (recentFonts.size == 2) {
                recentFonts.removeAt(1)
            }
            recentFonts.add(0, currFontFamily!!)
            PreferenceUtils.putCommString(RECENT_FONT, JsonUtils.toJson(recentFonts))
        }
    }

    /**
     * Relies on rvFont and llFontMall from getItemTabs; while they are null the ?. calls attach
     * nothing.
     */
    private fun setListener() {
        rvFont?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                val fontTest = adapter?.getItem(position) as Font?
                fontTest?.apply {
                    val downloadStatus = getFontDownloadStatusByType(this@LdFontMenu.fontType)
                    // Status 1 is set while a download runs, so taps on that row are ignored until
                    // it ends.
                    if (downloadStatus == 1) {
                        return
                    }
                    // When a purchase dialog opens, the tap stops here and the font is neither
                    // downloaded nor selected.
                    if (showBuyFontDialogIfNeeded(this)) {
                        return
                    }
                    // A named font without status 3 is downloaded but not selected, so the user
                    // taps again once the row shows it done. The default entry has an empty family
                    // and downloaded fonts have status 3, so both fall through to selection.
                    if (!TextUtils.isEmpty(font_family) && downloadStatus != 3) {
                        setFontDownloadStatusByType(this@LdFontMenu.fontType, 1)
                        adapter?.notifyItemChanged(position)
                        // Captured so both callbacks update the status for the type the download
                        // started with, even if fontType changes meanwhile.
                        val fontType = this@LdFontMenu.fontType
                        FontUtils.downloadFontByType(
                            this,
                            fontType,
                            object : ApiClient.DownloadListener {
                                // Status 2 keeps the download icon visible, and a later tap starts
                                // the download again.
                                override fun onFailure() {
                                    setFontDownloadStatusByType(
                                        fontType,
                                        2
                                    )
                                    adapter?.notifyDataSetChanged()
                                }

                                override fun onSuccess(file: File?) {
                                    setFontDownloadStatusByType(
                                        fontType,
                                        3
                                    )
                                    adapter?.notifyDataSetChanged()
                                }
                            })
                    } else {
                        this@LdFontMenu.currFontFamily = font_family
                        fontSelectedCallback?.invoke(this@LdFontMenu.currFontFamily, this)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        // isFastClick drops repeated taps that come in quick succession.
        llFontMall?.setOnClickListener {
            if (ViewUtils.isFastClick()) {
                return@setOnClickListener
            }
            goFontMallCallback?.invoke()
        }
    }

    /**
     * videoEditor must already be set when this runs; otherwise the owned and recommended lists
     * load instead.
     */
    fun getFonts() {
        if (videoEditor) {
            getVideoFonts()
        } else {
            getLdFonts()
        }
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
        }
    }

    /**
     * Without attributes videoEditor keeps its current value. The typed array is recycled after
     * reading.
     */
    override fun readAttributes(attrs: AttributeSet?) {
        super.readAttributes(attrs)
        attrs ?: return
        context.obtainStyledAttributes(attrs, R.styleable.FontMenuType).apply {
            videoEditor = getBoolean(R.styleable.FontMenuType_is_video_editor, false)
            recycle()
        }
    }

    /**
     * Recent names are appended to whatever recentFonts already holds, so a second call would list
     * them twice. The default entry and the listener are set up before the async load, whose
     * handlers rebuild fontList.
     */
    override fun prepareTabs() {
        if (!videoEditor) {
            llFontMall?.visibility = View.VISIBLE
        }
        val json = PreferenceUtils.getCommString(RECENT_FONT, null)
        val collectionType = object : TypeToken<ArrayList<String>>() {}.type
        (JsonUtils.fromJson<ArrayList<String>>(
            json,
            collectionType
        ))?.let { recentFonts.addAll(it) }
        // This entry is replaced when updateFontList runs and kept when loading fails; unlike that
        // method's entry, it is not marked paid.
        val defaultFont = Font()
        defaultFont.font_family = ""
        defaultFont.downloadStatus = 3
        fontList.add(0, defaultFont)
        setListener()
        getFonts()
    }

    /**
     * Whatever the outcome, updateFontList receives fonts: unchanged on error, with
     * recommendations appended on success.
     */
    private fun loadRecommendFonts(fonts: ArrayList<Font>) {
        mModel.queryFontsByPriceRange(
            categoryId,
            RECOMMEND_FONT,
            PAGE_SIZE,
            object : JsonCallback(null) {
                override fun onError(response: Response<JSONObject>) {
                    super.onError(response)
                    updateFontList(fonts, "")
                }

                override fun onSuccess(body: JSONObject) {
                    val typeToken = object : TypeToken<ArrayList<Font>>() {}
                    val type = typeToken.type
                    val recommendFonts = JsonUtils.fromJson<ArrayList<Font>>(
                        body.optString("list"),
                        type
                    )

                    val trackingBeanJson =
                        body.optJSONObject("map")
                    val trackingId =
                        trackingBeanJson?.optString("sTrackingId")
                    // Drops every recommendation whose family already appears among the owned
                    // fonts, so such a font is listed once, as owned. Example: owned [X, Y] and
                    // recommended [Y, Z] leave [Z] to append.
                    if (recommendFonts != null) {
                        for (font in fonts) {
                            val iterator = recommendFonts.iterator()
                            while (iterator.hasNext()) {
                                val recommendFont = iterator.next()
                                if (font.font_family == recommendFont.font_family) {
                                    iterator.remove()
                                }
                            }
                        }
                        // Status 3 comes from files already on disk, so these rows show no
                        // download icon and are selected on the first tap.
                        for (recommendFont in recommendFonts) {
                            if (!TextUtils.isEmpty(recommendFont.font_family)) {
                                if (FontUtils.hasLocalTtfFile(recommendFont.font_family)) {
                                    recommendFont.downloadStatus = 3
                                    recommendFont.ttfDonwloadStatus = 3
                                }
                                if (FontUtils.hasLocalWoffFile(recommendFont.font_family)) {
                                    recommendFont.woffDownloadStatus = 3
                                }
                            }
                        }
                        fonts.addAll(recommendFonts)
                    }
                    updateFontList(fonts, trackingId)
                }
            })
    }

    /**
     * Asks for 40 entries in one request; owned and locally used fonts are not merged in.
     */
    private fun getVideoFonts() {
        mModel.queryFontsByPriceRange(
            categoryId,
            RECOMMEND_FONT_VIDEO,
            40,
            object : JsonCallback(null) {
                override fun onError(response: Response<JSONObject>) {
                    super.onError(response)
                    onFontLoadFailed()
                }

                override fun onSuccess(body: JSONObject) {
                    val typeToken = object : TypeToken<ArrayList<Font>>() {}
                    val type = typeToken.type
                    val fonts =
                        JsonUtils.fromJson<ArrayList<Font>>(
                            body.optString("list"),
                            type
                        )
                    val trackingBeanJson =
                        body.optJSONObject("map")
                    val trackingId =
                        trackingBeanJson?.optString("sTrackingId")
                    if (fonts != null) {
                        for (font in fonts) {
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
                        // EditorState.fonts is replaced with this list, which makes it visible to
                        // other editor code.
                        EditorState.fonts.clear()
                        EditorState.fonts.addAll(fonts)
                        updateFontList(fonts, trackingId)
                    } else {
                        // A body without a parsable list is handled the same way as a request
                        // error.
                        onFontLoadFailed()
                    }
                }
            })
    }

    /**
     * Runs from the originFontFamily setter. If the adapter and scroll view are still null, only
     * currFontFamily changes.
     */
    private fun applyOriginFontFamily() {
        currFontFamily = originFontFamily
        fontAdapter?.notifyDataSetChanged()
        hsvFont?.scrollTo(getSelectedX(), 0)
    }

    /**
     * Lays the fonts out in two rows. The column count is half the size rounded up, and the width
     * allows 90 dp per column plus 32 dp. Example: 7 fonts give 4 columns and 392 dp. The default
     * entry keeps the count at least 1.
     */
    private fun refreshFontGrid() {
        val spanCount = (fontList.size + 1) / 2
        rvFont?.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            layoutParams = layoutParams.apply {
                width = ViewUtils.dpToPx(context, spanCount * 90 + 32)
            }
        }
        // The adapter is created once with fontList; later calls only notify it.
        fontAdapter?.notifyDataSetChanged() ?: run {
            fontAdapter =
                FontAdapter(
                    R.layout.item_text_font,
                    fontList
                )
            rvFont?.adapter = fontAdapter
        }
        // Runs after each rebuild because updateFontList discards the earlier ordering.
        moveRecentFontsToTop()
    }

    /**
     * The grid is drawn from whatever fontList already holds, which after prepareTabs includes the
     * default entry.
     */
    private fun onFontLoadFailed() {
        refreshFontGrid()
    }

    /**
     * 是否要购买字体
     */
    private fun showBuyFontDialogIfNeeded(font: Font): Boolean {
        // Returns true only when a dialog was shown. In the editorType 0 branch the font is only
        // marked, and the tap continues.
        var needShowDialog = false
        if (editorType == 0) {
            if (font.price > 0 && font.isPaid != 1) {
                font.hasCopyright = true
            }
        } else {
            // Enterprise users get member-free fonts without buying, and paid or zero-price fonts
            // also pass. The cast needs the view's context to be a FragmentActivity, or it throws
            // ClassCastException.
            if (!(AccountManager.getInstance().isEnterpriseUser && font.isMemberFreeFlag) && font.isPaid != 1 && font.price > 0) {
                val buyFontDialogFragment = BuyFontDialogFragment()
                buyFontDialogFragment.initialType = 2
                buyFontDialogFragment.currentFont = font
                // The dialog's result type and VIP choice are forwarded to showBuyVipDialog.
                buyFontDialogFragment.resultCallback = { type, isVipBuy ->
                    showBuyVipDialog(font, type, isVipBuy)
                }
                buyFontDialogFragment.show(
                    (context as FragmentActivity).supportFragmentManager,
                    BuyFontDialogFragment.getTag()
                )
                needShowDialog = true
            }
        }
        return needShowDialog
    }

    private fun showBuyVipDialog(font: Font, status: Int, isVipBuy: Boolean) {
        // Status 3 uses getmPrice. Otherwise the discounted price applies when isDiscountFlag is
        // set, and the list price applies when it is not.
        val buyPrice =
            if (status == 3) font.getmPrice() else if (font.isDiscountFlag) font.discountPrice else font.price

        val payInfo = PayInfo()
        payInfo.category = "3"
        payInfo.price = buyPrice.toString()
        payInfo.title = font.name
        payInfo.id = font.id.toLong()
        payInfo.payType = 4
        payInfo.buyPeriod = status
        val dialogFragment = BuyVipDialogFragment()
        val args = Bundle()
        args.putSerializable("pay_info", payInfo)
        args.putInt("product_id", font.id)
        args.putInt(
            "product_type",
            7
        )
        if (isVipBuy) {
            args.putBoolean("is_professional_vip_page", true)
        } else {
            args.putBoolean("is_basic_vip_page", true)
        }
        args.putString("vip_dialog_rights_media_id", "1396")
        dialogFragment.arguments = args

        // 设置pay result handler
        dialogFragment.setPayResultHandler(object : PayResultCallback {
            // After payment the font counts as owned. It is marked paid, joins the FontCache
            // backup lists that loadNewUsedFonts checks, and FontPurchasedEvent goes to EventBus
            // subscribers.
            override fun onPayResult(json: JSONObject?) {
                font.isPaid = 1
                fontAdapter?.notifyDataSetChanged()
                FontCache.getBackupFonts().add(font)
                FontCache.getBackupFontIds().add(font.id)
                EventBus.getDefault().post(FontPurchasedEvent())
            }
        })
        dialogFragment.show(
            (context as FragmentActivity).supportFragmentManager,
            BuyVipDialogFragment.TAG
        )
    }

    /**
     * Reads locally stored fonts and marks those whose files are on disk. It keeps free fonts,
     * fonts in the FontCache backup list and, for enterprise users, member-free fonts. When
     * fromJson returns null, fontList is left as it is.
     */
    private fun loadNewUsedFonts() {
        // new_used_font_ld
        val spNewUsedFonts = PreferenceUtils.getCommString("new_used_font_ld", null)
        val newUsedFonts = JsonUtils.fromJson<ArrayList<Font>>(
            spNewUsedFonts,
            object : TypeToken<ArrayList<Font>>() {}.type
        ) ?: return
        val iterator = newUsedFonts.iterator()
        while (iterator.hasNext()) {
            val font = iterator.next()
            val isTtfFileExist = FontUtils.hasLocalTtfFile(font.font_family)
            if (isTtfFileExist) {
                font.downloadStatus = 3
                font.ttfDonwloadStatus = 3
            }
            val isWoffFileExist = FontUtils.hasLocalWoffFile(font.font_family)
            if (isWoffFileExist) {
                font.woffDownloadStatus = 3
            }
            // The recent badge is cleared here; moveRecentFontsToTop sets it again for names in
            // recentFonts.
            font.isRecentUse = false
            // 如果是企业用户就要判断是否会员免费
            if (AccountManager.getInstance().isEnterpriseUser) {
                if (font.price > 0 && !FontCache.getBackupFonts().contains(font) && !font.isMemberFreeFlag) {
                    iterator.remove()
                }
            } else {
                if (font.price > 0 && !FontCache.getBackupFonts().contains(font)) iterator.remove()
            }
        }
        // 如果有重复就删除
        for (font in newUsedFonts) {
            // Matching is by font_family, so the stored copy replaces the server entry together
            // with its statuses. The filter above runs first, so a font it removed keeps its
            // server entry.
            val fontListIterator = fontList.iterator()
            while (fontListIterator.hasNext()) {
                val next = fontListIterator.next()
                if (next.font_family == font.font_family) {
                    fontListIterator.remove()
                }
            }
        }
        // Index 1 puts these fonts right after the default entry, ahead of owned and recommended
        // fonts.
        fontList.addAll(1, newUsedFonts)
    }

    /**
     * Rebuilds fontList from scratch: a fresh default entry, then fonts, then, outside the video
     * editor, the stored used fonts at index 1.
     */
    private fun updateFontList(fonts: ArrayList<Font>, trackingId: String?) {
        fontList.clear()
        val defaultFont = Font()
        defaultFont.font_family = ""
        // Marked paid so the purchase check never stops a tap on it.
        defaultFont.isPaid = 1
        defaultFont.downloadStatus = 3
        fontList.add(0, defaultFont)
        fontList.addAll(fonts)
        if (!videoEditor) {
            loadNewUsedFonts()
        }
        refreshFontGrid()
    }

    /**
     * 从服务器获取已购买的字体
     */
    private fun getLdFonts() {
        mModel.queryFonts(
            4,
            1,
            60,
            1,
            object : JsonCallback(null) {
                override fun onError(response: Response<JSONObject>) {
                    super.onError(response)
                    onFontLoadFailed()
                }

                override fun onSuccess(body: JSONObject) {
                    try {
                        // getJSONObject and getString throw when a key is missing, and the catch
                        // below turns that into onFontLoadFailed.
                        val obj = body.getJSONObject("obj")
                        val fontStr = obj.getString("list")
                        // An empty owned list still goes on to load the recommendations.
                        if (TextUtils.isEmpty(fontStr)) {
                            loadRecommendFonts(ArrayList())
                            return
                        }
                        val ldFonts = FontUtils.parseFontList(fontStr)
                        val result = ArrayList<Font>()
                        if (ldFonts != null) {
                            for (font in ldFonts) {
                                // Only entries whose expStatus is not 0 are kept, and each one is
                                // treated as paid.
                                if (font.expStatus != 0) {
                                    font.isPaid = 1
                                    if (!TextUtils.isEmpty(font.font_family)) {
                                        if (FontUtils.hasLocalTtfFile(font.font_family)) {
                                            font.downloadStatus = 3
                                            font.ttfDonwloadStatus = 3
                                        }
                                        if (FontUtils.hasLocalWoffFile(font.font_family)) {
                                            font.woffDownloadStatus = 3
                                        }
                                    }
                                    // contains uses Font equality, so equal entries from the
                                    // server are added once.
                                    if (!result.contains(font)) {
                                        result.add(font)
                                    }
                                }
                            }
                            if (result.isNotEmpty()) {
                                // Compares in reverse, so a later buyTime sorts first. An empty
                                // or unparsable buyTime sorts last.
                                Collections.sort(result) { o1: Font, o2: Font ->
                                    buyTimeKey(o2.buyTime).compareTo(buyTimeKey(o1.buyTime))
                                }
                                // The backup cache is replaced only when something is owned; an
                                // empty result leaves the earlier cache in place.
                                FontCache.setBackupFonts(result)
                            }
                            loadRecommendFonts(result)
                        } else {
                            // A null parse result skips the recommendations entirely.
                            onFontLoadFailed()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onFontLoadFailed()
                    }
                }
            })
    }

    /**
     * Parses a year-month-day prefix in the default time zone and ignores trailing text, so a
     * value with a time after the date gives the start of that day. The format is lenient by
     * default, so out-of-range fields roll over. A start that does not match throws
     * ParseException.
     */
    @Throws(ParseException::class)
    fun parseBuyTime(buyTime: String): Long {
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.parse(buyTime).time
    }

    /**
     * Maps empty or unparsable times to Long.MIN_VALUE. The sort compares keys with compareTo
     * rather than subtraction, so this extreme value cannot overflow.
     */
    private fun buyTimeKey(buyTime: String?): Long {
        if (StringUtils.isEmpty(buyTime)) return Long.MIN_VALUE
        return try {
            parseBuyTime(buyTime!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Long.MIN_VALUE
        }
    }

    /**
     * Returns the first match, or 0, the default entry, when no font has that family.
     */
    private fun indexOfFontFamily(fontFamily: String?): Int {
        var index = 0
        for (font in fontList) {
            if (font.font_family == fontFamily) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * Grid items fill each row from left to right, so the column is the index modulo the column
     * count. Example: 7 fonts, 4 columns and selected index 5 give column 1, an offset of 90 dp.
     */
    private fun getSelectedX(): Int {
        return indexOfFontFamily(currFontFamily) % ((fontList.size + 1) / 2) * ViewUtils.dpToPx(context, 90)
    }

    /**
     * Each scanned font loses its recent flag, and matches are pulled out in recentFonts order and
     * put back after the default entry. Example: recent [C, A] and list [default, A, B, C] give
     * [default, C, A, B]. With no recent names, no flags are cleared.
     */
    private fun moveRecentFontsToTop() {
        val recentFontList = ArrayList<Font>()
        for (item in recentFonts) {
            val iterator = fontList.iterator()
            while (iterator.hasNext()) {
                val font = iterator.next()
                font.isRecentUse = false
                if (item == font.font_family) {
                    font.isRecentUse = true
                    recentFontList.add(font)
                    iterator.remove()
                }
            }
        }
        fontList.addAll(1, recentFontList)
        fontAdapter?.notifyDataSetChanged()
        // The scroll runs 300 ms later and uses the selection and list size at that moment.
        ViewUtils.postDelayed(300L) { hsvFont?.scrollTo(getSelectedX(), 0) }
    }

    /**
     * Binds each row from fontList and reads the selection and fontType from the enclosing menu.
     */
    inner class FontAdapter(layoutId: Int, fonts: List<Font>) :
        BaseQuickAdapter<Font, BaseViewHolder>(
            layoutId, fonts
        ) {

        override fun convert(helper: BaseViewHolder, item: Font) {
            val downloadIcon = helper.getView<ImageView>(R.id.iv_download)
            val downloadProgressBar = helper.getView<ProgressBar>(R.id.pb_downloading)
            val fontNameText = helper.getView<TextView>(R.id.tv_font_name)
            val recentUsedText = helper.getView<TextView>(R.id.tv_recent_used)
            val vipFreeIcon = helper.getView<ImageView>(R.id.iv_vip_free)
            // The label depends only on position: row 0 gets the default label at 15sp, and every
            // other row the same sample text at 19sp in its own typeface.
            val index = helper.layoutPosition
            fontNameText.text = if (index == 0) "默认字体" else "幼趣设计"
            fontNameText.textSize = if (index == 0) 15f else 19f
            val downloadStatus = item.getFontDownloadStatusByType(fontType)
            // Status 3 or an empty family hides both indicators. Otherwise status 1 shows the
            // progress bar and any other status shows the download icon.
            if (downloadStatus == 3 || TextUtils.isEmpty(item.font_family)) {
                downloadIcon?.visibility = View.GONE
                downloadProgressBar?.visibility = View.GONE
            } else {
                downloadProgressBar?.visibility =
                    if (downloadStatus == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                downloadIcon?.visibility =
                    if (downloadStatus == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            fontNameText?.isSelected = currFontFamily == item.font_family
            recentUsedText?.visibility =
                if (item.isRecentUse) View.VISIBLE else View.GONE
            vipFreeIcon?.visibility =
                if (!item.isMemberFreeFlag) View.GONE else View.VISIBLE
            // The tag records which family this view shows, so late download callbacks can tell
            // when the view now shows another font and then do nothing.
            fontNameText.tag = item.font_family
            if (TextUtils.isEmpty(item.font_family)) {
                fontNameText.typeface = Typeface.DEFAULT
            } else {
                // A missing or empty cached file starts a preview download with empty text; this
                // does not change the row's download status.
                val fontFile = FontUtils.getCachedFontFile(item.font_family)
                if (fontFile != null && FontUtils.getFileLength(fontFile) > 0) {
                    try {
                        FontUtils.applyFontFamilyToView(
                            fontNameText,
                            fontFile,
                            item.font_family
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    FontUtils.downloadFontWithText(
                        item.font_family,
                        "",
                        object : ApiClient.DownloadListener {
                            override fun onFailure() {
                                if (fontNameText.tag != item.font_family) return
                                fontNameText.typeface = Typeface.DEFAULT
                            }

                            override fun onSuccess(file: File?) {
                                if (fontNameText.tag != item.font_family) return
                                try {
                                    if (file != null && FontUtils.getFileLength(file) > 0) {
                                        FontUtils.applyFontFamilyToView(
                                            fontNameText,
                                            file,
                                            item.font_family
                                        )
                                    } else {
                                        fontNameText.typeface = Typeface.DEFAULT
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                }
            }
        }
    }
}
