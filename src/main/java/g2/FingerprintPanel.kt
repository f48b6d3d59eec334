/*
 * Turns clicks on three colored containers in a panel view into fingerprint choices reported to a
 * listener. The container lookups run as property initializers, and the init block that binds the
 * clicks comes after them in declaration order. Each click handler takes a fixed entry from
 * EffectLibrary.fingerprints (0 pink, 1 white, 2 blue) and passes it, with the clicked container,
 * to listener. While listener is null, clicks do nothing.
 */
package g2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.common.domain.FingerprintBean
import cn.talbenia.eqxiu.lib.common.util.EffectLibrary
import cn.talbenia.eqxiu.module.editor.h5s.common.H5sEditorBase
import app.res4.ViewIds

class FingerprintPanel(val rootView: View) : H5sEditorBase() {

    private fun bindClicks() {
        pinkContainer.setOnClickListener { onPinkClicked(it) }
        whiteContainer.setOnClickListener { onWhiteClicked(it) }
        blueContainer.setOnClickListener { onBlueClicked(it) }
    }

    private fun onPinkClicked(v: View) {
        listener?.let {
            // EffectLibrary.fingerprints must hold at least three entries, or the pink, white and
            // blue indexes throw.
            val bean = EffectLibrary.fingerprints[0]
            // The clicked view is the container the handler was registered on, so the cast to
            // LinearLayout holds.
            it.onFingerprintSelected(0, bean, v as LinearLayout)
        }
    }

    private fun onWhiteClicked(v: View) {
        listener?.let {
            val bean = EffectLibrary.fingerprints[1]
            it.onFingerprintSelected(1, bean, v as LinearLayout)
        }
    }

    private fun onBlueClicked(v: View) {
        listener?.let {
            val bean = EffectLibrary.fingerprints[2]
            it.onFingerprintSelected(2, bean, v as LinearLayout)
        }
    }

    fun show() {
        rootView.visibility = View.VISIBLE
    }

    val cancelView: ImageView = rootView.findViewById(ViewIds.iv_cancel)
    val ensureView: ImageView = rootView.findViewById(ViewIds.iv_ensure)
    private val pinkContainer: LinearLayout = rootView.findViewById(ViewIds.ll_fingerprint_pink_container)
    private val whiteContainer: LinearLayout = rootView.findViewById(ViewIds.ll_fingerprint_white_container)
    private val blueContainer: LinearLayout = rootView.findViewById(ViewIds.ll_fingerprint_blue_container)

    var listener: FingerprintListener? = null

    /**
     * Kotlin runs initializers in declaration order, so the containers are already assigned here;
     * moving this block above the fields would bind clicks to unassigned views.
     */
    init {
        bindClicks()
    }

    interface FingerprintListener {

        fun onFingerprintSelected(index: Int, bean: FingerprintBean, container: LinearLayout): Unit
    }
}
