/*
 * A title bar view that reads its look from XML attributes and binds them onto the child views of
 * an inflated layout. The base class is given the layout and styleable array through getLayout and
 * getStyleable. initAttributes stores the attribute values in private fields. initData then finds
 * the child views and applies those fields, so attributes only take effect if they were read
 * first. The public setters change the bound views directly and need initData to have run.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.R
import cn.talbenia.eqxiu.lib.base.base.BaseCustomView

class TitleBar : BaseCustomView {

    /**
     * Like the other lateinit views, this is assigned only in initData, so calling any setter
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var ivBack: ImageView

    lateinit var ivRight: ImageView

    lateinit var tvTitle: TextView

    var titleText: String? = null

    lateinit var tvRight: TextView

    /**
     * This is the same opaque dark gray as DEFAULT_TITLE_COLOR, so it still holds when
     * initAttributes gets a null array.
     */
    private var titleColor = 0xFF222222.toInt()

    private var rightTextColor = 0xFF222222.toInt()

    var rightText: String? = null
        private set

    private var titleBg: Drawable? = null

    private var rightImage: Drawable? = null

    private var leftImage: Drawable? = null

    lateinit var rlTitleRoot: RelativeLayout

    /**
     * This starts false, but the attribute defaults to true. The back button is therefore hidden
     * only when no attributes were read or backVisible is set false.
     */
    private var backVisible = false

    /**
     * When true, initData makes the back button finish the hosting Activity.
     */
    private var backInit = false

    companion object {
        const val DEFAULT_TITLE_COLOR = "#FF222222"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return R.layout.base_view_title_bar
    }

    override fun getStyleable(): IntArray {
        return R.styleable.TitleBar
    }

    override fun initAttributes(array: TypedArray?) {
        // A null array keeps every field default: back hidden, no texts, no images, and dark gray
        // text colors.
        array ?: return

        backVisible = array.getBoolean(R.styleable.TitleBar_backVisible, true)
        backInit = array.getBoolean(R.styleable.TitleBar_backInit, false)
        titleText = array.getString(R.styleable.TitleBar_titleText)
        rightText = array.getString(R.styleable.TitleBar_rightText)
        rightImage = array.getDrawable(R.styleable.TitleBar_rightImage)
        leftImage = array.getDrawable(R.styleable.TitleBar_leftImage)
        titleBg = array.getDrawable(R.styleable.TitleBar_titleBg)
        titleColor = array.getColor(R.styleable.TitleBar_titleColor, Color.parseColor(DEFAULT_TITLE_COLOR))
        rightTextColor =
            array.getColor(R.styleable.TitleBar_rightTextColor, Color.parseColor(DEFAULT_TITLE_COLOR))
    }

    override fun initData(context: Context?, view: View) {
        rlTitleRoot = findViewById(R.id.rl_title_root)
        ivBack = findViewById(R.id.ib_back)
        tvTitle = findViewById(R.id.tv_title)
        tvRight = findViewById(R.id.tv_right)
        ivRight = findViewById(R.id.ib_right)
        // A null titleBg clears the layout's background.
        rlTitleRoot.setBackgroundDrawable(titleBg)
        ivBack.visibility = if (backVisible) View.VISIBLE else View.GONE

        // Without backInit, back clicks have no handler until setBackClickListener is called.
        if (backInit) {
            ivBack.setOnClickListener {
                // This checks the context passed to initData. If that context is a wrapper rather
                // than an Activity, the click does nothing.
                if (context is Activity) {
                    context.finish()
                }
            }
        }
        tvTitle.text = titleText

        tvTitle.setTextColor(titleColor)
        // isEmpty is true for both null and "", so either value hides the right text.
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.visibility = View.VISIBLE
            tvRight.text = rightText
            tvRight.setTextColor(rightTextColor)
        } else {
            tvRight.visibility = View.GONE
        }

        if (rightImage != null) {
            ivRight.visibility = View.VISIBLE
            ivRight.setImageDrawable(rightImage)
        } else {
            ivRight.visibility = View.GONE
        }

        // Without leftImage, the back button keeps the icon from the layout.
        if (leftImage != null) {
            ivBack.setImageDrawable(leftImage)
        }
    }

    /**
     * This updates only the view; the titleText property is left unchanged.
     */
    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    fun setBackImage(resId: Int) {
        ivBack.setImageResource(resId)
    }

    fun setBackClickListener(listener: View.OnClickListener?) {
        ivBack.setOnClickListener(listener)
    }

    fun setBackClickListener(action: ((View) -> Unit)?) {
        // A null action clears any existing listener.
        ivBack.setOnClickListener(if (action != null) View.OnClickListener { action(it) } else null)
    }

    fun setRightImage(drawable: Drawable?) {
        // The image is made visible even when drawable is null.
        ivRight.visibility = View.VISIBLE
        ivRight.setImageDrawable(drawable)
    }

    fun setRightImage(resId: Int) {
        ivRight.visibility = View.VISIBLE
        ivRight.setImageResource(resId)
    }

    fun setRightImgVisibility(visibility: Int) {
        ivRight.visibility = visibility
    }

    fun setRightImageButtonClickListener(listener: View.OnClickListener?) {
        ivRight.setOnClickListener(listener)
    }

    fun setRightImageButtonClickListener(action: ((View) -> Unit)?) {
        ivRight.setOnClickListener(if (action != null) View.OnClickListener { action(it) } else null)
    }

    /**
     * Unlike initData, this shows the view even for null or empty text and keeps the current text
     * color.
     */
    fun setRightText(text: String?) {
        tvRight.visibility = View.VISIBLE
        tvRight.text = text
    }

    fun setRightTextVisibility(visibility: Int) {
        tvRight.visibility = visibility
    }

    fun setRightTextClickListener(listener: View.OnClickListener?) {
        tvRight.setOnClickListener(listener)
    }

    fun setRightTextClickListener(action: ((View) -> Unit)?) {
        tvRight.setOnClickListener(if (action != null) View.OnClickListener { action(it) } else null)
    }
}
