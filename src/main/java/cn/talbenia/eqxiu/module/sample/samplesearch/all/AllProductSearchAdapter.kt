/*
 * Binds SampleBean search results into two-column grid cards, giving each card a cover size, a
 * type label, a corner tag, a cover image and a click handler chosen by attrGroupId. The card
 * width and the default 2:3 height are computed once in init, and convert() sizes every row from
 * them. Images load through the fragment when one was passed, and otherwise through context cast
 * to Activity. A click first records statistics in onPreClick and then forwards to clickListener.
 * Both steps use the layout position minus headerLayoutCount as the data index.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.all

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.image.ImageLoader
import app.res5.ColorRes
import app.res5.DrawableRes
import app.res5.ViewIds
import app.stats2.StatClickListener
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AllProductSearchAdapter(layoutResId: Int, context: Context, fragment: BaseFragment<*>?, data: List<SampleBean>?) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {

    /**
     * When null or empty, clicks clear the tracking id rather than setting "prefix-index".
     */
    var statPrefix: String? = null
    private var context: Context? = null
    private var fragment: Fragment? = null

    /**
     * Called after the statistics step; when it is null, clicks only record statistics.
     */
    var clickListener: OnItemClickListener2? = null

    /**
     * Set once in init and never recomputed, so every bound row shares these sizes.
     */
    private var itemWidth = 0
    private var itemHeight = 0

    init {
        this.context = context
        this.fragment = fragment
        // Example: a 1080 px screen at density 3 gives 44dp = 132 px, so the width is (1080 - 132)
        // / 2 = 474 and the height is 474 * 1.5 = 711.
        val spaceWidth = ViewUtils.dpToPx(44)
        itemWidth = (ScreenUtils.getScreenWidth() - spaceWidth) / 2
        itemHeight = (itemWidth * (3f / 2f)).toInt()
    }

    override fun convert(helper: BaseViewHolder, item: SampleBean) {
        val tvRightTopFlag = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        val ivBgCover = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val rlPicBgDirParent = helper.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        val tvProductTypeName = helper.getView<TextView>(ViewIds.tv_product_type_name)
        val ivVideoPlay = helper.getView<ImageView>(ViewIds.iv_video_play)
        val rvMaiParent = helper.getView<RelativeLayout>(ViewIds.rv_mai_parent)
        // Upper bound for video covers, so a card is never taller than the default 2:3 card.
        val defaultCoverHeight = itemHeight

        // Rows are recycled, so the badge, label visibility and scale type are reset on every bind
        // before the branches below change them.
        rvMaiParent.visibility = View.GONE
        tvProductTypeName.visibility = View.VISIBLE
        ivBgCover.scaleType = ImageView.ScaleType.FIT_XY
        var coverHeight = itemHeight
        val coverWidth = itemWidth

        ivVideoPlay.visibility = View.GONE
        if (item.attrGroupId == 15) {
            ivVideoPlay.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(item.vedioTime)) {
                // For example, a vedioTime of "75" gives "视频 01:00", because formatDuration keeps
                // only whole minutes.
                tvProductTypeName.text = "视频 " + formatDuration(item.vedioTime.toDouble())
            } else {
                tvProductTypeName.text = "视频"
            }

            // A vedioScreen of 0 is sized 16:9: at width 474 the height is 474 * 9 / 16 = 266 in
            // integer math, which stays under the cap.
            if (item.vedioScreen == 0) {
                coverHeight = coverWidth * 9 / 16
                coverHeight = if (coverHeight <= defaultCoverHeight) coverHeight else defaultCoverHeight
                val mCoverLp = ivBgCover.layoutParams as RelativeLayout.LayoutParams
                mCoverLp.width = coverWidth
                mCoverLp.height = coverHeight
                ivBgCover.layoutParams = mCoverLp

                val mBgLp = rlPicBgDirParent.layoutParams as RelativeLayout.LayoutParams
                mBgLp.height = coverHeight
                mBgLp.width = coverWidth
                rlPicBgDirParent.layoutParams = mBgLp
            } else {
                // Any other vedioScreen is sized 9:16: 474 * 16 / 9 = 842 exceeds 711, so the cap
                // brings it down to 711.
                coverHeight = coverWidth * 16 / 9
                coverHeight = if (coverHeight <= defaultCoverHeight) coverHeight else defaultCoverHeight
                val mCoverLp = ivBgCover.layoutParams as RelativeLayout.LayoutParams
                mCoverLp.width = coverWidth
                mCoverLp.height = coverHeight
                ivBgCover.layoutParams = mCoverLp

                val mBgLp = rlPicBgDirParent.layoutParams as RelativeLayout.LayoutParams
                mBgLp.height = coverHeight
                mBgLp.width = coverWidth
                rlPicBgDirParent.layoutParams = mBgLp
            }
        } else if (item.attrGroupId == 7) {
            // Poster height follows the item's own aspect ratio. For example, 600×900 at width 474
            // gives 474 / 0.667 = 711. A width or height of "0" falls back to 3:2 to avoid dividing by
            // zero.
            if (!StringUtils.isEmpty(item.width) && !StringUtils.isEmpty(item.height) && "0" != item.height && "0" != item.width) {
                coverHeight = (coverWidth / (item.width.toFloat() / item.height.toFloat())).toInt()
            } else {
                // Gives the same value as itemHeight.
                coverHeight = (itemWidth * (3f / 2f)).toInt()
            }
            tvProductTypeName.text = "海报"

            val mCoverLp = ivBgCover.layoutParams as RelativeLayout.LayoutParams
            mCoverLp.height = coverHeight
            mCoverLp.width = coverWidth
            ivBgCover.layoutParams = mCoverLp

            val mBgLp = rlPicBgDirParent.layoutParams as RelativeLayout.LayoutParams
            mBgLp.height = coverHeight
            mBgLp.width = coverWidth
            rlPicBgDirParent.layoutParams = mBgLp
        } else {
            // Groups 10 and 11 use a 21:10 height (474 * 2.1 = 995), and all other groups keep the
            // default 2:3 height.
            coverHeight = itemHeight
            when (item.attrGroupId) {
                10 -> {
                    tvProductTypeName.text = "长页"
                    coverHeight = (itemWidth * (21f / 10f)).toInt()
                }
                11 -> {
                    tvProductTypeName.text = "表单"
                    coverHeight = (itemWidth * (21f / 10f)).toInt()
                }
                14 -> tvProductTypeName.text = "互动"
                18 -> tvProductTypeName.text = "电子画册"
                else -> tvProductTypeName.text = "H5"
            }

            val mCoverLp = ivBgCover.layoutParams as RelativeLayout.LayoutParams
            mCoverLp.height = coverHeight
            // itemWidth equals coverWidth, so every branch gives the card the same width.
            mCoverLp.width = itemWidth
            ivBgCover.layoutParams = mCoverLp

            val mBgLp = rlPicBgDirParent.layoutParams as RelativeLayout.LayoutParams
            mBgLp.height = coverHeight
            mBgLp.width = itemWidth
            rlPicBgDirParent.layoutParams = mBgLp
        }

        // picNum and fontNum are read only by the poster free-tag check below.
        val price = item.price
        val picNum = item.picNums
        val fontNum = item.fontNums
        // For posters, h2CollectFlag 1 shows the rvMaiParent badge instead of the tag. Otherwise
        // "免费" appears only when price is 0, picNum parses to 0 and fontNum is non-empty and
        // parses to 0.
        if (item.attrGroupId == 7) {
            try {
                val isVip = item.h2CollectFlag
                if (isVip == 1) {
                    rvMaiParent.visibility = View.VISIBLE
                    tvRightTopFlag.visibility = View.GONE
                } else {
                    rvMaiParent.visibility = View.GONE
                    if (price != 0 || StringUtils.isEmpty(picNum)) {
                        tvRightTopFlag.visibility = View.GONE
                    } else {
                        if (!(Integer.parseInt(picNum) == 0 && !StringUtils.isEmpty(fontNum))) {
                            tvRightTopFlag.visibility = View.GONE
                        } else {
                            if (Integer.parseInt(fontNum) == 0) {//海报图文总免费
                                tvRightTopFlag.visibility = View.VISIBLE
                                tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
                                tvRightTopFlag.text = "免费"
                                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
                            } else {
                                tvRightTopFlag.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tvRightTopFlag.visibility = View.GONE
            }
        } else if (item.attrGroupId == 15) {
            tvRightTopFlag.visibility = View.VISIBLE
            tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
            tvRightTopFlag.text = "免费"
            tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (price == 0 && !item.isMemberOnlyFlag) { //免费
            tvRightTopFlag.visibility = View.VISIBLE
            tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
            tvRightTopFlag.text = "免费"
            tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.isDiscountFlag) { // 限时折扣
            tvRightTopFlag.visibility = View.VISIBLE
            tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_discount)
            tvRightTopFlag.text = "限时折扣"
            tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.attrGroupId == 2 && !StringUtils.isEmpty(item.product_collect) && "standard" != item.collectVersion) {

            tvRightTopFlag.visibility = View.VISIBLE
            if ("free" == item.collectVersion) {
                tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection)
                tvRightTopFlag.text = "单页版"
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else if ("high" == item.collectVersion) {
                tvRightTopFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                tvRightTopFlag.text = "高级版"
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else {
                tvRightTopFlag.visibility = View.GONE
            }

        } else {//付费
            tvRightTopFlag.visibility = View.GONE
        }

        // When there is no long image, the long-image URL falls back to the thumbnail path.
        var imageUrl = StringUtils.normalize(item.tmbPath)
        var imageUrlLong = StringUtils.normalize(item.longImagePath)

        if (TextUtils.isEmpty(imageUrlLong)) {
            imageUrlLong = imageUrl
        }
        // The literal string "null" counts as missing. Clearing the drawable stops a recycled view
        // from keeping the previous row's cover.
        if (TextUtils.isEmpty(imageUrl) || "null" == imageUrl) {
            ivBgCover.setImageDrawable(null)
        } else {
            if (fragment != null) {
                if (item.attrGroupId == 2 || item.attrGroupId == 18) {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toCenterCrop312x468Url(imageUrl), ivBgCover)
                } else if (item.attrGroupId == 14) {
                    // Group 14 requests the long image at the default card size, not at
                    // coverHeight.
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toThumbnailUrl(imageUrlLong, itemWidth, itemHeight), ivBgCover)
                } else if (item.attrGroupId == 15) {
                    // Videos load the raw tmbPath through resolveUrl at 0.7 times the cover size:
                    // a 474 x 711 cover requests 331 x 497.
                    ImageLoader.loadRoundedImageForFragmentSized(fragment, FileUrlUtil.resolveUrl(item.tmbPath), ivBgCover, (coverWidth * 1.4f * 0.5f).toInt(), (coverHeight * 1.4f * 0.5f).toInt())
                } else if (item.attrGroupId == 7) {
                    if (fragment != null) {
                        ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toThumbnailUrl(imageUrl, coverWidth, coverHeight), ivBgCover)
                    } else {
                        // Whenever fragment is null, context must be an Activity, because each
                        // load in this path casts it.
                        ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(imageUrl, coverWidth, coverHeight), ivBgCover)
                    }
                } else {
                    ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toCutUrl(imageUrl), ivBgCover)
                }
            } else {
                if (item.attrGroupId == 2 || item.attrGroupId == 18) {
                    ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toCenterCrop312x468Url(imageUrl), ivBgCover)
                } else if (item.attrGroupId == 14) {
                    ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(imageUrlLong, itemWidth, itemHeight), ivBgCover)
                } else if (item.attrGroupId == 15) {
                    ImageLoader.loadRoundedImageSizedDefault(context as Activity, FileUrlUtil.resolveUrl(item.tmbPath), ivBgCover, (coverWidth * 1.4f * 0.5f).toInt(), (coverHeight * 1.4f * 0.5f).toInt())
                } else if (item.attrGroupId == 7) {
                    if (fragment != null) {
                        ImageLoader.loadRoundedImageForFragment(fragment, PictureUtil.toThumbnailUrl(imageUrl, coverWidth, coverHeight), ivBgCover)
                    } else {
                        ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(imageUrl, coverWidth, coverHeight), ivBgCover)
                    }
                } else {
                    ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toCutUrl(imageUrl), ivBgCover)
                }
            }
        }

        val itemRoot = helper.getView<View>(ViewIds.recommend_sample_item_root)
        // The position given here is fixed at bind time. onPreClick recomputes the index at click
        // time, because rows can shift after binding.
        itemRoot.setOnClickListener(object : StatClickListener(context, helper.layoutPosition - headerLayoutCount) {
            override fun onPreClick() {
                // If the index is out of range or statPrefix is empty, the tracking id is cleared
                // and no type or extra data is set.
                if (mData == null || helper.layoutPosition - headerLayoutCount >= mData.size || StringUtils.isEmpty(statPrefix)) {
                    StatisticsTracker.updateTkId(null)
                } else {
                    val item = mData[helper.layoutPosition - headerLayoutCount]
                    // Each group maps to a statistics type code; groups 14 and 18 share one.
                    // Groups not listed, such as the "H5" default, call no setType.
                    if (item.attrGroupId == 2) {
                        setType(92201L)
                    } else if (item.attrGroupId == 7) {
                        setType(93047L)
                    } else if (item.attrGroupId == 11) {
                        setType(30410L)
                    } else if (item.attrGroupId == 15) {
                        setType(93049L)
                    } else if (item.attrGroupId == 10) {
                        setType(930501L)
                    } else if (item.attrGroupId == 14) {
                        setType(930504L)
                    } else if (item.attrGroupId == 18) {
                        setType(930504L)
                    }
                    // Paid items get an empty order_id parameter appended after product_id.
                    if (item.price > 0) {
                        StatisticsTracker.extraData = "product_id=" + item.id + "&order_id="
                    } else {
                        StatisticsTracker.extraData = "product_id=" + item.id
                    }
                    // With statPrefix "search" and data index 3, the tracking id is "search-3".
                    // The listener's position is then updated to the same click-time index.
                    StatisticsTracker.updateTkId(statPrefix + "-" + (helper.layoutPosition - headerLayoutCount))
                    position = helper.layoutPosition - headerLayoutCount
                }
            }

            override fun onAfterClick(view: View) {
                if (clickListener != null) {
                    // The index passed on is the header-adjusted position, which matches the index
                    // into mData.
                    clickListener!!.onItemClick(this@AllProductSearchAdapter, helper.itemView, view, helper.layoutPosition - headerLayoutCount)
                }
            }
        })

    }

    /**
     * Returns "mm:ss" text only below 60 seconds, zero-padded and truncated (7.9 gives "00:07", 42
     * gives "00:42"). From 60 up it returns whole minutes with ":00" (125 gives "02:00", 754 gives
     * "12:00").
     */
    fun formatDuration(duration: Double): String {
        if (duration < 60) {
            val inDuration = duration.toInt()
            if (inDuration < 10) {
                return "00:0$inDuration"
            } else {
                return "00:$inDuration"
            }
        }
        val commonTime = (duration / 60).toInt()
        if (commonTime >= 10) {
            return commonTime.toString() + ":00"
        }
        return "0$commonTime:00"
    }

    /**
     * Click callback that receives the adapter, the row's itemView, the clicked root view and the
     * header-adjusted data index.
     */
    interface OnItemClickListener2 {
        fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                parent: View?,
                view: View?,
                position: Int
        )
    }


}
