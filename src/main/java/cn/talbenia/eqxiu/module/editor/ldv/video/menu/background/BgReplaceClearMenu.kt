/*
 * Shows a one-level menu for replacing or removing a video background, with a nested color/image
 * picker that it opens and closes. menuColorAndImg is lateinit and is assigned only in
 * getContentView, so bindElements, updateCoverTemplate and the picker callbacks need that method
 * to have run first. bindElements stores copies of the current background elements. Picks made in
 * the picker go straight to bgEditLisener. Cancel hands the stored copies back so the owner can
 * restore them, while confirm just closes the picker. After each change to the picker's
 * visibility, mMenuHeightChangeListener is told to re-measure.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import app.res2.LayoutIds
import app.res2.ResourceIds
import util.StringUtils
import app.util.ViewUtils

/**
 * 视频背景替换(一级)
 */
class BgReplaceClearMenu(
    context: Context,
    attrs: AttributeSet
) : BaseVideoMenu(context, attrs), View.OnClickListener, BaseMenuView.CancelListener,
    BaseMenuView.ConfirmListener {

    /**
     * Reading this before getContentView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuColorAndImg: BgSetColorAndImgMenu
    var llChangeParent: LinearLayout? = null
    var mTransverse: Boolean? = false

    var bgEditLisener: BgEditListener? = null

    var originColor: String? = null
    var originDynaimicBgPic: VideoElement? = null
    var originColorImgBg: VideoElement? = null

    fun bindElements(
        colorImgBg: VideoElement?,
        coverImg: VideoElement?,
        transverse: Boolean?
    ) {
        this.mTransverse = transverse
        // These copies made by SerializationUtils.clone are what onCancel hands back and what the
        // empty-background checks test.
        originColorImgBg = SerializationUtils.clone(colorImgBg)
        originDynaimicBgPic = SerializationUtils.clone(coverImg)
        val elementBgAttrs = originColorImgBg
        if (elementBgAttrs != null) {
            // A null or empty color clears the picker's color selection by passing an empty
            // string.
            if (!StringUtils.isEmpty(elementBgAttrs.backgroundColor))
                menuColorAndImg.setSelectedBgColor(elementBgAttrs.backgroundColor!!)
            else
                menuColorAndImg.setSelectedBgColor("")
        } else
            menuColorAndImg.setSelectedBgColor("")
        updateCoverTemplate(coverImg, this.mTransverse)
        show()
        // With no existing background, the type row is hidden and the picker opens directly;
        // otherwise the row follows this menu's visibility and the picker stays closed.
        if (originColorImgBg == null && originDynaimicBgPic == null) {
            llChangeParent?.visibility = View.GONE
            menuColorAndImg.show()
            mMenuHeightChangeListener?.onHeightChanged()
        } else {
            // This runs after show(), so the row takes whatever visibility show() left on this
            // menu.
            llChangeParent?.visibility = visibility
            menuColorAndImg.hide()
            mMenuHeightChangeListener?.onHeightChanged()
        }
    }

    override fun refreshContent() {
        // do nothing
    }

    override fun getContentView(): View {
        val layout =
            LayoutInflater.from(context).inflate(
                LayoutIds.video_bg_replace_one_level_menu,
                this,
                false
            )
        val llRelpaceBg = layout.findViewById<LinearLayout>(ResourceIds.ll_replace_bg)
        val llRemoveBg = layout.findViewById<LinearLayout>(ResourceIds.ll_remove_bg)
        menuColorAndImg = layout.findViewById<View>(ResourceIds.video_bg_set_menu) as BgSetColorAndImgMenu
        llChangeParent = layout.findViewById(ResourceIds.ll_editor_type)
        llRemoveBg.setOnClickListener(this)
        llRelpaceBg.setOnClickListener(this)
        menuColorAndImg.cancelListener = this
        menuColorAndImg.confirmListener = this
        menuColorAndImg.eventCallback = object : BgSetColorAndImgMenu.EventCallback {
            override fun onAddPicClicked() {
                menuColorAndImg.hide()
                // This reports true only when both stored copies are null, meaning nothing was
                // bound at the start.
                bgEditLisener?.onBgEmptyChanged(originDynaimicBgPic == null && originColorImgBg == null)
                mMenuHeightChangeListener?.onHeightChanged()
            }

            override fun onMenuShown() {
            }

            override fun onMenuHidden() {
            }

            override fun onVideoSampleSelected(videoSample: VideoSample) {
                bgEditLisener?.onSampleSelected(videoSample)
            }

            override fun onColorChanged(color: String) {
                bgEditLisener?.onColorSelected(color)
            }
        }

        return layout
    }

    fun updateCoverTemplate(
        elementVideo: VideoElement?,
        transverse: Boolean?
    ) {
        if (elementVideo != null) {
            // The stored mTransverse is passed to the picker in both branches.
            menuColorAndImg.setDynamicSelection(
                elementVideo.templateId,
                elementVideo.coverImg,
                this.mTransverse
            )
        } else {
            // With no element, the picker gets -1L and an empty cover, so no template is selected.
            menuColorAndImg.setDynamicSelection(-1L, "", this.mTransverse)
        }
    }

    override fun onConfirm() {
        menuColorAndImg.hide()
        mMenuHeightChangeListener?.onHeightChanged()
        // Confirming when nothing was bound at the start lets the owner know that no background
        // existed before the edit.
        if (originDynaimicBgPic == null && originColorImgBg == null) {
            bgEditLisener?.onNoBackground()
        }
    }

    override fun onCancel() {
        menuColorAndImg.hide()
        // The owner gets the stored copies to restore, and the picker's template selection is
        // reset to match the stored cover.
        bgEditLisener?.onCancelEdit(originColorImgBg, originDynaimicBgPic)
        updateCoverTemplate(originDynaimicBgPic, mTransverse)
        mMenuHeightChangeListener?.onHeightChanged()
    }

    override fun onClick(v: View?) {
        //快速点击拦截
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            ResourceIds.ll_remove_bg -> {
                bgEditLisener?.onRemoveBg()
            }

            ResourceIds.ll_replace_bg -> {
                // Opening from the replace button always starts on tab 0.
                menuColorAndImg.clickTab(0)
                menuColorAndImg.show()
                mMenuHeightChangeListener?.onHeightChanged()
            }
        }
    }

    override fun onHide() {
        // The picker is set to GONE only after a 300 ms delay rather than at once.
        ViewUtils.postDelayed(300L) {
            menuColorAndImg.visibility = View.GONE
        }
    }

    override fun getMenuHeight(): Int {
        // This returns a flag, not pixels: it is 1 only when this menu and the picker are both
        // VISIBLE, and 0 if either is not.
        return if (visibility == View.VISIBLE && menuColorAndImg.visibility == View.VISIBLE) 1 else 0
    }

    override fun getMenuType(): String {
        return "background_one_level"
    }

    /**
     * These are callbacks to the owner that applies background changes. Neither this menu nor the
     * picker changes any element.
     */
    interface BgEditListener {

        fun onBgEmptyChanged(isEmpty: Boolean)

        fun onColorSelected(color: String?)
        fun onSampleSelected(videoSample: VideoSample?)

        fun onCancelEdit(colorImgBg: VideoElement?, dynamicBg: VideoElement?)
        fun onRemoveBg()
        fun onNoBackground()
    }
}
