/*
 * Provides the image element's bottom menu with two actions, replace and crop. Each action is
 * forwarded to an optional ImageEditListener together with mLpWidget. The contentView getter
 * builds the view, looks up both buttons and connects them to this menu's onClick.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils as UniversalUtil
import cn.talbenia.eqxiu.module.editor.h5s.lp.group.BaseElementView

class ImageMenu : BasePictureTextMenu, View.OnClickListener {
    override val menuType = "image"
    lateinit var llChangePic: View
    lateinit var llCropPic: View

    var imageEditListener: ImageEditListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    private fun initViews(view: View) {
        llChangePic = view.findViewById(ViewIds.ll_pic_replace)
        llCropPic = view.findViewById(ViewIds.ll_pic_cut)
    }

    private fun setClickListeners() {
        llChangePic.setOnClickListener(this)
        llCropPic.setOnClickListener(this)
    }

    /**
     * Each read inflates a fresh layout and points llChangePic and llCropPic at it, so the fields
     * always refer to the most recently built view.
     */
    override val contentView: View get() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_lp_image, this,
                false)

        initViews(view)
        setClickListeners()
        return view
    }

    override fun onClick(view: View?) {
        // Taps that isFastClick judges too quick are dropped before any listener is called.
        if(UniversalUtil.isFastClick())
            return
        when (view?.id) {
            ViewIds.ll_pic_replace -> imageEditListener?.onChangePic(mLpWidget)
            ViewIds.ll_pic_cut -> imageEditListener?.onCropPic(mLpWidget)
        }
    }

    interface ImageEditListener {
        fun onChangePic(widget: BaseElementView?)
        fun onCropPic(widget: BaseElementView?)
    }

    override fun refresh() {}
}
