/*
 * Binds each SampleBean into a two-column grid card. The constructor derives the card width from
 * the screen width. For each item, convert sizes the card and cover by attrGroupId, fills the type
 * label and the top-right tag, loads a thumbnail and attaches a click listener. itemHeight is
 * shared state that convert rewrites for every item before it sizes the card and builds the group
 * 14 thumbnail URL. On a click, onPreClick writes tracking data into StatisticsTracker first.
 * onAfterClick then passes the header-adjusted position to the SimilarItemClickListener given
 * through setClickListener.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader
import app.res5.ColorRes
import app.res5.DrawableRes
import app.res5.ViewIds
import app.stats2.StatClickListener
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * Grid adapter for similar samples. Card width is worked out once, in the constructor, from the
 * screen width; card height is set again for each item.
 */
class SimilarSampleAdapter : BaseQuickAdapter<SampleBean, BaseViewHolder> {

    /**
     * Every image load in convert casts this to Activity, so the adapter must be built with an
     * Activity.
     */
    private lateinit var context: Context

    /**
     * Half of the screen width after 44dp is taken off. It is fixed for the adapter's lifetime and
     * is the width of every card.
     */
    private var itemWidth: Int = 0

    /**
     * Starts at 1.5 times the card width. convert overwrites it on each bind, 2.1 times for groups
     * 10 and 11 and 1.5 times otherwise, so later binds never inherit a taller value.
     */
    private var itemHeight: Int = 0

    /**
     * Click tracking is recorded only when this is non-empty; otherwise onPreClick clears the
     * tracking id.
     */
    private var trackingId: String? = null

    /**
     * Optional. Without it, clicks still run the onPreClick tracking but notify no one.
     */
    private var clickListener: SimilarItemClickListener? = null

    constructor(layoutResId: Int, context: Context, data: ArrayList<SampleBean>) : super(layoutResId, data) {
        this.context = context

        // Example: a 1080px screen at density 3 gives (1080 - 132) / 2 = 474 for the width and 711
        // for the height.
        itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp(44)) / 2
        itemHeight = (itemWidth * 1.5f).toInt()
    }

    //将秒装换成分钟秒的格式
    fun formatDuration(duration: Double): String {
        // Below 60 seconds the whole seconds are padded to two digits, so 7.9 gives "00:07". From
        // 60 up, only whole minutes are kept with ":00", so 125 gives "02:00".
        return if (duration < 60) {
            // 小于60秒
            val second = duration.toInt() // 秒
            if (second < 10) {
                "00:0$second"
            } else "00:$second"

        } else {
            val minute = (duration / 60).toInt() // 分钟
            // Minutes under 10 get a leading zero; 10 or more are printed as they are.
            if (minute >= 10) {
                "$minute:00"
            } else {
                "0$minute:00"
            }
        }
    }

    /**
     * Views are recycled, so every visibility and size that any branch changes is reset or set
     * again on each bind.
     */
    override fun convert(helper: BaseViewHolder, item: SampleBean) {
        val rt = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        val imageView = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val picBg = helper.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        val productTypeName = helper.getView<TextView>(ViewIds.tv_product_type_name)
        val videoTypeIcon = helper.getView<ImageView>(ViewIds.iv_video_play)
        val heartBack = helper.getView<RelativeLayout>(ViewIds.rv_mai_parent)

        // Hidden by default; only a poster with h2CollectFlag 1 shows it again below.
        heartBack.visibility = View.GONE

        productTypeName.visibility = View.VISIBLE
        var width: Int
        var height: Int
        // H5效果图特殊处理
        val params = picBg.layoutParams as RelativeLayout.LayoutParams
        //长页海报显示的比普通H5高
        if (item.attrGroupId == 11 || item.attrGroupId == 10) {//表单和长页
            // At width 474 this gives 995, against 711 for the other groups.
            itemHeight = (itemWidth * 2.1f).toInt()
        } else {
            itemHeight = (itemWidth * 1.5f).toInt()
        }

        params.height = itemHeight
        params.width = itemWidth
        picBg.layoutParams = params

        // These locals start at the card size. The video and poster branches change height, and
        // groups 15 and 7 later reuse it to size their thumbnails.
        width = itemWidth
        height = itemHeight

        // Hidden first so that a recycled video card does not keep the play icon.
        videoTypeIcon.visibility = View.GONE
        if (item.attrGroupId == 15) {//视频
            videoTypeIcon.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(item.vedioTime)) {
                productTypeName.text = "视频 " + formatDuration(item.vedioTime.toDouble())
            } else {
                productTypeName.text = "视频"
            }
            // vedioScreen 0 makes a 16:9 landscape cover: 474 * 9 / 16 = 266 in integer math. Any
            // other value makes a portrait cover: 474 * 16 / 9 = 842, which is capped to the card
            // height of 711.
            if (item.vedioScreen == 0) {
                height = width * 9 / 16
                if (height > itemHeight) {
                    height = itemHeight
                }
                val lp3 = imageView.layoutParams as RelativeLayout.LayoutParams
                lp3.width = width
                lp3.height = height
                imageView.layoutParams = lp3
            } else {
                height = width * 16 / 9
                if (height > itemHeight) {
                    height = itemHeight
                }
                val lp3 = imageView.layoutParams as RelativeLayout.LayoutParams
                lp3.width = width
                lp3.height = height
                imageView.layoutParams = lp3
            }
        } else if (item.attrGroupId == 7) {//海报
            // Poster height follows the width and height the backend sends. A width or height of
            // "0" is excluded so the ratio never divides by zero. For 800x1200 at width 474: ratio
            // 0.667, height 711. Without sizes the height falls back to 1.5 times the width.
            if (!StringUtils.isEmpty(item.width) && !StringUtils.isEmpty(item.height) && "0" != item.height && "0" != item.width) {
                //       根据后端返回图片宽高*********************************************重要
                val myWidth = item.width.toFloat()
                val myHeight = item.height.toFloat()
                val ratio = myWidth / myHeight//宽高比
                height = (width / ratio).toInt()
            } else {
                height = (width * 1.5f).toInt()
            }
            productTypeName.text = "海报"
            val lp3 = imageView.layoutParams as RelativeLayout.LayoutParams
            lp3.height = height
            lp3.width = width
            imageView.layoutParams = lp3
        } else {
            // Label only. The cover fills the card and is inset 2dp on each axis (6px at density
            // 3).
            if (item.attrGroupId == 11) {//表单
                productTypeName.text = "表单"
            } else if (item.attrGroupId == 10) {//长页
                productTypeName.text = "长页"
            } else if (item.attrGroupId == 14) {//互动
                productTypeName.text = "互动"
            } else {
                productTypeName.text = "H5"
            }
            val lp3 = imageView.layoutParams as RelativeLayout.LayoutParams
            lp3.height = itemHeight - ViewUtils.dp(2)
            lp3.width = itemWidth - ViewUtils.dp(2)
            imageView.layoutParams = lp3
        }

        val price = item.price
        val picNums = item.picNums
        val font = item.fontNums
        // Poster tags parse picNums and fontNums with toInt. Any exception is caught and hides the
        // tag. "免费" shows only when price, picture count and font count are all zero and the
        // poster is not flagged for collection.
        if (item.attrGroupId == 7) {//海报采集
            try {
                if (item.h2CollectFlag == 1) {
                    heartBack.visibility = View.VISIBLE
                    rt.visibility = View.GONE
                } else {
                    heartBack.visibility = View.GONE
                    if (price == 0 && !StringUtils.isEmpty(picNums)) {
                        if (picNums.toInt() == 0 && !StringUtils.isEmpty(font)) {
                            val fonts = font.toInt()
                            if (fonts == 0) {
                                rt.visibility = View.VISIBLE
                                rt.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
                                rt.text = "免费"
                                rt.setTextColor(ViewUtils.getColor(ColorRes.white))
                            } else {
                                rt.visibility = View.GONE
                            }
                        } else {
                            rt.visibility = View.GONE
                        }
                    } else {
                        rt.visibility = View.GONE
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                rt.visibility = View.GONE
            }

        } else if (item.attrGroupId == 15) {
            rt.visibility = View.VISIBLE
            rt.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
            rt.text = "免费"
            rt.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (price == 0 && !item.isMemberOnlyFlag) {// 免费标签
            // 若价格为0元则显示为免费
            rt.visibility = View.VISIBLE
            rt.setBackgroundResource(DrawableRes.shape_gradient_ld_free_tag)
            rt.text = "免费"
            rt.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.isDiscountFlag) {// 限时折扣模板
            rt.visibility = View.VISIBLE
            rt.setBackgroundResource(DrawableRes.shape_gradient_vip_free_discount)
            rt.text = "限时折扣"
            rt.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.attrGroupId == 2 && !StringUtils.isEmpty(item.product_collect) && "standard" != item.collectVersion) {
            // 采集作品打标签（单页版、高级版）
            rt.visibility = View.VISIBLE
            if ("free" == item.collectVersion) {// 免费版
                rt.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection)
                rt.text = "单页版"
                rt.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else if ("high" == item.collectVersion) {// 高级版
                rt.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                rt.text = "高级版"
                rt.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else {
                rt.visibility = View.GONE
            }
        } else {
            rt.visibility = View.GONE
        }

        val tmb = StringUtils.nullToEmpty(item.tmbPath)
        // The long image falls back to the thumbnail. Only the group 14 URL uses it.
        var longTmb = StringUtils.nullToEmpty(item.longImagePath)

        // 没有长图时使用缩略图
        if (TextUtils.isEmpty(longTmb)) {
            longTmb = tmb
        }

        // Nothing is loaded when the path is empty or the literal text "null".
        if (!TextUtils.isEmpty(tmb) && "null" != tmb) {
            if (item.attrGroupId == 2) {
                // The URL shape depends on the group. Group 14 is sized to the card, group 7 to
                // the poster height computed above, and group 15 loads the resolved tmbPath at 70%
                // of its size (474x266 becomes 331x186).
                ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toCenterCrop312x468Url(tmb), imageView)
            } else if (item.attrGroupId == 14) {
                ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(longTmb, itemWidth, itemHeight), imageView)
            } else if (item.attrGroupId == 15) {
                ImageLoader.loadRoundedImageSizedDefault(context as Activity, FileUrlUtil.instance.resolveUrl(item.tmbPath), imageView, (width * 0.7f).toInt(), (height * 0.7f).toInt())
            } else if (item.attrGroupId == 7) {
                ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(tmb, width, height), imageView)
            } else {
                ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toNorthCrop256x538Url(tmb), imageView)
            }
        }


        val root = helper.getView<View>(ViewIds.recommend_sample_item_root)
        // The position passed here is taken at bind time. The callbacks recompute it from
        // layoutPosition so they follow later moves.
        root.setOnClickListener(object : StatClickListener(context, helper.layoutPosition - headerLayoutCount) {
            override fun onPreClick() {
                // Tracking is set only for a position inside mData and a non-empty trackingId. A
                // header or stale position clears the tracking id instead.
                if (mData != null
                        && helper.layoutPosition - headerLayoutCount < mData.size
                        && !StringUtils.isEmpty(trackingId)) {
                    val sample = mData[helper.layoutPosition - headerLayoutCount]
                    // Groups not listed here leave type as it was.
                    if (sample.attrGroupId == 2) {
                        type = 92201
                    } else if (sample.attrGroupId == 7) {//平面
                        type = 93047
                    } else if (sample.attrGroupId == 11) {//表单
                        type = 30410
                    } else if (sample.attrGroupId == 15) {//视频
                        type = 93049
                    } else if (sample.attrGroupId == 10) {//长页
                        type = 930501
                    } else if (sample.attrGroupId == 14) {//互动
                        type = 930504
                    }
                    // Paid samples get an extra empty order_id parameter.
                    if (sample.price > 0) {
                        StatisticsTracker.extraData = "product_id=" + sample.id + "&order_id="
                    } else {
                        StatisticsTracker.extraData = "product_id=" + sample.id
                    }
                    // The tracking id is trackingId, a dash, and the adapter position, for example
                    // "abc-3" for the fourth data item.
                    StatisticsTracker.updateTkId(trackingId + "-" + (helper.layoutPosition - headerLayoutCount))
                    position = helper.layoutPosition - headerLayoutCount
                } else {
                    StatisticsTracker.updateTkId(null)
                }
            }

            override fun onAfterClick(v: View) {
                if (clickListener != null) {
                    // The position is adjusted for headers, so it indexes mData directly.
                    clickListener!!.onItemClick(this@SimilarSampleAdapter, helper.itemView, v, helper.layoutPosition - headerLayoutCount)
                }
            }
        })
    }

    fun setClickListener(clickListener: SimilarItemClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Implemented by the host to react to card clicks after tracking has run.
     */
    interface SimilarItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, item: View, view: View, position: Int)
    }
}
