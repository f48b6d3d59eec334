/*
 * On a single tap confirmed as not part of a double tap, invokes the frame layout's tapedCallback
 * if one is set, then returns the superclass result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import android.view.GestureDetector
import android.view.MotionEvent

class NlpEditorTapListener(val frameLayout: NlpEditorFrameLayout) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        frameLayout.tapedCallback?.invoke()

        return super.onSingleTapConfirmed(e)
    }
}
