/*
 * Shows a swipeable preview of the videos passed in through the launching intent, starting at a
 * given index and keeping a "current/total" counter in sync with the visible page. initData reads
 * the extras, builds a VideoPreviewAdapter over the list and wires the pager, or closes at once
 * when the list is missing or empty. Every page change and the activity's destruction stop all
 * players through Jzvd, so only one video plays at a time.
 */
package cn.talbenia.eqxiu.module.materials.my.video.uploadvideo

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import app.ids2.LayoutIds
import app.ids2.ViewIds
import app.image.ImageLoader
import app.util.Logger

import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker
import cn.talbenia.eqxiu.lib.common.domain.VideoBean

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/materials/video/preview")
class VideoPreviewActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener, ViewPager.OnPageChangeListener {
    private var videoList: List<VideoBean>? = null
    private var adapter: VideoPreviewAdapter? = null
    /**
     * Index of the visible page; seeded from the "position" extra and updated on each page
     * selection.
     */
    private var position = 0
    private var isLocalPicture: Boolean = false
    private var location: Int = 0
    private var productType: Int = 0

    private var cloudStorageChecker: CloudStorageChecker? = null
    private lateinit var ivBack: View
    private lateinit var videoPreviewViewpager: ViewPager
    private lateinit var videoPreviewPercent: TextView

    /**
     * Stops and releases every Jzvd player at once; a failure is only logged so page changes and
     * teardown still go on.
     */
    private fun releaseVideos() {
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Relies on initViews having assigned the lateinit views first, otherwise touching the pager
     * or counter throws.
     */
    override fun initData(bundle: Bundle?) {
        position = intent.getIntExtra("position", 0)
        isLocalPicture = intent.getBooleanExtra("is_local_picture", false)
        // Yields null when the "video" extra is absent, which the check below turns into finish().
        videoList = intent.getSerializableExtra("video") as ArrayList<VideoBean>?
        location = intent.getIntExtra("location", 0)
        // Falls back to -1 when no product type was passed; the value only goes to
        // CloudStorageChecker.
        productType = intent.getIntExtra("product_type", -1)
        if (videoList != null && videoList!!.size > 0) {
            adapter = VideoPreviewAdapter(this, videoList!!, isLocalPicture)
            videoPreviewViewpager.adapter = adapter
            // Must follow setting the adapter, since the pager can only jump to a page the adapter
            // already provides.
            videoPreviewViewpager.currentItem = position
            videoPreviewViewpager.addOnPageChangeListener(this)
            videoPreviewViewpager.isEnabled = false

            if (videoList != null) {
                // The counter is 1-based: starting at position 2 of a 5-item list shows "3/5".
                videoPreviewPercent.text = (position + 1).toString() + "/" + videoList!!.size
            }
            cloudStorageChecker = CloudStorageChecker(this, productType)
        } else {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(ViewIds.rl_video_priview_pic_back)
        videoPreviewViewpager = findViewById(ViewIds.video_preview_viewpager)
        videoPreviewPercent = findViewById(ViewIds.video_preview_percent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.rl_video_priview_pic_back -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseVideos()
        // Clears the image loader's in-memory cache when the activity is destroyed.
        ImageLoader.clearMemoryCache()
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        if (videoList != null) {
            videoPreviewPercent.text = (position + 1).toString() + "/" + videoList!!.size
            // Stops whatever was playing on the page just left, so a hidden page never keeps
            // playing.
            releaseVideos()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float,
                                positionOffsetPixels: Int) {

    }


    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_preview_video
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
    }
}
