/*
 * Binds SampleBean items into fixed-width grid cells. The width is a third of the screen minus
 * 56dp, and each item's cover height is chosen from its attrGroupId and its video or poster
 * dimensions. convert resets reused views, sets the type label and corner flag, then loads a
 * rounded thumbnail. The image loads through the fragment when one was given, and otherwise
 * through the context cast to Activity. Each cell gets a StatClickListener: its onPreClick sets
 * the statistics type and tracker id, which needs statisticPrefix from setStatisticPrefix, and its
 * onAfterClick forwards the click to the OnItemClickListener2 set by setItemClickListener.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.image.ImageLoader
import app.resources.ColorRes
import app.resources.DrawableRes2
import app.resources.ViewIds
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

class RecommendSampleMixNewAdapter(
    layoutResId: Int,
    private val context: Context,
    fragment: BaseFragment<*>?,
    list: List<SampleBean>?
) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, list) {

    /**
     * When this is null, every image load casts context to Activity, so context must then be an
     * Activity.
     */
    private val fragment: Fragment? = fragment

    private val itemWidth: Int

    private val itemHeight: Int

    private var itemClickListener: OnItemClickListener2? = null

    private var statisticPrefix: String? = null

    init {
        // For example, a 1080px screen at density 3 gives (1080 - 168) / 3 = 304px wide and 456px
        // tall, a 2:3 cell.
        itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3
        itemHeight = (itemWidth.toFloat() * 1.5f).toInt()
    }

    override fun convert(helper: BaseViewHolder, item: SampleBean) {
        val tvFlag = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        val imageCover = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val rlParent = helper.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        val tvType = helper.getView<TextView>(ViewIds.tv_product_type_name)
        val ivVideoPlay = helper.getView<ImageView>(ViewIds.iv_video_play)
        val rvMaiParent = helper.getView<RelativeLayout>(ViewIds.rv_mai_parent)
        // Visibility, the play icon and the scale type are reset on every bind, because view
        // holders are reused for items of other types.
        tvType.visibility = View.VISIBLE
        var realHeight = itemHeight
        var realWidth = itemWidth
        ivVideoPlay.visibility = View.GONE
        rvMaiParent.visibility = View.GONE
        imageCover.scaleType = ImageView.ScaleType.FIT_XY
        // Only videos (group 15) get the play drawable; all other groups clear it.
        if (item.attrGroupId == 15) {
            tvType.setCompoundDrawablesRelativeWithIntrinsicBounds(ViewUtils.getDrawable(DrawableRes2.ic_video_play_show), null, null, null)
        } else {
            tvType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        if (item.attrGroupId == 15) {
            ivVideoPlay.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(item.vedioTime)) {
                // vedioTime is parsed as seconds and shown through formatDuration, for example
                // "45" gives "00:45".
                tvType.text = item.vedioTime.toDouble().formatDuration()
            } else {
                tvType.text = ""
            }
            // vedioScreen 0 uses a 16:9 landscape box, and any other value uses 9:16. Both are
            // capped at itemHeight. At a width of 304, landscape gives 304 * 9 / 16 = 171, while
            // portrait gives 540, which is capped to 456.
            if (item.vedioScreen == 0) {

                val height = ((itemWidth * 9 / 16)).toInt()

                realHeight = if (height > itemHeight) itemHeight else height
                val params = imageCover.layoutParams as RelativeLayout.LayoutParams
                params.width = itemWidth
                params.height = realHeight
                imageCover.layoutParams = params
                val rParams = rlParent.layoutParams as RelativeLayout.LayoutParams
                rParams.height = realHeight
                rParams.width = itemWidth
                rlParent.layoutParams = rParams
            } else {
                val height = ((itemWidth * 16 / 9)).toInt()
                realHeight = if (height > itemHeight) itemHeight else height
                val params = imageCover.layoutParams as RelativeLayout.LayoutParams
                params.width = itemWidth
                params.height = realHeight
                imageCover.layoutParams = params
                val rParams = rlParent.layoutParams as RelativeLayout.LayoutParams
                rParams.height = realHeight
                rParams.width = itemWidth
                rlParent.layoutParams = rParams
            }
        } else if (item.attrGroupId == 7) {
            // A poster's height follows its own aspect ratio. For example, 600x900 at a width of
            // 304 gives 304 / (600 / 900) = 456. A missing or "0" width or height falls back to
            // 1.5 times the width.
            realHeight = if (!StringUtils.isEmpty(item.width) && !StringUtils.isEmpty(item.height) && "0" != item.height && "0" != item.width) {
                (itemWidth / (item.width.toFloat() / item.height.toFloat())).toInt()
            } else {
                (itemWidth * 1.5f).toInt()
            }
            tvType.text = "海报"
            val params = imageCover.layoutParams as RelativeLayout.LayoutParams
            params.height = realHeight
            params.width = itemWidth
            imageCover.layoutParams = params
            val rlParams = rlParent.layoutParams as RelativeLayout.LayoutParams
            rlParams.height = realHeight
            rlParams.width = itemWidth
            rlParent.layoutParams = rlParams
        } else {
            // Long pages (10) and forms (11) get 2.1 times the width, for example 304 gives 638.
            // Group 14 uses itemHeight, and 18 and any other group keep the default itemHeight.
            when (item.attrGroupId) {
                10 -> {
                    tvType.text = "长页"
                    realHeight = (itemWidth * 2.1f).toInt()
                }
                11 -> {
                    tvType.text = "表单"
                    realHeight = (itemWidth * 2.1f).toInt()
                }
                14 -> {
                    tvType.text = "互动"
                    realHeight = itemHeight
                }
                18 -> tvType.text = "电子画册"
                else -> tvType.text = "H5"
            }
            val params = imageCover.layoutParams as RelativeLayout.LayoutParams
            params.height = realHeight
            params.width = itemWidth
            imageCover.layoutParams = params
            val rlParams = rlParent.layoutParams as RelativeLayout.LayoutParams
            rlParams.height = realHeight
            rlParams.width = itemWidth
            rlParent.layoutParams = rlParams
        }
        val price = item.price
        // Poster flag. A poster collection hides the flag and shows rvMaiParent. Otherwise "free"
        // shows only when the price is 0 and both picNums and fontNums parse to 0. A number that
        // fails to parse is caught and leaves the flag hidden.
        if (item.attrGroupId == 7) {
            val picNum = item.picNums
            val fontNum = item.fontNums
            try {
                if (item.h2CollectFlag == 1) {//是海报集合
                    tvFlag.visibility = View.GONE
                    rvMaiParent.visibility = View.VISIBLE
                } else {
                    rvMaiParent.visibility = View.GONE
                    if (price == 0 && !StringUtils.isEmpty(picNum)) {
                        if (picNum.toInt() == 0 && !StringUtils.isEmpty(fontNum)) {
                            if (fontNum.toInt() == 0) {
                                tvFlag.visibility = View.VISIBLE
                                tvFlag.setBackgroundResource(DrawableRes2.shape_gradient_ld_free_tag)
                                tvFlag.text = "免费"
                                tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
                            } else {
                                tvFlag.visibility = View.GONE
                            }
                        } else {
                            tvFlag.visibility = View.GONE
                        }
                    } else {
                        tvFlag.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tvFlag.visibility = View.GONE
            }

        } else if (item.attrGroupId == 15) {
            // Videos always show the free tag, whatever their price.
            tvFlag.visibility = View.VISIBLE
            tvFlag.setBackgroundResource(DrawableRes2.shape_gradient_ld_free_tag)
            tvFlag.text = "免费"
            tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (price == 0 && !item.isMemberOnlyFlag) {
            tvFlag.visibility = View.VISIBLE
            tvFlag.setBackgroundResource(DrawableRes2.shape_gradient_ld_free_tag)
            tvFlag.text = "免费"
            tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.isDiscountFlag) {
            tvFlag.visibility = View.VISIBLE
            tvFlag.setBackgroundResource(DrawableRes2.shape_gradient_vip_free_discount)
            tvFlag.text = "限时折扣"
            tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.attrGroupId == 2 && !StringUtils.isEmpty(item.product_collect)
            && "standard" != item.collectVersion
        ) {
            tvFlag.visibility = View.VISIBLE
            if ("free" == item.collectVersion) {//单页版
                tvFlag.setBackgroundResource(DrawableRes2.shape_gradient_vip_free_collection)
                tvFlag.text = "单页版"
                tvFlag.setTextColor(ViewUtils.getColor(ColorRes.white))

            } else if ("high" == item.collectVersion) {//高级版
                tvFlag.setBackgroundResource(DrawableRes2.shape_gradient_vip_free_sample)
                tvFlag.text = "高级版"
                tvFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else {
                tvFlag.visibility = View.GONE
            }

        } else {
            tvFlag.visibility = View.GONE
        }

        // The long preview image falls back to the thumbnail, so group 14 always has a path to
        // load when tmbPath has one.
        val tmbPath = StringUtils.formatUrl(item.tmbPath)

        //长页预览图
        var longImagePath = StringUtils.formatUrl(item.longImagePath)

        if (TextUtils.isEmpty(longImagePath)) {
            longImagePath = tmbPath
        }
        // No image is requested when the formatted thumbnail is empty or the literal string
        // "null".
        if (!TextUtils.isEmpty(tmbPath) && "null" != tmbPath) {
            if (fragment != null) {
                // Crops by group. Groups 2 and 18 use a fixed 256x538 north crop. Group 14 uses
                // the long preview at the cell size. Group 15 resolves the raw tmbPath at 70% of
                // the box, for example 212x119 for landscape. Group 7 uses a thumbnail at the
                // computed box. All other groups use a 312x468 centre crop.
                if (item.attrGroupId == 2 || item.attrGroupId == 18) {
                    ImageLoader.loadRoundedImageForFragment(
                        fragment,
                        PictureUtil.toNorthCrop256x538Url(tmbPath),
                        imageCover
                    )
                } else if (item.attrGroupId == 14) {
                    ImageLoader.loadRoundedImageForFragment(
                        fragment,
                        PictureUtil.toThumbnailUrl(
                            longImagePath,
                            itemWidth,
                            itemHeight
                        ),
                        imageCover
                    )
                } else if (item.attrGroupId == 15) {
                    ImageLoader.loadRoundedImageForFragmentSized(
                        fragment,
                        FileUrlUtil.instance.resolveUrl(item.tmbPath),
                        imageCover,
                        (realWidth * 0.7f).toInt(),
                        (realHeight * 0.7f).toInt()
                    )

                } else if (item.attrGroupId == 7) {
                    if (fragment != null) {
                        ImageLoader.loadRoundedImageForFragment(
                            fragment,
                            PictureUtil.toThumbnailUrl(
                                tmbPath,
                                realWidth,
                                realHeight
                            ),
                            imageCover
                        )
                    } else {
                        ImageLoader.loadRoundedBitmapDefault(
                            context as Activity,
                            PictureUtil.toThumbnailUrl(
                                tmbPath,
                                realWidth,
                                realHeight
                            ),
                            imageCover
                        )
                    }
                } else {
                    ImageLoader.loadRoundedImageForFragment(
                        fragment,
                        PictureUtil.toCenterCrop312x468Url(tmbPath),
                        imageCover
                    )
                }

            } else {
                // Mirrors the fragment branch with loaders scoped to the Activity.
                if (item.attrGroupId == 2 || item.attrGroupId == 18) {
                    ImageLoader.loadRoundedBitmapDefault(
                        context as Activity,
                        PictureUtil.toNorthCrop256x538Url(tmbPath),
                        imageCover
                    )
                } else if (item.attrGroupId == 14) {
                    ImageLoader.loadRoundedBitmapDefault(
                        context as Activity,
                        PictureUtil.toThumbnailUrl(
                            longImagePath,
                            itemWidth,
                            itemHeight
                        ),
                        imageCover
                    )
                } else if (item.attrGroupId == 15) {
                    ImageLoader.loadRoundedImageSizedDefault(
                        context as Activity,
                        FileUrlUtil.instance.resolveUrl(item.tmbPath),
                        imageCover,
                        (realWidth * 0.7f).toInt(),
                        (realHeight * 0.7f).toInt()
                    )

                } else if (item.attrGroupId == 7) {
                    if (fragment != null) {
                        ImageLoader.loadRoundedImageForFragment(
                            fragment,
                            PictureUtil.toThumbnailUrl(
                                tmbPath,
                                realWidth,
                                realHeight
                            ),
                            imageCover
                        )
                    } else {
                        ImageLoader.loadRoundedBitmapDefault(
                            context as Activity,
                            PictureUtil.toThumbnailUrl(
                                tmbPath,
                                realWidth,
                                realHeight
                            ),
                            imageCover
                        )
                    }
                } else {
                    ImageLoader.loadRoundedBitmapDefault(
                        context as Activity,
                        PictureUtil.toCenterCrop312x468Url(tmbPath),
                        imageCover
                    )
                }
            }
        }
        val rootView = helper.getView<View>(ViewIds.recommend_sample_item_root)
        // The position given to the listener is taken at bind time. onPreClick and onAfterClick
        // recompute it from layoutPosition, so a click still finds the item if the item moved
        // after binding.
        rootView.setOnClickListener(object : StatClickListener(context, helper.layoutPosition - headerLayoutCount) {
            override fun onPreClick() {
                // The index excludes header rows and must fall inside mData, and a prefix must be
                // set. If either check fails, the tracker id is cleared and no type is set.
                if (mData != null && (helper.layoutPosition - headerLayoutCount) >= 0 && (helper.layoutPosition - headerLayoutCount) < mData.size && !StringUtils.isEmpty(statisticPrefix)
                ) {
                    // Statistics type codes by group; groups 14 and 18 share one code. Groups not
                    // listed leave type as it was.
                    val bean = mData[helper.layoutPosition - headerLayoutCount]
                    if (bean.attrGroupId == 2) {
                        type = 92201L
                    } else if (bean.attrGroupId == 7) {
                        type = 93047L
                    } else if (bean.attrGroupId == 10) {
                        type = 930501L
                    } else if (bean.attrGroupId == 11) {
                        type = 30411L
                    } else if (bean.attrGroupId == 15) {
                        type = 93049L
                    } else if (bean.attrGroupId == 14) {
                        type = 930504L
                    } else if (bean.attrGroupId == 18) {
                        type = 930504L
                    }
                    // Paid items add an empty order_id key to the extra data, and free items send
                    // only the product id.
                    if (bean.price > 0) {
                        StatisticsTracker.extraData = "product_id=" + bean.id + "&order_id="
                    } else {
                        StatisticsTracker.extraData = "product_id=" + bean.id
                    }
                    // The tracker id is the prefix and the index joined by a dash, for example
                    // "feed-3" for the fourth item after the headers.
                    StatisticsTracker.updateTkId(statisticPrefix + "-" + (helper.layoutPosition - headerLayoutCount))
                    position = helper.layoutPosition - headerLayoutCount
                } else {
                    StatisticsTracker.updateTkId(null)
                }
            }

            override fun onAfterClick(v: View) {
                if (itemClickListener != null) {
                    // The listener receives this adapter, the cell's root item view, the clicked
                    // view and the position after headers.
                    val position = helper.layoutPosition - headerLayoutCount
                    itemClickListener!!.onItemClick(this@RecommendSampleMixNewAdapter, helper.itemView, v, position)
                }
            }
        })
    }

    fun setItemClickListener(listener: OnItemClickListener2?) {
        itemClickListener = listener
    }

    /**
     * Clicks record tracking only after a non-empty prefix is set here; until then, each click
     * clears the tracker id.
     */
    fun setStatisticPrefix(prefix: String?) {
        statisticPrefix = prefix
    }

    interface OnItemClickListener2 {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, childView: View, position: Int)
    }

    /**
     * Formats seconds as mm:ss using whole minutes only. For example, 7.5 gives "00:07", 45 gives
     * "00:45", 125 gives "02:00" and 650 gives "10:00".
     */
    fun Double.formatDuration(): String {
        if (this < 60) {
            if (this < 10) {
                return "00:0${this.toInt()}"
            }
            return "00:" + this.toInt()
        } else {
            val minute = this / 60
            if (minute.toInt() >= 10) {
                return "${minute.toInt()}:00"
            }
            return "0${minute.toInt()}:00"

        }
    }
}
