/*
 * Shows a bottom pop-up where the user picks a lyrics style from a horizontal list that the
 * presenter loads. initData asks the presenter for styles, and the result arrives either in
 * onLyricsStylesLoaded, which builds the adapter, or in onLyricsStylesFailed, which shows a toast
 * and closes. A tap stores selectedPosition and selectedStyle, fires onStyleChanged and redraws
 * the list so the adapter marks the chosen cover. Save fires onStyleConfirmed, while the cancel
 * button or back key fires onCancel; both run only after a style was picked, and either way the
 * dialog closes.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.style

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.LyricsStyle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.image.ImageLoader
import app.editor.lyrics.LyricsStylePresenter
import app.editor.lyrics.LyricsStyleView
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds
import app.util.ViewUtils as AppContextUtils
import java.util.ArrayList

class LyricsStyleMenuDialogFragment : BaseBottomPopDialog<LyricsStylePresenter>(), LyricsStyleView, View.OnClickListener {
    private lateinit var rvStyles: RecyclerView
    private lateinit var ivCancel: ImageView
    private lateinit var ivSave: ImageView

    /**
     * -1 means nothing is picked yet; no adapter position equals it, so no cover starts marked.
     */
    var selectedPosition = -1
    var selectedStyle: LyricsStyle? = null
    private var adapter: LyricsStyleAdapter? = null

    /**
     * The host assigns these optional callbacks; a null one is simply skipped.
     */
    var onStyleConfirmed: ((LyricsStyle) -> Unit)? = null
    var onStyleChanged: ((LyricsStyle) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onLyricsStylesLoaded(list: ArrayList<LyricsStyle>) {
        // The adapter wraps the loaded list directly, and a new one replaces any earlier adapter.
        adapter = LyricsStyleAdapter(LayoutIds.rv_item_lyrics_style, list)
        rvStyles.adapter = adapter
    }

    override fun onLyricsStylesFailed() {
        AppContextUtils.showToast(StringIds.load_fail)
        dismissAllowingStateLoss()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvStyles = rootView.findViewById(ViewIds.rv_styles)
        ivCancel = rootView.findViewById(ViewIds.iv_cancel)
        ivSave = rootView.findViewById(ViewIds.iv_save)
    }

    override fun initData() {
        rvStyles.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        presenter(this).loadLyricsStyles()
    }

    override fun setListener() {
        rvStyles.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Tapping the item that is already selected does nothing, so onStyleChanged never
                // fires twice in a row for the same item.
                if (selectedPosition == position) return
                selectedPosition = position
                // The cast is nullable: if the item is null, the position is still recorded, but
                // selectedStyle becomes null and no callback fires.
                selectedStyle = adapter.getItem(position) as LyricsStyle?
                selectedStyle?.let { onStyleChanged?.invoke(it) }
                // A full rebind is needed because convert compares each row with selectedPosition,
                // so the old row must lose its mark and the new row gain it.
                adapter.notifyDataSetChanged()
            }
        })

        // Returning true consumes every key. Back is acted on only at ACTION_UP, so one press
        // calls cancel once and not also on ACTION_DOWN.
        dialog!!.setOnKeyListener { _: DialogInterface, i: Int, keyEvent: KeyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                cancel()
            }
            true
        }

        ivCancel.setOnClickListener(this)
        ivSave.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (AppContextUtils.isFastClick()) return

        when (v.id) {
            ViewIds.iv_cancel -> {
                cancel()
            }
            ViewIds.iv_save -> {
                confirm()
            }
        }
    }

    private fun cancel() {
        // onCancel is told only if a selection was made; with nothing picked the dialog just
        // closes.
        selectedStyle?.let {
            onCancel?.invoke()
        }
        dismissAllowingStateLoss()
    }

    private fun confirm() {
        selectedStyle?.let {
            onStyleConfirmed?.invoke(it)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Outside touches do not dismiss, so the dialog ends only through cancel(), confirm() or a
     * load failure.
     */
    override fun isOutsideTouchCancelable() = false

    override fun createPresenter() = LyricsStylePresenter()

    override fun getRootView() = LayoutIds.fragment_dialog_lyrics_style_menu

    override fun getContentHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    inner class LyricsStyleAdapter(layoutResId: Int, data: ArrayList<LyricsStyle>) : BaseQuickAdapter<LyricsStyle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: LyricsStyle) {
            val ivCover = helper.getView<ImageView>(ViewIds.iv_cover)
            // The cover URL goes through PictureUtil.toCutUrl before loading.
            ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(item.cover), ivCover)
            // Only the row whose layout position equals selectedPosition gets the selected state.
            ivCover.isSelected = helper.layoutPosition == selectedPosition
            helper.setText(ViewIds.tv_title, item.title)
        }
    }

    companion object {
        val tag = LyricsStyleMenuDialogFragment::class.java.simpleName
    }
}
