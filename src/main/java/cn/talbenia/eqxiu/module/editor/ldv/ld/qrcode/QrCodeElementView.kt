/*
 * Renders a QR-code element as an ImageView that fills its parent. getContentView creates and
 * stores the ImageView, and setViewData later sets its bitmap, so getContentView must run first
 * because contentView is lateinit. setViewData picks the string to encode from the element's
 * property according to qcType. When that string is null or empty it shows the default code image.
 * Otherwise it generates a 500x500 code in the element's colors, then passes it with a center icon
 * to drawWatermark and shows the result.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdQrCodeType
import app.util.QrCodeUtils
import util.ColorUtils

class QrCodeElementView(context: Context, element: LdElement) : LdBaseWidget(context, element) {
    private lateinit var contentView: ImageView

    /**
     * Maps qcType to a type-specific icon drawable and falls back to ic_logo for any other value.
     * It asserts that ldElement and its property are non-null.
     */
    private val qrIconImage: Int
        get() {
            val qcType = ldElement!!.property!!.qcType
            return when {
                LdQrCodeType.TYPE_MAP.value == qcType -> { // 地图
                    R.drawable.qr_icon_map
                }
                LdQrCodeType.TYPE_CARD.value == qcType -> { // 名片
                    R.drawable.qr_icon_card
                }
                LdQrCodeType.TYPE_TEXT.value == qcType -> { // 文本
                    R.drawable.qr_icon_text
                }
                LdQrCodeType.TYPE_LINK.value == qcType -> { // 链接
                    R.drawable.qr_icon_link
                }
                else -> R.drawable.ic_logo
            }
        }

    override fun getContentView(): View {
        // Kept in contentView so setViewData can set the bitmap on the same view later.
        contentView = ImageView(context)
        contentView.layoutParams = createLayoutParams()
        // FIT_XY stretches the square generated bitmap to the view's bounds, even when they are
        // not square.
        contentView.scaleType = ImageView.ScaleType.FIT_XY
        return contentView
    }

    override fun setViewData(ldElement: LdElement) {
        // Without a property nothing is drawn, and the view keeps whatever bitmap it already had.
        val property = ldElement.property ?: return

        // A null qcType gives null content, and a card without info gives "". Both lead to the
        // default code image below.
        val content = when (property.qcType) {
            // 无类型时显示默认二维码
            null -> null
            LdQrCodeType.TYPE_CARD.value -> { // 名片
                if (ldElement.property!!.card?.hasInfo() == true) ldElement.property!!.card?.getQrCodeString() else ""
            }
            LdQrCodeType.TYPE_WECHAT_OFFICIAL_ACCOUNT.value -> property.wxQRLink
            else -> property.text
        }

        // TextUtils.isEmpty is true for both null and "", so either one selects the default image.
        val bitmap: Bitmap =
                if (TextUtils.isEmpty(content)) {
                    BitmapFactory.decodeResource(context.resources, R.drawable.default_code)
                } else {
                    val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_logo)
                    // Missing colors fall back to black on white.
                    val color = ldElement.property?.foregroundColor ?: "#000000"
                    val backgroundColor = ldElement.property?.backgroundColor ?: "#FFFFFF"

                    var code = QrCodeUtils.createQrCode(
                            content,
                            500,
                            500,
                            logo,
                            ColorUtils.parseColor(color),
                            ColorUtils.parseColor(backgroundColor)
                    )
                    // The property's centerLogo bytes are decoded as the icon when present.
                    // Otherwise the qcType icon from qrIconImage is used.
                    val iconBitmap: Bitmap = if (null == property.centerLogo) {
                        BitmapFactory.decodeResource(resources, qrIconImage)
                    } else {
                        BitmapFactory.decodeByteArray(property.centerLogo, 0, property.centerLogo!!.size, null)
                    }
                    // The generated code and the icon go to drawWatermark, and its return value
                    // becomes the bitmap shown.
                    code = QrCodeUtils.drawWatermark(code, iconBitmap)
                    code
                }
        contentView.setImageBitmap(bitmap)
    }

    fun createLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
    }
}
