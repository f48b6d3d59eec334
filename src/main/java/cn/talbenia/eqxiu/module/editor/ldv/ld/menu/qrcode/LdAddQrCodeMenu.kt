/*
 * Builds a horizontal menu of QR code kinds and reports the chosen kind through
 * onQrTypeSelectedListener. getContentView inflates the layout, fills menuConfigs, then binds each
 * config to its row by view id. It stores the config in the row's tag so that one shared click
 * listener can read the type back. onReset scrolls the strip back to its start.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.qrcode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.BaseLdMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdQrCodeType

/**
 * 添加二维码控件菜单
 */
class LdAddQrCodeMenu(context: Context, attrs: AttributeSet) : BaseLdMenu(context, attrs) {

    /**
     * 二维码类型选择监听器
     */
    var onQrTypeSelectedListener: ((LdQrCodeType) -> Unit)? = null

    /**
     * Kept so onReset can scroll back; it stays null until getContentView has run.
     */
    private var horizontalScrollView: HorizontalScrollView? = null

    /**
     * Set by initMenuConfigs; it is lateinit, so reading it before getContentView throws.
     */
    private lateinit var menuConfigs: List<QrCodeMenuConfig>

    private lateinit var menuItemClickListener: View.OnClickListener

    override fun getMenuType(): String {
        return "qr_code"
    }

    override fun getMenuHeight(): Int {
        return 1
    }

    override fun getContentView(): View {
        val view = LayoutInflater.from(context).inflate(LayoutIds.menu_ld_qr_code, this, false)
        horizontalScrollView = view.findViewById(ResourceIds.hsv)
        // Must run before the loop, because menuConfigs and menuItemClickListener are lateinit and
        // are only assigned there.
        initMenuConfigs()
        menuConfigs.forEach {
            // Each config's viewId must name a RelativeLayout in menu_ld_qr_code that holds
            // iv_icon and tv_name, or the lookups below fail.
            val menuItemLayout = view.findViewById<RelativeLayout>(it.viewId)
            // The click listener casts this tag back to find the type.
            menuItemLayout.tag = it
            val ivIcon = menuItemLayout.findViewById<ImageView>(ResourceIds.iv_icon)
            ivIcon.setImageResource(it.iconResId)
            val tvName = menuItemLayout.findViewById<TextView>(ResourceIds.tv_name)
            tvName.text = it.name
            menuItemLayout.setOnClickListener(menuItemClickListener)
        }
        return view
    }

    private fun initMenuConfigs() {
        menuConfigs = listOf(
            QrCodeMenuConfig(DrawableRes.icon_qr_code_link, "链接", ResourceIds.rl_link, LdQrCodeType.TYPE_LINK),
            QrCodeMenuConfig(DrawableRes.icon_qr_code_map, "地图", ResourceIds.rl_map, LdQrCodeType.TYPE_MAP),
            QrCodeMenuConfig(DrawableRes.icon_qr_code_card, "名片", ResourceIds.rl_card, LdQrCodeType.TYPE_CARD),
            QrCodeMenuConfig(DrawableRes.icon_qr_code_text, "文本", ResourceIds.rl_text, LdQrCodeType.TYPE_TEXT),
            QrCodeMenuConfig(
                DrawableRes.icon_qr_code_wx, "公众号", ResourceIds.rl_official_accounts,
                LdQrCodeType.TYPE_WECHAT_OFFICIAL_ACCOUNT
            ),
            QrCodeMenuConfig(DrawableRes.icon_qr_code_works, "我的作品", ResourceIds.rl_service, LdQrCodeType.TYPE_WORK)
        )
        // One listener serves all six rows and tells them apart only by their tags.
        menuItemClickListener = OnClickListener {
            // Taps inside the fast-click window are dropped, so a double tap gives one selection.
            if (ViewUtils.isFastClick()) {
                return@OnClickListener
            }
            onQrTypeSelectedListener?.invoke((it.tag as QrCodeMenuConfig).type)
        }
    }

    override fun onReset() {
        horizontalScrollView?.scrollTo(0, 0)
    }

    override fun onWidgetChanged() {
    }

    /**
     * 二维码菜单配置
     */
    data class QrCodeMenuConfig(
        val iconResId: Int,
        val name: String,
        val viewId: Int,
        val type: LdQrCodeType
    )
}
