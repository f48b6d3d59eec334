/*
 * Shows music categories as a vertical list with a search entry above it. The arguments set
 * through setArguments are kept in fields, and they must arrive before initData, which asks the
 * presenter for categories by topic id and file type. The presenter then calls back either
 * showCategories or showEmpty. A click on the search row asks the host activity to open its
 * search.
 */
package cn.talbenia.eqxiu.module.materials.music.category

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import app.ids2.LayoutIds
import app.ids2.ViewIds
import app.music.MusicCatPresenter
import app.music.MusicCategoryView
import app.util.PreferenceUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.MusicCatAttrBean
import cn.talbenia.eqxiu.module.materials.music.MusicCategoryAdapter
import cn.talbenia.eqxiu.module.materials.music.SelectMusicActivity

@SuppressLint("ValidFragment")
class MusicCategoryFragment : BaseFragment<MusicCatPresenter>(), MusicCategoryView, View.OnClickListener {
    lateinit var rlCat: RecyclerView
    lateinit var catIsEmpty: LinearLayout
    lateinit var searchMall: RelativeLayout
    private var fileType: Int = 0
    private var topicId: Long = 0
    private var fromEditorType: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The adapter holds this same list object, so showCategories refills it in place rather than
     * replacing it; notifyDataSetChanged then reaches the adapter's data.
     */
    private var musicCatParents: MutableList<MusicCatAttrBean.MusicCatParentBean>? = mutableListOf()
    private var adapter: MusicCategoryAdapter? = null
    private var music: String? = null
    private var haveTemplateMusic = false
    private var productType = -1
    /**
     * Only the empty view is revealed here; showCategories hides it again when data arrives.
     */
    override fun showEmpty() {
        dismissLoading()
        catIsEmpty.visibility = View.VISIBLE
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rlCat = rootView.findViewById<View>(ViewIds.rl_cat) as RecyclerView
        catIsEmpty = rootView.findViewById<View>(ViewIds.ll_music_cat_is_empty) as LinearLayout
        searchMall = rootView.findViewById<View>(ViewIds.rl_music_search) as RelativeLayout
        searchMall.visibility = View.VISIBLE
    }

    override fun initData() {
        showLoading()
        layoutManager = LinearLayoutManager(mActivity)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL
        rlCat.layoutManager = layoutManager

        presenter(this).loadMusicCategories(topicId, fileType)
        // The VIP music notice is shown only once
        val isShown = PreferenceUtils.getCommBoolean("is_show_vip_enjoy_label_10", false)
        // The flag is written before the toast, so each enterprise user sees the notice once per
        // stored preference, even if the toast fails to appear.
        if (AccountManager.getInstance().isEnterpriseUser() && !isShown) {
            PreferenceUtils.putCommBoolean("is_show_vip_enjoy_label_10", true)
            ViewUtils.showCustomToast("尊贵的会员，已为您提供正版专属音乐", 44)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            ViewIds.rl_music_search -> {
                // Rapid repeat taps are dropped so the search is not opened twice.
                if (ViewUtils.isFastClick()) {
                    return
                }
                mActivity?.let {
                    (it as SelectMusicActivity).openSearch()
                }
            }
        }
    }

    override fun showCategories(titles: MutableList<MusicCatAttrBean.MusicCatParentBean>) {
        dismissLoading()
        catIsEmpty.visibility = View.GONE
        musicCatParents?.clear()
        musicCatParents?.addAll(titles)
        // The first result creates the adapter. It receives music, haveTemplateMusic,
        // fromEditorType and productType only at that moment, so later changes to those fields do
        // not reach it.
        if (adapter == null) {
            adapter = MusicCategoryAdapter(LayoutIds.item_cat_music_parent, musicCatParents!!, 1, music, haveTemplateMusic, fromEditorType, productType)
            rlCat.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }


    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        bundle?.run {
            // Missing keys fall back to file type 2 and product type -1. The other values default
            // to 0, false or null.
            fileType = getInt("file_type", 2)
            topicId = getLong("topicId")
            music = getString("music")
            fromEditorType = getInt("from_editor_type")
            haveTemplateMusic = getBoolean("have_template_music")
            productType = getInt("product_type", -1)
        }
    }

    override fun createPresenter(): MusicCatPresenter {
        return MusicCatPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_music_cat
    }

    override fun setListener() {
        searchMall.setOnClickListener(this)
    }

    companion object {
        private val TAG = "MyMusicFragment"
    }
}
