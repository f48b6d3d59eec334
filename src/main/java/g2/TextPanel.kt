/*
 * Edits a glass-break effect: a color, a tap count and a tip text. bind fills these from a bean
 * named "glassBreak", or from defaults (palette index 12, 3 taps, a fixed tip), and then shows the
 * panel. init sets "次" as the seek bar's unit and attaches LengthLimitFilter to the tip field,
 * which caps the tip at 20 width units.
 */
package g2

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.widget.ColorRectView
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.EqxIndicatorSeekBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.effect.EffectBean
import cn.talbenia.eqxiu.module.editor.h5s.common.H5sEditorBase
import app.res4.ViewIds
import util.ColorUtils

class TextPanel(val rootView: View) : H5sEditorBase() {

    fun show() {
        rootView.visibility = View.VISIBLE
    }

    fun bind(bean: EffectBean?) {
        if (bean != null && TextUtils.equals(bean.name, "glassBreak")) {
            colorView.setSelectedColor(ColorUtils.parseColor(bean.backgroundColor))
            // The bean stores the count as a number that is converted to float for the seek bar.
            timesSeekBar.setProgress(bean.time.toFloat())
            tipEdit.setText(bean.tip)
        } else {
            colorView.setSelectedIndex(12)
            timesSeekBar.setProgress(3f)
            tipEdit.setText("砸我，砸我，用力砸我")
        }
        show()
    }

    val visibility get() = rootView.visibility

    val colorView: ColorRectView = rootView.findViewById(ViewIds.cv_colors)
    val tipEdit: EditText = rootView.findViewById(ViewIds.et_tip)
    private val timesSeekBar: EqxIndicatorSeekBar = rootView.findViewById(ViewIds.isb_times)
    val cancelView: ImageView = rootView.findViewById(ViewIds.iv_cancel)
    val ensureView: ImageView = rootView.findViewById(ViewIds.iv_ensure)

    /**
     * Reads the seek bar's progress, and assignment goes back through setProgress as a float.
     */
    var times
        get() = timesSeekBar.progress
        set(value) {timesSeekBar.setProgress(value.toFloat())
        }

    init {
        timesSeekBar.setShowUnit(true)
        timesSeekBar.setUnit("次")
        tipEdit.addTextChangedListener(TextChangeWatcher())
        // Assigning the array replaces any input filters already set on the field.
        tipEdit.filters = arrayOf(LengthLimitFilter())
    }

    class TextChangeWatcher: TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val str = s.toString()
            for (ch in str) {
            }
        }
    }

    // Limits input to 20 units, counting ASCII characters as 1 and all others as 2
    class LengthLimitFilter: InputFilter {
        private val maxLength = 20
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                            dstart: Int, dend: Int): CharSequence { var totalLength = 0
            var i = 0
            // Counts the existing text but skips the range [dstart, dend) that the edit replaces,
            // and stops once the total goes past 20.
            while (totalLength <= maxLength && i < dest.length) {
                totalLength += if (i in dstart until dend) 0 else if (dest[i].toInt() < 128) 1 else 2
                i++
            }
            if (totalLength > maxLength) {
                return dest.subSequence(0, i - 1)
            }
            var currentIndex = 0
            // Adds the incoming characters one by one until the total goes past 20.
            while (totalLength <= maxLength && currentIndex < source.length) {
                totalLength += if (source[currentIndex].toInt() < 128) 1 else 2
                currentIndex++
            }
            // The character that pushed the total over the limit is dropped. For example, with 18
            // ASCII characters kept and "中文" typed, "中" brings the total to 20 and "文" to 22, so
            // only "中" is returned.
            return source.subSequence(0, if (totalLength > maxLength) currentIndex - 1 else currentIndex)
        }
    }
}
