/*
 * Press-and-hold record button with a drag-to-remove target, reporting its gesture states through
 * RecordCallback. A long press inside ivRecord, detected by a GestureDetector, starts recording.
 * While recording, move and up events are hit-tested against ivRemoveRecord's bounds to report
 * hovering, removal or release. The recording flag gates this, so move and up events before a long
 * press do nothing. Every path out of recording clears the flag and hides the remove icon.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.card.record

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.res3.DrawableRes
import app.res3.LayoutIds
import app.res3.ResourceIds

class CardRecordView : RelativeLayout {

    lateinit var ivRecord: ImageView
    /**
     * True only between a long press on ivRecord and the following ACTION_UP.
     */
    var recording: Boolean = false;
    lateinit var ivRemoveRecord: ImageView
    lateinit var gestureDetector: GestureDetector

    var recordCallback: RecordCallback? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun removeRecording() {
        // Used when the finger is lifted over the remove icon, so the callback receives onIdle
        // rather than a release.
        recording = false
        ivRecord.setImageResource(DrawableRes.ic_card_record)
        ivRemoveRecord.visibility = View.GONE
        recordCallback?.onIdle()
    }

    /**
     * Unlike removeRecording, this resets the icons and only reports the release.
     */
    private fun finishRecording() {
        recording = false;
        ivRecord.setImageResource(DrawableRes.ic_card_record)
        ivRemoveRecord.visibility = View.GONE
        recordCallback?.onRecordRelease()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(LayoutIds.view_card_record, this)

        ivRecord = view.findViewById(ResourceIds.iv_record)
        ivRemoveRecord = view.findViewById(ResourceIds.iv_remove_record)

        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }

            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return true
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                val x = e.x.toInt()
                val y = e.y.toInt()
                // Event coordinates are local to this view and are compared with ivRecord's
                // position. The strict comparisons exclude the edges, so with an x of 100 and a
                // width of 80 only 101 to 179 pass.
                if (x > ivRecord.x && x < ivRecord.x + ivRecord.width && y > ivRecord.y && y < ivRecord.y + ivRecord.height) {
                    startRecording()
                }
            }
        })
    }

    private fun startRecording() {
        recording = true
        ivRecord.setImageResource(DrawableRes.ic_card_recording)
        ivRemoveRecord.visibility = View.VISIBLE
        recordCallback?.onRecordStart()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Handled before the detector sees the event, so an ACTION_UP finishes or removes the
        // recording before the detector stops tracking the long press.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (recording) {
                    val x = event.x
                    val y = event.y
                    // Hover is reported on every move, not only when it changes, so the callback
                    // receives repeated identical calls.
                    if (x > ivRemoveRecord.x && x < ivRemoveRecord.x + ivRemoveRecord.width && y > ivRemoveRecord.y && y < ivRemoveRecord.y + ivRemoveRecord.height) {
                        ivRemoveRecord.setImageResource(DrawableRes.ic_remove_card_record_selected)
                        recordCallback?.onRemoveHover(true)
                    } else {
                        ivRemoveRecord.setImageResource(DrawableRes.ic_remove_card_record)
                        recordCallback?.onRemoveHover(false)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (recording) {
                    val x = event.x
                    val y = event.y
                    if (x > ivRemoveRecord.x && x < ivRemoveRecord.x + ivRemoveRecord.width && y > ivRemoveRecord.y && y < ivRemoveRecord.y + ivRemoveRecord.height) {
                        removeRecording()
                    } else {
                        finishRecording()
                    }
                }
            }
        }

        gestureDetector.onTouchEvent(event)
        // Always returning true keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    /**
     * Intercepting every event keeps the child views from consuming touches, so all of them reach
     * onTouchEvent here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean { //拦截子View的消息
        return true
    }

    interface RecordCallback {
        fun onIdle()
        fun onRecordStart()
        fun onRemoveHover(hover: Boolean)
        fun onRecordRelease()
    }
}
