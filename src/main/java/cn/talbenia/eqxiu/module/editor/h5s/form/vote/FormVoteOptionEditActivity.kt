/*
 * Hosts the editor screen for a vote form widget's options, where options can be added, edited,
 * reordered by drag, moved between groups and given image or video covers. The screen works on a
 * deep copy of the VoteSettings received in the intent and returns it with setResult when saving.
 * `displayedItems` is the filtered slice of `settings.getList()` that the item list shows, and it
 * holds the same item objects, so edits made through the adapter reach the settings. The group
 * list mixes real groups with pseudo entries: -1 is "all", 0 is "ungrouped" and -2 is the trailing
 * add-group button. `selectedGroupId` tracks which group is shown, and finishWithResult strips the
 * pseudo entries again before returning.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings.GroupBean
import cn.talbenia.eqxiu.lib.common.filter.AutoLineFeedLayoutManager
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.form.select.FormBatchAddOptionActivity

import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.image.ImageDecoder as SvgDecoder
import permission.request.PermissionHelper as FileUriUtils
import app.router.RouterUtils
import app.net.ServerUrls
import storage.StoragePaths
import app.util.FileUtils2
import app.util.KeyboardUtils
import app.util.Logger
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import form.element.FormWidgetFactory

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Has no presenter; all state lives in this activity, and child screens are reached through
 * startActivityForResult with the request codes handled in onActivityResult.
 */
class FormVoteOptionEditActivity : BaseActivity<BasePresenter<*, *>>() {

    private var ivRankPageQuestion: ImageView? = null
    private var ivGroupLocation: ImageView? = null
    private lateinit var titleBar: TitleBar
    private lateinit var btnAddItem: TextView
    private lateinit var tvBatchAdd: TextView
    private lateinit var llManageGroup: LinearLayout
    private lateinit var llManageGroupParent: LinearLayout
    private lateinit var rlNoOptionHint: RelativeLayout
    private lateinit var rlNoOptionListHint: RelativeLayout
    private lateinit var rvItems: RecyclerView
    private lateinit var rvGroup: RecyclerView
    private lateinit var switchVotePageShow: Switch
    private lateinit var switchRankPageShow: Switch
    /**
     * Points at the settings read from the intent until finishWithResult reassigns it to the
     * edited copy just before it is returned.
     */
    private var resultSettings: VoteSettings? = null
    /**
     * Working copy that every edit touches; its item list and groups list are shared by reference
     * with the two adapters.
     */
    var settings: VoteSettings? = null
        private set
    var widgetType: String? = null
        private set
    var itemsAdapter: VoteItemsAdapter? = null
        private set
    var groupAdapter: VoteGroupAdapter? = null
        private set
    /**
     * Running counter handed to the item factories; it is incremented before each new item and
     * written back into the settings on save.
     */
    private var seq = 0
    /**
     * Item whose cover or video is being picked; it stays set across the picker round trip so the
     * result callbacks know which option to update.
     */
    private var editingItem: VoteSettings.VoteItem? = null
    /**
     * When false, uploadItemCovers still uploads but neither its success path nor its failure
     * toast runs; the photo-batch result path clears it so an upload there does not close the
     * screen.
     */
    var uploading: Boolean = false

    // -1: "all" group, 0: ungrouped, -4: no groups at all
    var selectedGroupId = -4
    /**
     * Adapter position recorded when opening the item editor, used to put the edited item back
     * into `displayedItems` on request 804.
     */
    private var editingIndex = -1
    /**
     * Backing list of VoteItemsAdapter; rebuilt by refreshItemsByGroup and selectGroup, appended
     * to when options are added.
     */
    val displayedItems = ArrayList<VoteSettings.VoteItem>()
    /**
     * Crop output target; handleCroppedImage replaces it with a fresh file before each crop, and
     * request 69 uploads the file at its path.
     */
    private var coverUri: Uri = Uri.parse(StoragePaths.DEFAULT_CROP_URI)
    /**
     * Built only for videoVote in initData, so SVG covers load through it there and the safe calls
     * skip it for other widget types.
     */
    private var svgRequestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable>? = null

    /**
     * Keeps the "all" pseudo group (-1) in step with the show-all switch.
     */
    private fun updateGroupsVisibility() {
        if (settings?.isShowAll() == true) {
            addAllGroup()
        } else {
            removeAllGroup()
        }
    }

    /**
     * Text votes go to the batch text entry screen (request 2); other types open a multi-picture
     * picker limited to 10 (request 3).
     */
    private fun chooseOptionSource() {
        if (widgetType == "textVote") {
            startActivityForResult(Intent(this, FormBatchAddOptionActivity::class.java), 2)
        } else {
            RouterUtils.buildPostcard("/materials/picture/multi/select").withInt("max_count", 10).withInt("product_type", 11).navigation(this, 3)
        }
    }

    /**
     * The 1000 ms fast-click guard stops a double tap from opening two pickers and overwriting
     * `editingItem` twice.
     */
    private fun pickItemCover(item: VoteSettings.VoteItem) {
        if (ViewUtils.isFastClick(1000)) return
        editingItem = item

        RouterUtils.buildPostcard("/materials/picture/select").withInt("product_type", 11).navigation(this, 803)
    }

    private fun pickItemVideo(item: VoteSettings.VoteItem) {
        if (ViewUtils.isFastClick(1000)) return
        editingItem = item
        RouterUtils.buildPostcard("/materials/video/select").withString("from_editor_type", "form").withInt("product_type", 11).navigation(this, 898)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * Any cover containing "/storage/" is treated as a local file that must be uploaded first;
     * finishing then happens from the uploader callback instead of directly.
     */
    internal fun saveSettings() {
        uploading = true
        var needUpload = false
        settings?.getList()?.forEach { item ->
            if (!StringUtils.isEmpty(item.getCover()) && item.getCover().contains("/storage/")) {
                needUpload = true
            }
        }

        if (needUpload) {
            showLoadingWithMsg("上传图片中")
            uploadItemCovers()
        } else {
            finishWithResult()
        }
    }

    /**
     * Each crop writes to a new randomly named jpeg in the image cache directory, so an earlier
     * crop file is never reused as the target.
     */
    private fun handleCroppedImage(uri: Uri?) {
        dismissLoading()
        coverUri = Uri.parse("file://" + StoragePaths.IMAGE_CACHE_DIR + File.separator + RandomNumbers.randomMillionId() + ".jpeg")
        PictureUtil.startSquareCrop(this, uri, coverUri)
    }

    /**
     * A null path shows an error toast; otherwise the file is turned into a Uri through
     * FileUriUtils and sent to crop.
     */
    private fun handleImagePath(path: String?) {
        if (path == null) {
            ViewUtils.showToast("出错啦，请重试")
            return
        }
        val uri: Uri = FileUriUtils.getUriForFile(this, File(path))
        handleCroppedImage(uri)
    }

    /**
     * Removes every entry with the id, so a duplicated pseudo group is cleared in one call.
     */
    private fun removeGroupById(id: Int) {
        settings?.getGroupsList()?.removeAll { it.getId() == id }
    }

    /**
     * Each non-empty line becomes one option, cut to 100 characters; for example a 130-character
     * line keeps only its first 100, and input of "a\n\nb" yields two options. Only real or
     * ungrouped selections (id >= 0) stamp a group id, so under "all" (-1) or no groups (-4) new
     * options keep the factory default.
     */
    private fun addItemsFromText(text: String) {
        val lines = text.split("\n")
        hideKeyboard()
        for (line in lines) {
            if (StringUtils.isEmpty(line)) continue
            // Skips each line while the settings have no item list, so nothing is counted or
            // added.
            settings?.getList() ?: continue
            seq++
            val content = if (line.length > 100) line.subSequence(0, 100).toString() else line
            val item = FormWidgetFactory.createInputVoteItem(seq, content)
            if (selectedGroupId >= 0) {
                item.setGroupId(selectedGroupId)
            }
            displayedItems.add(item)
            settings?.getList()?.add(item)
        }
        scrollItemsToEnd()
    }
    /**
     * Drops the "all", add-button and "ungrouped" entries so only real groups are saved.
     */
    private fun removeSpecialGroups() {
        settings?.getGroupsList()?.removeAll {
            (it.getId() == -1 || it.getId() == -2 || it.getId() == 0)
        }
    }
    /**
     * Shows the group manager row when any group entry exists, and the location image otherwise.
     */
    private fun updateGroupManageVisibility() {
        if (settings?.getGroupsList()?.isNotEmpty() == true) {
            ivGroupLocation?.visibility = View.GONE
            llManageGroupParent.visibility = View.VISIBLE
        } else {
            ivGroupLocation?.visibility = View.VISIBLE
            llManageGroupParent.visibility = View.GONE
        }
    }

    /**
     * Rewrites item indexes after a drag and rebuilds the settings list from them; `list` is
     * `displayedItems` in its new order.
     */
    private fun reorderItems(list: ArrayList<VoteSettings.VoteItem>) {
        var index = 0

        when {
            // Under "all" the dragged list is the whole list, so renumbering 0..n-1 and replacing
            // the settings list is enough.
            selectedGroupId == -1 -> {
                list.forEach { it.setIndex(index++) }
                settings?.getList()?.apply {
                    clear()
                    addAll(list)
                }
                settings?.getList()?.forEach {
                    Logger.debugTagged("swipe", it.getContent() + it.getGroupId() + "=index=" + it.getIndex())

                }

            }
            else -> {
                // Only items whose group id matches an entry of the groups list are collected,
                // keyed by group id; the selected group is skipped because `list` replaces it
                // below.
                val groups = HashMap<Int, ArrayList<VoteSettings.VoteItem>>()

                settings?.getGroupsList()?.forEach { bean ->
                    settings?.getList()?.forEach { item ->
                        if (bean.getId() != selectedGroupId && bean.getId() == item.getGroupId()) {
                            groups.getOrPut(bean.getId()) { ArrayList() }.add(item)
                        }
                    }
                }

                // Each other group is numbered from 0 on its own. For example groups 5 and 7, with
                // 5 selected and items a1, a2 in 5 and b1 in 7: b1 gets index 0 and a dragged
                // order [a2, a1] gets 0 and 1.
                groups.values.forEach {
                    var sub = 0
                    it.forEach { item -> item.setIndex(sub++) }
                }

                list.forEach { it.setIndex(index++) }
                groups[selectedGroupId] = list

                val newList = ArrayList<VoteSettings.VoteItem>()
                // The flattened map order is not meaningful, so VoteItemSort.sort orders the
                // combined list before it replaces the settings list.
                groups.values.forEach { newList.addAll(it) }

                VoteItemSort.sort(newList)
                settings?.getList()?.apply {
                    clear()
                    addAll(newList)
                }
                newList.forEach {
                    Logger.debugTagged("swipe", it.getContent() + it.getGroupId() + "=index=" + it.getIndex())

                }

            }
        }
    }

    /**
     * Picks the view to show, in this order: "all" if show-all is on, else "ungrouped" if groups
     * exist and some item has group 0, else the first group, else the no-groups state (-4). Then
     * it rebuilds the pseudo entries: the add button is appended, "all" is put first when show-all
     * is on, and "ungrouped" goes after it. For example real groups [5, 7] with show-all and
     * ungrouped items end as [-1, 0, 5, 7, -2].
     */
    private fun refreshItemsByGroup() {
        val hasGroup = settings?.getGroupsList()?.isNotEmpty() == true
        // Ungrouped items only count when groups exist; without groups every item is listed in the
        // else branch anyway.
        val hasUngrouped = hasGroup && settings?.getList()?.any { it.getGroupId() == 0 } == true
        displayedItems.clear()
        when {
            settings?.isShowAll() == true -> {
                llManageGroupParent.visibility = View.VISIBLE
                ivGroupLocation?.visibility = View.GONE
                selectedGroupId = -1
                settings?.getList()?.takeIf { it.isNotEmpty() }?.let { displayedItems.addAll(it) }
            }

            hasUngrouped -> {
                llManageGroupParent.visibility = View.VISIBLE
                ivGroupLocation?.visibility = View.GONE
                selectedGroupId = 0

                settings?.getList()?.forEach { item ->
                    if (item.getGroupId() == 0) displayedItems.add(item)
                }
            }

            hasGroup -> {
                llManageGroupParent.visibility = View.VISIBLE
                ivGroupLocation?.visibility = View.GONE
                // The first entry is taken before the pseudo entries are added below, so it is a
                // real group here unless the list already held pseudo entries.
                val firstGroup = settings?.getGroupsList()?.get(0)
                selectedGroupId = firstGroup!!.getId()

                settings?.getList()?.forEach { item ->
                    if (item.getGroupId() == selectedGroupId) displayedItems.add(item)
                }
            }

            else -> {
                llManageGroupParent.visibility = View.GONE
                ivGroupLocation?.visibility = View.VISIBLE
                selectedGroupId = -4

                settings?.getList()?.takeIf { it.isNotEmpty() }?.let { displayedItems.addAll(it) }
            }
        }

        addAddGroupButton()
        updateGroupsVisibility()

        if (hasUngrouped) {
            addUngroupedGroup()
        }

        groupAdapter?.notifyDataSetChanged()
        itemsAdapter?.notifyDataSetChanged()
        updateNoOptionHint()
    }
    /**
     * The edited item comes back under request 804 and is placed at `editingIndex`.
     */
    private fun openItemEditor(index: Int, item: VoteSettings.VoteItem) {
        editingIndex = index
        val intent = Intent(this, FormVoteEditInfoActivity::class.java)
        intent.putExtra("lp_vote_setting", item)
        intent.putExtra("lp_widget_type", widgetType)
        startActivityForResult(intent, 804)
    }

    /**
     * Id -1 shows every item; any other id, including 0, filters by matching group id, and the
     * adapters are refreshed so the group highlight follows `selectedGroupId`.
     */
    private fun selectGroup(bean: VoteSettings.GroupBean) {
        selectedGroupId = bean.getId()
        displayedItems.clear()
        settings?.getList()?.takeIf { it.isNotEmpty() }?.let { list ->
            if (selectedGroupId == -1) {
                displayedItems.addAll(list)
            } else {
                list.forEach {
                    if (it.getGroupId() == selectedGroupId) {
                        displayedItems.add(it)
                    }
                }
            }
        }
        updateNoOptionHint()
        groupAdapter?.notifyDataSetChanged()
        itemsAdapter?.notifyDataSetChanged()
    }

    /**
     * Uploads the cropped file at `coverUri`; a non-empty returned string becomes the cover of
     * `editingItem`, and a failure or empty result shows a retry toast.
     */
    private fun uploadCoverImage() {
        showLoadingWithMsg("图片上传中...")

        CloudUploader.uploadImage(coverUri.path, object : UploadCallback<String> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }

            override fun onUploaded(result: String?, progress: Long) {
                dismissLoading()
                if (!TextUtils.isEmpty(result)) {
                    setItemCover(result!!)
                } else {
                    ViewUtils.showToast("上传失败，请重试")
                }
            }
        })
    }
    /**
     * The groups list is created before the adapter is built because the adapter keeps the same
     * list object, so later mutations show after notifyDataSetChanged. It must run after
     * `settings` is loaded, which is why initData calls it last.
     */
    private fun setupGroupList() {
        rvGroup.layoutManager = AutoLineFeedLayoutManager()
        if (settings?.getGroupsList() == null) {
            settings?.setGroupsList(ArrayList())
        }
        groupAdapter = VoteGroupAdapter(R.layout.lp_item_vote_group, settings?.getGroupsList())
        rvGroup.adapter = groupAdapter
        refreshItemsByGroup()

    }

    private fun updateListEmptyHint() {
        rlNoOptionListHint.visibility = if (displayedItems.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Hands the whole item list to VoteCoverUploader. onStarted closes the loading dialog and,
     * only while `uploading` is set, returns the result; onCancelled shows the retry toast only in
     * that same case.
     */
    private fun uploadItemCovers() {
        VoteCoverUploader(settings?.getList(), object : CloudTaskListener {
            override fun onCancelled() {
                dismissLoading()
                if (uploading) ViewUtils.showToast("选项图片保存失败，请点击重试")
            }

            override fun onStarted() {
                dismissLoading()
                if (uploading) finishWithResult()
            }

            override fun onStatusChanged(slot: Int) {}
        }).start()
    }

    /**
     * The scroll is posted 300 ms later so it runs after the notify has laid out the new rows.
     */
    private fun scrollItemsToEnd() {
        itemsAdapter?.notifyDataSetChanged()
        ViewUtils.postDelayed(300L) { rvItems.smoothScrollToPosition(displayedItems.size - 1) }
    }
    /**
     * Removes the "all" entry only when it sits at the front, which is where addAllGroup puts it.
     */
    private fun removeAllGroup() {
        settings?.getGroupsList()?.let {
            if (it.isNotEmpty() && it[0].getId() == -1) {
                it.removeAt(0)
            }
        }
        groupAdapter?.notifyDataSetChanged()
    }

    /**
     * On confirm, the option is removed from the settings by id and from the visible list by
     * reference. If no item is left with group 0, the ungrouped entry is dropped. When that entry
     * was the one being viewed, the first remaining group is selected, or -4 if none is left.
     */
    private fun confirmDeleteItem(item: VoteSettings.VoteItem) {
        val list = settings?.getList() ?: return
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您确定删除该选项？删除后将导致该选项已收集的数据无法正确的显示。")
            .setPositiveButton("确定") { _, _ ->
                list.removeAll { it.getId() == item.getId() }
                displayedItems.remove(item)
                itemsAdapter?.notifyDataSetChanged()

                if (selectedGroupId != 0) {
                    updateNoOptionHint()
                    val hasUngrouped = settings?.getList()?.any { it.getGroupId() == 0 } ?: false
                    if (!hasUngrouped) {
                        removeGroupById(0)
                    }
                } else {
                    val hasUngrouped = settings?.getList()?.any { it.getGroupId() == 0 } ?: false
                    if (!hasUngrouped) {
                        removeGroupById(0)
                        groupAdapter?.notifyDataSetChanged()
                        val groups = settings?.getGroupsList()
                        if (!groups.isNullOrEmpty()) {
                            selectGroup(groups[0])
                        } else {
                            selectedGroupId = -4
                            groupAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
    /**
     * Converts each content with toSaveText, strips the pseudo groups, stores `seq` and returns
     * the settings under "lp_vote_setting" with RESULT_OK.
     */
    private fun finishWithResult() {
        settings?.getList()?.forEach {
            it.setContent(StringUtils.toSaveText(it.getContent()))
        }
        removeSpecialGroups()
        resultSettings = settings
        val intent = Intent()
        resultSettings?.setSeq(seq)
        setResult(Activity.RESULT_OK, intent.putExtra("lp_vote_setting", resultSettings))
        finish()
    }
    /**
     * With show-all on and no group other than -1 or -2 (group 0 counts as normal here), the view
     * switches to "all" and lists every item.
     */
    private fun refreshShowAllItems() {
        if (settings?.isShowAll() == true) {
            var hasNormalGroup = false
            settings?.getGroupsList()?.forEach {
                if (it.getId() != -1 && it.getId() != -2) {
                    hasNormalGroup = true
                }
            }
            if (hasNormalGroup.not()) {
                selectedGroupId = -1
                displayedItems.clear()
                settings?.getList()?.let { displayedItems.addAll(it) }
                groupAdapter?.notifyDataSetChanged()
                itemsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The cover is also copied onto every settings item with the same id, in case the edited
     * object is not the one held in the settings list.
     */
    private fun setItemCover(cover: String) {
        val item = editingItem ?: return
        item.setCover(cover)

        val index = displayedItems.indexOf(item)
        if (index != -1) {
            itemsAdapter?.notifyItemChanged(index)
        }
        settings?.getList()?.forEach {
            if (it.getId() == item.getId()) {
                it.setCover(cover)
            }
        }
    }

    /**
     * The video thumbnail becomes the cover and the video path is prefixed with the asset video
     * base URL to form `src`.
     */
    private fun setItemVideo(data: VideoInfo?) {
        val item = editingItem ?: return
        item.setCover(data?.getThumbPath())
        item.setSrc(ServerUrls.assetVideoUrl + data?.getPath())
        val index = displayedItems.indexOf(item)
        if (index != -1) {
            itemsAdapter?.notifyItemChanged(index)
        }
    }


    /**
     * Any "all" entry not at index 0 is removed first, so at most one exists and it is always
     * first.
     */
    private fun addAllGroup() {
        settings?.getGroupsList()?.let {
            if (it.isEmpty() || it[0].getId() != -1) {
                removeGroupById(-1)
                val bean = GroupBean()
                bean.setName("全部")
                bean.setId(-1)
                settings?.getGroupsList()?.add(0, bean)
                groupAdapter?.notifyDataSetChanged()
            }
        }
    }

    // The trailing bean with id -2 is rendered as the "add group" button
    private fun addAddGroupButton() {
        // Its empty name makes VoteGroupAdapter hide the label, and its position as the last entry
        // makes the adapter show the add layout.
        val bean = GroupBean()
        bean.setName("")
        bean.setId(-2)
        settings?.getGroupsList()?.add(bean)
    }

    /**
     * Shown whenever the current group has no visible options.
     */
    private fun updateNoOptionHint() {
        rlNoOptionHint.visibility = if (displayedItems.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The new group gets a random id and is inserted before a trailing add button so the button
     * stays last. If items with group 0 exist and no ungrouped entry does, one is added. When that
     * leaves exactly three entries, such as [0, new, -2], the view switches to the ungrouped
     * items.
     */
    private fun showAddGroupDialog() {
        val dialog = AddGroupEditDialog()
        dialog.setOnConfirm { name ->
            if (settings?.getGroupsList() == null) {
                settings?.setGroupsList(ArrayList())
            }
            val bean = GroupBean()
            bean.setId(RandomNumbers.randomMillionId())
            bean.setName(name)
            val last = settings?.getGroupsList()?.size ?: -1
            // A size can never be -1, so this return is reached only when `settings` itself is
            // null.
            if (last == -1) return@setOnConfirm
            if (settings?.getGroupsList()?.get(last - 1)?.getId() == -2) {
                settings?.getGroupsList()?.add(last - 1, bean)
            } else {
                settings?.getGroupsList()?.add(bean)
            }
            val hasUngrouped = settings?.getList()?.any { it.getGroupId() == 0 } ?: false

            if (hasUngrouped) {
                val hasGroupZero = settings?.getGroupsList()?.any { it.getId() == 0 } ?: false
                if (!hasGroupZero) {
                    addUngroupedGroup()
                    val isThreeGroup = settings?.getGroupsList()?.size == 3
                    if (isThreeGroup) {
                        displayedItems.clear()
                        settings?.getList()?.forEach {
                            if (it.getGroupId() == 0) {
                                displayedItems.add(it)
                            }
                        }
                        selectedGroupId = 0
                        itemsAdapter?.notifyDataSetChanged()
                    }
                }
            }
            updateGroupManageVisibility()
            groupAdapter?.notifyDataSetChanged()
        }

        dialog.show(supportFragmentManager, "AddGroupEditDialog")
    }

    private fun showCommonDialog() {
        val d = EqxiuCommonDialog()
        d.setViewBinder(CommonDialogBinder())
        d.setButtonListener(CommonDialogButtons())
        d.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * The default cover depends on the widget type and, for imageVote, on the settings array type.
     * The new option joins the selected group when that id is 0 or a real group, and the list
     * scrolls to the end after 300 ms.
     */
    private fun addImageItem() {
        val list = settings?.getList() ?: return
        hideKeyboard()
        seq++
        val defaultImage =
            if (widgetType == "imageVote") {
                if (settings?.getArrayType() == "single") {
                    "https://media.cdn.example/Fh6DriyHbFr0KQbRwShHd4bfLsmC"
                } else {
                    "https://media.cdn.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld"
                }
            } else {
                "https://media.cdn.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld"
            }

        val item = FormWidgetFactory.createVoteItem(seq, defaultImage)
        if (selectedGroupId >= 0) {
            item.setGroupId(selectedGroupId)
        }
        displayedItems.add(item)
        list.add(item)
        itemsAdapter?.notifyDataSetChanged()
        ViewUtils.postDelayed(300L) {
            rvItems.smoothScrollToPosition(list.size - 1)
        }
        updateNoOptionHint()
    }

    private fun showSaveHint() {
        val dialog = createEqxCommonDialog {
            setViewBinder(SaveHintBinder())
            setButtonListener(SaveHintButtons(this@FormVoteOptionEditActivity))
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * Does nothing if an ungrouped entry exists. Otherwise it goes at index 1 when show-all is on
     * and the list is not empty, so it follows "all", and at index 0 otherwise.
     */
    private fun addUngroupedGroup() {
        if (settings?.getGroupsList()?.any { it.getId() == 0 } == true) return
        val bean = GroupBean().apply {
            setName("未分组")
            setId(0)
        }
        if (settings?.isShowAll() == true && !settings?.getGroupsList().isNullOrEmpty()) {
            settings?.getGroupsList()?.add(1, bean)
        } else {
            settings?.getGroupsList()?.add(0, bean)
        }
    }

    /**
     * Adds one option whose cover is the given path, or an empty string for null, without
     * notifying the adapter; the caller refreshes once after the batch.
     */
    private fun addItemFromPath(path: String?) {
        val list = settings?.getList() ?: return
        seq++
        val item = FormWidgetFactory.createVoteItem(seq, path ?: "")
        if (selectedGroupId >= 0) {
            item.setGroupId(selectedGroupId)
        }
        displayedItems.add(item)
        list.add(item)
    }

    /**
     * Video options get an SVG placeholder chosen by array type and a fixed aspect ratio value
     * from the factory call.
     */
    private fun addVideoItem() {
        val list = settings?.getList() ?: return
        hideKeyboard()
        seq++

        val defaultAvatar = if (settings?.getArrayType() == "multiple") {
            "o_1df84v3vc2tpevfth41f5i1t4o.svg"
        } else {
            "o_1df84vcsv1bve111bat3efa1laj12.svg"
        }

        val item = FormWidgetFactory.createRatioVoteItem(seq, defaultAvatar, 1.7692307692307692)
        if (selectedGroupId >= 0) {
            item.setGroupId(selectedGroupId)
        }
        displayedItems.add(item)
        list.add(item)
        itemsAdapter?.notifyDataSetChanged()
        ViewUtils.postDelayed(300L) {
            rvItems.smoothScrollToPosition(list.size - 1)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, rvItems)
    }

    /**
     * Reads the settings and widget type from the intent and makes a deep copy to edit. videoVote
     * changes the add button style, hides batch add and builds the SVG loader. It then fills
     * `displayedItems`, wires both switches and drag-to-reorder, and finally builds the group
     * list.
     */
    override fun initData(bundle: Bundle?) {
        resultSettings = intent.getSerializableExtra("lp_vote_setting") as VoteSettings?
        settings = SerializationUtils.deepCopy(resultSettings)
        widgetType = intent.getStringExtra("lp_widget_type")
        val isVideoVote = widgetType == "videoVote"
        if (isVideoVote) {
            btnAddItem.setBackgroundResource(R.drawable.round_blue_c_246dff)
            btnAddItem.setTextColor(ViewUtils.getColor(R.color.white))
            tvBatchAdd.visibility = View.GONE
            svgRequestBuilder = Glide.with(this)
                    .using(Glide.buildStreamModelLoader(Uri::class.java, this), InputStream::class.java)
                    .from(Uri::class.java)
                    .`as`(SVG::class.java).transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                    .sourceEncoder(StreamEncoder()).cacheDecoder(FileToStreamDecoder(SvgDecoder())).decoder(SvgDecoder())
                    .listener(PictureDrawableListener())
        }
        rvItems.layoutManager = LinearLayoutManager(this)
        (rvItems.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        settings?.let {
            seq = it.getSeq()
            switchVotePageShow.isChecked = it.isShowAll()
            switchRankPageShow.isChecked = it.isRankShowAl()
            val list = it.getList()
            if (list != null && list.isNotEmpty()) {
                displayedItems.addAll(list)
            }
        }
        itemsAdapter = VoteItemsAdapter(R.layout.lp_item_vote_option, displayedItems)
        rvItems.adapter = itemsAdapter
        updateListEmptyHint()
        // Turning show-all on or off adds or removes the "all" entry, then may switch the view to
        // "all" when no real groups exist.
        switchVotePageShow.setOnCheckedChangeListener { _, isChecked ->
            settings?.setShowAll(isChecked)
            updateGroupsVisibility()
            refreshShowAllItems()

        }
        switchRankPageShow.setOnCheckedChangeListener { buttonView, isChecked ->
            settings?.setRankShowAl(isChecked)
        }

        // Only vertical drag is allowed and swipe flags are 0, so onSwiped only logs.
        val callback = object : ItemTouchHelper.Callback() {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                when {
                    // Adjacent swaps move the dragged item into place. For example from 2 to 5,
                    // the swaps are (2,3), (3,4), (4,5), which shifts items 3 to 5 up by one.
                    fromPosition < toPosition -> {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(displayedItems, i, i + 1)
                        }
                    }
                    (toPosition + 1) <= fromPosition -> {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(displayedItems, i, i - 1)
                        }
                    }
                }
                itemsAdapter?.notifyItemMoved(fromPosition, toPosition)
                // Every move step rewrites indexes and the settings list from the new visible
                // order.
                reorderItems(displayedItems)
                return true
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlag, 0)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                Logger.debugTagged("swipe", "onSwiped")
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(rvItems)
        setupGroupList()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        btnAddItem = findViewById(R.id.btn_add_item)
        tvBatchAdd = findViewById(R.id.tv_batch_add)
        llManageGroup = findViewById(R.id.ll_manage_group)
        llManageGroupParent = findViewById(R.id.ll_manage_group_parent)
        rlNoOptionHint = findViewById(R.id.no_option_hint)
        rlNoOptionListHint = findViewById(R.id.no_option_list_hint)
        ivRankPageQuestion = findViewById(R.id.iv_rank_page_question)
        ivGroupLocation = findViewById(R.id.iv_group_location)
        rvItems = findViewById(R.id.rv_items)
        rvGroup = findViewById(R.id.rv_group)
        switchVotePageShow = findViewById(R.id.switch_vote_page_show)
        switchRankPageShow = findViewById(R.id.switch_rank_page_show)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lp_vote_option_edit
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Back and the hardware back both show the save hint instead of finishing; the title bar's
     * right button sets `uploading` and saves.
     */
    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        titleBar.setRightImageButtonClickListener {
            if (ViewUtils.isDoubleClick()) return@setRightImageButtonClickListener
            uploading = true
            saveSettings()
        }

        btnAddItem.setOnClickListener {
            if (ViewUtils.isDoubleClick()) return@setOnClickListener
            if (widgetType == "videoVote") {
                addVideoItem()
            } else {
                addImageItem()
            }
        }

        ivRankPageQuestion?.setOnClickListener {
            if (ViewUtils.isDoubleClick()) return@setOnClickListener
            showCommonDialog()
        }

        tvBatchAdd.setOnClickListener {
            if (ViewUtils.isDoubleClick()) return@setOnClickListener
            chooseOptionSource()
        }

        // The add-button entry (-2) is never selected; tapping its add layout opens the new group
        // dialog.
        rvGroup.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as GroupBean?
                item?.let {
                    if (it.getId() != -2) {
                        selectGroup(it)
                    }

                    if (view.id == R.id.ll_group_add_parent) {
                        showAddGroupDialog()
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
        })

        rvItems.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as VoteSettings.VoteItem?
                if (item == null) return
                when (view.id) {
                    R.id.iv_remove_item -> confirmDeleteItem(item)
                    R.id.iv_cover -> pickItemCover(item)
                    R.id.iv_cover_video -> pickItemVideo(item)
                    // Target choices leave out the pseudo groups and the item's current group;
                    // with none left, a toast asks the user to add a group.
                    R.id.tv_move_group -> {

                        val groups = ArrayList<String>()
                        val groupList = ArrayList<GroupBean>()
                        settings?.getGroupsList()?.forEach { bean ->
                            if (bean.getId() != -1 && bean.getId() != 0 && bean.getId() != -2 && bean.getId() != (item.getGroupId())) {
                                groups.add(bean.getName())
                                groupList.add(bean)
                            }
                        }
                        if (groups.isEmpty()) {
                            ViewUtils.showToast("请添加分组")
                            return
                        }
                        val itemSelector = BottomItemSelector.getInstance("", groups.toTypedArray(), 0)
                        // The selector's indexes match `groupList`, which is built in the same
                        // loop as the names.
                        itemSelector.setOnItemSelectedListener(MoveGroupSelectListener(this@FormVoteOptionEditActivity, position, item, groupList))

                        itemSelector.show(supportFragmentManager, BottomItemSelector.TAG)

                    }
                    R.id.tv_edit -> openItemEditor(position, item)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
        })

        llManageGroup.setOnClickListener {
            if (ViewUtils.isDoubleClick()) return@setOnClickListener
            // The manager receives the working settings, including pseudo groups, and returns new
            // settings under request 4.
            val intent = Intent(this, FormGroupManageActivity::class.java)
            intent.putExtra("lp_vote_setting", settings)
            startActivityForResult(intent, 4)
        }
    }

    /**
     * Branches on request code. Requests 2, 3, 69 and 803 need RESULT_OK, while 4, 804 and 898 run
     * whenever result data is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        if (resultCode == Activity.RESULT_OK && requestCode == 803) {
            // Image source type: 4 reads a camera Uri, 1 a local path, and 2 or 3 a remote path
            // that is downloaded first. A missing extra is treated as 1.
            val fromType = data.getIntExtra("image_from_type", 1)
            when (fromType) {
                4 -> handleCroppedImage(data.getParcelableExtra<Uri>("camera_uri"))
                1 -> handleImagePath(data.getStringExtra("path"))
                2, 3 -> {
                    val urlCut = PictureUtil.toCutUrl(data.getStringExtra("path"))
                    Glide.with(this)
                            .load(urlCut)
                            .downloadOnly(object : SimpleTarget<File>() {
                                override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                    // Every download is copied to the same fixed temp file before
                                    // cropping, so a later download overwrites it.
                                    val dstFile = File(StoragePaths.IMAGE_CACHE_DIR, "temp_to_crop")
                                    try {
                                        FileUtils2.copyFile(resource, dstFile)
                                        handleCroppedImage(FileUriUtils.getUriForFile(this@FormVoteOptionEditActivity, dstFile))
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        ViewUtils.showToast("出错啦，请重试")
                                    }

                                }
                            })
                }
                else -> {
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            uploadCoverImage()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            val content = data.getStringExtra("input_content")
            if (!StringUtils.isEmpty(content)) {
                addItemsFromText(content!!)
                updateNoOptionHint()
            }
        } else if (requestCode == 898) {
            val videoInfo = data.getSerializableExtra("video_info") as VideoInfo?
            videoInfo?.let {
                setItemVideo(videoInfo)
            }
        } else if (requestCode == 4) {
            val setting = data.getSerializableExtra("lp_vote_setting") as VoteSettings?
            settings?.getGroupsList()?.clear()
            settings?.getList()?.clear()
            setting?.let {
                if ((it.getGroupsList()?.isNotEmpty() == true)) {
                    settings?.getGroupsList()?.addAll(it.getGroupsList()!!)
                }
                if (it.getList()?.isNotEmpty() == true) {
                    settings?.getList()?.addAll(it.getList()!!)
                }
            }

            refreshItemsByGroup()
            refreshShowAllItems()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            val selectedPhotos = data.getSerializableExtra("selected_photos") as ArrayList<Photo>?
            if (selectedPhotos != null && selectedPhotos.size > 0)
                showLoadingWithMsg("上传图片中")
            selectedPhotos?.forEach { photo ->
                if (!TextUtils.isEmpty(photo.path)) {
                    addItemFromPath(photo.path)
                }
            }
            updateNoOptionHint()
            scrollItemsToEnd()
            // With `uploading` false, the cover upload below runs but does not close the screen.
            uploading = false
            uploadItemCovers()
        } else if (requestCode == 804) {
            val voteItem = data.getSerializableExtra("lp_vote_setting") as VoteSettings.VoteItem?
            voteItem?.let {
                displayedItems[editingIndex] = it
                itemsAdapter?.notifyDataSetChanged()
                // The settings list is matched by id; when no match exists, only the visible list
                // gets the edited item.
                val index = settings?.getList()?.indexOfFirst { i -> i.getId() == voteItem.getId() }
                if (index == -1) return
                settings?.getList()?.set(index!!, voteItem)
            }
        }
    }

    /**
     * Leaving always goes through the save hint dialog, whose buttons get this activity.
     */
    override fun onBackPressed() {
        showSaveHint()
    }

    /**
     * Binds one option row: an editable name limited to 100 characters, a separator on every row
     * but the last, and cover views that depend on the widget type. Child clicks go to the item
     * listener set in setListener.
     */
    inner class VoteItemsAdapter(layoutResId: Int, data: List<VoteSettings.VoteItem>) : BaseQuickAdapter<VoteSettings.VoteItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: VoteSettings.VoteItem) {
            val etContent = helper.getView<EditText>(R.id.tv_name)
            val tvMoveGroup = helper.getView<TextView>(R.id.tv_move_group)
            val tvEdit = helper.getView<TextView>(R.id.tv_edit)
            val ivCoverVideo = helper.getView<ImageView>(R.id.iv_cover_video)
            val fl1 = helper.getView<FrameLayout>(R.id.fl_vote_cover_parent)
            val fl2 = helper.getView<FrameLayout>(R.id.fl_cover_video_parent)

            (etContent.getTag(R.id.tv_name) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
            etContent.setText(StringUtils.toDisplayText(item.getContent()), TextView.BufferType.EDITABLE)
            etContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val strContent = s?.toString()
                    // The watcher writes to the row's current position in `displayedItems`, which
                    // holds the same objects as the settings list, so typing updates the saved
                    // content.
                    data[helper.layoutPosition].setContent(strContent)
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            etContent.addTextChangedListener(watcher)
            etContent.setTag(R.id.tv_name, watcher)

            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            val viewLine = helper.getView<ImageView>(R.id.iv_vote_line)
            if (helper.layoutPosition == data.size - 1) {
                viewLine.visibility = View.GONE
            } else {
                viewLine.visibility = View.VISIBLE
            }
            if (widgetType == "imageVote") {
                fl1.visibility = View.VISIBLE
                ivCoverVideo.visibility = View.GONE
                fl2.visibility = View.GONE
                // Covers that are still local files load from disk; two fixed asset names are
                // swapped for fixed URLs, and any other value loads through toCutUrl.
                if (!StringUtils.isEmpty(item.getCover()) && item.getCover().contains("/storage/")) {
                    ImageLoader.loadFileRounded(mContext, ViewUtils.dpToPx(4), item.getCover(), ivCover)
                } else {
                    val coverUrl: String = if (item.getCover() == "o_1ckr1klim1ukpovs1m1j1qm18vre.jpg") {
                        "https://media.cdn.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld"
                    } else if (item.getCover() == "o_1d5r3h62hfb8ldjeeuk0n5q9.png") {
                        "https://media.cdn.example/Fh6DriyHbFr0KQbRwShHd4bfLsmC"
                    } else {
                        item.getCover()
                    }
                    ImageLoader.loadRoundedImageWithRadius(mContext, ViewUtils.dpToPx(4), PictureUtil.toCutUrl(coverUrl), ivCover)
                }
            } else if (widgetType == "videoVote") {
                fl1.visibility = View.GONE
                ivCoverVideo.visibility = View.VISIBLE
                fl2.visibility = View.VISIBLE
                if (StringUtils.isEmpty(item.getCover())) {
                    Glide.with(mContext)
                            .load(PictureUtil.toCutUrl(item.getCover()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivCoverVideo)
                } else {
                    // Names ending in ".svg" go through the SVG request builder, and other covers
                    // use plain Glide with full disk caching.
                    if (item.getCover().endsWith(".svg")) {
                        svgRequestBuilder
                                ?.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                ?.load(Uri.parse(PictureUtil.toCutUrl(item.getCover())))
                                ?.into(ivCoverVideo)
                    } else {
                        Glide.with(mContext).load(PictureUtil.toCutUrl(item.getCover()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivCoverVideo)
                    }

                }
            } else {
                ivCoverVideo.visibility = View.GONE
                fl2.visibility = View.GONE
                fl1.visibility = View.GONE
            }

            helper.addOnClickListener(R.id.iv_remove_item)
                    .addOnClickListener(R.id.iv_cover)
                    .addOnClickListener(R.id.tv_move_group)
                    .addOnClickListener(R.id.tv_edit)
                    .addOnClickListener(R.id.iv_cover_video)
        }
    }

    /**
     * Renders group chips, with the entry matching `selectedGroupId` marked selected and shown in
     * white text. The last position always shows the add layout instead of a chip, so every insert
     * keeps the -2 button at the end.
     */
    inner class VoteGroupAdapter(layoutResId: Int, data: ArrayList<GroupBean>?) : BaseQuickAdapter<GroupBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GroupBean) {
            val tvGroup = helper.getView<TextView>(R.id.tv_group)
            val llAdd = helper.getView<LinearLayout>(R.id.ll_group_add_parent)
            val llParent = helper.getView<LinearLayout>(R.id.ll_group_parent)
            llParent.isSelected = (selectedGroupId == item.getId())
            if (selectedGroupId == item.getId()) {
                tvGroup.setTextColor(ViewUtils.getColor(R.color.white))
            } else {
                tvGroup.setTextColor(ViewUtils.getColor(R.color.c_333333))
            }
            if (!StringUtils.isEmpty(item.getName())) {
                tvGroup.visibility = View.VISIBLE
                tvGroup.text = item.getName()
            } else {
                tvGroup.visibility = View.GONE
            }
            // The last entry is the "add group" button
            if (helper.layoutPosition == mData.size - 1) {
                llAdd.visibility = View.VISIBLE
                llParent.visibility = View.GONE
            } else {
                llAdd.visibility = View.GONE
                llParent.visibility = View.VISIBLE
            }
            helper.addOnClickListener(R.id.ll_group_add_parent)
            helper.addOnClickListener(R.id.ll_group_parent)
        }
    }
}
