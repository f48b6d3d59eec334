/*
 * Shows a GenerateVideoDialogFragment for the video work passed in the intent, and closes the
 * activity when that dialog ends. initData sets up LayoutMetrics with the work's transverse value
 * and a width equal to the screen width less twice ViewUtils.dp(50). It then gives the dialog the
 * work and finishes the activity on cancel, failure or success. The activity has no presenter of
 * its own, and it finishes at once if no work was passed.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import android.os.Bundle
import app.res2.LayoutIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import com.alibaba.android.arouter.facade.annotation.Route
import metrics.LayoutMetrics

@Route(path = "/ldv/video/generate")
class GenerateVideoActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * 必须参数
     */
    private val videoWork by intentExtra<VideoWorkDetail?>("video_work", null)

    override fun getLayoutId(): Int = LayoutIds.activity_generate_video

    override fun setListener() {

    }

    /**
     * Null is returned because all network work happens in the dialog fragment.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(bundle: Bundle?) {
        if (videoWork != null) {
            val width = ViewUtils.screenWidth() - ViewUtils.dp(50) * 2
            // The layout metrics are set before the dialog is created, which lets the dialog lay
            // out against this width.
            LayoutMetrics.setupLayout(videoWork!!.transverse, width)
            val df = GenerateVideoDialogFragment()
            df.setWorkDetailValue(videoWork)
            // The dialog may be closed by the user, and closing it goes through the cancel
            // callback below.
            df.setCanCloseFlag(true)
            df.setCancelCallbackValue {
                finish()
            }
            df.setResultCallback(object : GenerateVideoDialogFragment.ResultListener {
                override fun onFailure() {
                    finish()
                }

                override fun onSuccess() {
                    finish()
                }
            })
            // The tag is the fragment's simple class name, so a lookup by that name finds this
            // dialog.
            df.show(supportFragmentManager, GenerateVideoDialogFragment::class.java.simpleName)
        } else {
            finish()
        }
    }
}
