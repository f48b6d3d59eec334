/*
 * Turns a container element into a view group in the H5 editor. When the base widget asks for its
 * content view, it reads the ContainerElementBean's child elements and its container bean, maps
 * each child's type string to a concrete widget, and attaches every created widget as a child
 * view. Three things are kept in step by the add, insert and remove methods: the widgets list, the
 * elements list and the child views. The lateinit widgets list exists only after getContentView
 * has run, so calling any other method before that throws UninitializedPropertyAccessException.
 * Height and position changes are written to both the element css and the container bean, and then
 * the layout is applied again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.container

import android.content.Context
import android.view.MotionEvent
import android.view.View
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ContainerElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bullet.BulletElementView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.chat.ChatElementView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.counter.CounterElementWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.drawboard.DrawBoardElementWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.dropdown.NlpDropdownWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.form.H5FormWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.gravity.GravityWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.headimg.H5HeadImageWallWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.image.ImageElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.link.LinkElementView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lottery.LotteryWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.lyrics.LyricsWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.magiccube.MagicCubeWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.map.MapElementView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.message.MessageBoardWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.nosupport.NoSupportElementView
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.qrcode.QrCodeElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio.ChoiceWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.reward.RewardElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.screenshot.ScreenshotElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.shape.ShapeElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification.SmsVerificationWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.sound.SoundElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.H5ArtTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.StyledTextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.text.TextWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.video.VideoCoverWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.ImageVoteWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.vote.TextVoteWidget
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxAutoAcquireElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxImageElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxRedPacketElement
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.weixin.WxSoundElement
import app.editor.listener.ElementActionListener
import app.redpacket.PageScaleHelper
import app.redpacket.WordArtHelper
import app.util.Logger

/**
 * 容器小部件
 */
class H5ContainerWidget(context: Context, element: ContainerElementBean) : BaseWidget(context, element) {
    /**
     * Child widgets in the same order as they were added as child views, which is why
     * insertElement can use one index for both.
     */
    lateinit var widgets: ArrayList<BaseWidget>

    /**
     * Set from the bean's own list by a cast rather than a copy, so adding or removing here also
     * changes the ContainerElementBean's elements.
     */
    var elements: ArrayList<ElementBean>? = null
    var containerBean: ContainerBean? = null

    fun getContainerId(): String? {
        return containerBean?.id
    }

    override fun getContentView(): View? {
        val containerElementBean = element as ContainerElementBean
        // The cast throws ClassCastException if the bean holds a list that is not an ArrayList.
        elements = containerElementBean.elements as ArrayList<ElementBean>?
        containerBean = containerElementBean.containerBean
        widgets = ArrayList()
        addWidgetsFromElements()
        // No content view of its own is returned; the children are attached directly through
        // addView in addWidgetFromElement.
        return null
    }

    /**
     * 添加元素集合
     */
    private fun addWidgetsFromElements() {
        elements?.forEach { addWidgetFromElement(it) }
    }

    /**
     * 添加元素
     *
     * @param element ElementBean
     */
    private fun addWidgetFromElement(element: ElementBean) {
        val widget = createWidget(element)
        widget?.let {
            widgets.add(widget)
            // The hosting activity must implement ElementActionListener, or this cast throws
            // ClassCastException.
            widget.widgetListener = activity as ElementActionListener
            addView(widget)
        }
    }

    /**
     * Returns null for elements that should not be shown, and callers then skip them. For example,
     * type "4" with src "a.svg" becomes a ShapeElement after its imgStyle, width and height are
     * cleared, while "a.png" becomes an ImageElement.
     */
    private fun createWidget(element: ElementBean): BaseWidget? {
        return when (element.type) {
            "1", "2" -> {
                WordArtHelper.applyHtmlStyles(element)
                TextWidget(activity, element)
            }
            "7", "201" -> {
                WordArtHelper.applyHtmlStyles(element)
                StyledTextWidget(activity, element)
            }
            "4", "lpHeadFigure" -> {/**图片*/
                // An image whose css width and height fail cssWHIsCorrect is dropped entirely.
                if (!element.cssWHIsCorrect()) {
                    return null
                }
                element.properties?.let {
                    if (it.src?.endsWith(".svg") == true) {
                        it.imgStyle = null
                        it.setWidth(null)
                        it.setHeight(null)
                        return ShapeElement(activity, element)
                    }
                }
                ImageElement(activity, null, element)
            }
            "27" -> MagicCubeWidget(activity, element)/**魔方 */
            "12" -> SmsVerificationWidget(activity, element)/**短信验证 */
            "h", "logo" -> {
                // 首个动画为这些类型时不创建
                element.properties?.let {
                    // Only the first animation decides. A shape whose anim[0].type is "14" is not
                    // created, while one whose first animation is "3" is.
                    it.anim?.takeIf { it.size > 0 }?.let {
                        it[0]?.let {
                            when (it.type) {
                                "10", "11", "14", "15", "16", "17", "18", "19", "25", "28", "32" ->
                                    return null
                                else -> {}
                            }
                        }
                    }
                }
                ShapeElement(activity, element)
            }
            "13" -> H5HeadImageWallWidget(activity, element)/**头像墙 */
            "5", "6", "601", "startBtn",
            "501", "502", "503", "504", "505", "506", "507", "508" -> H5FormWidget(activity, element)
            "o" -> VideoCoverWidget(activity, element, true) /**视频**/
            "n11" -> RewardElement(activity, element)
            "barrage" -> BulletElementView(activity, element) /**弹幕 */
            "s" -> SoundElement(activity, element) /**声音 */
            "m" -> MapElementView(activity, element) /**地图 */
            "z" -> NlpDropdownWidget(activity, element)
            "23" -> QrCodeElement(activity, element) /**二维码 */
            "u" -> DrawBoardElementWidget(activity, element) /**涂鸦板 */
            "24" -> ScreenshotElement(activity, element) /**屏幕截图 */
            "25" -> {/** 新艺术字 */
                WordArtHelper.applyHtmlStyles(element)
                H5ArtTextWidget(activity, element)
            }
            "26" -> LyricsWidget(activity, element)
            "q" -> GravityWidget(activity, element)
            "66" -> LotteryWidget(activity, element)
            "j" -> TextVoteWidget(activity, element)
            "b" -> MessageBoardWidget(activity, element)
            "a", "d", "i" -> CounterElementWidget(activity, element)
            "38" -> ChatElementView(activity, element)
            "k" -> ImageVoteWidget(activity, element)
            "c", "r" -> ChoiceWidget(activity, element)
            "2021" -> WxAutoAcquireElement(activity, element)
            "403" -> WxSoundElement(activity, element)
            "401" -> WxImageElement(activity, element)
            "w01", "w02" -> WxRedPacketElement(activity, element)
            "8", "l" -> LinkElementView(activity, element)
            else -> {
                // An unknown type gets a NoSupportElementView placeholder only while
                // PageScaleHelper.scaleApplied is false; otherwise it is silently left out.
                if (!PageScaleHelper.scaleApplied) {
                    return NoSupportElementView(activity, element)
                }
                return null
            }
        }
    }

    /**
     * Unlike addWidgetFromElement, this does not set widgetListener. It also records the id in the
     * container bean's elementIds, writing "0" when the element has no id.
     */
    fun addWidget(widget: BaseWidget) {
        widgets.add(widget)
        elements?.add(widget.element)
        val elementId = widget.element?.id ?: 0L
        containerBean?.properties?.elementIds?.add(elementId.toString())
        addView(widget)
    }

    /**
     * 插入元素
     *
     * @param element ElementBean
     * @param index   Int
     */
    fun insertElement(element: ElementBean, index: Int) {
        // The same index is used for widgets, elements and the child view order. An out-of-range
        // index or a host activity that is not an ElementActionListener throws inside the try
        // block, and the exception is logged instead of propagated. elementIds is not updated
        // here.
        try {
            createWidget(element)?.let { widget ->
                widget.widgetListener = activity as ElementActionListener
                widgets.add(index, widget)
                elements?.add(index, element)
                addView(widget, index)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 调整高度
     *
     * @param dy Int
     */
    fun adjustHeight(dy: Int) {
        // With css height 300 and dy 40, both the element css and the container bean get 340. If
        // element.css is null, height stays 0 and 0 is written to the container bean.
        var height = 0
        element.css?.apply {
            height = this.height + dy
            this.height = height
        }
        containerBean?.css?.height = height
        applyLayoutFromCssAndSize()
    }

    /**
     * Moves the container and every child by dy. For example, with the container top at 100 and dy
     * 20, the container moves to 120, and a child at 150 moves to 170 and has its container top
     * set to 120.
     */
    fun moveTop(dy: Int) {
        var top = 0
        element.css?.apply {
            top = this.top + dy
            this.top = top
        }
        containerBean?.topValue = top
        applyLayoutFromCssAndSize()
        widgets.forEach {
            it.element.css?.apply {
                this.setContainerTop(top)
                this.top += dy
            }
            it.applyLayoutFromCssAndSize()
        }
    }

    /**
     * The index is taken before removal, so it is -1 when the widget is not a child. Removal from
     * each list is by equality, not by position.
     */
    fun removeWidget(widget: BaseWidget): Int {
        val index = widgets.indexOf(widget)
        removeView(widget)
        widgets.remove(widget)
        widget.element?.let { elements?.remove(it) }
        return index
    }

    /**
     * 移除元素
     *
     * @param element ElementBean
     */
    fun removeElement(element: ElementBean) {
        // Matches by element id rather than by instance, so every widget sharing that id is
        // removed. Removing through the iterator avoids ConcurrentModificationException while
        // traversing widgets.
        val iterator = widgets.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val nextElement = next.element
            if (element.id == nextElement.id) {
                iterator.remove()
                elements?.remove(nextElement)
                removeView(next)
            }
        }
    }

    /**
     * Two containers are equal only when the base widget's equality holds and their element lists
     * and container beans are equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        if (!super.equals(o)) return false
        val that = o as H5ContainerWidget
        if (elements != that.elements) return false
        if (containerBean != that.containerBean) return false
        return true
    }

    /**
     * Always reports touches as unhandled, so the container itself never consumes a touch and
     * events go back to its parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Hashes only the elements list and container bean. Since the elements list is mutable, the
     * hash changes whenever children are added or removed.
     */
    override fun hashCode(): Int {
        var result = elements?.hashCode() ?: 0
        result = 31 * result + (containerBean?.hashCode() ?: 0)
        return result
    }
}
