/*
 * Pages through a GIF picture category and opens a tapped picture in the mall preview screen.
 * initData starts with a fixed GIF category and asks the presenter for page 1. The presenter
 * answers through showPhotos, which appends photos into the adapter's list. If it calls
 * showPictureTypes, the category switches to the first type and paging restarts. pageInfo holds
 * the last page received. It both drives the next page number and gates opening the preview.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.ViewIds
import app.image.ImageLoader
import app.statistics.StatisticsTracker
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticData
import cn.talbenia.eqxiu.module.materials.picture.gallery.GalleryView
import cn.talbenia.eqxiu.module.materials.picture.gallery.PictureGalleryPresenter
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.io.File
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class DynamicPictureFragment : BaseFragment<PictureGalleryPresenter>(), GalleryView {

    private lateinit var rvDynamicPicture: RecyclerView
    private var categoryId: Long = 0

    private var pageInfo: PageInfoBean? = null

    private val pictureTypes = ArrayList<PictureType>()

    /**
     * Five photos are asked for per request.
     */
    private var pageSize = 5

    /**
     * Passed to the presenter unchanged with every load.
     */
    private var sortKey: String = "0a"

    private val photos = ArrayList<Photo>()
    private val pictureAdapter by lazy { PictureAdapter(LayoutIds.item_video_dynamic, photos) }


    override fun createPresenter(): PictureGalleryPresenter {
        return PictureGalleryPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_fragment_video_dynamic_picture
    }

    /**
     * Does nothing until a first page has arrived. The whole photo list and the position go to the
     * preview so it can move between photos. The click is tracked with the photo id and the tkId
     * saved by showPhotos.
     */
    private fun openPreview(position: Int) {
        if (null == pageInfo || null == pictureTypes) {
            return
        }
        val intent = MallPicturePreviewActivity.createIntent(mActivity, position, photos)
        intent.putExtra("from_where", "valueFromVideoEditorDynamic")
        intent.putExtra("from_editor_type", 7)
        startActivity(intent)
        StatisticsTracker.getInstance().trackImageClick(photos[position].id, "video", StatisticData.tkId)
    }

    private fun appendPhotos(photos: List<Photo>) {
        this.photos.addAll(photos)
        pictureAdapter.notifyDataSetChanged()
    }

    override fun setListener() {}

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvDynamicPicture = rootView.findViewById(ViewIds.rv_dynamic_picture)
    }

    override fun showPhotos(photos: MutableList<Photo>?, pageInfo: PageInfoBean, tkId: String?) {
        this.pageInfo = pageInfo
        // The first page clears and redraws at once, so the previous category's photos do not stay
        // visible while the new ones wait.
        if (pageInfo.isFirstPage) {
            this@DynamicPictureFragment.photos.clear()
            pictureAdapter.notifyDataSetChanged()
        }
        if (photos != null) {
            // The tkId is kept in StatisticData so later preview clicks can report it.
            StatisticData.tkId = tkId
            StatisticsTracker.getInstance().trackPhotoList(photos, tkId, "video")
            // Appending happens 100 ms later through ViewUtils.postDelayed, not inside this
            // callback.
            ViewUtils.postDelayed(100) { appendPhotos(photos) }
        }
    }

    override fun showPictureTypes(titles: List<PictureType>) {
        pictureTypes.clear()
        pictureTypes.addAll(titles)
        // An empty type list falls back to category 0.
        val t = if (pictureTypes.isEmpty()) null else pictureTypes[0]
        categoryId = t?.id ?: 0
        // pageInfo is reset here, so the new category is loaded from its first page.
        pageInfo = null
        loadNextPage()
    }

    fun loadNextPage() {
        // Continues from the last page received: pageNo 2 gives 3, and no pageInfo gives 1. A null
        // pageNo throws at the !!.
        val nextPage = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        // The requested page number is stored as the RecyclerView's tag.
        rvDynamicPicture.tag = nextPage
        presenter(this).loadPhotos(categoryId, nextPage, pageSize, sortKey)
    }

    override fun initData() {
        rvDynamicPicture.layoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        rvDynamicPicture.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(4)))
        pictureAdapter.bindToRecyclerView(rvDynamicPicture)
        pictureAdapter.setEmptyView(LayoutIds.item_no_dynamic_data)
        rvDynamicPicture.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                openPreview(position)
            }
        })
        // The GIF category is the starting point. A later showPictureTypes call replaces it.
        categoryId = PictureCategoryIds.VIDEO_CATEGORY_GIF_ID.categoryId
        loadNextPage()
    }

    override fun loadPhotosFailed() {
        // The error text comes from the presenter's failure callback. It is not produced by an
        // exception here.
        showError("加载失败")
    }

    override fun hideLoading() {}

    inner class PictureAdapter(layoutResId: Int, data: List<Photo>) :
        BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            val tb = helper.getView<GifImageView>(ViewIds.tb)
            val tvMemberFlag = helper.getView<TextView>(ViewIds.tv_member_flag)
            val tvPrice = helper.getView<TextView>(ViewIds.tv_price)
            val tvMemberPrice = helper.getView<TextView>(ViewIds.tv_member_price)
            helper.getView<View>(ViewIds.video_dynamic_atmosphere_title)

            // The image is given a 109 dp square layout.
            val layoutParams: ViewGroup.LayoutParams = tb.layoutParams
            val linearParams = layoutParams as LinearLayout.LayoutParams
            linearParams.height = ViewUtils.dpToPx(109)
            linearParams.width = ViewUtils.dpToPx(109)

            //会员专享价
            if (item.memberFreeFlag) {
                tvMemberFlag.visibility = View.VISIBLE
                tvMemberFlag.setBackgroundResource(DrawableRes.template_tag_bg_vip)
                tvMemberFlag.text = "会员免费"
                tvMemberFlag.setTextColor(Color.parseColor("#ff643400"))
            } else if (item.memberDiscountFlag) {
                tvMemberFlag.visibility = View.VISIBLE
                tvMemberFlag.setBackgroundResource(DrawableRes.ic_product_collect)
                tvMemberFlag.text = "会员折扣"
                tvMemberFlag.setTextColor(Color.WHITE)
            } else {
                tvMemberFlag.visibility = View.INVISIBLE
            }
            val price = item.price

            // A price of 0 shows the free label. Otherwise the sale price is shown, and the member
            // price appears only for discounts. For example, salePrice 8 and memberPrice 6 with
            // the discount flag give "8秀点" and "会员6秀点".
            if (price == 0) {
                tvPrice.text = "免费"
                tvMemberPrice.visibility = View.INVISIBLE
            } else if (item.memberFreeFlag) {
                tvPrice.text = "" + item.salePrice + "秀点"
                tvMemberPrice.visibility = View.INVISIBLE
            } else if (item.memberDiscountFlag) {
                tvPrice.text = "" + item.salePrice + "秀点"
                tvMemberPrice.visibility = View.VISIBLE
                tvMemberPrice.text = "会员" + item.memberPrice + "秀点"
            } else {
                tvPrice.text = "" + item.salePrice + "秀点"
                tvMemberPrice.visibility = View.INVISIBLE
            }
            helper.setVisible(ViewIds.img_preview, false)
            // A null imageUrl throws here.
            val path = item.imageUrl!!
            // GIF paths are downloaded to a file and decoded into an animated GifDrawable. Other
            // paths go through ImageLoader with a placeholder. Glide is not started for a missing
            // or finishing activity.
            if (path.endsWith(".gif")) {
                if (mActivity != null && !mActivity.isFinishing) {
                    try {
                        Glide.with(mActivity)
                            .load(path)
                            .downloadOnly(object : SimpleTarget<File>() {
                                override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                    try {
                                        val gifDrawable = GifDrawable(resource)
                                        tb.setImageDrawable(gifDrawable)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ImageLoader.loadImageWithPlaceholder(mActivity, path, tb)
            }
        }
    }
}
