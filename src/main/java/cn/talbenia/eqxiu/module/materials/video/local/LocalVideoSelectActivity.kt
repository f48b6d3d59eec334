/*
 * Shows a LocalVideoSelectFragment in this screen's container and passes it the "Jump_type" extra
 * as a fragment argument. Both the close icon and the back key end the screen with a slide-down
 * exit animation.
 */
package cn.talbenia.eqxiu.module.materials.video.local

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.extra
import com.alibaba.android.arouter.facade.annotation.Route
import app.ids2.AnimRes
import app.ids2.LayoutIds
import app.ids2.ViewIds

/**
 * 选择对应类型视频
 */
@Route(path = "/materials/local/video/select")
class LocalVideoSelectActivity : BaseActivity<BasePresenter<*, *>>() {
    private var ivClose: ImageView? = null
    /**
     * Read from the launching intent's "Jump_type" extra, with -1 as the default, and copied
     * unchanged into the fragment's arguments.
     */
    private val jumpType by extra("Jump_type", -1)
    private var localVideoContainer: FrameLayout? = null
    private var localVideoSelectFragment: LocalVideoSelectFragment? = null

    override fun getLayoutId(): Int {
        return LayoutIds.activity_local_video
    }

    override fun initViews() {
        super.initViews()
        ivClose = findViewById(ViewIds.iv_close)
        localVideoContainer = findViewById(ViewIds.fl_local_video_container)
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        localVideoSelectFragment = LocalVideoSelectFragment()
        val localVideoSelectBundle = Bundle()
        localVideoSelectBundle.putInt("Jump_type", jumpType)
        localVideoSelectFragment!!.arguments = localVideoSelectBundle
        // replace keeps a single fragment in the container. commitAllowingStateLoss does not throw
        // if the state has already been saved, but the change can then be lost when the screen is
        // restored.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fl_local_video_container, localVideoSelectFragment!!)
            .commitAllowingStateLoss()
    }

    override fun setListener() {
        ivClose?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Finishes directly instead of calling the superclass. overridePendingTransition must follow
     * finish(); 0 gives the screen underneath no enter animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
