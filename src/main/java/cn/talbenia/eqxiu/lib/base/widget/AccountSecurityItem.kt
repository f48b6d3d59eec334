/*
 * Builds a settings row: each constructor inflates the same row layout and adds it as this
 * LinearLayout's child, and initValues then fills in the label, the optional value, the arrow and
 * the click handler. The three child views are found lazily on first use, after a constructor has
 * already added the layout.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import resources2.LayoutIds
import resources2.ViewIds

/**
 * 账户与安全 cell
 *
 * @property tvLabel 左侧提示文字
 * @property tvValue 右侧内容（可为空）
 * @property ivArrow 箭头图标（默认不显示）
 */
class AccountSecurityItem : LinearLayout {

    constructor(context: Context?) : super(context) {
        addView(LayoutInflater.from(this.context).inflate(LayoutIds.base_view_account_security_item, this, false))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        addView(LayoutInflater.from(this.context).inflate(LayoutIds.base_view_account_security_item, this, false))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(LayoutInflater.from(this.context).inflate(LayoutIds.base_view_account_security_item, this, false))
    }

    val tvLabel: TextView by lazy { findViewById(ViewIds.tv_label) }

    val tvValue: TextView by lazy { findViewById(ViewIds.tv_value) }

    val ivArrow: ImageView by lazy { findViewById(ViewIds.iv_arrow) }

    fun initValues(label: String, value: String? = null, showArrow: Boolean = false, listener: OnClickListener? = null) {
        tvLabel.text = label
        // A null value hides the text with INVISIBLE, so it still takes up space, while the arrow
        // below uses GONE and frees its space.
        if (value == null) {
            tvValue.visibility = View.INVISIBLE
        } else {
            tvValue.visibility = View.VISIBLE
            tvValue.text = value
        }
        ivArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        // A null listener leaves any existing click listener in place rather than clearing it.
        if (listener != null) {
            setOnClickListener(listener)
        }
    }

    /**
     * Only the value text is recoloured; the label keeps its layout colour.
     */
    fun initColor(@ColorInt color: Int) {
        tvValue.setTextColor(color)
    }
}
