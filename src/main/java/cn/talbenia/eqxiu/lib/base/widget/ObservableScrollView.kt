/*
 * A vertical ScrollView variant that forwards each scroll offset change to scrollViewListener when
 * one is set, and ignores child focus requests so that focus changes do not scroll it.
 */
package cn.talbenia.eqxiu.lib.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * 能够监听滑动的ScrollView
 */
class ObservableScrollView : ScrollView {

    var scrollViewListener: ScrollViewListener? = null

    constructor(context: Context) : super(context) {}

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // Offsets are in pixels, new values first and then old.
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun requestChildFocus(child: View?, focused: View?) {
        // Do not scroll to a child when it gains focus
    }
}
