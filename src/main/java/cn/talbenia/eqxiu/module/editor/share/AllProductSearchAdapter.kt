/*
 * Binds SampleBean search results into cards of a two-column grid. convert resets recycled views,
 * sizes the cover and its parent from attrGroupId and the item's own fields, and sets the type
 * label and the top-right flag. It then picks a cover URL variant per group and installs a
 * StatClickListener on the card root. That listener fills StatisticsTracker fields from
 * statisticKey and the item in onPreClick, and onAfterClick hands the tap to the listener given to
 * setItemClickListener. cardWidth and cardHeight are fixed when the adapter is built and serve as
 * the defaults for every card.
 */
package cn.talbenia.eqxiu.module.editor.share

import android.app.Activity
import android.content.Context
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
import res.R
import app.stats2.StatClickListener
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils

class AllProductSearchAdapter(
    layoutResId: Int, context: Context,
    data: List<SampleBean>?
) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Nullable copy of the constructor context. The cover-loading code branches on whether it is
     * null.
     */
    private var context: Context? = null
    private var itemClickListener: OnItemChildClickListener? = null
    private var statisticKey: String? = null

    init {
        this.context = context
    }

    /**
     * Half the screen width after a 44dp margin. For example, a 1080px screen with dp2px(44) = 132
     * gives 474, and cardHeight is then 711, a 2:3 card.
     */
    private var cardWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(44)) / 2
    private var cardHeight = (cardWidth * 1.5f).toInt()


    override fun convert(helper: BaseViewHolder, item: SampleBean) {
        val flagView = helper.getView<TextView>(R.id.tv_right_top_flag)
        val coverView = helper.getView<ImageView>(R.id.iv_bg_cover)
        val picBgParent = helper.getView<RelativeLayout>(R.id.rl_pic_bg_dir_parent)
        val typeNameView = helper.getView<TextView>(R.id.tv_product_type_name)

        val videoPlayView = helper.getView<ImageView>(R.id.iv_video_play)
        val maiParent = helper.getView<RelativeLayout>(R.id.rv_mai_parent)
        // Holders are recycled, so every visibility and size below is set again on each bind
        // rather than left from a previous item.
        maiParent.visibility = View.GONE
        typeNameView.visibility = View.VISIBLE

        coverView.scaleType = ImageView.ScaleType.FIT_XY
        var height = cardHeight
        val width = cardWidth
        videoPlayView.visibility = View.GONE

        // Group 15 shows the play icon and a label with the formatted vedioTime. The cover keeps
        // the card width, and its height follows vedioScreen.
        if (item.attrGroupId == 15) {
            videoPlayView.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(item.vedioTime)) {
                val time = item.vedioTime
                typeNameView.text = "视频 ${formatDuration(time.toDouble())}"
            } else {
                typeNameView.text = "视频"
            }
            if (item.vedioScreen == 0) {
                // vedioScreen 0 uses 16:9: width 474 gives 474 * 9 / 16 = 266 in integer math,
                // well under the cap.
                height = width * 9 / 16
                if (height > cardHeight) {
                    height = cardHeight
                }
                val params1 = coverView.layoutParams as RelativeLayout.LayoutParams
                params1.width = width
                params1.height = height
                coverView.layoutParams = params1


                val params = picBgParent.layoutParams as RelativeLayout.LayoutParams
                params.height = height
                params.width = width
                picBgParent.layoutParams = params
            } else {
                // Any other vedioScreen uses 9:16: 474 * 16 / 9 = 842, which the cap cuts to
                // cardHeight, 711.
                height = width * 16 / 9
                if (height > cardHeight) {
                    height = cardHeight
                }
                val params1 = coverView.layoutParams as RelativeLayout.LayoutParams
                params1.width = width
                params1.height = height
                coverView.layoutParams = params1

                val params = picBgParent.layoutParams as RelativeLayout.LayoutParams
                params.height = height
                params.width = width
                picBgParent.layoutParams = params
            }
        } else if (item.attrGroupId == 7) {
            // A missing size, or a width or height of "0", falls back to 2:3. Otherwise the item's aspect
            // ratio is kept. For example, a 600x900 item at width 474 gives 474 / 0.667 = 711.
            if (StringUtils.isEmpty(item.width) || StringUtils.isEmpty(item.height) || "0" == item.height || "0" == item.width) {
                height = (width * 1.5f).toInt()
            } else {
                height = (width / (item.width.toFloat() / item.height.toFloat())).toInt()
            }
            typeNameView.setText("海报")
            val params1 = coverView.layoutParams as RelativeLayout.LayoutParams
            params1.height = height
            params1.width = width
            coverView.layoutParams = params1

            val params = picBgParent.layoutParams as RelativeLayout.LayoutParams
            params.height = height
            params.width = width
            picBgParent.layoutParams = params
        } else {
            // Remaining groups keep cardHeight, except 10 and 11, which use 2.1 times the width
            // with no cap. For example, a width of 474 gives 995.
            when (item.attrGroupId) {
                18 -> {
                    typeNameView.text = "电子画册"
                }
                10 -> {
                    typeNameView.text = "长页"
                    height = (width * 2.1f).toInt()
                }
                11 -> {
                    typeNameView.text = "表单"
                    height = (width * 2.1f).toInt()
                }
                14 -> {
                    typeNameView.text = "互动"
                }
                else -> {
                    typeNameView.text = "H5"
                }
            }
            val params1 = coverView.layoutParams as RelativeLayout.LayoutParams
            params1.height = height
            params1.width = width
            coverView.layoutParams = params1

            val params = picBgParent.layoutParams as RelativeLayout.LayoutParams
            params.height = height
            params.width = width
            picBgParent.layoutParams = params
        }


        val price = item.price
        val picNums = item.picNums
        val fontNums = item.fontNums
        // For group 7, h2CollectFlag 1 shows maiParent instead of a flag. Otherwise the free tag
        // needs price 0 and both picNums and fontNums present and parsing to 0. A parse failure
        // lands in the catch, which hides the flag.
        if (item.attrGroupId == 7) {
            try {
                if (item.h2CollectFlag == 1) {
                    maiParent.visibility = View.VISIBLE
                    flagView.visibility = View.GONE
                } else {
                    maiParent.visibility = View.GONE
                    if (price == 0 && !StringUtils.isEmpty(picNums)) {
                        if (picNums.toInt() == 0 && !StringUtils.isEmpty(fontNums)) {
                            if (fontNums.toInt() == 0) {
                                flagView.setVisibility(View.VISIBLE)
                                flagView.setBackgroundResource(R.drawable.shape_gradient_ld_free_tag)
                                flagView.setText("免费")
                                flagView.setTextColor(ViewUtils.getColor(R.color.white))

                            } else {
                                flagView.setVisibility(View.GONE)
                            }
                        } else {
                            flagView.setVisibility(View.GONE)
                        }
                    } else {
                        flagView.setVisibility(View.GONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                flagView.setVisibility(View.GONE)
            }
        } else if (item.attrGroupId == 15) {
            //视频
            flagView.visibility = View.VISIBLE
            // Group 15 gets the free tag whatever its price.
            flagView.setBackgroundResource(R.drawable.shape_gradient_ld_free_tag)
            flagView.text = "免费"
            flagView.setTextColor(ViewUtils.getColor(R.color.white))
        } else {
            // Checks run in order: free (price 0 and not member-only), then discount, then group 2
            // collections whose product_collect is non-empty and whose collectVersion is not
            // "standard". Of those collections only "free" and "high" get a tag; any other version
            // hides it.
            if (price == 0 && !item.isMemberOnlyFlag) {
                flagView.setVisibility(View.VISIBLE)
                flagView.setBackgroundResource(R.drawable.shape_gradient_ld_free_tag)
                flagView.setText("免费")
                flagView.setTextColor(ViewUtils.getColor(R.color.white))
            } else {
                if (item.isDiscountFlag) {//打折
                    flagView.visibility = View.VISIBLE
                    flagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_discount)
                    flagView.text = "限时折扣"
                    flagView.setTextColor(ViewUtils.getColor(R.color.white))
                } else {
                    if (item.attrGroupId == 2 && !StringUtils.isEmpty(item.product_collect) && "standard" != item.collectVersion) {
                        //精选，免费或者高级
                        flagView.setVisibility(View.VISIBLE)
                        if ("free" == item.collectVersion) {
                            flagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_collection)
                            flagView.setText("单页版")
                            flagView.setTextColor(ViewUtils.getColor(R.color.white))
                        } else if ("high" == item.collectVersion) {
                            flagView.setBackgroundResource(R.drawable.shape_gradient_vip_free_sample)
                            flagView.setText("高级版")
                            flagView.setTextColor(ViewUtils.getColor(R.color.c_9D5117))
                        } else {
                            flagView.setVisibility(View.GONE)
                        }
                    } else {
                        flagView.setVisibility(View.GONE)
                    }
                }
            }
        }

        // 封面图片加载
        var coverUrl = StringUtils.normalize(item.tmbPath)
        // The long image path falls back to the thumbnail path. Only group 14 loads it.
        var coverLongUrl: String? = StringUtils.normalize(item.longImagePath)
        if (coverLongUrl.isNullOrEmpty()) coverLongUrl = coverUrl
        // Loading is skipped when tmbPath normalizes to empty or to the literal text "null".
        if (!coverUrl.isNullOrEmpty() && coverUrl != "null") {
            // The URL depends on the group. Groups 2 and 18 use toCenterCrop312x468Url, and 14
            // thumbnails the long image at card size. Group 15 resolves the raw tmbPath and loads
            // it at 70% of the computed size, 7 thumbnails at the computed size, and all others
            // use toNorthCrop256x538Url.
            context?.run {
                when (item.attrGroupId) {
                    2, 18 -> {
                        ImageLoader.loadRoundedImage(
                            this,
                            PictureUtil.toCenterCrop312x468Url(coverUrl),
                            coverView
                        )
                    }
                    14 -> {
                        ImageLoader.loadRoundedImage(
                            this,
                            PictureUtil.toThumbnailUrl(coverLongUrl, cardWidth, cardHeight),
                            coverView
                        )
                    }
                    15 -> {
                        //视频
                        ImageLoader.loadRoundedImageSizedDefault(this,
                            FileUrlUtil.resolveUrl(item.tmbPath),
                            coverView,
                            (width * 0.7f).toInt(),
                            (height * 0.7f).toInt()
                        )
                    }
                    7 -> {
                        ImageLoader.loadRoundedImage(
                            this,
                            PictureUtil.toThumbnailUrl(coverUrl, width, height),
                            coverView
                        )
                    }
                    else -> {
                        ImageLoader.loadRoundedImage(this, PictureUtil.toNorthCrop256x538Url(coverUrl), coverView)
                    }
                }
            } ?: run {
                // Reached when context is null or when the block above evaluates to null. It
                // repeats the same per-group choice through loadRoundedBitmapDefault, with context
                // cast to Activity.
                when (item.attrGroupId) {
                    2, 18 -> {
                        ImageLoader.loadRoundedBitmapDefault(
                            context as Activity,
                            PictureUtil.toCenterCrop312x468Url(coverUrl),
                            coverView
                        )
                    }
                    14 -> {
                        ImageLoader.loadRoundedBitmapDefault(
                            context as Activity,
                            PictureUtil.toThumbnailUrl(coverLongUrl, cardWidth, cardHeight),
                            coverView
                        )
                    }
                    15 -> {
                        //视频
                        ImageLoader.loadRoundedImageSizedDefault(context as Activity,
                            FileUrlUtil.resolveUrl(item.tmbPath),
                            coverView,
                            (width * 0.7f).toInt(),
                            (height * 0.7f).toInt()
                        )
                    }
                    7 -> {
                        ImageLoader.loadRoundedBitmapDefault(
                            context as Activity,
                            PictureUtil.toThumbnailUrl(coverUrl, width, height),
                            coverView
                        )
                    }
                    else -> {
                        ImageLoader.loadRoundedBitmapDefault(
                            context as Activity,
                            PictureUtil.toNorthCrop256x538Url(coverUrl),
                            coverView
                        )
                    }
                }
            }
        }

        val root = helper.getView<View>(R.id.recommend_sample_item_root)
        // pos is fixed at bind time for StatClickListener. The callbacks below recompute the index
        // from layoutPosition, so a card moved after binding reports its current index.
        // headerLayoutCount is subtracted so indexes count data items only.
        val pos = helper.layoutPosition - headerLayoutCount
        root.setOnClickListener(object : StatClickListener(context, pos) {
            override fun onAfterClick(v: View) {
                if (itemClickListener != null) {
                    val position = helper.layoutPosition - headerLayoutCount
                    itemClickListener!!.onItemChildClick(
                        this@AllProductSearchAdapter,
                        helper.itemView,
                        v,
                        position
                    )
                }
            }

            override fun onPreClick() {
                // The bounds check guards mData access. An out-of-range index clears the tk id and
                // sets no type, the same as an empty statisticKey.
                if (mData != null && helper.layoutPosition - headerLayoutCount < mData.size) {
                    if (StringUtils.isEmpty(statisticKey)) {
                        StatisticsTracker.updateTkId(null)
                        return
                    }
                    val bean = mData[helper.layoutPosition - headerLayoutCount]
                    // Maps the group to a stat type. Groups 14 and 18 share one value, and
                    // unlisted groups set none.
                    if (bean.attrGroupId == 2) {
                        setType(92201L)
                    } else if (bean.attrGroupId == 7) {
                        setType(93047L)
                    } else if (bean.attrGroupId == 11) {
                        setType(30410L)
                    } else if (bean.attrGroupId == 15) {
                        setType(93049L)
                    } else if (bean.attrGroupId == 10) {
                        setType(930501L)
                    } else if (bean.attrGroupId == 14) {
                        setType(930504L)
                    } else if (bean.attrGroupId == 18) {
                        setType(930504L)
                    }
                    // Paid items get an empty order_id: id 5 gives "product_id=5&order_id=", while
                    // a free item gives "product_id=5".
                    if (bean.price > 0) {//收费的
                        StatisticsTracker.extraData = "${"product_id=" + bean.id}&${"order_id="}"
                    } else {//免费的
                        StatisticsTracker.extraData = "product_id=" + bean.id
                    }
                    // The tk id joins the key and the data index: key "k" at index 3 gives "k-3".
                    StatisticsTracker.updateTkId("$statisticKey-${helper.layoutPosition - headerLayoutCount}")
                    setPosition(helper.layoutPosition - headerLayoutCount)
                } else {
                    StatisticsTracker.updateTkId(null)
                }
            }
        })
    }

    /**
     * Callback for a card tap. position is the data index, with headers excluded.
     */
    interface OnItemChildClickListener {
        fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            parent: View,
            view: View,
            position: Int
        )
    }

    /**
     * Passing null makes onAfterClick forward nothing.
     */
    fun setItemClickListener(listener: OnItemChildClickListener?) {
        itemClickListener = listener
    }


    /**
     * Under 60 seconds the result shows whole seconds, zero-padded: 7.9 gives "00:07" and 45 gives
     * "00:45". From 60 up only whole minutes show and the seconds are dropped: 125 gives "02:00"
     * and 754 gives "12:00".
     */
    fun formatDuration(duration: Double): String {
        if (duration < 60) {
            val second = duration.toInt()
            if (second < 10) {
                return "00:0$second"
            }
            return "00:$second"
        } else {
            val min = (duration / 60).toInt()
            if (min < 10) {
                return "0$min:00"
            }
            return "$min:00"
        }
    }
}
