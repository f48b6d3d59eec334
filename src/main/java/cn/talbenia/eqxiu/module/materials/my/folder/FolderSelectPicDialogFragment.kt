/*
 * Presents a dialog for picking a destination folder, with an option to create one, and reports
 * the picked folder to a caller-supplied callback. initData binds the adapter to the `folders`
 * list, attaches the add-folder header and asks the presenter for personal or team folders
 * according to the `is_team_material` argument. The presenter replies via the FolderView methods:
 * `showFolders` refills the list, `hideLoading` reloads and announces a change, and the other
 * methods show a load-failure message. Taps on rows only change `selectedFolder`, and the confirm
 * button delivers it. The exclusion and the listener must be set before folders load.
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
import cn.talbenia.eqxiu.module.materials.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import event.FolderChangedEvent
import org.greenrobot.eventbus.EventBus
import app.config2.AppStateStore
import app.util.ViewUtils

/**
 * @Description 文件夹选择器
 */
class FolderSelectPicDialogFragment : BaseDialogFragment<FolderSelectVideoPresenter>(), FolderView,
    View.OnClickListener {

    private lateinit var ivClose: View
    private lateinit var ivConfirm: View
    private lateinit var rvFolders: RecyclerView
    /**
     * Null until initData builds it, which is why header and refresh calls go through `?.`.
     */
    private var adapter: FolderAdapter? = null
    private val isTeamMaterial by argument("is_team_material", false)

    /**
     * Passed directly to FolderAdapter, so any change made here shows up after a
     * notifyDataSetChanged.
     */
    private val folders = arrayListOf<FolderBean>()
    /**
     * Drives the highlight in convert and is the value handed to the listener on confirm.
     */
    private var selectedFolder: FolderBean? = null
    /**
     * Matched by id against each incoming folder. While it is non-null, showFolders leaves the
     * selection unchanged.
     */
    private var excludedFolder: FolderBean? = null
    private var onFolderSelected: ((FolderBean) -> Unit)? = null

    companion object {
        val TAG = FolderSelectPicDialogFragment::class.java.simpleName

        fun getTag() = TAG
    }

    override fun getRootView() = R.layout.fragment_dialog_folder_select

    override fun createPresenter(): FolderSelectVideoPresenter = FolderSelectVideoPresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        ivConfirm = rootView.findViewById(R.id.iv_confirm)
        rvFolders = rootView.findViewById(R.id.rv_folders)
    }

    override fun initData() {
        rvFolders.layoutManager = LinearLayoutManager(context)
        adapter = FolderAdapter(R.layout.rv_item_materials_folder_old, folders)
        rvFolders.adapter = adapter

        // The header is added before loading, so it stays the first row above the loaded folders.
        addAddFolderHeader()
        loadFolders()
    }

    override fun setListener() {
        ivClose.setOnClickListener(this)
        ivConfirm.setOnClickListener(this)
        rvFolders.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // A tap on the current selection is ignored. Otherwise the selection moves and the
                // full redraw repaints every row's background.
                val bean = adapter.getItem(position) as FolderBean?
                if (bean == selectedFolder) {
                    return
                }

                selectedFolder = bean
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun confirmSelection() {
        // Confirming with nothing selected shows a prompt and leaves the dialog open.
        if (selectedFolder == null) {
            ViewUtils.showMsg("请选择文件夹")
            return
        }

        // The callback receives the selected bean before the dialog is dismissed with state loss
        // allowed.
        onFolderSelected?.invoke(selectedFolder!!)
        dismissAllowingStateLoss()
    }

    private fun addAddFolderHeader() {
        val header = ViewUtils.showView(R.layout.header_add_folder)
        header.findViewById<View>(R.id.ll_add_folder).setOnClickListener(this)
        adapter?.addHeaderView(header)
    }

    private fun showAddFolderDialog() {
        // An empty string stands in when there is no current team, though only the team-mode call
        // uses it.
        val teamId = AppStateStore.instance.team?.teamId ?: ""
        val dialog = SetFolderNameDialogFragment().apply {
            setTitle("新建文件夹")
            setConfirmListener {
                // Passes the same constant 1 that loadFolders uses, so the created folder appears
                // in the reloaded list.
                if (isTeamMode()) {
                    this@FolderSelectPicDialogFragment.presenter(this@FolderSelectPicDialogFragment)
                        .createTeamFolder(it, 1, teamId)
                } else {
                    this@FolderSelectPicDialogFragment.presenter(this@FolderSelectPicDialogFragment)
                        .createFolder(it, 1)
                }
            }
        }
        dialog.show(childFragmentManager, SetFolderNameDialogFragment.TAG)
    }

    override fun onStart() {
        super.onStart()

        // Relies on the base dialog already existing in onStart, because of the `!!`.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window?.apply {
            setWindowAnimations(R.style.animate_dialog)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            statusBarColor = resources.getColor(R.color.transparent)
        }
    }

    override fun onClick(view: View?) {
        // A true result from ViewUtils.unFastClick() ends handling before the id switch.
        if (ViewUtils.unFastClick()) {
            return
        }

        when (view?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.iv_confirm -> {
                confirmSelection()
            }
            R.id.ll_add_folder -> {
                showAddFolderDialog()
            }
        }
    }

    /**
     * Rebuilds the shared list: a synthetic id -1 entry is prepended to the incoming list, then
     * every entry whose id differs from the excluded one is copied.
     */
    override fun showFolders(folders: ArrayList<FolderBean>) {
        this.folders.clear()
        val allFolder = FolderBean(id = -1, name = "全部")
        // This mutates the incoming list. The id -1 entry is filtered out only when the excluded
        // folder's id is also -1.
        folders.add(0, allFolder)

        folders.forEach {
            if (excludedFolder == null || it.id != excludedFolder?.id) {
                this.folders.add(it)
            }
        }
        // Only when nothing is excluded does each load reset the selection to the id -1 entry.
        if (excludedFolder == null) {
            selectedFolder = allFolder
        }
        adapter?.notifyDataSetChanged()
    }

    inner class FolderAdapter(layoutResId: Int, data: MutableList<FolderBean>) :
        BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: FolderBean) {
            helper.setText(R.id.tv_folder_name, item.name)
            helper.setGone(R.id.iv_more_operation, false)
            val llRoot = helper.getView<View>(R.id.ll_root)
            // Equality with selectedFolder picks the c_f5f6f9 background, and all other rows get
            // white.
            if (selectedFolder == item) {
                llRoot.setBackgroundResource(R.color.c_f5f6f9)
            } else {
                llRoot.setBackgroundResource(R.color.white)
            }
        }
    }

    /**
     * Chooses between the team and personal presenter calls with the same flag that
     * showAddFolderDialog checks.
     */
    private fun loadFolders() {
        if (isTeamMode()) {
            presenter(this).loadTeamFolders(1)
        } else {
            presenter(this).loadFolders(1)
        }
    }

    override fun showCreateFolderFailed() {
        ViewUtils.showMsg(R.string.load_fail)
    }

    /**
     * Refreshes the list, shows the success message and broadcasts FolderChangedEvent on the
     * default EventBus.
     */
    override fun hideLoading() {
        loadFolders()
        ViewUtils.showMsg("新建文件夹成功")
        EventBus.getDefault().post(FolderChangedEvent())
    }

    override fun showLoadFoldersFailed() {
        ViewUtils.showMsg(R.string.load_fail)
    }

    fun setOnFolderSelectedListener(listener: ((FolderBean) -> Unit)?) {
        onFolderSelected = listener
    }

    /**
     * Takes effect on the next showFolders; it does not filter rows already shown.
     */
    fun setExcludedFolder(folder: FolderBean?) {
        excludedFolder = folder
    }

    private fun isTeamMode() = isTeamMaterial

}
