/*
 * Shows the user's video folders in a RecyclerView under a header of shortcuts, and sends taps to
 * dialogs, activities or the router. The `folders` list is the single data store: the adapter
 * renders it directly, and each presenter callback below changes that list or re-renders it.
 * bindViews must set rvFolders before initData builds the adapter, adds the header and asks the
 * presenter for folders. initData registers with EventBus and onDestroy unregisters; a
 * FolderRefreshEvent in between reloads the list.
 */
package cn.talbenia.eqxiu.module.materials.my.video

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.FolderMenuDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.SetFolderNameDialogFragment
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectVideoDialogFragment
import cn.talbenia.eqxiu.module.materials.my.picture.PictureView
import cn.talbenia.eqxiu.module.materials.my.picture.collected.CollectedPictureActivity
import cn.talbenia.eqxiu.module.materials.my.video.uploadvideo.UploadVideoActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import state.FolderRefreshEvent
import app.cloud.FolderPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.router.RouterUtils
import app.util.ViewUtils
import app.ids2.R

/**
 * The overridden PictureView methods are the presenter's way back into this screen; each one only
 * toasts, reloads or notifies the adapter.
 */
class VideoMaterialsFragment : BaseFragment<FolderPresenter>(), PictureView, View.OnClickListener {

    private var adapter: FolderAdapter? = null
    /**
     * Set by the upload selector just before navigateToVideoSelect reads it; while null, the
     * router receives -1 as the folder id.
     */
    private var selectedFolder: FolderBean? = null
    private var collectedView: View? = null
    private var allImageView: View? = null
    private var uploadImageView: View? = null
    private var addFolderView: View? = null
    private var alreadyBoughtView: View? = null
    private lateinit var rvFolders: RecyclerView
    /**
     * Kept as a val and changed in place because FolderAdapter is built over this same instance; a
     * new list would not reach the adapter.
     */
    private val folders = ArrayList<FolderBean>()

    /**
     * Only the confirm button acts, and it just asks the presenter to delete; the row stays on
     * screen until onFolderSelected removes it.
     */
    private fun showDeleteFolderHint(bean: FolderBean) {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.visibility = View.GONE
                    message.text = "删除整个文件夹？"
                    leftBtn.text = "我再想想"
                    rightBtn.text = "确定删除"
                    betweenBtn.visibility = View.GONE
                    rightBtn.visibility = View.VISIBLE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {}

                override fun onConfirmClicked() {
                    deleteFolder(bean)
                }

                override fun onBetweenClicked() {}
            })
        }.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * The chosen folder is stored before navigating, because navigateToVideoSelect takes the id
     * from the field, not from a parameter.
     */
    private fun showUploadVideoSelector() {
        FolderSelectVideoDialogFragment().apply {
            setOnFolderSelectedListener {
                selectedFolder = it
                navigateToVideoSelect()
            }
        }.show(childFragmentManager, FolderSelectVideoDialogFragment.TAG)
    }

    private fun startUploadToAllFolder() {
        // Uses the same -1 id that navigateToVideoSelect falls back to when no folder is selected.
        startUploadVideo(FolderBean(-1L, "全部"))
    }

    private fun navigateToVideoSelect() {
        // The id comes from selectedFolder: a folder with id 7 sends video_tag_id 7, and null
        // sends -1; 141 is passed as the request code together with the activity.
        RouterUtils.buildPostcard("/materials/video/select")
                .withString("editor_type", "video")
                .withString("from_editor_type", "video")
                .withLong("video_tag_id", selectedFolder?.id ?: -1L)
                .withInt("product_type", 2)
                .withBoolean("is_local_video", true)
                .navigation(activity, 141)
        // Runs right after navigation so the new screen slides in from the bottom; 0 leaves the
        // exit with no animation.
        activity?.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    private fun startUploadVideo(bean: FolderBean) {
        Intent(activity, UploadVideoActivity::class.java).apply {
            putExtra("folder_bean", bean)
        }.also {
            startActivity(it)
        }
    }

    private fun showFolderMenu(bean: FolderBean) {
        // Unlike the other dialogs here, this one uses the activity's fragment manager, so
        // requireActivity throws if the fragment is detached when the more button is tapped.
        FolderMenuDialogFragment().apply {
            setRenameCallback {
                showRenameFolderDialog(bean)
            }
            setDeleteCallback {
                showDeleteFolderHint(bean)
            }
        }.show(requireActivity().supportFragmentManager, FolderMenuDialogFragment.TAG)
    }

    private fun showCreateFolderDialog() {
        SetFolderNameDialogFragment().apply {
            setTitle("新建文件夹")
            setConfirmListener { name ->
                this@VideoMaterialsFragment.presenter(this@VideoMaterialsFragment).createFolder(name, 3)
            }
        }.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    /**
     * Must run after initData creates the adapter; otherwise adapter?. skips addHeaderView and the
     * header never shows.
     */
    private fun initHeaderView() {
        ViewUtils.inflate(R.layout.header_image_materials).apply {
            alreadyBoughtView = findViewById(R.id.ll_already_bought)
            alreadyBoughtView?.visibility = View.GONE

            collectedView = findViewById(R.id.ll_collected)
            allImageView = findViewById(R.id.ll_all_image)
            uploadImageView = findViewById(R.id.iv_upload_image)
            addFolderView = findViewById(R.id.iv_add_folder)

            findViewById<ImageView>(R.id.iv_all_folder).setImageDrawable(this@VideoMaterialsFragment.resources.getDrawable(R.drawable.ic_video_folder))

            // All four header views share this fragment as their listener, so onClick tells them
            // apart by view id.
            collectedView?.setOnClickListener(this@VideoMaterialsFragment)
            allImageView?.setOnClickListener(this@VideoMaterialsFragment)
            uploadImageView?.setOnClickListener(this@VideoMaterialsFragment)
            addFolderView?.setOnClickListener(this@VideoMaterialsFragment)
        }.also {
            adapter?.addHeaderView(it)
        }
    }

    private fun showRenameFolderDialog(bean: FolderBean) {
        SetFolderNameDialogFragment().apply {
            setTitle("重命名")
            setContent(bean.name)
            setConfirmListener { name ->
                this@VideoMaterialsFragment.presenter(this@VideoMaterialsFragment).renameFolder(bean, name)
            }
        }.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    /**
     * Reloads the whole list from the presenter instead of adding the new folder locally, then
     * toasts creation success.
     */
    override fun hideLoading() {
        loadFolders()
        ViewUtils.showToast("新建文件夹成功")
    }

    /**
     * Changes no data and only re-renders, so the new name shows only if the FolderBean held in
     * folders already carries it.
     */
    override fun onRefresh() {
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("重命名成功")
    }

    override fun showFolders(folders: ArrayList<FolderBean>) {
        // Clear and addAll keep the adapter's list instance; the incoming list is copied, not
        // kept.
        this.folders.clear()
        this.folders.addAll(folders)
        adapter?.notifyDataSetChanged()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvFolders = rootView.findViewById(R.id.rv_folders)
    }

    override fun onFolderSelected(folderBean: FolderBean) {
        // remove matches by FolderBean equality; if nothing matches, the list stays the same but
        // the success toast still shows.
        folders.remove(folderBean)
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("删除成功")
    }

    override fun initData() {
        // Registration here is balanced by unregister in onDestroy; a second initData call before
        // that would register twice.
        EventBus.getDefault().register(this)
        rvFolders.layoutManager = LinearLayoutManager(context)
        adapter = FolderAdapter(R.layout.rv_item_materials_folder_old, folders)
        rvFolders.adapter = adapter
        initHeaderView()
        loadFolders()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped so a dialog or activity is not opened twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }

        when (v.id) {
            R.id.ll_collected -> goActivity(CollectedPictureActivity::class.java)
            R.id.iv_add_folder -> showCreateFolderDialog()
            R.id.iv_upload_image -> showUploadVideoSelector()
            R.id.ll_all_image -> startUploadToAllFolder()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun deleteFolder(bean: FolderBean) {
        presenter(this).deleteFolder(bean)
    }

    private fun loadFolders() {
        presenter(this).loadFolders(3)
    }

    /**
     * This and the three failure callbacks below all show the same load_fail toast and keep the
     * list as it is.
     */
    override fun onLoadFoldersFailed() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun createPresenter(): FolderPresenter {
        return FolderPresenter()
    }

    override fun showEmptyView() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun onCreateFolderFailed() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun dismissFolders() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_image_materials1
    }

    /**
     * With EventBus's default thread mode, the reload runs on the thread that posted the event.
     */
    @Subscribe
    fun onEvent(event: FolderRefreshEvent) {
        loadFolders()
    }

    /**
     * A tap on a whole row opens the upload screen for that folder; a tap on a child view
     * registered in convert opens the folder menu.
     */
    override fun setListener() {
        rvFolders.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                (adapter?.getItem(position) as FolderBean?)?.let {
                    startUploadVideo(it)
                }
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                val folderBean = adapter?.getItem(position) as FolderBean?
                if (view?.id == R.id.iv_more_operation && folderBean != null) {
                    showFolderMenu(folderBean)
                }
            }
        })
    }

    /**
     * Inner so it can reach the fragment's resources; it reads the shared folders list passed in
     * by initData.
     */
    inner class FolderAdapter(layoutResId: Int, data: List<FolderBean>)
        : BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FolderBean) {
            helper.setText(R.id.tv_folder_name, item.name)
            // Every row gets the same video folder icon whatever the folder, matching the header
            // icon set in initHeaderView.
            helper.getView<ImageView>(R.id.iv_folder).setImageDrawable(resources.getDrawable(R.drawable.ic_video_folder))
            helper.addOnClickListener(R.id.iv_more_operation)
        }
    }

    companion object
}
