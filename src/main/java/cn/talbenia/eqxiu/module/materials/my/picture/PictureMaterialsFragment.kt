/*
 * Shows the user's picture folders in a RecyclerView with a header row of shortcuts, and sends
 * folder actions to dialogs, other activities and the FolderPresenter. initData registers with
 * EventBus, builds the adapter over the shared folders list, adds the header and asks the
 * presenter to load. The presenter then reports back through the PictureView callbacks below.
 * Uploading runs in steps: the header's upload button opens a folder-select dialog, which stores
 * selectedFolder and opens multi-select; the result arrives in onActivityResult and goes to
 * CloudPhotoPathResolver. EventBus registration lasts from initData to onDestroy, and each
 * FolderChangedEvent reloads the list.
 */
package cn.talbenia.eqxiu.module.materials.my.picture

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.FolderPresenter
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.cloud.CloudPhotoPathResolver
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.FolderMenuDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.SetFolderNameDialogFragment
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectPicDialogFragment
import cn.talbenia.eqxiu.module.materials.my.picture.collected.CollectedPictureActivity
import cn.talbenia.eqxiu.module.materials.my.picture.uploadpic.UploadPictureActivity
import cn.talbenia.eqxiu.module.materials.picture.multiselect.PictureMultiSelectActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.FolderChangedEvent
import state.UploadSuccessEvent
import app.util.ViewUtils
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds

/**
 * Implements the PictureView callbacks that FolderPresenter calls, and serves as the click
 * listener for the header views.
 */
class PictureMaterialsFragment : BaseFragment<FolderPresenter>(), PictureView, View.OnClickListener {

    private lateinit var folderList: RecyclerView
    private var adapter: FolderAdapter? = null
    /**
     * The adapter reads from this same list object, so it must be changed in place and never
     * reassigned.
     */
    private val folders = arrayListOf<FolderBean>()

    /**
     * Set by the folder-select dialog before multi-select opens, and read later when the picked
     * photos come back; it keeps the last choice until a new folder is picked.
     */
    private var selectedFolder: FolderBean? = null
    private var collectedView: View? = null
    private var allImageView: View? = null
    private var uploadImageView: View? = null
    private var addFolderView: View? = null

    private var alreadyBoughtView: View? = null

    /**
     * Only the confirm button does anything; cancel and the middle button have empty handlers. The
     * middle button is hidden anyway.
     */
    private fun showDeleteFolderHint(bean: FolderBean) {
        val eqxCommonDialog = createEqxCommonDialog {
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
                override fun onCancelClicked() {
                }

                override fun onBetweenClicked() {
                }

                override fun onConfirmClicked() {
                    deleteFolder(bean)
                }
            })
        }
        eqxCommonDialog.show(childFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun showFolderSelectDialog() {
        val fragment = FolderSelectPicDialogFragment()
        fragment.setOnFolderSelectedListener {
            // This must be stored before openMultiSelect, because uploadPictures reads it only
            // once the activity result arrives.
            selectedFolder = it
            openMultiSelect()
        }
        fragment.show(childFragmentManager, FolderSelectPicDialogFragment.TAG)
    }

    private fun uploadPictures(selectedPhotos: ArrayList<Photo>) {
        showLoading("图片上传中...")
        val phototResolver = CloudPhotoPathResolver(selectedPhotos, selectedFolder)
        phototResolver.failureCallback = {
            dismissLoading()
            ViewUtils.showToastRes(StringRes.load_fail)
        }
        phototResolver.successCallback = callback@{
            // The result can arrive after the fragment is detached. In that case the loading
            // dismissal, the toast and the UploadSuccessEvent are all skipped.
            if(!isAdded) return@callback

            dismissLoading()
            ViewUtils.showToast("图片上传成功")
            // This fragment does not subscribe to UploadSuccessEvent itself; the post is for other
            // subscribers.
            EventBus.getDefault().post(UploadSuccessEvent())
        }
        phototResolver.resolvePhotoPaths()
    }

    private fun openAllImages() {
        // Reuses the same activity that folder rows open, with a FolderBean whose id is -1 and
        // whose name is 全部.
        val folderBean = FolderBean(-1, "全部")
        openUploadPicture(folderBean)
    }

    private fun openUploadPicture(folderBean: FolderBean) {
        val intent = Intent(activity, UploadPictureActivity::class.java)
        intent.putExtra("folder_bean", folderBean)
        startActivity(intent)
    }

    private fun openMultiSelect() {
        val intent = Intent(activity, PictureMultiSelectActivity::class.java).apply {
            // Limits the selection to between 1 and 9 photos. The request code 3201 is the one
            // onActivityResult checks for.
            putExtra("max_count", 9)
            putExtra("min_count", 1)
            putExtra("product_type", 2)
        }
        startActivityForResult(intent, 3201)
    }

    private fun showFolderMenu(bean: FolderBean) {
        val fragment = FolderMenuDialogFragment()
        fragment.setRenameCallback {
            showRenameFolderDialog(bean)
        }
        fragment.setDeleteCallback {
            showDeleteFolderHint(bean)
        }
        // Unlike the other dialogs here, this one is shown on the activity's fragment manager
        // rather than childFragmentManager.
        fragment.show(requireActivity().supportFragmentManager, FolderMenuDialogFragment.TAG)
    }

    private fun showAddFolderDialog() {
        val fragment = SetFolderNameDialogFragment()
        fragment.setTitle("新建文件夹")
        fragment.setConfirmListener {
            // Passes the entered name to the presenter. Success comes back through hideLoading,
            // which reloads the list.
            presenter(this).createFolder(it, 1)
        }
        fragment.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    private fun initHeaderView() {
        val headerView = ViewUtils.inflate(LayoutIds.header_image_materials)
        alreadyBoughtView = headerView.findViewById(ViewIds.ll_already_bought)
        alreadyBoughtView?.visibility = View.VISIBLE

        collectedView = headerView.findViewById(ViewIds.ll_collected)
        allImageView = headerView.findViewById(ViewIds.ll_all_image)
        uploadImageView = headerView.findViewById(ViewIds.iv_upload_image)
        addFolderView = headerView.findViewById(ViewIds.iv_add_folder)

        collectedView?.setOnClickListener(this)
        allImageView?.setOnClickListener(this)
        uploadImageView?.setOnClickListener(this)
        addFolderView?.setOnClickListener(this)

        // Depends on adapter already being assigned; initData calls this only after creating it,
        // otherwise the safe call would skip it and no header would appear.
        adapter?.addHeaderView(headerView)
    }

    private fun showRenameFolderDialog(bean: FolderBean) {
        val fragment = SetFolderNameDialogFragment()
        fragment.setTitle("重命名")
        fragment.setContent(bean.name)
        fragment.setConfirmListener {
            presenter(this).renameFolder(bean, it)
        }
        fragment.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    private fun deleteFolder(bean: FolderBean) {
        presenter(this).deleteFolder(bean)
    }

    override fun createPresenter() = FolderPresenter()

    override fun getRootView() = LayoutIds.fragment_image_materials1

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        folderList = rootView.findViewById(ViewIds.rv_folders)
    }

    override fun initData() {
        // Paired with the unregister in onDestroy; registering twice without unregistering would
        // make EventBus throw.
        EventBus.getDefault().register(this)
        folderList.layoutManager = LinearLayoutManager(context)
        // showFolders and onFolderSelected change this list in place and then only call
        // notifyDataSetChanged, so they rely on the adapter reading from this same list.
        adapter = FolderAdapter(LayoutIds.rv_item_materials_folder_old, folders)
        folderList.adapter = adapter
        initHeaderView()
        loadFolders()
    }

    override fun setListener() {
        folderList.addOnItemTouchListener(object: OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // A second tap within the fast-click window is ignored, so one gesture cannot open
                // two dialogs.
                if (ViewUtils.isFastClick()) return
                val bean = adapter?.getItem(position) as FolderBean?
                if (view?.id == ViewIds.iv_more_operation && bean != null) {
                    showFolderMenu(bean)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                val bean = adapter?.getItem(position) as FolderBean?
                if(bean != null) {
                    // A folder tap opens the same upload activity as the all-images shortcut, but
                    // with the tapped FolderBean.
                    openUploadPicture(bean)
                }
            }
        })
    }

    override fun onClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view.id) {
            // Each header view registered in initHeaderView maps to one action; any other id falls
            // through without effect.
            ViewIds.ll_collected -> goActivity(CollectedPictureActivity::class.java)
            ViewIds.iv_add_folder -> showAddFolderDialog()
            ViewIds.iv_upload_image -> showFolderSelectDialog()
            ViewIds.ll_all_image -> openAllImages()
        }
    }

    private fun loadFolders() {
        // Asynchronous; the result arrives in showFolders, or in one of the failure callbacks.
        presenter(this).loadFolders(1)
    }

    override fun showFolders(folders: ArrayList<FolderBean>) {
        // Clears and refills the shared list instead of replacing it. For example, 3 old folders
        // and 5 loaded ones leave exactly those 5.
        this.folders.clear()
        this.folders.addAll(folders)
        adapter?.notifyDataSetChanged()
    }

    override fun onFolderSelected(currentFolder: FolderBean) {
        // Removes by equals on FolderBean, then only redraws, with no reload from the presenter.
        folders.remove(currentFolder)
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("删除成功")
    }

    override fun onRefresh() {
        // Only redraws from the current list without reloading, so the new name shows only if that
        // list already holds it.
        adapter?.notifyDataSetChanged()
        ViewUtils.showToast("重命名成功")
    }

    override fun onLoadFoldersFailed() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun onCreateFolderFailed() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    /**
     * dismissFolders and showEmptyView both show the same load-fail toast as the failure
     * callbacks.
     */
    override fun dismissFolders() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun showEmptyView() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun hideLoading() {
        // The presenter calls this after a folder is created; it refreshes the whole list so the
        // new folder appears.
        loadFolders()
        ViewUtils.showToast("新建文件夹成功")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uploads only when the result is RESULT_OK and the request code is 3201. A null intent or
        // a missing selected_photos extra means no upload.
        if (Activity.RESULT_OK == resultCode) {
            if (3201 == requestCode) {
                val selectedPhotos =
                    data?.getSerializableExtra("selected_photos") as ArrayList<Photo>?
                if (selectedPhotos != null) {
                    uploadPictures(selectedPhotos)
                }
            }
        }
    }

    /**
     * An inner class that only binds each folder's name and its more-operation button.
     */
    inner class FolderAdapter(layoutResId: Int, data: List<FolderBean>): BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FolderBean) {
            helper.setText(ViewIds.tv_folder_name, item.name)
            // Registering this child click is what makes onItemChildClick fire for the button.
            helper.addOnClickListener(ViewIds.iv_more_operation)
        }
    }

    companion object

    @Subscribe
    fun onEvent(event: FolderChangedEvent) {
        loadFolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters here, so events can still arrive after the view is destroyed, until the
        // fragment itself is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
