/*
 * Shows the contents of one environment folder, picked by id, as a vertical list under a header
 * with the folder's name and cover. initViews binds the views and initData builds the list and its
 * adapter over the shared children list. initData then calls loadData, which asks the presenter
 * for the folder detail; showFolderDetail or showError then fill the screen or mark it failed.
 * Tapping a row opens a subfolder screen or a picture screen, depending on its nodeType. The
 * download icon on file rows runs a download that requires a login and saves the file to the media
 * store.
 */
package cn.talbenia.eqxiu.module.main.environment.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.environment.EnvironmentPresenter
import app.environment.EnvironmentView
import app.image.ImageLoader
import app.resources.R
import app.util.Logger
import app.util.SessionCookies
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.stringExtra
import cn.talbenia.eqxiu.module.main.environment.create.EnvironmentCreateBean
import cn.talbenia.eqxiu.module.main.environment.create.Folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.download.library.Extra
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter

class EnvironmentCreateFolderActivity : BaseActivity<EnvironmentPresenter>(), EnvironmentView {

    /**
     * Read from the launch intent's "folder_id" extra; every load and reload sends this same id.
     */
    private val folderId by stringExtra("folder_id", "")

    private lateinit var environmentCreateFolderTitleBar: TitleBar
    private lateinit var rvEnvironmentCreateFolder: RecyclerView
    private lateinit var environmentCreateFolderLoadingView: LoadingView
    /**
     * Created in initData; stays null until then, so the ?. calls on it do nothing before that
     * point.
     */
    private var adapter: EnvironmentDetailAdapter? = null
    /**
     * Backing list handed to the adapter, so rows appear only by adding to this list; the shown
     * code only appends to it, in showFolderDetail.
     */
    private val children = ArrayList<Children>()
    /**
     * Both header views are assigned only when showFolderDetail inflates the header; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tvMaterialTitle: TextView
    private lateinit var ivMaterialCover: ImageView

    override fun getLayoutId() = R.layout.activity_environment_create_folder

    override fun createPresenter() = EnvironmentPresenter()

    /**
     * Required by EnvironmentView; this screen ignores group folder results.
     */
    override fun showGroupFolders(list: ArrayList<Folder>?) {
    }

    override fun showEnvironmentList(list: ArrayList<EnvironmentCreateBean>?) {
    }

    /**
     * Inflates a new header, attaches the adapter to the list and ends the loading state. It then
     * picks the empty state or fills the rows and header from bean.
     */
    override fun showFolderDetail(bean: EnvironmentCreateDetailBean?) {
        //添加头部view
        val headerView = ViewUtils.inflate(R.layout.activity_environment_create_folder_head_view)
        tvMaterialTitle = headerView.findViewById(R.id.tv_material_title)
        ivMaterialCover = headerView.findViewById(R.id.iv_material_cover)
        adapter?.addHeaderView(headerView)
        rvEnvironmentCreateFolder.adapter = adapter
        environmentCreateFolderLoadingView.setLoadFinish()
        // The empty state is chosen only for a non-null but empty children list; a null bean or
        // null children falls through to the else branch and leaves the list unfilled.
        if (bean?.children != null && bean.children!!.isEmpty()) {
            environmentCreateFolderLoadingView.setLoadEmpty()
            headerView.setVisibility(View.GONE)
        } else {
            // For example, a bean with 4 children adds all 4 to the shared list, while a null bean
            // adds nothing and sets a null title.
            if (bean != null &&bean!!.children != null && bean!!.children!!.isNotEmpty()) {
                children.addAll(bean.children!!)
            }
            tvMaterialTitle.text = bean?.name
            val url = PictureUtil.toFullUrl(bean?.thumbnail)
            ImageLoader.loadImageIfNotEmpty(context, url, ivMaterialCover)
        }
    }

    /**
     * Called by the adapter for file rows; the byte count is turned into a readable size by the
     * platform Formatter.
     */
    fun formatFileSize(context: Context, bytes: Long): String {
        return Formatter.formatFileSize(context, bytes)
    }
    /**
     * The message is not shown; the fail state offers reload, which runs loadData again.
     */
    override fun showError(msg: String) {
        environmentCreateFolderLoadingView.setLoadFail()
    }

    /**
     * Uses rvEnvironmentCreateFolder, so initViews must have bound it first; the adapter is built
     * before loadData so showFolderDetail finds it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        rvEnvironmentCreateFolder.layoutManager = manager
        adapter = EnvironmentDetailAdapter(R.layout.item_environment_create_folder, children)
        loadData()
    }

    /**
     * Shows the loading state first so the screen is busy until showFolderDetail or showError
     * changes it.
     */
    private fun loadData() {
        environmentCreateFolderLoadingView.setLoading()
        presenter(this).loadFolderDetail(folderId)
    }

    override fun initViews() {
        super.initViews()
        environmentCreateFolderTitleBar = findViewById(R.id.environment_create_folder_titleBar)
        rvEnvironmentCreateFolder = findViewById(R.id.rv_environment_create_folder)
        environmentCreateFolderLoadingView = findViewById(R.id.environment_create_folder_loading_view)
    }

    override fun setListener() {
        environmentCreateFolderTitleBar.setBackClickListener {
            finish()
        }
        environmentCreateFolderLoadingView.setReloadListener {
            loadData()
        }
        // A row tap is dropped when ViewUtils.isFastClick reports a repeated tap.
        rvEnvironmentCreateFolder.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if(ViewUtils.isFastClick()){
                    return
                }
                val folder = adapter?.getItem(position) as Children
                // nodeType 1 marks a subfolder; its sid becomes the next screen's folder_id.
                if (folder.nodeType == 1) {
                    val intent = Intent(this@EnvironmentCreateFolderActivity, EnvironmentCreateFileActivity::class.java)
                    intent.putExtra("folder_id", folder.sid)
                    intent.putExtra("folder_name", folder.name)
                    startActivity(intent)
                } else {
                    // Any other nodeType is treated as a picture; the raw fileKey is passed on,
                    // and the picture screen turns it into a full URL.
                    val intent = Intent(this@EnvironmentCreateFolderActivity, EnvironmentCreatePicActivity::class.java)
                    intent.putExtra("folder_name", folder.name)
                    intent.putExtra("picture_url", folder.fileKey)
                    startActivity(intent)
                }
            }
        })
        // This listener is registered only if initData has already created the adapter, because of
        // the ?. call.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if(ViewUtils.isFastClick()){
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_environment_create_download -> {
                    // This local name shadows the children field; it holds just the tapped row's
                    // item.
                    val children = adapter?.getItem(position) as Children
                    val url = PictureUtil.toFullUrl(children.fileKey)
                    downloadFile(url)
                }
            }
        }
    }

    /**
     * Without a JSESSIONID cookie it opens the login dialog and returns; the download is not
     * retried after login, so the user must tap again.
     */
    private fun downloadFile(url : String){
        if(!SessionCookies.hasJsessionId()){
            showLoginDialog()
            return
        }
        // The status and progress callbacks only log; the outcome is handled in onResult.
        DownloadImpl.getInstance(this).url(url).enqueue(object : DownloadListenerAdapter() {
            override fun onDownloadStatusChanged(extra: Extra?, status: Int) {
                super.onDownloadStatusChanged(extra, status)
                Logger.info("status=" + status)
            }
            override fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean {
                // Closes any loading indicator whether the download succeeded or failed.
                dismissLoading()
                if (throwable == null) {
                    Logger.info("path?.path=" + path?.path)
                    // The save runs asynchronously, so the success toast appears as soon as the
                    // download finishes, not when the save completes.
                    PictureUtil.saveImageAsyncToMediaStore(this@EnvironmentCreateFolderActivity, path?.path)
                    ViewUtils.toast("保存到相册成功")
                } else {
                    //保存到相册失败
                    ViewUtils.toast("保存到相册失败")
                }
                return super.onResult(throwable, path, url, extra)
            }
            override fun onProgress(url: String?, downloaded: Long, length: Long, usedTime: Long) {
                super.onProgress(url, downloaded, length, usedTime)
                Logger.info("downloaded=" + downloaded + "length=" + length)
            }
        })
    }

    private fun showLoginDialog() {
        LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
    }


    /**
     * Inner class so convert can call the activity's formatFileSize with the activity as context.
     */
    inner class EnvironmentDetailAdapter(layoutResId: Int, data: ArrayList<Children>?) : BaseQuickAdapter<Children, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Children) {
            val imageView: EqxRoundImageView = helper.getView(R.id.iv_material_list_cover_bg)
            val titleTextView: TextView = helper.getView(R.id.tv_environment_create_detail_title)
            val descTextView: TextView = helper.getView(R.id.tv_environment_create_detail_des)
            val downLoadImageView: ImageView = helper.getView(R.id.iv_environment_create_download)
            // Registers the download icon on every row so its taps reach
            // setOnItemChildClickListener; on folder rows the icon is hidden.
            helper.addOnClickListener(R.id.iv_environment_create_download)
            // A folder row shows a fixed icon and its child count, for example childNum 3 gives
            // "3个"; it has no download.
            if (item.nodeType == 1) {//文件夹
                imageView.setImageResource(R.drawable.ic_folder_material_bg)
                descTextView.text = item.childNum.toString() + "个"
                downLoadImageView.visibility = View.GONE
            } else {//文件
                // Visibility is reset because rows are reused; a row that last showed a folder
                // would otherwise keep its download icon hidden.
                downLoadImageView.visibility = View.VISIBLE
                val url = PictureUtil.toFullUrl(item.fileKey)
                ImageLoader.loadImageIfNotEmpty(mContext, url, imageView)
                Logger.info("url=" + PictureUtil.toFullUrl(item.fileKey))
                descTextView.text = formatFileSize(this@EnvironmentCreateFolderActivity, item.fileSize)
            }
            // An empty name clears the title text.
            if (!StringUtils.isEmpty(item.name)) {
                titleTextView.text = item.name
            } else {
                titleTextView.text = ""
            }
        }
    }
}
