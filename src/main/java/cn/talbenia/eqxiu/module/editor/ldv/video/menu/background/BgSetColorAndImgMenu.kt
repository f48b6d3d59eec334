/*
 * Shows a two-tab menu for choosing a video background: one tab has a color picker with an alpha
 * seekbar, and the other has a horizontal list of picture samples. getItemTabs inflates both tab
 * views. prepareTabs must run after it, because the lazy view lookups read those inflated views.
 * prepareTabs wires the widgets and fetches the sample list if none is loaded. Fetched samples
 * replace the contents of bgPicList, which the adapter reads directly, and a blank sample is
 * appended as the final "more" cell. Color and picture choices are reported through eventCallback,
 * and both confirm and cancel hide the menu and report it hidden.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.background

import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.net.JsonCallback
import app.res2.R
import app.util.ColorValue
import app.util.JsonConverter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.base.widget.ColorSelectWidget
import cn.talbenia.eqxiu.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.warkiz.widget.SeekParams
import org.json.JSONObject
import retrofit2.Response

class BgSetColorAndImgMenu : BaseMenuView, View.OnClickListener {
    /**
     * These lazy views are resolved on first access from views inflated in getItemTabs, so they
     * must not be touched before that method has set the lateinit fields.
     */
    private val lcswBgColor: ColorSelectWidget by lazy { viewBgColorMenu.findViewById<ColorSelectWidget>(R.id.lcsw_bg_color) }
    private val bgColorAlpha: ButtonIndicatorSeekbar by lazy { viewBgColorMenu.findViewById<ButtonIndicatorSeekbar>(R.id.bis_bg_alpha) }

    private val rvImbBg by lazy { viewBgImgMenu.findViewById<RecyclerView?>(R.id.rv_bg_image) }
    private val tvAddBgPicHeader: TextView by lazy { viewBgImgMenu.findViewById<TextView>(R.id.iv_bg_mall) }
    /**
     * Created on the first refreshAdapter call and bound to bgPicList itself, so later edits to
     * that list appear after notifyDataSetChanged.
     */
    var bgPictureAdapter: BgPictureAdapter? = null
    private lateinit var viewBgImgMenu: View
    private lateinit var viewBgColorMenu: View

    interface EventCallback {
        fun onVideoSampleSelected(sample: VideoSample)
        fun onColorChanged(color: String)
        fun onMenuShown()
        fun onMenuHidden()
        fun onAddPicClicked()

    }

    var eventCallback: EventCallback? = null
    val mModel: PictureModel = PictureModel()
    private var selectedPosition = 0
    /**
     * The adapter highlights the cell whose coverImg equals this URL.
     */
    var currBgUrl: String? = null
    var bgPicList: ArrayList<VideoSample> = arrayListOf()
    /**
     * Keeps RGB and alpha apart: the color picker updates the RGB part, the seekbar updates alpha,
     * and each change is sent on as an RGBA string.
     */
    var bgEqxColor: ColorValue = ColorValue()
    var selectDynamicId: Long? = 0
    /**
     * Read with !! here and in the adapter, so it must be non-null whenever cells are bound; it
     * picks landscape or portrait cell sizes.
     */
    var mTransverse: Boolean? = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun getBgPic() {
        // On both a request error and an empty result, the adapter is still created or refreshed
        // so the list binds whatever bgPicList holds.
        mModel.fetchFilteredPictures(0, "205", false, 4, 1, 18, object : JsonCallback(null) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                getBgPicFail()
            }

            override fun onSuccess(obj: JSONObject) {
                // Parses the "list" array of the response into samples; a null or empty result
                // takes the failure path.
                val listSample: ArrayList<VideoSample>? = JsonConverter.instance.fromJson<ArrayList<VideoSample>>(obj.optString("list") ?: "", object : TypeToken<ArrayList<VideoSample>>() {

                }.type)
                if (listSample != null && listSample.size > 0) {
                    updateBgPicList(listSample)
                } else {
                    getBgPicFail()
                }
            }
        })
    }

    /**
     * Replaces the contents rather than appending, so repeated loads do not duplicate items; for
     * example, 5 fetched samples give 6 cells, the last being the blank "more" entry.
     */
    fun updateBgPicList(videoSample: ArrayList<VideoSample>) {
        bgPicList.clear()
        bgPicList.addAll(videoSample)
        // Trailing empty sample serves as the "more pictures" entry
        bgPicList.add(VideoSample())
        refreshAdapter()
    }

    override fun notifyCancel() {
        super.notifyCancel()
        hide()
        eventCallback?.onMenuHidden()
    }

    fun refreshAdapter() {
        // The first call creates the adapter and attaches it to the list; later calls only notify,
        // since the adapter already reads bgPicList.
        bgPictureAdapter.let {
            if (bgPictureAdapter == null) {
                bgPictureAdapter = BgPictureAdapter(R.layout.video_item_menu_bg_picture, bgPicList)
                rvImbBg?.adapter = bgPictureAdapter
            } else {
                it?.notifyDataSetChanged()
            }
        }
    }

     /**
      * Stores the selection state, then sizes the add-picture header at 72x72 dp in landscape and
      * 72x108 dp otherwise; isTransverse must be non-null because of the !!. The refresh redraws
      * cells with the new orientation and highlighted URL.
      */
     fun setDynamicSelection(index: Long, url: String?, isTransverse: Boolean?) {
        selectDynamicId = index
        mTransverse = isTransverse
        currBgUrl = url
        if (isTransverse!!) {// 横屏
            val layoutParams = tvAddBgPicHeader.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewUtils.dp2px(72)
            layoutParams.height = ViewUtils.dp2px(72)
            tvAddBgPicHeader.layoutParams = layoutParams
        } else {
            val layoutParams = tvAddBgPicHeader.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewUtils.dp2px(72)
            layoutParams.height = ViewUtils.dp2px(108)
            tvAddBgPicHeader.layoutParams = layoutParams
        }
        refreshAdapter()
    }

    override fun readAttributes(attrs: AttributeSet?) {

    }

    override fun getItemTabs(): List<MenuTab> {
        // Inflating here initializes the lateinit fields that the lazy view lookups depend on.
        viewBgColorMenu = inflateContent(R.layout.video_backgorund_color_menu)
        viewBgImgMenu = inflateContent(R.layout.video_backgorund_img_menu)
        return arrayOf(
                MenuTab("背景色", viewBgColorMenu),
                MenuTab("动态背景", viewBgImgMenu)
        ).filterNotNull()
    }

    /**
     * Only the add-picture header registers this listener, in prepareTabs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_bg_mall -> {
                eventCallback?.onAddPicClicked()
            }
        }
    }

    override fun notifyConfirm() {
        super.notifyConfirm()
        hide()
        eventCallback?.onMenuHidden()
    }

    /**
     * The seekbar shows transparency rather than opacity, so it is set to 100 minus the alpha
     * percent; a color with 100 percent alpha puts it at 0.
     */
    fun setSelectedBgColor(color: String) {
        bgEqxColor.setColor(color)
        lcswBgColor.setCurrentColor(bgEqxColor.toRgbHexString())
        bgColorAlpha.setProgress(100f - bgEqxColor.getAlphaPercent())
    }

    override fun prepareTabs() {
        tvAddBgPicHeader.setOnClickListener(this)
        bgColorAlpha.setEventCallback(object : ButtonIndicatorSeekbar.EventCallback {
            override fun onSeeking(seekParams: SeekParams) {
                // Maps progress back to a 0–255 alpha; for example, progress 40 gives (255 *
                // 0.6).toInt() = 153, and progress 0 gives 255.
                bgEqxColor.setAlpha((255 * (1 - (seekParams.progress / 100f))).toInt())
                eventCallback?.onColorChanged(bgEqxColor.toRgbaString())
            }
        })
        lcswBgColor.setColorSelectedCallback {
            bgEqxColor.setRgbColor(it)
            eventCallback?.onColorChanged(bgEqxColor.toRgbaString())
        }

        rvImbBg?.run {
            LinearLayoutManager(context).let {
                it.orientation = LinearLayoutManager.HORIZONTAL
                layoutManager = it
            }
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // The last position is the blank "more" sample, so a click there asks for a
                    // picture to be added instead of selecting one.
                    if (position == adapter.data.size - 1) {
                        eventCallback?.onAddPicClicked()
                    } else {
                        val vSample = adapter.getItem(position) as VideoSample?
                        val file = vSample?.coverImg
                        // Samples with an empty cover are ignored, with no selection change and no
                        // callback.
                        if (!TextUtils.isEmpty(file)) {
                            currBgUrl = file
                            selectedPosition = position
                            adapter.notifyDataSetChanged()
                            eventCallback?.onVideoSampleSelected(vSample!!)
                        }
                    }
                }
            })
        }
        // Fetches only while nothing is loaded; if prepareTabs runs again after a failed fetch
        // left the list empty, it fetches again.
        if (bgPicList.isEmpty()) getBgPic()
    }

    /**
     * An inner class, so cell binding reads the menu's mTransverse, currBgUrl and
     * selectedPosition.
     */
    inner class BgPictureAdapter(layoutResId: Int, data: List<VideoSample>) : BaseQuickAdapter<VideoSample, BaseViewHolder>(layoutResId, data) {


        override fun convert(helper: BaseViewHolder, item: VideoSample) {
            val thumbUrl = item.coverImg
            val bgImgV = helper.getView<ImageView>(R.id.iv_bg_picture)
            val tvPicHeader = helper.getView<TextView>(R.id.tv_more_pic)
            // Both the image and the "more" label use 108x72 dp cells in landscape and 72x108 dp
            // cells otherwise.
            if (mTransverse!!) {
                val imgLayoutParams = bgImgV.layoutParams as FrameLayout.LayoutParams
                imgLayoutParams.width = ViewUtils.dp2px(108)
                imgLayoutParams.height = ViewUtils.dp2px(72)
                bgImgV.layoutParams = imgLayoutParams

                val layoutParams = tvPicHeader.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = ViewUtils.dp2px(108)
                layoutParams.height = ViewUtils.dp2px(72)
                tvPicHeader.layoutParams = layoutParams
            } else {
                val imgLayoutParams = bgImgV.layoutParams as FrameLayout.LayoutParams
                imgLayoutParams.width = ViewUtils.dp2px(72)
                imgLayoutParams.height = ViewUtils.dp2px(108)
                bgImgV.layoutParams = imgLayoutParams

                val layoutParams = tvPicHeader.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = ViewUtils.dp2px(72)
                layoutParams.height = ViewUtils.dp2px(108)
                tvPicHeader.layoutParams = layoutParams
            }

            val curPosition = helper.layoutPosition
            // The last cell shows the "more" label instead of an image and is never drawn as
            // selected.
            if (curPosition == data.size - 1) {
                tvPicHeader.visibility = View.VISIBLE
                bgImgV.isSelected = false
            } else {
                tvPicHeader.visibility = View.GONE
                ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(thumbUrl), bgImgV)
                // Selection is matched by URL rather than position, so the highlight follows the
                // sample across refreshes.
                bgImgV.isSelected = currBgUrl == thumbUrl
                selectedPosition = curPosition
            }
        }
    }

    /**
     * Still creates or refreshes the adapter, so the list binds whatever bgPicList currently
     * holds.
     */
    fun getBgPicFail() {
        refreshAdapter()
    }

}
