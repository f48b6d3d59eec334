/*
 * Builds the editor preview of a message-board element as either a compact pill-shaped button or a
 * full board mock-up, chosen from the element's style property. getContentView inflates the layout
 * and fills every lateinit view field through bindViews. It then calls applyLayoutByStyle, which
 * dispatches to showButtonView or showBoardView, so binding must happen first. The board path runs
 * a chain of apply methods, each switching on the same style string to set backgrounds, colors,
 * divider visibility and sizes. Styles a switch does not list fall back to colors read from the
 * element's own properties, and every size is a design value multiplied by ZoomConfig.maxZoom.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.message

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import app.editor.CrashReport2 as ZoomConfig

import util.ColorUtils
import app.util.ViewUtils

/**
 * 留言板
 */
class MessageBoardWidget : BaseWidget {
    /**
     * The bean may be null. Every property read below uses safe calls, so a null element yields
     * null values at the read instead of a throw there.
     */
    constructor(context: Context, bean: ElementBean?) : super(context, bean)
    constructor(context: Context, element: ElementBean, wh: IntArray) : super(
        context,
        element,
        wh
    )

    /**
     * Every view field is lateinit and assigned only in bindViews, so reading one before
     * getContentView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var flWidgetRoot: View

    // 看板视图试根
    private lateinit var viewBoardRoot: View
    /**
     * Backdrop of the board; applyBackground recolors it or gives it an image for each style.
     */
    private lateinit var ivBg: ImageView
    /**
     * The four dividers get their color from applyTitleAndSendColors and their visibility from
     * applyDividerStyle, so the two calls together decide how they look.
     */
    private lateinit var viewDivider1: View
    private lateinit var viewDivider2: View
    private lateinit var viewDivider3: View
    private lateinit var viewDivider4: View

    // 按钮视图
    private lateinit var llBtnRoot: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var llMsgRoot: View
    /**
     * Three fixed sample rows, each with an icon, a name, a message and a time. The icons change
     * together in applyIconStyle and the texts change together in applyTextColors.
     */
    private lateinit var ivIcon1: ImageView
    private lateinit var ivIcon2: ImageView
    private lateinit var ivIcon3: ImageView
    private lateinit var tvName1: TextView
    private lateinit var tvName2: TextView
    private lateinit var tvName3: TextView
    private lateinit var tvMsg1: TextView
    private lateinit var tvMsg2: TextView
    private lateinit var tvMsg3: TextView
    private lateinit var tvTime1: TextView
    private lateinit var tvTime2: TextView
    private lateinit var tvTime3: TextView
    private lateinit var flTitleRoot: View
    private lateinit var flBottomRoot: View
    private lateinit var tvHint: TextView
    /**
     * Shows a send-icon bitmap that applyTitleAndSendColors tints for each style.
     */
    private lateinit var ivSend: ImageView
    private lateinit var flSendContainer: View

    // 按钮布局的文本
    private lateinit var ivBtnIcon: ImageView
    /**
     * Takes the same color as the button icon, so the count and the icon always match.
     */
    private lateinit var tvCnt: TextView
    /**
     * Decorative top and bottom strips of the board, set by applyTitleStyle and applyBottomStyle.
     */
    private lateinit var ivBgTop: ImageView
    private lateinit var ivBgBottom: ImageView
    private lateinit var llHintContainer: View
    private lateinit var llBottomContainerInner: View

    /**
     * Must run once on the freshly inflated layout before any apply method, because each apply
     * method reads these fields.
     */
    private fun bindViews(view: View) {
        flWidgetRoot = view.findViewById(R.id.fl_widget_root)
        viewBoardRoot = view.findViewById(R.id.view_board_root)
        ivBg = view.findViewById(R.id.iv_bg)

        viewDivider1 = view.findViewById(R.id.view_divider1)
        viewDivider2 = view.findViewById(R.id.view_divider2)
        viewDivider3 = view.findViewById(R.id.view_divider3)
        viewDivider4 = view.findViewById(R.id.view_divider4)

        llBtnRoot = view.findViewById(R.id.ll_btn_root)
        tvTitle = view.findViewById(R.id.tv_title)
        llMsgRoot = view.findViewById(R.id.ll_msg_root)
        ivIcon1 = view.findViewById(R.id.iv_icon1)
        ivIcon2 = view.findViewById(R.id.iv_icon2)
        ivIcon3 = view.findViewById(R.id.iv_icon3)
        tvName1 = view.findViewById(R.id.tv_name1)
        tvName2 = view.findViewById(R.id.tv_name2)
        tvName3 = view.findViewById(R.id.tv_name3)
        tvMsg1 = view.findViewById(R.id.tv_msg1)
        tvMsg2 = view.findViewById(R.id.tv_msg2)
        tvMsg3 = view.findViewById(R.id.tv_msg3)
        tvTime1 = view.findViewById(R.id.tv_time1)
        tvTime2 = view.findViewById(R.id.tv_time2)
        tvTime3 = view.findViewById(R.id.tv_time3)
        flTitleRoot = view.findViewById(R.id.fl_title_root)
        flBottomRoot = view.findViewById(R.id.fl_bottom_root)
        tvHint = view.findViewById(R.id.tv_hint)
        ivSend = view.findViewById(R.id.iv_send)

        ivBtnIcon = view.findViewById(R.id.iv_btn_icon)
        tvCnt = view.findViewById(R.id.tv_cnt)
        flSendContainer = view.findViewById(R.id.fl_send_container)
        ivBgTop = view.findViewById(R.id.iv_bg_top)
        ivBgBottom = view.findViewById(R.id.iv_bg_bottom)
        llHintContainer = view.findViewById(R.id.ll_hint_container)
        llBottomContainerInner = view.findViewById(R.id.ll_bottom_container_inner)
    }


    override fun getContentView(): View? {
        val view = ViewUtils.inflate(R.layout.widget_h5_msg_board_new)
        bindViews(view)
        // Runs after bindViews because both display paths write to the bound fields.
        applyLayoutByStyle()

        return view
    }



    /**
     * 显示看板视图
     */
    private fun showBoardView() {
        // Both roots get an explicit visibility, so running this again after a style change leaves
        // only one of the two layouts showing.
        viewBoardRoot.visibility = View.VISIBLE

        // 按钮布局
        llBtnRoot.visibility = View.GONE

        // 标题
        tvTitle.text = element?.properties?.title

        // hint
        tvHint.text = element?.properties?.placeholder

        // 背景色
        applyBackground()
        // The apply calls mostly set separate properties. The dividers are the exception, because
        // applyTitleAndSendColors colors them and applyDividerStyle later hides some per style.
        applyTitleStyle()
        applyTitleAndSendColors()
        applyMsgBoardStyle()
        applyIconStyle()
        applyTextColors()
        applyDividerStyle()
        applyBottomStyle()
        applyHintStyle()
        applySendStyle()
    }

    /**
     * 按钮组件
     */
    private fun showButtonView() {
        // The width is 200 scaled by the zoom; with maxZoom 1.5 it becomes 300 px.
        llBtnRoot.visibility = View.VISIBLE
        llBtnRoot.layoutParams = llBtnRoot.layoutParams?.apply {
            width = (200 * ZoomConfig.maxZoom).toInt()
        }
        viewBoardRoot.visibility = View.GONE

        val gd = GradientDrawable()
        gd.setColor(ColorUtils.parseColor(element?.properties?.buttonBackground))
        // A 200 dp radius is far more than half the button's height, so GradientDrawable rounds
        // the ends into a pill.
        gd.cornerRadius = ViewUtils.dip2px(200).toFloat()
        llBtnRoot.background = gd

        // Only the exact value "horizontal" gives a row; null or any other layout value stacks
        // icon and count vertically.
        llBtnRoot.orientation = if ("horizontal" == element?.properties?.layout)
            LinearLayout.HORIZONTAL
        else LinearLayout.VERTICAL

        // The three listed icon names map to their own drawables, and a null or unknown name falls
        // back to ic_msg_btn4.
        val icon = when (element?.properties?.buttonIcon) {
            "eqf-comment-f" ->
                R.drawable.ic_msg_btn1
            "eqf-comment-hot" ->
                R.drawable.ic_msg_btn2
            "eqf-comment-line" ->
                R.drawable.ic_msg_btn3
            else ->
                R.drawable.ic_msg_btn4
        }
        val iconColor = ColorUtils.parseColor(element?.properties?.iconColor)
        // The chosen drawable and iconColor are passed to PictureUtil.createTintedMaskBitmap at
        // factor 1.0, and the result replaces the icon image.
        val bgIcon = PictureUtil.createTintedMaskBitmap(activity, icon, iconColor, 1.0f)
        ivBtnIcon.setImageBitmap(bgIcon)
        tvCnt.setTextColor(iconColor)
    }

    private fun applyLayoutByStyle() {
        // Only the exact style "button" takes the button path; null, "default" and every other
        // style build the board.
        val isButton = element?.properties?.style == "button"

        if (isButton) {
            showButtonView()
        } else {
            showBoardView()
        }
    }

    // 底部文案
    private fun applyBottomStyle() {
        // The inner and outer bottom containers both start at 64 scaled; trend and national later
        // raise only the outer one to 80. With maxZoom 2 that gives 128 px inner and 160 px outer.
        llBottomContainerInner.layoutParams = llBottomContainerInner.layoutParams?.apply {
            height = (64 * ZoomConfig.maxZoom).toInt()
        }
        flBottomRoot.layoutParams = flBottomRoot.layoutParams?.apply {
            height = (64 * ZoomConfig.maxZoom).toInt()
        }
        // Both the background and the image are cleared first, so a drawable from an earlier style
        // does not survive a restyle; default and unlisted styles stay empty.
        ivBgBottom.background = null
        ivBgBottom.setImageBitmap(null)
        when (element?.properties?.style) {
            "blue",
            "yellow" ->
                ivBgBottom.setBackgroundColor(Color.parseColor("#05000000"))
            "pink" ->
                ivBgBottom.setBackgroundColor(Color.parseColor("#FFE9F4"))
            "black" ->
                ivBgBottom.setImageResource(R.drawable.pic_bg_msg_board_black_bottom)
            "trend" -> {
                flBottomRoot.layoutParams = flBottomRoot.layoutParams?.apply {
                    height = (80 * ZoomConfig.maxZoom).toInt()
                }
                ivBgBottom.setImageResource(R.drawable.pic_bg_msg_board_trend_bottom)
            }
            "nostalgia" ->
                ivBgBottom.setBackgroundColor(Color.parseColor("#FFF6E7"))
            "national" -> {
                flBottomRoot.layoutParams = flBottomRoot.layoutParams?.apply {
                    height = (80 * ZoomConfig.maxZoom).toInt()
                }
                ivBgBottom.setImageResource(R.drawable.pic_bg_msg_board_national_bottom)
            }
            else -> {}
        }
    }

    //  hint
    private fun applyHintStyle() {
        // The width of 268 matches the message area set in applyMsgBoardStyle, so the hint lines
        // up with the board body.
        llHintContainer.layoutParams = llHintContainer.layoutParams?.apply {
            width = (268 * ZoomConfig.maxZoom).toInt()
        }

        // Only trend gets a container fill; the value 0 is a fully transparent color int.
        llHintContainer.setBackgroundColor(
            if (element?.properties?.style == "trend")
                Color.parseColor("#B6302F")
            else 0
        )


        // Styles not listed here, such as pink, black and national, fall to a white border.
        val borderColor = when (element?.properties?.style) {
            "postBar" ->
                Color.parseColor("#ffe6ebed")
            "trend" ->
                Color.parseColor("#ffffffff")
            "default" ->
                Color.parseColor("#ffe6ebed")
            "yellow" ->
                Color.parseColor("#ff71a0ff")
            "blue" ->
                Color.parseColor("#fff4d8bf")
            "nostalgia" ->
                Color.parseColor("#ff0f1936")
            else ->
                Color.parseColor("#ffffffff")
        }
        // Nostalgia draws a 2 dp border; every other style draws 1 dp.
        val borderWidth = if (element?.properties?.style == "nostalgia") 2 else 1
        val bg = GradientDrawable()
        bg.setStroke(ViewUtils.dip2px(borderWidth), borderColor)
        val bgColor = if (element?.properties?.style == "black") Color.BLACK else Color.WHITE

        val f = ViewUtils.dip2px(4).toFloat()
        val f0 = if (element?.properties?.style == "national") {
            0f
        } else {
            f
        }
        // GradientDrawable takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // The left corners always keep the 4 dp radius, while national squares the right corners
        // by setting f0 to 0.
        bg.cornerRadii = floatArrayOf(f, f, f0, f0, f0, f0, f, f)
        bg.setColor(bgColor)

        tvHint.background = bg

        // A height of 36 scaled matches the send container in applySendStyle, so the field and the
        // button sit at equal height.
        tvHint.layoutParams = tvHint.layoutParams?.apply {
            height = (36 * ZoomConfig.maxZoom).toInt()
        }
    }

    // 分割线
    private fun applyDividerStyle() {
        // All four dividers are made visible first and then hidden by style; default and any
        // unlisted style keep all four.
        arrayOf(
            viewDivider1,
            viewDivider2,
            viewDivider3,
            viewDivider4
        ).forEach {
            it.visibility = View.VISIBLE
        }
        when (element?.properties?.style) {
            "default" -> {}

            "blue", "pink", "nostalgia", "national" -> {
                viewDivider1.visibility = View.GONE
                viewDivider4.visibility = View.GONE
            }

            "black" -> {
                viewDivider1.visibility = View.GONE
            }

            "yellow", "postBar", "trend" -> {
                // 隐藏所有分割线
                arrayOf(
                    viewDivider1,
                    viewDivider2,
                    viewDivider3,
                    viewDivider4
                ).forEach {
                    it.visibility = View.GONE
                }
            }

        }
    }

    // 小头像
    private fun applyIconStyle() {
        // let yields null when properties is null, which falls to the else branch. Only default
        // style with circular avatars gets the round logo.
        val iconRes = when (element?.properties?.let {
            it.style == "default" &&
                    it.avatarStyle == "circular"
        }) {
            true ->
                R.drawable.ic_logo_round
            else ->
                R.drawable.ic_logo_round_corner_120
        }

        arrayOf(ivIcon1, ivIcon2, ivIcon3)
            .forEach {
                it.setImageResource(iconRes)
            }
    }

    // message board style
    private fun applyMsgBoardStyle() {
        // The message area is square, 268 by 268 scaled; with maxZoom 1 it is 268 px each way.
        llMsgRoot.layoutParams = llMsgRoot.layoutParams?.apply {
            width = (268 * ZoomConfig.maxZoom).toInt()
            height = (268 * ZoomConfig.maxZoom).toInt()
        }

        // default, black, national and unlisted styles drop to a null background, so the board
        // backdrop shows through.
        when (element?.properties?.style) {
            "blue" ->
                llMsgRoot.setBackgroundResource(R.drawable.pic_bg_msg_board_blue_middle)

            "pink" -> {
                val gd = GradientDrawable()
                gd.setStroke(ViewUtils.dip2px(1), Color.parseColor("#FFDBE2"))
                gd.cornerRadius = ViewUtils.dip2px(8).toFloat()
                gd.setColor(Color.WHITE)
                llMsgRoot.background = gd
            }

            "yellow" ->
                llMsgRoot.setBackgroundResource(R.drawable.pic_bg_msg_board_yellow_middle)

            "postBar" ->
                llMsgRoot.setBackgroundResource(R.drawable.pic_bg_msg_board_postbar_middle)

            "trend" ->
                llMsgRoot.setBackgroundResource(R.drawable.pic_bg_msg_board_trend_middle)

            "nostalgia" -> {
                llMsgRoot.setBackgroundColor(Color.parseColor("#FFF6E7"))
            }

            else ->
                llMsgRoot.background = null
        }
    }

    private fun applyTextColors() {
        // default and any unlisted style read recordTextColor from the element; the named styles
        // use fixed colors.
        val color = when (element?.properties?.style) {
            "default" -> {
                ColorUtils.parseColor(element?.properties?.recordTextColor)
            }

            "blue" -> Color.parseColor("#333333")
            "pink" -> Color.parseColor("#FF3F64")
            "yellow", "postBar" -> Color.parseColor("#333333")
            "black" -> Color.WHITE
            "trend" -> Color.parseColor("#333333")
            "national" -> Color.WHITE
            "nostalgia" -> Color.parseColor("#333333")

            else -> ColorUtils.parseColor(element?.properties?.recordTextColor)
        }

        // All nine text views in the three sample rows share one color.
        arrayOf(
            tvName1,
            tvName2,
            tvName3,
            tvMsg1,
            tvMsg2,
            tvMsg3,
            tvTime1,
            tvTime2,
            tvTime3
        ).forEach { it.setTextColor(color) }

    }

    // 发送
    private fun applySendStyle() {
        // Only national gets a filled send area; every other style is transparent.
        val color = if (element?.properties?.style == "national")
            Color.parseColor("#D61B11")
        else Color.TRANSPARENT
        flSendContainer.setBackgroundColor(color)

        flSendContainer.layoutParams = flSendContainer.layoutParams?.apply {
            height = (36 * ZoomConfig.maxZoom).toInt()
        }
    }

    // 标题
    private fun applyTitleStyle() {
        // The title background is cleared on each call, so the white outline that only trend adds
        // does not persist after a style change.
        flTitleRoot.layoutParams = flTitleRoot.layoutParams?.apply {
            height = (60 * ZoomConfig.maxZoom).toInt()
        }

        tvTitle.background = null

        when (element?.properties?.style) {
            "pink" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_pink_top)
            }

            "blue" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_blue_top)
            }

            "yellow" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_yellow_top)
            }

            "black" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_black_top)
            }

            "postBar" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_postbar_top)
            }

            "trend" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_trend_top)
                val bg = GradientDrawable()
                bg.setStroke(ViewUtils.dip2px(1), Color.WHITE)
                bg.cornerRadius = ViewUtils.dip2px(4).toFloat()
                tvTitle.background = bg
            }

            "nostalgia" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_nostalgia_top)
            }

            "national" -> {
                ivBgTop.setImageResource(R.drawable.pic_bg_msg_board_national_top)
            }

            else ->
                ivBgTop.setImageResource(0)
        }
    }

    private fun applyTitleAndSendColors() {
        // For pink and any unlisted style the title color also flows into lineColor and sendColor.
        // For example, default style with titleColor set to red colors the title, the dividers and
        // the send icon red.
        val titleColor = when (element?.properties?.style) {
            "pink" -> Color.parseColor("#FF3F64")
            "blue" -> Color.parseColor("#333333")
            "yellow" -> Color.parseColor("#333333")
            "postBar" -> Color.WHITE
            "black" -> Color.WHITE
            "trend" -> Color.WHITE
            "national" -> Color.WHITE
            "nostalgia" -> Color.WHITE

            else -> ColorUtils.parseColor(element?.properties?.titleColor)
        }

        // lineColor colors all four dividers. Black style, for example, makes them white.
        val lineColor = when (element?.properties?.style) {
            "yellow", "blue" -> Color.parseColor("#333333")
            "pink" -> titleColor
            "postBar" -> Color.WHITE
            "black" -> Color.WHITE
            "trend" -> Color.WHITE
            "national" -> Color.WHITE
            "nostalgia" -> Color.parseColor("#333333")

            else -> titleColor
        }

        // sendColor differs from lineColor only for postBar and nostalgia, which get a black send
        // icon.
        val sendColor = when (element?.properties?.style) {
            "yellow", "blue" -> Color.parseColor("#333333")
            "pink" -> titleColor
            "postBar" -> Color.BLACK
            "black" -> Color.WHITE
            "trend" -> Color.WHITE
            "national" -> Color.WHITE
            "nostalgia" -> Color.BLACK

            else -> titleColor
        }
        tvTitle.setTextColor(titleColor)
        arrayOf(
            viewDivider1,
            viewDivider2,
            viewDivider3,
            viewDivider4,
        ).forEach { it.setBackgroundColor(lineColor) }

        // The send drawable and sendColor go to PictureUtil.createTintedMaskBitmap, just as the
        // button icon does in showButtonView.
        val bitmap = PictureUtil.createTintedMaskBitmap(
            activity,
            R.drawable.ic_msg_board_send,
            sendColor,
            1.0f
        )
        ivSend.setImageBitmap(bitmap)
    }

    private fun applyBackground() {
        // The background is reset before each style sets a color or an image; unlisted styles take
        // backgroundColor from the element.
        ivBg.background = null
        when (element?.properties?.style) {
            "blue" -> ivBg.setBackgroundColor(Color.parseColor("#FEEDDC"))
            "pink" -> ivBg.setImageResource(R.drawable.pic_bg_msg_board_pink)
            "yellow" -> ivBg.setBackgroundColor(Color.parseColor("#EDF3FF"))
            "black" -> ivBg.setBackgroundColor(Color.parseColor("#0A001D"))
            "postBar" -> ivBg.setBackgroundColor(Color.WHITE)
            "trend" -> ivBg.setBackgroundColor(Color.parseColor("#1824AD"))
            "nostalgia" -> ivBg.setImageResource(R.drawable.pic_bg_msg_board_nostalgia)
            "national" -> ivBg.setBackgroundColor(Color.parseColor("#C20000"))

            else -> ivBg.setBackgroundColor(ColorUtils.parseColor(element?.properties?.backgroundColor))
        }
    }

    /**
     * Passes R.drawable.up_down as the first of four icon arguments to BaseWidget.setIcons and 0
     * for the other three.
     */
    override fun onElementBound() {
        setIcons(0, R.drawable.up_down, 0, 0)
    }
}
