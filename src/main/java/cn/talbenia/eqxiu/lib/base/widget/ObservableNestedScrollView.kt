/*
 * A NestedScrollView variant that passes every scroll offset change, with the previous offsets, to
 * an optional listener, and overrides child focus so that a focused child is not scrolled into
 * view.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class ObservableNestedScrollView : NestedScrollView {

    var scrollViewListener: ScrollViewListener? = null

    override fun requestChildFocus(child: View?, focused: View?) {
        // Do not scroll to a child when it gains focus
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onScrollChanged(x: Int, y: Int,
                                 oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        if (scrollViewListener != null) {
            // The listener gets this view plus the new and old x and y offsets.
            scrollViewListener!!.onScrollChanged(this, x, y, oldx, oldy)
        }
    }
}
