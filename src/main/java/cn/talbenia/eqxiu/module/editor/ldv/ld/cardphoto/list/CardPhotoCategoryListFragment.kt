/*
 * Shows the card photo categories for one categoryId in a vertical list and routes a tap either to
 * a customise screen or to a local picture picker. The list is built lazily from categoryId the
 * first time initData touches it, and each tap passes through handleSelect, which records the
 * tapped bean. Type 0 items go straight to CustomiseCardPhotoActivity with that bean. Other types
 * launch the picker for a result, and onActivityResult forwards the stored bean plus the returned
 * path to CardPhotoEditorActivity, so selectedBean must be set before the picker returns.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.list

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentCardPhotoCategoryListBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.CardPhotoBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.customise.CustomiseCardPhotoActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor.CardPhotoEditorActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import res.AnimIds
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.router.RouterUtils
import app.util.ViewUtils

/**
 * 证件照分类列表Fragment
 */
class CardPhotoCategoryListFragment : BaseFragment<BasePresenter<*, *>>() {
    private val binding: FragmentCardPhotoCategoryListBinding by FragmentViewBinding(
        FragmentCardPhotoCategoryListBinding::class.java, this
    )

    /**
     * Read only once, when categoryList is first accessed, so it must be assigned before initData
     * runs; later changes do not rebuild the list.
     */
    var categoryId = 0

    /**
     * 分类列表
     */
    private val categoryList: ArrayList<CardPhotoBean> by lazy { CardPhotoBean.getPhotoTypeList(categoryId) }

    /**
     * 选中的（所点击的）分类
     */
    private var selectedBean: CardPhotoBean? = null

    /**
     * No presenter is created; all work happens in this fragment.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getBindingRootView(): View = binding.root

    override fun initData() {
        binding.categoryList.layoutManager = LinearLayoutManager(context)
        // Passing categoryList here is its first access, which triggers the lazy load from
        // categoryId.
        binding.categoryList.adapter = CardPhotoCategoryAdapter(
            LayoutIds.rv_item_card_photo_category, categoryList
        )
    }

    override fun setListener() {
        binding.categoryList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Taps arriving within the debounce window are dropped, so a quick double tap does
                // not open two screens.
                if (ViewUtils.isFastDoubleClick()) return

                // The cast holds because the adapter is only ever given CardPhotoBean items.
                val item = adapter.getItem(position) as CardPhotoBean
                handleSelect(item)
            }
        })
    }

    private fun handleSelect(item: CardPhotoBean) {
        // Kept in a field because the picker's result arrives later in onActivityResult, which has
        // no other way to know the chosen category.
        selectedBean = item
        if (item.type == 0) {
            // 个性化定制
            openCustomise(item)
        } else {
            // 本地图片选择
            openLocalPicker()
        }
    }

    private fun openLocalPicker() {
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withString("select_type", "local_picture")
        postcard.withBoolean("hide_jigsaw", true)
        postcard.withBoolean("cutout_image", true)
        postcard.withInt("product_type", 7)
        // The fragment's own startActivityForResult is used so the result returns to this
        // fragment, where the same request code is checked.
        startActivityForResult(postcard, 0xda)
        // Called right after launch so the picker slides up from the bottom; 0 means no exit
        // animation for the current screen.
        activity?.overridePendingTransition(AnimIds.base_slide_in_from_bottom, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 使用本地图片
        if (resultCode == Activity.RESULT_OK && requestCode == 0xda) {
            // Reached only for an OK result with the picker's request code; cancelled picks and
            // other requests do nothing.
            val intent = Intent(activity, CardPhotoEditorActivity::class.java)
            intent.putExtra("card_photo_bean", selectedBean)
            // If the result carries no intent, the editor receives a null path.
            intent.putExtra("path", data?.getStringExtra("path"))
            startActivity(intent)
        }
    }

    private fun openCustomise(item: CardPhotoBean) {
        val intent = Intent(activity, CustomiseCardPhotoActivity::class.java)
        intent.putExtra("card_photo_bean", item)
        startActivity(intent)
    }

    /**
     * Adapter
     */
    inner class CardPhotoCategoryAdapter(
        layoutResId: Int, data: ArrayList<CardPhotoBean>
    ) : BaseQuickAdapter<CardPhotoBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Type 0 shows the customise badge and a fixed label; any other type shows the icon and
         * its size, e.g. width 35 and height 45 give "35×45mm".
         */
        override fun convert(holder: BaseViewHolder, item: CardPhotoBean) {
            holder.setText(ResourceIds.tv_title, item.title)

            val customise = holder.getView<View>(ResourceIds.fl_customise)
            val icon = holder.getView<View>(ResourceIds.iv_icon)
            val desc = if (item.type == 0) {
                customise.visibility = View.VISIBLE
                icon.visibility = View.GONE
                "个性化定制"
            } else {
                customise.visibility = View.GONE
                icon.visibility = View.VISIBLE
                "${item.width}×${item.height}mm"
            }
            holder.setText(ResourceIds.tv_desc, desc)
        }
    }
}
