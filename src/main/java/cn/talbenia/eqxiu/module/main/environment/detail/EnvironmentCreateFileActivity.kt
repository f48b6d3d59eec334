/*
 * Shows the files of one folder, chosen by intent extras, in a vertical list and lets the user
 * save one image or all of them into the device album. Loading goes through EnvironmentPresenter:
 * loadData puts the loading view into its busy state and asks for the folder detail. The presenter
 * answers through the EnvironmentView callbacks, and showFolderDetail fills the children list the
 * adapter was built on. Tapping a row opens EnvironmentCreatePicActivity. The row's download icon
 * and the download-all button both need a session cookie, or a login dialog opens instead. Each
 * download is queued with DownloadImpl, and its result handler copies the file to the media store
 * and updates the download-all counters.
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
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.environment.create.EnvironmentCreateBean
import cn.talbenia.eqxiu.module.main.environment.create.Folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.download.library.Extra
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter

/**
 * The views are lateinit and are only assigned in initViews, so they must not be touched before
 * that runs.
 */
class EnvironmentCreateFileActivity : BaseActivity<EnvironmentPresenter>(), EnvironmentView {
    private lateinit var environmentCreateFileTitleBar: TitleBar
    private lateinit var rvEnvironmentCreateFile: RecyclerView
    private lateinit var environmentCreateFileLoadingView: LoadingView
    private lateinit var tvAllPicDownload: TextView
    private var adapter: EnvironmentDetailAdapter? = null

    /**
     * folderId is what loadFolderDetail receives and folderName becomes the title bar text; the
     * second argument is passed as the default for a missing extra.
     */
    private val folderId by stringExtra("folder_id", "")
    private val folderName by stringExtra("folder_name", "")

    /**
     * The same list instance is handed to the adapter in initData, so the rows come from what
     * showFolderDetail appends here, and download-all iterates it too.
     */
    private val children = arrayListOf<Children>()

    // Download-all files still running, and how many of them have been saved so far.
    private var pendingAllDownloads = 0
    private var savedAllDownloads = 0

    /**
     * Runs on the first load and again from the loading view's reload listener; the reply comes
     * back in showFolderDetail or showError.
     */
    private fun loadData() {
        environmentCreateFileLoadingView.setLoading()
        presenter(this).loadFolderDetail(folderId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_environment_create_file
    }

    override fun initData(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvEnvironmentCreateFile.layoutManager = layoutManager
        // The adapter is created here but is only attached to the RecyclerView once
        // showFolderDetail runs.
        adapter = EnvironmentDetailAdapter(R.layout.item_environment_create_file, children)
        environmentCreateFileTitleBar.setTitle(folderName)
        loadData()
    }

    override fun initViews() {
        super.initViews()
        environmentCreateFileTitleBar = findViewById(R.id.environment_create_file_titleBar)
        rvEnvironmentCreateFile = findViewById(R.id.rv_environment_create_file)
        environmentCreateFileLoadingView = findViewById(R.id.environment_create_file_loading_view)
        tvAllPicDownload = findViewById(R.id.tv_all_pic_download)
    }

    override fun setListener() {
        environmentCreateFileTitleBar.setBackClickListener { finish() }
        environmentCreateFileLoadingView.setReloadListener { loadData() }
        tvAllPicDownload.setOnClickListener { onDownloadAllClick(it) }
        // Row taps are caught by a touch listener on the RecyclerView, and the fast-click check
        // drops repeated taps.
        rvEnvironmentCreateFile.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val bean = adapter?.getItem(position) as Children
                val intent = Intent(this@EnvironmentCreateFileActivity, EnvironmentCreatePicActivity::class.java)
                intent.putExtra("folder_name", bean.name)
                // The raw fileKey is passed here, not the full URL that PictureUtil.toFullUrl
                // builds.
                intent.putExtra("picture_url", bean.fileKey)
                startActivity(intent)
            }
        })
        // adapter is null until initData has run, and then this safe call registers nothing; the
        // handler only reacts to the download icon registered in convert.
        adapter?.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
    }

    private fun onDownloadAllClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (!SessionCookies.hasJsessionId()) {
            showLoginDialog()
            return
        }
        // The counter adds rather than resets, so pressing again while a batch runs extends it:
        // with 3 files pending and 3 more added, the notice waits for all 6 results. An empty
        // folder queues nothing.
        pendingAllDownloads += children.size
        for (bean in children) {
            val url = PictureUtil.toFullUrl(bean.fileKey)
            downloadFile(url,true)
        }
    }

    /**
     * Only the download icon id is handled. A single download passes isAll as false, so it never
     * touches the batch counters.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.iv_environment_create_download -> {
                val bean = adapter?.getItem(position) as Children
                if (!SessionCookies.hasJsessionId()) {
                    showLoginDialog()
                    return
                }
                val url = PictureUtil.toFullUrl(bean.fileKey)
                downloadFile(url,false)
            }
        }
    }

    // When downloading the whole folder, the per-file success toast is skipped.
    private fun downloadFile(url: String,isAll:Boolean) {
        // Each call gets its own listener, so isAll is fixed per download and the result handler
        // can tell batch and single downloads apart.
        DownloadImpl.getInstance(this)
                .url(url)
                .enqueue(object : DownloadListenerAdapter() {
                    override fun onResult(e: Throwable?, path: Uri?, url: String?, extra: Extra): Boolean {
                        dismissLoading()
                        if (e == null) {
                            Logger.info("path?.path=${path?.path}")
                            // Only on success is the downloaded path handed to the media store
                            // copy; a null path is passed on as it is.
                            PictureUtil.saveImageAsyncToMediaStore(this@EnvironmentCreateFileActivity,path?.path)
                            if (!isAll) {
                                ViewUtils.showToast("保存到相册成功")
                            }
                        } else {
                            ViewUtils.showToast("保存到相册失败")
                        }
                        // The album notice is shown once, after the last download-all file
                        // finishes, and only if at least one was saved.
                        if (isAll) {
                            if (e == null) {
                                savedAllDownloads++
                            }
                            // Example: 3 files where the first fails and two succeed gives pending
                            // 3→2→1→0 and saved 2, so the notice shows and both counters return to
                            // 0.
                            pendingAllDownloads--
                            if (pendingAllDownloads <= 0) {
                                pendingAllDownloads = 0
                                if (savedAllDownloads > 0) {
                                    ViewUtils.showToast("已下载，请到相册中查看")
                                }
                                savedAllDownloads = 0
                            }
                        }

                        // The result of the adapter's default onResult is returned unchanged.
                        return super.onResult(e, path, url, extra)
                    }

                    // Status changes are only logged and drive no UI.
                    override fun onDownloadStatusChanged(extra: Extra, status: Int) {
                        super.onDownloadStatusChanged(extra, status)
                        Logger.info("status=$status")

                    }

                    // Progress is only logged; no progress is shown to the user.
                    override fun onProgress(url: String?, downloaded: Long, length: Long, speed: Long) {
                        super.onProgress(url, downloaded, length, speed)
                        Logger.info("downloaded=$downloaded" + "length=$length")

                    }
                })
    }


    /**
     * This opens when no JSESSIONID cookie is present, and the download is not started afterwards,
     * so the user must tap again.
     */
    private fun showLoginDialog() {
        LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
    }

    /**
     * Attaches the adapter and ends the loading state, then appends the children. An empty list
     * switches to the empty state. A null bean or null children leaves the view finished with no
     * rows. Items are appended, not replaced.
     */
    override fun showFolderDetail(bean: EnvironmentCreateDetailBean?) {
        rvEnvironmentCreateFile.adapter = adapter
        environmentCreateFileLoadingView.setLoadFinish()
        bean?.children?.let { childrens ->
            if (childrens.isEmpty()) {
                environmentCreateFileLoadingView.setLoadEmpty()
            } else if (childrens.isNotEmpty()) {
                children.addAll(childrens)
            }
        }
    }

    /**
     * These folder-list callbacks of EnvironmentView are not used by this screen.
     */
    override fun showEnvironmentList(list: ArrayList<EnvironmentCreateBean>?) {
    }

    override fun showGroupFolders(list: ArrayList<Folder>?) {

    }

    /**
     * The message is ignored; the fail state lets the reload listener call loadData again.
     */
    override fun showError(msg: String) {
        environmentCreateFileLoadingView.setLoadFail()
    }

    override fun createPresenter(): EnvironmentPresenter {
        return EnvironmentPresenter()
    }

    /**
     * It is an inner class so that convert can call the activity's formatFileSize with the
     * activity as context.
     */
    inner class EnvironmentDetailAdapter(layoutResId: Int, data: ArrayList<Children>?) :
            BaseQuickAdapter<Children, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Children) {
            val coverImg = helper.getView<EqxRoundImageView>(R.id.iv_material_list_cover_bg)
            val titleTv: TextView = helper.getView(R.id.tv_environment_create_detail_title)
            val descTv: TextView = helper.getView(R.id.tv_environment_create_detail_des)
            val downloadIv: ImageView = helper.getView(R.id.iv_environment_create_download)
            helper.addOnClickListener(R.id.iv_environment_create_download)
            downloadIv.visibility = View.VISIBLE
            // The cover loads from the full URL built from fileKey, and the size line shows
            // fileSize run through formatFileSize.
            ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toFullUrl(item.fileKey), coverImg)
            descTv.text = formatFileSize(this@EnvironmentCreateFileActivity, item.fileSize)
            // An empty name clears the title text.
            if (!StringUtils.isEmpty(item.name)) {
                titleTv.text = item.name
            } else {
                titleTv.text = ""
            }
        }

    }

    /**
     * Wraps Android's Formatter.formatFileSize, which turns a byte count into a localized string
     * with a unit such as kB or MB.
     */
    fun formatFileSize(context: Context, bytes: Long): String {
        val fileSizeString: String
        fileSizeString = Formatter.formatFileSize(context, bytes)
        return fileSizeString
    }


}
