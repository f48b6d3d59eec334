/*
 * Image variant of the nine-block fragment. loadTemplate shows the template image in the
 * iv_nine_block_layer view. It also holds an optional NineBlockCallback that other code sets and
 * reads.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import app.image.ImageLoader
import res.R

open class NineBlockBaseImageFragment<T : BasePresenter<*,*>> : NineBlockBaseFragment<T>() {
    /**
     * Set in bindViews; a loadTemplate call with a non-empty URL before that throws on this
     * lateinit access.
     */
    private lateinit var layerView: ImageView

    private var listener: NineBlockCallback? = null

    override fun loadTemplate(url: String) {
        // An empty URL returns early and leaves both templateUrl and the shown image unchanged.
        if (TextUtils.isEmpty(url)) {
            return
        }
        templateUrl = url
        ImageLoader.loadFragmentImage(this, url, layerView)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        layerView = rootView.findViewById(R.id.iv_nine_block_layer)
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getRootView(): Int {
        return 0
    }

    override fun setListener() {
    }

    fun getNineListener(): NineBlockCallback? {
        return listener
    }

    fun setNineListener(nineListener: NineBlockCallback?) {
        listener = nineListener
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    open fun showImageInfo(info: ImageInfo?) {
    }

    interface NineBlockCallback {
        fun onSelected()
    }
}
