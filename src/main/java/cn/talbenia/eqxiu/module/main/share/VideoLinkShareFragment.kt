package cn.talbenia.eqxiu.module.main.share

import android.text.TextUtils
import android.view.View

import app.image.ImageLoader
import app.util.ViewUtils

/**
 * @file VideoLinkShareFragment
 * @brief 视频链接分享页面
 *
 */
class VideoLinkShareFragment : LinkShareFragment() {

    /**
     * Does nothing without a video. A null coverImg becomes "", and that is then compared against
     * the cover URL.
     */
    override fun refreshSceneInfo() {
        val video = video ?: return
        newCoverUrl = video.coverImg ?: ""
        etShareTitle.setText(video.title)
        etShareDescription.setText(video.videoDescribe)
        // Cover corners are rounded with a 4 dp radius.
        ImageLoader.loadCroppedRoundedImage(
            activity,
            ViewUtils.dpToPx(4),
            video.fullCoverImage,
            ivCover
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> super.onClick(v)
        }
    }

    override fun setListener() {
        listOf(
            esiWechat,
            esiTimeLine,
            llPosterBuyVip,
            esiMoreShare,
            esiLink,
            posterShare,
            qrCodeShare,
            flShortLink
        ).forEach {
            // llPosterBuyVip keeps its current visibility while the others are forced visible.
            // All of them get the click listener.
            if (it != llPosterBuyVip) it.visibility = View.VISIBLE
            it.setOnClickListener(this)
        }
    }

    override fun supportsVideoShare(): Boolean {
        val video = video ?: return false
        // A null videoDescribe or coverImg is compared as "". Any one changed field makes this true.
        return !TextUtils.equals(video.title, shareTitleText) ||
                !TextUtils.equals(video.videoDescribe ?: "", shareDescriptionText) ||
                !TextUtils.equals(video.coverImg ?: "", newCoverUrl)
    }
}
