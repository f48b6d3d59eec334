/*
 * Displays a shape element. getContentView inflates the layout and assigns ivShape and the
 * watermark view, which every other method reads, so it must run before them. setViewData binds
 * the element to ivShape, mirrors the view from the element's flip flags and sets watermark
 * visibility. refreshShape only rebinds, and hideWatermark turns the mark off.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.shape

import account.AccountManager
import android.content.Context
import android.view.View
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import res.R
import app.util.ViewUtils

class LdShapeWidget(context: Context, ldElement: LdElement) : LdBaseWidget(context, ldElement) {

    lateinit var ivShape: LdShapeView
    private lateinit var imageWatermark: View

    override fun getContentView() = ViewUtils.inflate(context, R.layout.ld_widget_shape).apply {
        ivShape = findViewById(R.id.iv_shape)
        imageWatermark = findViewById(R.id.image_watermark)
    }

    override fun setViewData(ldElement: LdElement) {
        ivShape.bindElement(ldElement)
        applyFlip(ldElement)
        updateWatermark()
    }

    /**
     * rotateX flips vertically through scaleY and rotateY flips horizontally through scaleX. A
     * null property leaves both scales untouched.
     */
    private fun applyFlip(element: LdElement) {
        val property = element.property ?: return
        if (property.shouldFlip(property.rotateX)) {
            ivShape.scaleY = -1f
        }
        if (property.shouldFlip(property.rotateY)) {
            ivShape.scaleX = -1f
        }
    }


    fun isSvg(): Boolean {
        // pureSrc wins when it is non-empty, otherwise url is used. The suffix check is
        // case-sensitive and returns false for a null source.
        val src = if (!ldElement?.property?.pureSrc.isNullOrEmpty()) {
            ldElement?.property?.pureSrc
        } else {
            ldElement?.property?.url
        }

        return src != null && src.endsWith(".svg")
    }

    fun refreshShape() {
        ldElement?.let { ivShape.bindElement(it) }
    }

    fun updateWatermark() {
        val isEnterprise = AccountManager.getInstance().isEnterpriseUser()
        // A null hasCopyright counts as false, so the mark shows only for a non-enterprise user
        // whose hasCopyright is true.
        if (isEnterprise || (ldElement?.property?.hasCopyright != true)) {
            imageWatermark.visibility = View.GONE
        } else {
            imageWatermark.visibility = View.VISIBLE
        }
    }

    fun hideWatermark() {
        imageWatermark.visibility = View.GONE
    }
}
