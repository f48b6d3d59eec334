/*
 * Shows a grid of dynamic video samples to pick from and broadcasts the picked sample over
 * EventBus. initData reads the fragment arguments, sets up the grid and asks the presenter for one
 * page. The presenter hands results back through showVideoSamples. That method fills two parallel
 * lists: the samples to post and the photos the adapter draws, so a tapped position maps to the
 * same sample in both. A tap records the selection, posts an EventBusDynamicElement with the
 * element from the arguments, and finishes the host activity.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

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
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.event.EventBusDynamicElement
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class DynamicElementFragment : BaseFragment<HotMaterialPresenter>(), MaterialPictureView {
    private lateinit var rvDynamicPicture: RecyclerView
    private var isTransverse = false
    private var videoElement: VideoElement? = null
    /**
     * Falls back to "204" when the argument is missing. It decides both which presenter load runs
     * and how convert sizes each cell.
     */
    private var typeKey = "204"

    /**
     * Never changed in this class, so each fragment requests page 1 once.
     */
    private var page = 1
    /**
     * Grows in step with photos in showVideoSamples. Adapter position N therefore names the same
     * sample in both lists, which postDynamicElement relies on.
     */
    private var videoDynamicList = ArrayList<VideoSample>()
    private val photos = ArrayList<Photo>()

    /**
     * -1 means nothing is picked yet. convert compares it with each holder's position to set the
     * selected background.
     */
    private var selectedPosition = -1
    private val pictureAdapter by lazy { PictureAdapter(LayoutIds.item_video_dynamic_atmosphere, photos) }

    override fun createPresenter(): HotMaterialPresenter {
        return HotMaterialPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_fragment_video_dynamic_picture
    }

    /**
     * Looks the sample up by adapter position and sends it together with the element from the
     * arguments. An out-of-range index throws inside the try and is only printed, so no event is
     * posted.
     */
    private fun postDynamicElement(position: Int) {
        try {
            val videoSample = videoDynamicList[position]
            EventBus.getDefault()
                .post(EventBusDynamicElement(videoSample, videoElement))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setListener() {}

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvDynamicPicture = rootView.findViewById(ViewIds.rv_dynamic_picture)
    }

    override fun initData() {
        val bundle = arguments
        videoElement = bundle?.getSerializable("type_dynamic_element_key") as VideoElement?
        typeKey = bundle?.let { it.getString("type_dynamic_key") ?: "204" }.toString()
        isTransverse = bundle?.getBoolean("type_dynamic_transverse_key") ?: false
        // Transverse items get two columns and the rest get three.
        rvDynamicPicture.layoutManager = if (isTransverse) GridLayoutManager(
            activity,
            2,
            GridLayoutManager.VERTICAL,
            false
        ) else GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        rvDynamicPicture.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(6)))
        pictureAdapter.bindToRecyclerView(rvDynamicPicture)
        rvDynamicPicture.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the cell that is already selected, or a second tap that
                // ViewUtils.isFastClick reports as too fast, changes nothing.
                if (selectedPosition == position) {
                    return
                }
                if (ViewUtils.isFastClick()) {
                    return
                }
                selectedPosition = position
                postDynamicElement(selectedPosition)
                pictureAdapter.notifyDataSetChanged()
                // The event has already been posted, so the choice leaves with it before the host
                // activity closes.
                activity?.finish()
            }
        })
        // The atmosphere type loads through loadTransverseTemplates, which also gets the
        // orientation flag. Every other type uses loadTemplates.
        if (typeKey == VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value.toString()) {
            presenter(this).loadTransverseTemplates(isTransverse, typeKey, page)
        } else {
            presenter(this).loadTemplates(typeKey, page)
        }
    }

    override fun showVideoSamples(samples: MutableList<VideoSample>) {
        dismissLoading()
        // For the atmosphere type, a sample with id -1 and an empty cover goes in at index 0.
        // convert draws it as the "no atmosphere" cell. For example, 3 samples from the presenter
        // become 4 cells.
        if (typeKey == VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value.toString()) {
            val sample = VideoSample()
            sample.id = -1.toLong()
            sample.coverImg = ""
            samples.add(0, sample)
        }
        videoDynamicList.addAll(samples)
        for (sample in samples) {
            val photo = Photo()
            // A null cover becomes "". It does not end in ".gif", so convert sends it to
            // ImageLoader.
            photo.tmpPath = sample.coverImg ?: ""
            photo.id = sample.id.toString()
            photo.title = sample.title.toString()
            photos.add(photo)
        }
        // The empty view is installed only when nothing at all has arrived.
        if (videoDynamicList.size < 1) {
            pictureAdapter.setEmptyView(LayoutIds.item_no_dynamic_data)
        }
        pictureAdapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        dismissLoading()
    }

    inner class PictureAdapter(layoutResId: Int, data: List<Photo>) :
        BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            val tb = helper.getView<GifImageView>(ViewIds.tb)
            val tvNoAtmosphere = helper.getView<View>(ViewIds.tv_no_atmosphere)
            val tvNoAtmosphereBackground = helper.getView<View>(ViewIds.v_no_atmosphere_title)
            val imgUrl = helper.getView<View>(ViewIds.ll_image)
            val videoDynamicAtmosphereTitle = helper.getView<TextView>(ViewIds.video_dynamic_atmosphere_title)

            // 204 类型：尺寸变大并显示标题
            if ("204" == typeKey) {
                // The cell size depends on orientation: 168x95 dp when transverse, 109x194 dp when
                // not. Other types use a 109 dp square.
                tb.setBackgroundResource(DrawableRes.selector_bg_ld_bg_animation_picture_r2)
                val layoutParams: ViewGroup.LayoutParams = tb.layoutParams
                val linearParams = layoutParams as LinearLayout.LayoutParams
                if (isTransverse) {
                    linearParams.height = ViewUtils.dpToPx(95)
                    linearParams.width = ViewUtils.dpToPx(168)
                } else {
                    linearParams.height = ViewUtils.dpToPx(194)
                    linearParams.width = ViewUtils.dpToPx(109)
                }
                tb.layoutParams = linearParams
                // The same LayoutParams object is given to the "no atmosphere" text, so the
                // placeholder cell matches the image size.
                tvNoAtmosphere.layoutParams = linearParams
                tvNoAtmosphereBackground.visibility = View.GONE
                videoDynamicAtmosphereTitle.visibility = View.VISIBLE
                videoDynamicAtmosphereTitle.text = item.title
            } else {
                tb.setBackgroundResource(DrawableRes.selector_bg_ld_bg_animation_picture)
                val layoutParams: ViewGroup.LayoutParams = tb.layoutParams
                val linearParams = layoutParams as LinearLayout.LayoutParams
                linearParams.height = ViewUtils.dpToPx(109)
                linearParams.width = ViewUtils.dpToPx(109)
                tb.layoutParams = linearParams
                tvNoAtmosphere.layoutParams = linearParams
                videoDynamicAtmosphereTitle.visibility = View.GONE
                tvNoAtmosphereBackground.visibility = View.GONE
            }


            // The position is captured at bind time. It is used for the placeholder check and for
            // dropping a GIF that finishes after the holder was reused.
            val loadPosition = helper.adapterPosition

            // Checking the id as well as the position means a real sample at index 0 still loads
            // normally.
            if (loadPosition == 0 && item.id.toLong() == -1.toLong()) {
                tvNoAtmosphere.visibility = View.VISIBLE
                tvNoAtmosphereBackground.visibility = View.VISIBLE
                imgUrl.visibility = View.GONE
                tb.isSelected = false
            } else {
                tvNoAtmosphere.visibility = View.GONE
                imgUrl.visibility = View.VISIBLE
                val path = item.tmpPath
                // GIF paths are downloaded to a file and decoded with GifDrawable so that
                // GifImageView animates them. Other paths go through ImageLoader with a
                // placeholder.
                if (path.endsWith(".gif")) {
                    // Glide is not started for a missing or finishing activity.
                    if (mActivity != null && !mActivity.isFinishing) {
                        try {
                            Glide.with(mActivity)
                                .load(path)
                                .downloadOnly(object : SimpleTarget<File>() {
                                    override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                        try {
                                            // An unreadable file throws IOException; the view then
                                            // keeps whatever it showed before.
                                            // Skip if the holder was rebound to another item
                                            // while the file was downloading.
                                            if (helper.adapterPosition != loadPosition) {
                                                return
                                            }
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
                // Only the cell whose bind position equals selectedPosition shows as selected. The
                // placeholder cell is always unselected.
                tb.isSelected = (selectedPosition == loadPosition)
            }
        }
    }
}
