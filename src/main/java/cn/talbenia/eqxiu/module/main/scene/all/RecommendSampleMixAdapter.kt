/*
 * Binds SampleBean items into grid cells whose size comes from a third of the screen width.
 * convert sizes the picture box and picks a type label and a corner tag from the item's
 * attrGroupId, price and flags. It then loads a thumbnail and wires the cell click. Images go
 * through the fragment-bound loader when fragment is set; otherwise the loaders get the adapter's
 * context cast to an Activity. A click fills tracking data from sourceTag and the header-adjusted
 * position, then passes that position to the OnSampleClickListener given to setClickListener.
 */
package cn.talbenia.eqxiu.module.main.scene.all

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
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecommendSampleMixAdapter protected constructor() : BaseQuickAdapter<SampleBean, BaseViewHolder>(0) {

    /**
     * Every box and image size below derives from these two: a third of the screen width less
     * 56dp of spacing, and 1.5 times that high.
     */
    private var itemWidth: Int = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3
    /**
     * Worked example: a 1080px screen at density 3 gives (1080 - 168) / 3 = 304 wide and 456 high.
     */
    private var itemHeight: Int = (itemWidth.toFloat() * 1.5f).toInt()
    /**
     * When set, every image request is bound to this fragment; when null, the loaders cast context
     * to Activity, so the adapter must then sit in an Activity.
     */
    private var fragment: Fragment? = null
    /**
     * Reads the base adapter's mContext on each access, so it follows whatever context the base
     * class holds at that moment.
     */
    private val context: Context? get() = mContext
    private var clickListener: OnSampleClickListener? = null
    /**
     * Only a non-empty value lets a click set the event type and tracking id; with an empty or
     * null tag the tracking id is cleared instead.
     */
    private var sourceTag: String? = null
    /**
     * Runs for fresh and recycled holders alike, so visibilities and sizes are reset up front
     * before the per-type branches change them.
     */
    protected override fun convert(helper: BaseViewHolder, item: SampleBean) {
        val tvRightTopFlag: TextView = helper.getView(ViewIds.tv_right_top_flag)
        val ivTopPic: ImageView = helper.getView(ViewIds.iv_bg_cover)
        val rlPicBg: RelativeLayout = helper.getView(ViewIds.rl_pic_bg_dir_parent)
        val tvProductType: TextView = helper.getView(ViewIds.tv_product_type_name)
        val ivVideoPlay: ImageView = helper.getView(ViewIds.iv_video_play)
        val rvmaiParent: RelativeLayout = helper.getView(ViewIds.rv_mai_parent)
        tvProductType.setVisibility(View.VISIBLE)
        // The outer box always gets the fixed item size; only the inner image height varies by
        // type below.
        val rlLpRootItem = rlPicBg.layoutParams as RelativeLayout.LayoutParams
        rlLpRootItem.height = itemHeight
        rlLpRootItem.width = itemWidth
        rlPicBg.setLayoutParams(rlLpRootItem)
        // These start at the item size and end as the image's final size, which the poster and
        // video thumbnail requests later reuse.
        var heightTop = itemHeight
        var widthTop = itemWidth
        ivVideoPlay.setVisibility(View.GONE)
        rvmaiParent.setVisibility(View.GONE)
        //视频
        if (item.getAttrGroupId() == 15) {
            ivVideoPlay.setVisibility(View.VISIBLE)
            // The stored duration is parsed as seconds and formatted by formatDuration, so "75"
            // shows the label followed by 01:00.
            if (!StringUtils.isEmpty(item.getVedioTime())) {
                tvProductType.setText("视频 " + formatDuration(item.getVedioTime().toDouble()))

            } else {
                tvProductType.setText("视频")
            }
            // A vedioScreen of 0 takes a 9:16 height; any other value takes 16:9. Both are capped
            // at itemHeight, so 304 gives 171 for 0 and 540 capped to 456 otherwise.
            if (item.getVedioScreen() == 0) {
                heightTop = widthTop * 9 / 16
                if (heightTop > itemHeight) {
                    heightTop = itemHeight
                }
                val layoutParams = ivTopPic.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = widthTop
                layoutParams.height = heightTop
                ivTopPic.setLayoutParams(layoutParams)
                //横版
            } else {
                heightTop = widthTop * 16 / 9
                if (heightTop > itemHeight) {
                    heightTop = itemHeight
                }
                val layoutParams = ivTopPic.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = widthTop
                layoutParams.height = heightTop
                ivTopPic.setLayoutParams(layoutParams)
                //竖版
            }
            //海报
        } else if (item.getAttrGroupId() == 7) {
            // The poster height keeps the item's own aspect: width "600" and height "900" give 304
            // / 0.6667 = 456, with no cap. A missing size or a height of "0" falls back to 1.5
            // times the width.
            if (!StringUtils.isEmpty(item.getWidth()) && !StringUtils.isEmpty(item.getHeight()) && "0" != item.getHeight()) {
                heightTop = (widthTop / (item.getWidth().toFloat() / item.getHeight().toFloat())).toInt()
            } else {
                heightTop = (widthTop * 1.5f).toInt()
            }
            tvProductType.setText("海报")
            val layoutParams = ivTopPic.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = heightTop
            layoutParams.width = widthTop
            ivTopPic.setLayoutParams(layoutParams)
        } else {
            //表单
            if (item.getAttrGroupId() == 11) {
                tvProductType.setText("表单")
            } else if (item.getAttrGroupId() == 10) {
                tvProductType.setText("长页")
            } else if (item.getAttrGroupId() == 14) {
                tvProductType.setText("互动")
            } else {
                tvProductType.setText("H5")
            }
            // Every other group fills the whole box; its label comes from the id, and any id not
            // listed gets the H5 label.
            val layoutParams = ivTopPic.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            ivTopPic.setLayoutParams(layoutParams)
        }
        // The corner tag is chosen in order: poster rules, then video, then price 0 without
        // member-only, then discount, then the group 2 collection version. The first match wins,
        // so a price 0, member-only, discounted item shows the discount tag.
        val price = item.getPrice()
        //海报
        if (item.getAttrGroupId() == 7) {
            val picNums = item.getPicNums()
            val fontNums = item.getFontNums()
            // picNums and fontNums are strings parsed with toInt; a non-numeric value lands in the
            // catch, which hides the tag.
            try {
                // A flag of 1 shows the rv_mai_parent block in place of the corner tag.
                if (item.getH2CollectFlag() == 1) {
                    rvmaiParent.setVisibility(View.VISIBLE)
                    tvRightTopFlag.setVisibility(View.GONE)
                } else {
                    rvmaiParent.setVisibility(View.GONE)
                    //全部资产免费
                    if (price == 0 && !StringUtils.isEmpty(picNums) && picNums.toInt() == 0 && !StringUtils.isEmpty(fontNums) && fontNums.toInt() == 0) {
                        //免费
                        tvRightTopFlag.setVisibility(View.VISIBLE)
                        tvRightTopFlag.setBackgroundResource(DrawableRes2.shape_gradient_ld_free_tag)
                        tvRightTopFlag.setText("免费")
                        tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
                        //全部资产有付费
                    } else {
                        tvRightTopFlag.setVisibility(View.GONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tvRightTopFlag.setVisibility(View.GONE)
            }

            //视频，免费
        } else if (item.getAttrGroupId() == 15) {
            tvRightTopFlag.setVisibility(View.VISIBLE)
            tvRightTopFlag.setBackgroundResource(DrawableRes2.shape_gradient_ld_free_tag)
            tvRightTopFlag.setText("免费")
            tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
            //免费
        } else if (price == 0 && !item.isMemberOnlyFlag()) {
            tvRightTopFlag.setVisibility(View.VISIBLE)
            tvRightTopFlag.setBackgroundResource(DrawableRes2.shape_gradient_ld_free_tag)
            tvRightTopFlag.setText("免费")
            tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.isDiscountFlag()) {
            //限时折扣
            tvRightTopFlag.setVisibility(View.VISIBLE)
            tvRightTopFlag.setBackgroundResource(DrawableRes2.shape_gradient_vip_free_discount)
            tvRightTopFlag.setText("限时折扣")
            tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
        } else if (item.getAttrGroupId() == 2 &&
                !StringUtils.isEmpty(item.getProduct_collect()) && "standard" != item.getCollectVersion()) {
            tvRightTopFlag.setVisibility(View.VISIBLE)
            // This branch is reached only with a non-empty product_collect and a collect version
            // other than "standard". "free" and "high" each get their own style; any other version
            // hides the tag.
            if ("free" == item.getCollectVersion()) {
                //单页版
                tvRightTopFlag.setBackgroundResource(DrawableRes2.shape_gradient_vip_free_collection)
                tvRightTopFlag.setText("单页版")
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else if ("high" == item.getCollectVersion()) {
                //高级版
                tvRightTopFlag.setBackgroundResource(DrawableRes2.shape_gradient_vip_free_sample)
                tvRightTopFlag.setText("高级版")
                tvRightTopFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else {
                tvRightTopFlag.setVisibility(View.GONE)
            }
        } else {
            tvRightTopFlag.setVisibility(View.GONE)
        }
        val picUrl = StringUtils.nullToEmpty(item.getTmbPath())
        val longImagePath = StringUtils.nullToEmpty(item.getLongImagePath())
        // The long image path is preferred over tmbPath, but only the group 14 requests use it.
        var path = longImagePath
        if (TextUtils.isEmpty(longImagePath)) {
            path = picUrl
        }
        // Nothing is loaded when tmbPath is empty or the literal text "null", so the view keeps
        // whatever drawable it already had.
        if (!TextUtils.isEmpty(picUrl) && "null" != picUrl) {
            if (fragment != null) {
                // Each group uses its own crop helper. Group 15 loads the resolved tmbPath at 70%
                // of the box, so a 304×171 landscape video is requested at 212×119.
                if (item.getAttrGroupId() == 2) {
                    ImageLoader.loadRoundedImageForFragment(fragment!!, PictureUtil.toCenterCrop312x468Url(picUrl), ivTopPic)
                } else if (item.getAttrGroupId() == 14) {
                    ImageLoader.loadRoundedImageForFragment(fragment!!, PictureUtil.toThumbnailUrl(path, itemWidth, itemHeight), ivTopPic)
                } else if (item.getAttrGroupId() == 15) {
                    ImageLoader.loadRoundedImageForFragmentSized(fragment!!, FileUrlUtil.instance.resolveUrl(item.getTmbPath()),
                            ivTopPic, (widthTop * 0.7f).toInt(), (heightTop * 0.7f).toInt())
                } else if (item.getAttrGroupId() == 7) {
                    if (fragment != null) {
                        ImageLoader.loadRoundedImageForFragment(fragment!!, PictureUtil.toThumbnailUrl(picUrl, widthTop, heightTop), ivTopPic)
                    } else {
                        ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(picUrl, widthTop, heightTop), ivTopPic)
                    }
                } else {
                    ImageLoader.loadRoundedImageForFragment(fragment!!, PictureUtil.toNorthCrop256x538Url(picUrl), ivTopPic)
                }
            } else {
                // Every branch here casts context to Activity, which holds only when the adapter
                // lives in an Activity.
                if (item.getAttrGroupId() == 2) {
                    ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toCenterCrop312x468Url(picUrl), ivTopPic)
                } else if (item.getAttrGroupId() == 14) {
                    ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(path, itemWidth, itemHeight), ivTopPic)
                } else if (item.getAttrGroupId() == 15) {
                    ImageLoader.loadRoundedImageSizedDefault(context as Activity, FileUrlUtil.instance.resolveUrl(item.getTmbPath()),
                            ivTopPic, (widthTop * 0.7f).toInt(), (heightTop * 0.7f).toInt())
                } else if (item.getAttrGroupId() == 7) {

                    if (fragment != null) {
                        ImageLoader.loadRoundedImageForFragment(fragment!!, PictureUtil.toThumbnailUrl(picUrl, widthTop, heightTop), ivTopPic)
                    } else {
                        ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toThumbnailUrl(picUrl, widthTop, heightTop), ivTopPic)
                    }
                } else {
                    ImageLoader.loadRoundedBitmapDefault(context as Activity, PictureUtil.toNorthCrop256x538Url(picUrl), ivTopPic)
                }
            }
        }

        // The position given to StatClickListener is captured at bind time. The callbacks instead
        // recompute it from the live layout position minus the header count, so it indexes mData
        // even after rows shift.
        helper.getView<View>(ViewIds.recommend_sample_item_root).setOnClickListener(object : StatClickListener(context, helper.getLayoutPosition() - getHeaderLayoutCount()) {
            override fun onAfterClick(v: View) {
                // Without a registered listener a click only runs the StatClickListener base
                // behaviour.
                if (clickListener != null) {
                    val realPosition = helper.getLayoutPosition() - getHeaderLayoutCount()
                    clickListener!!.onChildClick(this@RecommendSampleMixAdapter, helper.itemView, v, realPosition)
                }
            }

            override fun onPreClick() {
                // Tracking data is set only when the position falls inside mData and sourceTag is
                // non-empty; otherwise the tracking id is reset to null.
                if (mData != null && helper.getLayoutPosition() - getHeaderLayoutCount() < mData.size && !StringUtils.isEmpty(sourceTag)) {
                    val bean: SampleBean = mData.get(helper.getLayoutPosition() - getHeaderLayoutCount())
                    // Each listed group sets its own event type; a group not listed leaves the
                    // type as it was.
                    if (bean.getAttrGroupId() == 2) {
                        setType(92201L)
                    } else if (bean.getAttrGroupId() == 7) {
                        setType(93047L)
                    } else if (bean.getAttrGroupId() == 10) {
                        setType(930501L)
                    } else if (bean.getAttrGroupId() == 11) {
                        setType(30411L)
                    } else if (bean.getAttrGroupId() == 15) {
                        setType(93049L)
                    } else if (bean.getAttrGroupId() == 14) {
                        setType(930504L)
                    }
                    // A positive price adds an order_id key with an empty value after the product
                    // id.
                    if (bean.getPrice() > 0) {
                        //付费
                        StatisticsTracker.extraData = "product_id=" + bean.getId() + "&" + "order_id="
                    } else {
                        //免费
                        StatisticsTracker.extraData = "product_id=" + bean.getId()
                    }
                    // The tracking id joins the tag and the adjusted position, so tag "home" at
                    // position 3 gives "home-3".
                    StatisticsTracker.updateTkId(sourceTag + "-" + (helper.getLayoutPosition() - getHeaderLayoutCount()))
                    setPosition(helper.getLayoutPosition() - getHeaderLayoutCount())
                } else {
                    StatisticsTracker.updateTkId(null)
                }
            }
        })
    }

    /**
     * Below 60 it shows zero-padded whole seconds, so 7.9 gives "00:07". From 60 up it shows whole
     * minutes with the seconds dropped, so 125 gives "02:00" and 700 gives "11:00".
     */
    fun formatDuration(vedioTime: Double): String {
        //不足一分钟显示秒
        if (vedioTime < 60) {
            val second = vedioTime.toInt()
            return if (second < 10) {
                "00:0$second"
            } else {
                "00:$second"
            }//超过一分钟显示分钟
        } else {
            val minute = (vedioTime / 60).toInt()
            return if (minute >= 10) {
                "$minute:00"
            } else {
                "0$minute:00"
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    fun setClickListener(listener: OnSampleClickListener?) {
        clickListener = listener
    }

    /**
     * The position passed in has already had the header count subtracted, so it indexes the
     * adapter's data list.
     */
    interface OnSampleClickListener {
        fun onChildClick(adapter: BaseQuickAdapter<*, *>, parent: View, view: View, position: Int)
    }
}
