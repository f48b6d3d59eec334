/*
 * Shows the user's music folders as a list under a fixed header of shortcut entries, and lets the
 * user open, create, rename, delete and upload into folders. Folder operations go through
 * FolderPresenter, whose results arrive through the PictureView callbacks overridden here; these
 * either change the shared folders list and redraw the adapter, or refetch through loadFolders.
 * initData must register with EventBus, build the adapter, attach the header and then load, and
 * onDestroy undoes the registration. A posted FolderChangedEvent also causes a reload. Header taps
 * reach onClick, and row taps reach the item touch listener added in setListener.
 */
package cn.talbenia.eqxiu.module.materials.my.music

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.FolderMenuDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.SetFolderNameDialogFragment
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectMusicDialogFragment
import cn.talbenia.eqxiu.module.materials.my.music.loadmusic.MusicManageActivity
import cn.talbenia.eqxiu.module.materials.my.picture.PictureView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import event.FolderChangedEvent
import app.cloud.FolderPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.router.RouterUtils
import app.util.ViewUtils
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds

class MusicMaterialsFragment : BaseFragment<FolderPresenter>(), PictureView, View.OnClickListener {

    private lateinit var rvFolders: RecyclerView
    private var folderAdapter: FolderAdapter? = null
    /**
     * This list is the same instance handed to FolderAdapter, so updates change it in place
     * (clear, addAll, remove) and are never done by reassigning it.
     */
    private val folders = ArrayList<FolderBean>()

    /**
     * Set by the folder-pick dialog just before openLocalMusicSelect reads it; while it is null
     * the route gets a tag id of 0.
     */
    private var selectedFolder: FolderBean? = null
    private var llCollected: View? = null
    private var llAllImage: View? = null
    private var ivUploadImage: View? = null
    private var ivAddFolder: View? = null
    private var llAlreadyBought: View? = null

    /**
     * Removes the folder from the local list and redraws it without refetching from the presenter.
     * remove matches by equals, so a bean that isn't in the list leaves the rows unchanged, but
     * the toast still shows.
     */
    override fun onFolderSelected(folderBean: FolderBean) {
        folders.remove(folderBean)
        folderAdapter?.notifyDataSetChanged()
        ViewUtils.showToast("删除成功")
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_image_materials1
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        rvFolders = rootView.findViewById(ViewIds.rv_folders)
    }

    /**
     * The adapter must exist before initHeaderViews, because that method attaches the header
     * through folderAdapter?. and would skip the header without notice if the adapter were null.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        rvFolders.layoutManager = LinearLayoutManager(context)
        folderAdapter = FolderAdapter(LayoutIds.rv_item_materials_folder_old, folders)
        rvFolders.adapter = folderAdapter
        initHeaderViews()
        loadFolders()
    }

    override fun showEmptyView() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun onLoadFoldersFailed() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun onCreateFolderFailed() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    override fun dismissFolders() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    /**
     * Refetches the whole folder list rather than inserting a row, so the new folder appears with
     * whatever order and id the server returns.
     */
    override fun hideLoading() {
        loadFolders()
        ViewUtils.showToast("新建文件夹成功")
    }

    /**
     * Only redraws the rows and does not refetch, so a new name shows only if the bean in the list
     * has already been changed.
     */
    override fun onRefresh() {
        folderAdapter?.notifyDataSetChanged()
        ViewUtils.showToast("重命名成功")
    }

    /**
     * Replaces the contents instead of appending, so repeated loads (for example one triggered by
     * FolderChangedEvent) never duplicate rows.
     */
    override fun showFolders(folders: ArrayList<FolderBean>) {
        this.folders.clear()
        this.folders.addAll(folders)
        folderAdapter?.notifyDataSetChanged()
    }

    override fun setListener() {
        rvFolders.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // isFastClick drops repeated taps, so a double tap can't start MusicManageActivity
                // twice.
                if (ViewUtils.isFastClick()) return
                // The safe cast and the let block mean a null adapter or a null item does nothing.
                val folderBean = adapter?.getItem(position) as FolderBean?
                folderBean?.let {
                    openMusicManage(folderBean)
                }
            }

            // Child clicks come only from iv_more_operation, which convert registers with
            // addOnClickListener; the id check still filters out any other child view.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (ViewUtils.isFastClick()) return
                val folderBean = adapter?.getItem(position) as FolderBean?
                if (view?.id == ViewIds.iv_more_operation && folderBean != null) {
                    showFolderMenu(folderBean)
                }
            }
        })
    }

    @Subscribe
    fun onEvent(event: FolderChangedEvent) {
        loadFolders()
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        val id = v.id
        when (id) {
            ViewIds.ll_collected -> {
                // Unlike openMusicManage, this intent carries no folder_bean extra, and it uses
                // its own label values.
                val firstLableInfo = FirstLableInfo(4, "我的收藏", "collection", "true")
                val intent = Intent(context, MusicManageActivity::class.java)
                intent.putExtra("lableInfo", firstLableInfo)
                startActivity(intent)
            }
            ViewIds.ll_all_image -> openAllMusic()
            ViewIds.iv_add_folder -> showAddFolderDialog()
            ViewIds.iv_upload_image -> showSelectMusicFolderDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData; if this call were left out, the bus would keep
        // a reference to the destroyed fragment and keep calling onEvent on it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is an inner class, so convert can read the fragment's resources to load the shared
     * music-folder icon for every row.
     */
    inner class FolderAdapter(layoutResId: Int, data: List<FolderBean>) : BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: FolderBean) {
            helper.setText(ViewIds.tv_folder_name, item.name)
            val ivFolder = helper.getView<ImageView>(ViewIds.iv_folder)
            ivFolder.setImageDrawable(resources.getDrawable(DrawableRes.ic_music_folder))
            helper.addOnClickListener(ViewIds.iv_more_operation)
        }
    }

    private fun loadFolders() {
        // The value 2 passed here is the same one passed to createFolder and used as product_type
        // in openLocalMusicSelect.
        presenter(this).loadFolders(2)
    }

    override fun createPresenter(): FolderPresenter {
        return FolderPresenter()
    }

    private fun initHeaderViews() {
        val header = ViewUtils.inflate(LayoutIds.header_image_materials)
        llAlreadyBought = header.findViewById(ViewIds.ll_already_bought)
        // Set visible explicitly, because the header layout is shared under the name
        // header_image_materials and this screen needs that entry shown.
        llAlreadyBought?.visibility = View.VISIBLE
        llCollected = header.findViewById(ViewIds.ll_collected)
        llAllImage = header.findViewById(ViewIds.ll_all_image)
        ivUploadImage = header.findViewById(ViewIds.iv_upload_image)
        ivAddFolder = header.findViewById(ViewIds.iv_add_folder)
        val ivCollectedImage = header.findViewById<ImageView>(ViewIds.iv_collected_folder)
        val ivAllImg = header.findViewById<ImageView>(ViewIds.iv_all_folder)
        // Both shortcut entries reuse the music-folder icon, so they look like the folder rows
        // below them.
        ivAllImg.setImageDrawable(resources.getDrawable(DrawableRes.ic_music_folder))
        ivCollectedImage.setImageDrawable(resources.getDrawable(DrawableRes.ic_music_folder))
        llCollected?.setOnClickListener(this)
        llAllImage?.setOnClickListener(this)
        ivUploadImage?.setOnClickListener(this)
        ivAddFolder?.setOnClickListener(this)
        // Added as an adapter header, so it scrolls with the list and sits above the first folder
        // row.
        folderAdapter?.addHeaderView(header)
    }

    private fun deleteFolder(folderBean: FolderBean) {
        presenter(this).deleteFolder(folderBean)
    }

    private fun openAllMusic() {
        // Builds a folder bean on the spot with id -1 instead of taking one from the list, so
        // MusicManageActivity opens the same way as for a real folder.
        openMusicManage(FolderBean(-1, "全部"))
    }

    private fun openMusicManage(bean: FolderBean) {
        // Every folder opened this way, including the "all" entry, gets the same label values;
        // only the folder_bean extra differs.
        val firstLableInfo = FirstLableInfo(2, "已上传", "used", "true")
        val intent = Intent(context, MusicManageActivity::class.java)
        intent.putExtra("lableInfo", firstLableInfo)
        intent.putExtra("folder_bean", bean)
        startActivity(intent)
    }

    private fun showAddFolderDialog() {
        val createFolderDialog = SetFolderNameDialogFragment()
        createFolderDialog.setTitle("新建文件夹")
        createFolderDialog.setConfirmListener {
            // The name entered in the dialog goes straight to the presenter; the list updates only
            // when the hideLoading callback reloads it.
            presenter(this).createFolder(it, 2)
        }
        createFolderDialog.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    private fun showFolderMenu(folderBean: FolderBean) {
        val menuDialog = FolderMenuDialogFragment()
        menuDialog.setRenameCallback {
            showRenameFolderDialog(folderBean)
        }
        menuDialog.setDeleteCallback {
            showDeleteFolderDialog(folderBean)
        }
        // Unlike the other dialogs, this menu is shown through the activity's fragment manager
        // instead of childFragmentManager.
        menuDialog.show(requireActivity().supportFragmentManager, FolderMenuDialogFragment.TAG)
    }

    private fun showDeleteFolderDialog(folderBean: FolderBean) {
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
                override fun onCancelClicked() {
                }

                // Only the confirm button acts; cancel and the hidden middle button do nothing.
                override fun onConfirmClicked() {
                    deleteFolder(folderBean)
                }

                override fun onBetweenClicked() {
                }
            })
        }.show(childFragmentManager, EqxiuCommonDialog.getTag())
    }

    private fun showRenameFolderDialog(folderBean: FolderBean) {
        val modifySubjectDialog = SetFolderNameDialogFragment()
        modifySubjectDialog.setTitle("重命名")
        // The dialog opens with the current name filled in, and the callback receives the edited
        // text.
        modifySubjectDialog.setContent(folderBean.name)
        modifySubjectDialog.setConfirmListener {
            presenter(this).renameFolder(folderBean, it)
        }
        modifySubjectDialog.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    private fun openLocalMusicSelect() {
        // The upload flow is told which folder to use through music_tag_id, taken from
        // selectedFolder, and the result comes back under request code 991 through the host
        // activity.
        RouterUtils.buildPostcard("/materials/music/local/select")
                .withInt("audio_time_limit", 5)
                .withInt("product_type", 2)
                .withLong("music_tag_id", selectedFolder?.id ?: 0L)
                .navigation(activity, 991)
    }

    private fun showSelectMusicFolderDialog() {
        val musicSelectFragment = FolderSelectMusicDialogFragment()
        // The selected folder must be stored before openLocalMusicSelect runs, because that method
        // reads selectedFolder and does not take a parameter.
        musicSelectFragment.setOnFolderSelectedListener {
            selectedFolder = it
            openLocalMusicSelect()
        }
        musicSelectFragment.show(childFragmentManager, FolderSelectMusicDialogFragment.getTag())
    }

    companion object
}
