package cn.talbenia.eqxiu.module.main.environment.create

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.environment.EnvironmentPresenter
import app.environment.EnvironmentView
import app.image.ImageLoader
import app.resources.LayoutRes
import app.resources.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateDetailBean
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateFolderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class EnvironmentCreateFragment : BaseFragment<EnvironmentPresenter>(), EnvironmentView {

    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LoadingView

    private var groupId: String = ""
    private var itemAdapter: EnvironmentCreateItemAdapter? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        recyclerView = rootView.findViewById(ViewIds.rv_environment_create)
        loadingView = rootView.findViewById(ViewIds.environment_create_loading_view)
    }

    override fun initData() {
        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        groupId = arguments?.getString("group_id") ?: ""
        loadingView.setLoading()
        loadCreateList()
    }

    override fun setListener() {
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                val folder = adapter?.getItem(position) as Folder

                val intent = Intent(hostActivity, EnvironmentCreateFolderActivity::class.java)
                intent.putExtra("folder_id", folder.sid)
                startActivity(intent)
            }
        })

        loadingView.setReloadListener {
            loadCreateList()
        }
    }

    private fun loadCreateList() {
        presenter(this).loadGroupFolders(groupId, 1)
    }

    override fun showError(msg: String) {
        loadingView.setLoadFail()
    }

    override fun showGroupFolders(list: ArrayList<Folder>?) {
        loadingView.setLoadFinish()

        if (list != null && list.isEmpty()) {
            loadingView.setLoadEmpty()
            return
        }

        itemAdapter = EnvironmentCreateItemAdapter(LayoutRes.item_environment_create, list)
        recyclerView.adapter = itemAdapter
    }

    override fun showEnvironmentList(list: ArrayList<EnvironmentCreateBean>?) {

    }

    override fun showFolderDetail(bean: EnvironmentCreateDetailBean?) {

    }

    override fun getRootView() = LayoutRes.fragment_environment_create

    override fun createPresenter() = EnvironmentPresenter()

    inner class EnvironmentCreateItemAdapter(layoutResId: Int, data: MutableList<Folder>?) :
        BaseQuickAdapter<Folder, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Folder) {
            val ivCover =
                helper.getView<EqxRoundImageView>(ViewIds.iv_environment_create_cover_bg)
            val tvTitle = helper.getView<TextView>(ViewIds.tv_environment_create_title)
            val tvDescription = helper.getView<TextView>(ViewIds.tv_environment_create_description)

            ImageLoader.loadImageIfNotEmpty(
                mContext, PictureUtil.toCutUrl(item.thumbnail),
                ivCover
            )
            tvTitle.text = item.name
            tvDescription.text = item.description
        }

    }
}
