/*
 * Base for form-editor widgets: the constructor inflates a shared frame with add and remove
 * handles, puts the subclass's content view inside it, then lets the subclass bind the element's
 * data. The ElementBean is the shared model, and the setters for z-index, array index and top
 * write into it rather than into the view. When the widget's type counts as a form type, the frame
 * gets an image background built from formBgSrc.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.image.ImageLoader
import res.R
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter

abstract class FormWidget(context: Context, var elementBean: ElementBean?, var formBgSrc: String? = null) : RelativeLayout(context) {
    lateinit var ivRemoveWidget: ImageView

    lateinit var ivAddWidget: ImageView

    lateinit var llRoot: View

    init {

        val rootView = LayoutInflater.from(context).inflate(R.layout.base_form_widget_root, this, true)

        ivRemoveWidget = rootView.findViewById(R.id.iv_remove_widget)

        ivAddWidget = rootView.findViewById(R.id.iv_add_widget)

        llRoot = rootView.findViewById(R.id.ll_root)

        val contentContainer = rootView.findViewById<LinearLayout>(R.id.ll_content_container)

        // getContentView and setViewData run inside this base constructor, before a subclass's own
        // property initializers, so overrides must not rely on those properties.
        val contentView = getContentView()

        if (contentView != null) {

            contentContainer.addView(contentView)
        }

        onViewInflated(rootView)

        elementBean?.let {

            setViewData(it)
        }

        // Only form types load the image background; other widgets keep whatever background the
        // layout gives llRoot.
        if (FormInfoConverter.isFormType(this.getType())) {
            loadFormBackground()
        }
    }

    protected open fun onViewInflated(rootView: View) {

    }

    protected abstract fun getContentView(): View?

    protected abstract fun setViewData(elementBean: ElementBean)

    open fun getType(): String? {

        return elementBean?.getType()
    }

    open fun setWidgetZIndex(zindex: Int) {
        elementBean?.css?.setzIndex(zindex)
    }

    open fun getArrIndex(): Int {
        // Falls back to 0 when no element is attached.
        return elementBean?.arrIndex ?: 0

    }

    open fun setArrIndex(arrIndex: Int) {
        elementBean?.arrIndex = arrIndex
    }

    open fun setWidgetTop(top: Int) {
        elementBean?.css?.top = top
    }

    /**
     * Replaces the model and rebinds the view; passing null clears the reference but leaves the
     * last bound data on screen.
     */
    fun setElement(element: ElementBean?) {
        this.elementBean = element
        element?.let {
            setViewData(it)
        }
    }

    fun setWidgetSelected(selected: Boolean) {
        ivRemoveWidget.visibility = if (selected) View.VISIBLE else View.GONE
        ivAddWidget.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun loadFormBackground() {
        if (!StringUtils.isEmpty(formBgSrc)) {
            ImageLoader.loadBitmapCallback(context, cn.talbenia.eqxiu.lib.common.util.PictureUtil.toCutUrl(formBgSrc)) { bitmap ->
                if (bitmap != null) {
                    var targetBitmap = bitmap
                    val screenWidth = ViewUtils.getScreenWidth()
                    // Content width is the screen width minus 24dp. For example, a 1080px screen
                    // at 3x density gives 1080 - 72 = 1008px, so a 1600px bitmap gets ratio
                    // 1008/1600 = 0.63, while narrower bitmaps are used unscaled.
                    val contentWidth = screenWidth - ViewUtils.dpToPx(24)
                    // Shrink the background so it fits the widget width
                    if (bitmap.width > contentWidth) {
                        val ratio = contentWidth * 1.0f / bitmap.width
                        targetBitmap = cn.talbenia.eqxiu.lib.common.util.PictureUtil.scaleBitmap(bitmap, ratio)
                    }
                    val background = DrawableBuilder(resources)
                            .setRatios(0.45f, 0.46f)
                            .setBitmap(targetBitmap)
                            .build()
                    llRoot.setBackground(background)
                }
            }
        } else {
            // An empty source removes any earlier background, so switching to no image clears the
            // frame.
            llRoot.setBackground(null)
        }
    }
}
