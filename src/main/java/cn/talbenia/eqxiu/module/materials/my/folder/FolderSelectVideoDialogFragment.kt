/*
 * Shows a dialog that lets the user pick a folder from the personal or team folder list and hands
 * the chosen folder to a caller-supplied callback. initData builds the adapter, adds an "add
 * folder" header and asks FolderSelectVideoPresenter to load folders. The presenter answers
 * through showFolders, showLoadFoldersFailed, showCreateFolderFailed or hideLoading. The fragment
 * and its inner FolderAdapter share folderList and selectedFolder: item taps change selectedFolder
 * and redraw rows, and the confirm button passes it to onFolderSelected. setExcludedFolder and
 * setOnFolderSelectedListener must be called before the list loads or confirm is pressed to take
 * effect.
 */
package cn.talbenia.eqxiu.module.materials.my.folder

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.operationdialog.SetFolderNameDialogFragment
import cn.talbenia.eqxiu.lib.common.util.argument
import app.config2.AppStateStore
import app.ids2.ColorRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.StyleRes
import app.ids2.ViewIds
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import state.FolderCreatedEvent

class FolderSelectVideoDialogFragment : BaseDialogFragment<FolderSelectVideoPresenter>(), FolderView, View.OnClickListener {

    private lateinit var ivClose: View
    private lateinit var ivConfirm: View
    private lateinit var rvFolders: RecyclerView

    /**
     * Read from the "is_team_material" argument, false when absent; it picks the team or personal
     * calls in both loadFolders and showAddFolderDialog.
     */
    private val teamMaterialFlag by argument("is_team_material", false)

    /**
     * Backing list handed to FolderAdapter once; showFolders refills this same instance and then
     * notifies the adapter.
     */
    private val folderList = arrayListOf<FolderBean>()
    private var adapter: FolderAdapter? = null

    /**
     * Folder highlighted by FolderAdapter and returned on confirm; stays null until showFolders
     * sets the default or the user taps a row.
     */
    private var selectedFolder: FolderBean? = null

    //不在列表中展示的文件夹
    private var excludedFolder: FolderBean? = null

    private var onFolderSelected: ((FolderBean) -> Unit)? = null

    /**
     * With nothing selected it only shows a toast and the dialog stays open; otherwise the
     * callback, if set, runs before the dialog is dismissed.
     */
    private fun confirmSelection() {
        val folder = selectedFolder
        if (folder == null) {
            ViewUtils.showToast("请选择文件夹")
            return
        }
        onFolderSelected?.invoke(folder)
        dismissAllowingStateLoss()
    }

    private fun showAddFolderDialog() {
        val team = AppStateStore.instance.getTeam()
        // Falls back to an empty team id when no team is stored.
        val teamId = team?.teamId.orEmpty()
        val setFolderNameDialogFragment = SetFolderNameDialogFragment()
        setFolderNameDialogFragment.setTitle("新建文件夹")
        setFolderNameDialogFragment.setConfirmListener {
            if (isTeamMaterial()) {
                // Passes the same type value 3 that loadFolders uses, so the new folder is created
                // for the list this dialog shows.
                presenter(this).createTeamFolder(it, 3, teamId)
            } else {
                presenter(this).createFolder(it, 3)
            }
        }
        setFolderNameDialogFragment.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    private fun addFolderHeader() {
        val view = ViewUtils.inflate(LayoutIds.header_add_folder)
        view.findViewById<View>(ViewIds.ll_add_folder).setOnClickListener(this)
        // The header is added only if the adapter already exists, which is why initData creates
        // the adapter first.
        adapter?.addHeaderView(view)
    }

    private fun loadFolders() {
        if (isTeamMaterial()) {
            presenter(this).loadTeamFolders(3)
        } else {
            presenter(this).loadFolders(3)
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_dialog_folder_select
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        this.ivClose = rootView.findViewById(ViewIds.iv_close)
        this.ivConfirm = rootView.findViewById(ViewIds.iv_confirm)
        this.rvFolders = rootView.findViewById(ViewIds.rv_folders)
    }

    override fun initData() {
        rvFolders.layoutManager = LinearLayoutManager(context)
        adapter = FolderAdapter(LayoutIds.rv_item_materials_folder_old, folderList)
        rvFolders.adapter = adapter
        // The header must follow adapter creation; loading comes last so the presenter's result
        // lands in an adapter that is already attached.
        addFolderHeader()
        loadFolders()
    }

    override fun onClick(v: View?) {
        // Ignores rapid repeat taps so confirm or add-folder cannot fire twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        when {
            v?.id == ViewIds.iv_close -> dismissAllowingStateLoss()
            v?.id == ViewIds.iv_confirm -> {
                confirmSelection()
            }
            v?.id == ViewIds.ll_add_folder -> showAddFolderDialog() // 新建文件夹
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets a tap outside the dialog close it, the same as the close button.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.let {
            window.setWindowAnimations(StyleRes.animate_dialog) //设置window弹出动画
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.statusBarColor = resources.getColor(ColorRes.transparent)
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivConfirm.setOnClickListener(this)
        rvFolders.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast allows a null item; tapping the row that is already selected returns
                // without redrawing.
                val selectedFolder = adapter.getItem(position) as FolderBean?
                if (selectedFolder == this@FolderSelectVideoDialogFragment.selectedFolder) {
                    return
                }
                this@FolderSelectVideoDialogFragment.selectedFolder = selectedFolder
                // Redraws every row, because both the old and the new selected row change their
                // background.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun createPresenter(): FolderSelectVideoPresenter {
        return FolderSelectVideoPresenter()
    }

    /**
     * 展示文件夹列表
     */
    override fun showFolders(folders: ArrayList<FolderBean>) {
        folderList.clear()
        val defaultFolder = FolderBean(-1L, "全部")
        // Puts the "全部" entry with id -1 at index 0 of the presenter's list itself, ahead of the
        // loaded folders.
        folders.add(0, defaultFolder)
        for (folder in folders) {
            // Matches by id, so with an excluded folder of id 7, the loaded folder with id 7 is
            // skipped and the rest are kept in order.
            if (excludedFolder?.id == folder.id) {//不展示排除的文件夹
                continue
            }
            folderList.add(folder)
        }
        //未设置排除的文件夹时默认选中"全部"
        if (excludedFolder == null) {
            selectedFolder = defaultFolder
        }
        // When an excluded folder is set, any previous selection is kept, so a fresh dialog has no
        // selection until the user taps a row.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 新建文件夹失败
     */
    override fun showCreateFolderFailed() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    /**
     * 文件夹列表加载失败
     */
    override fun showLoadFoldersFailed() {
        ViewUtils.showToastRes(StringRes.load_fail)
    }

    /**
     * 新建文件夹成功后刷新列表
     */
    override fun hideLoading() {
        // Called by the presenter after a folder is created, so the list is reloaded to show the
        // new folder.
        loadFolders()
        ViewUtils.showToast("新建文件夹成功")
        // Announces the new folder through the default EventBus so other subscribers can refresh.
        EventBus.getDefault().post(FolderCreatedEvent())
    }

    fun setOnFolderSelectedListener(onFolderSelected: ((FolderBean) -> Unit)?) {
        this.onFolderSelected = onFolderSelected
    }

    /**
     * Filtering happens only in showFolders, so set this before the list arrives.
     */
    fun setExcludedFolder(folder: FolderBean?) {
        this.excludedFolder = folder
    }

    private fun isTeamMaterial(): Boolean {
        return teamMaterialFlag
    }


    companion object {
        val TAG: String = FolderSelectVideoDialogFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    inner class FolderAdapter(layoutResId: Int, data: List<FolderBean>) : BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: FolderBean) {

            helper.setText(ViewIds.tv_folder_name, item.name) //文件夹名称

            helper.setGone(ViewIds.iv_more_operation, false) //文件夹隐藏更多按钮

            // 颜色修改
            val llRoot = helper.getView<View>(ViewIds.ll_root)
            // Uses FolderBean's equals to mark the selected row with a grey background and all
            // other rows with white.
            if (selectedFolder == item) {
                llRoot.setBackgroundResource(ColorRes.c_f5f6f9)
            } else {
                llRoot.setBackgroundResource(ColorRes.white)
            }
        }
    }

}
