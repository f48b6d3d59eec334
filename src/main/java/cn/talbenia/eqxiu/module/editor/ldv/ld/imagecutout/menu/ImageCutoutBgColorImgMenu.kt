/*
 * Two-tab background menu with a color tab and an image tab. getItemTabs inflates both tabs and
 * binds the lateinit views, so it must run before prepareTabs, which loads the image list and
 * wires the listeners. The two choices exclude each other: picking a color clears selectedBgPath,
 * and picking an image clears the color widget. Each time bgSelectedCallback gets exactly one of
 * color or image, with the other as null. selectedBgPath is shared between the click handler and
 * the adapter, which draws the selection mark from it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppApiService
import app.image.ImageLoader
import app.net.ApiClient
import app.net.JsonCallback
import res.R
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.constants.EnumProductTypeCode
import cn.talbenia.eqxiu.lib.common.constants.EnumSearchCode
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class ImageCutoutBgColorImgMenu(context: Context, attrs: AttributeSet?) : BaseMenuView(context,attrs) {

    private lateinit var colorSelectWidgetNew: ColorSelectWidgetNew
    private lateinit var rvBgImage: RecyclerView

    private var selectedBgPath: String? = null
    private var bgPictureAdapter: BgPictureAdapter? = null
    var bgSelectedCallback: ((bgColor:String?, bgImg:String?)->Unit)? = null
    var goBgMallCallback: (()->Unit)? = null

    override fun getItemTabs(): MutableList<MenuTab> {
        val menuBgColor = inflateContent(R.layout.menu_image_cutout_bg_color)
        colorSelectWidgetNew = menuBgColor.findViewById(R.id.widget_color_select)
        val menuBgImg = inflateContent(R.layout.menu_image_cutout_bg_img)
        rvBgImage = menuBgImg.findViewById(R.id.rv_bg_image)


        // Tab order is color first, then image.
        return mutableListOf(
            MenuTab("背景色", menuBgColor),
            MenuTab("背景图", menuBgImg)
        )
    }

    override fun prepareTabs() {
        setBackgroundResource(R.drawable.shape_bg_white_top_r12)
        rvBgImage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        getBgImageList()
    }

    /**
     * The fixed request arguments are passed as they stand. The color and item-click listeners are
     * attached right away, whether or not the request later succeeds.
     */
    private fun getBgImageList() {
        ApiClient.getService(AppApiService::class.java)
            .listFilteredProducts(901639L, 1, 30,
                EnumProductTypeCode.PICTURE.productType, EnumSearchCode.PICTURE.searchCode, 1, "0a", 0)
            .enqueue(object : JsonCallback(null) {
                override fun onSuccess(body: JSONObject) {
                    val list = JsonUtils.fromJsonType<ArrayList<Photo>>(
                        body.optString("list"),
                        object : TypeToken<ArrayList<Photo>>() {}.type
                    )
                    // A list that fails to parse throws at !! and is only logged. The adapter then
                    // stays null, so the later bgPictureAdapter?.notifyDataSetChanged calls do
                    // nothing.
                    try {
                        setBgPhotoView(list!!)
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
            })

        // A color choice reports the color with a null image, then clears the image selection and
        // redraws so no card stays marked.
        colorSelectWidgetNew.colorChangeCallback = {
            bgSelectedCallback?.invoke(it, null)

            selectedBgPath = null
            bgPictureAdapter?.notifyDataSetChanged()
        }
        rvBgImage.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Rapid repeat taps are dropped before the item is read.
                if (ViewUtils.isFastClick()) {
                    return
                }

                // A null or missing item ends the handler.
                val photo = adapter?.getItem(position) as Photo? ?: return

                // The "-1" entry is the placeholder added in setBgPhotoView, and it opens the mall
                // instead of selecting anything.
                if (photo.id == "-1") {
                    goBgMallCallback?.invoke()
                } else {
                    // Tapping the already selected image does nothing, so no duplicate callback is
                    // sent.
                    if (selectedBgPath == photo.path) {
                        return
                    }
                    selectedBgPath = photo.path
                    bgPictureAdapter?.notifyDataSetChanged()

                    colorSelectWidgetNew.setColor(null)
                    bgSelectedCallback?.invoke(null, selectedBgPath)
                }
            }
        })
    }

    /**
     * The fetched list is changed in place. Real photos shift up one position behind the
     * placeholder at index 0.
     */
    private fun setBgPhotoView(list: ArrayList<Photo>) {
        // leading placeholder entry that opens the background mall
        list.add(0, Photo().apply {
            id = "-1"
        })
        bgPictureAdapter = BgPictureAdapter(R.layout.rv_item_card_photo_bg_image, list)
        rvBgImage.adapter = bgPictureAdapter
    }


    inner class BgPictureAdapter(layoutResId: Int, data: List<Photo>) :
        BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Photo) {
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            val ivAdd = helper.getView<ImageView>(R.id.iv_add)
            val ivSelected = helper.getView<View>(R.id.iv_selected)

            if (item.id == "-1") {
                ivCover.visibility = View.GONE
                ivSelected.visibility = View.GONE
                ivAdd.visibility = View.VISIBLE

            } else {
                ivCover.visibility = View.VISIBLE
                ivAdd.visibility = View.GONE

                ImageLoader.loadImageIfNotEmpty(
                    this@ImageCutoutBgColorImgMenu.context, PictureUtil.toCutUrl(item.path), ivCover
                )
                // The null check keeps photos with a null path from showing as selected when
                // nothing is chosen.
                if (selectedBgPath != null && selectedBgPath == item.path) {
                    ivSelected.visibility = View.VISIBLE
                } else {
                    ivSelected.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Restores both controls from outside values without calling bgSelectedCallback directly.
     */
    fun setBgSelection(color: String?, path: String?) {
        colorSelectWidgetNew.setColor(color)

        selectedBgPath = path
        bgPictureAdapter?.notifyDataSetChanged()
    }

    override fun notifyCancel() {
        // The menu is hidden before the base class handles the cancel, and again below for
        // confirm.
        hide()
        super.notifyCancel()
    }

    override fun notifyConfirm() {
        hide()
        super.notifyConfirm()
    }

}
