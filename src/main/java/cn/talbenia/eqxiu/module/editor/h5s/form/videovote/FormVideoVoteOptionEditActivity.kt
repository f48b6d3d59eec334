/*
 * Lets the user edit the video vote options carried in the VoteSettings passed through the intent,
 * and returns the edited settings as the activity result. The options appear in a RecyclerView
 * whose adapter is built over settings.list, and every add, remove, drag and video pick changes
 * that list and then notifies the adapter. Picking a cover opens a routed video selection screen;
 * the chosen video comes back through onActivityResult and is written into the item remembered in
 * editingItem. Saving converts each option's text, writes seq back and finishes. initData uses the
 * lateinit views, so initViews must run first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.image.ImageDecoder
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.net.ServerUrls
import app.res4.AnimRes
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import storage.StoragePaths
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import form.element.FormWidgetFactory

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog

import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.io.InputStream
import java.util.Collections

/**
 * Runs without a presenter, since createPresenter returns null.
 */
class FormVideoVoteOptionEditActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var titleBar: TitleBar
    private lateinit var btnAddItem: TextView
    private lateinit var rvItems: RecyclerView
    private lateinit var tvBatchAdd: View
    /**
     * The adapter is built over this object's list, and the code changes that list directly before
     * notifying the adapter.
     */
    private var settings: VoteSettings? = null
    private var widgetType: String? = null
    private var adapter: VoteItemsAdapter? = null
    /**
     * Starts as the incoming settings' seq, goes up by one for each added option, and is written
     * back into settings on save.
     */
    private var seq = 0
    /**
     * Set by pickVideo and read by applyVideoToItem when the selection result arrives.
     */
    private var editingItem: VoteSettings.VoteItem? = null
    private var placeholderUri = Uri.parse(StoragePaths.rootPath)

    override fun initData(bundle: Bundle?) {
        // When the extra is missing, settings stays null and the list operations below do nothing
        // because of the safe calls.
        settings = intent.getSerializableExtra("lp_vote_setting") as VoteSettings?
        widgetType = intent.getStringExtra("lp_widget_type")

        tvBatchAdd.visibility = View.GONE
        btnAddItem.setBackgroundResource(DrawableRes.round_blue_c_246dff)
        btnAddItem.setTextColor(ViewUtils.getColor(ColorRes.white))

        // Builds the request that loads .svg covers as PictureDrawables; convert uses it for
        // covers whose URL ends in .svg.
        svgRequestBuilder = Glide.with(applicationContext)
            .using(Glide.buildStreamModelLoader(Uri::class.java, applicationContext), InputStream::class.java)
            .from(Uri::class.java)
            .`as`(SVG::class.java)
            .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
            .sourceEncoder(StreamEncoder())
            .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
            .decoder(ImageDecoder())
            .listener(PictureDrawableListener())

        rvItems.layoutManager = LinearLayoutManager(this)
        (rvItems.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        settings?.apply {
            this@FormVideoVoteOptionEditActivity.seq = this.seq
            // The adapter is created only when the settings hold a list, so with a null list the
            // RecyclerView has no adapter.
            list?.let { items ->
                adapter = VoteItemsAdapter(LayoutIds.lp_item_video_vote_option, items)
                rvItems.adapter = adapter
            }
        }

        val callback = object : ItemTouchHelper.Callback() {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                settings?.list?.let {
                    val fromPosition = viewHolder.adapterPosition
                    val toPosition = target.adapterPosition
                    // Move the dragged item step by step so the list order matches the adapter
                    if (fromPosition < toPosition) {
                        // Moving from 1 to 3 swaps (1,2) and then (2,3), so the dragged item ends
                        // at index 3 and the items between shift up one place.
                        for (i in fromPosition until toPosition) {
                            Collections.swap(it, i, i + 1)
                        }
                    } else {
                        // Moving from 3 to 1 swaps (3,2) and then (2,1).
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(it, i, i - 1)
                        }
                    }
                    adapter?.notifyItemMoved(fromPosition, toPosition)
                }
                // Returning true tells ItemTouchHelper the move was accepted, so dragging can go
                // on across further rows.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only vertical drags are allowed; the swipe flags are 0, so onSwiped never fires.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(rvItems)
    }

    override fun initViews() {
        super.initViews()

        titleBar = findViewById(ViewIds.titleBar)
        btnAddItem = findViewById(ViewIds.btn_add_item)
        rvItems = findViewById(ViewIds.rv_items)
        tvBatchAdd = findViewById(ViewIds.tv_batch_add)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            // Back goes through onBackPressed, which asks whether to save instead of finishing at
            // once.
            onBackPressed()
        }
        titleBar.setRightImageButtonClickListener {
            // Repeated fast taps are ignored so the result is not set and finished twice.
            if (ViewUtils.isFastClick()) {
                return@setRightImageButtonClickListener
            }
            onSaveClick()
        }
        btnAddItem.setOnClickListener {
            onAddClick()
        }
        rvItems.addOnItemTouchListener(object : OnItemClickListener() {
            // Only the views registered with addOnClickListener in convert reach this method.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as VoteSettings.VoteItem?
                    ?: return
                when (view.id) {
                    ViewIds.iv_remove_item -> {
                        onRemoveClick(item)
                    }
                    ViewIds.iv_cover -> {
                        onCoverClick(item)
                    }
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the selection screen returns no data, nothing changes and editingItem keeps the
        // item it had.
        data ?: return
        when (requestCode) {
            // Matches the request code that pickVideo passes to navigation.
            898 -> {
                data.getSerializableExtra("video_info")?.let {
                    applyVideoToItem(it as VideoInfo)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_lp_vote_option_edit
    }

    private fun onAddClick() {
        if (ViewUtils.isFastClick()) {
            return
        }
        addItem()
    }

    private fun addItem() {
        settings?.list?.let {
            // Hides the keyboard before the list changes while a row's EditText still has focus.
            hideKeyboard()
            // seq goes up before the item is created, so the new item gets the next value.
            ++seq
            val src = if (settings?.arrayType == "multiple") {
                "o_1df84v3vc2tpevfth41f5i1t4o.svg"
            } else {
                "o_1df84vcsv1bve111bat3efa1laj12.svg"
            }
            val item = FormWidgetFactory.createRatioVoteItem(seq, src, 1.7692307692307692)
            it.add(item)
            adapter?.notifyItemInserted(it.size - 1)
            // The earlier last row is rebound so convert shows its divider again; for example,
            // growing from 3 to 4 items inserts row 3 and rebinds row 2.
            if (it.size > 1) adapter?.notifyItemChanged(it.size - 2)
            // The scroll runs 300 ms later, after the insertion has been queued.
            ViewUtils.postDelayed(300L) {
                rvItems.smoothScrollToPosition(it.size - 1)
            }
        }
    }

    private fun onCoverClick(item: VoteSettings.VoteItem) {
        // Uses a fixed 1000 ms window so a double tap does not open the picker twice.
        if (ViewUtils.isFastClickWithin(1000)) {
            return
        }
        pickVideo(item)
    }

    private fun pickVideo(item: VoteSettings.VoteItem) {
        editingItem = item

        RouterUtils.buildPostcard("/materials/video/select")
            .withString("from_editor_type", "form")
            .withInt("product_type", 11)
            .navigation(this, 898)
        // The picker slides in from the bottom, and this screen has no exit animation.
        overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
    }

    private fun hideKeyboard() {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Acts only when the input method is active and some view has focus, because the window
        // token comes from that focused view.
        if (imm.isActive && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun onRemoveClick(item: VoteSettings.VoteItem) {
        val oldList = settings?.list ?: return
        // Deletion is refused at two options or fewer: with three, one can be removed, leaving
        // two; with two, only the toast appears.
        if (oldList.size <= 2) {
            ViewUtils.showToast("最少添加两个选项")
            return
        }

        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您确定删除该选项？删除后将导致该选项已收集的数据无法正确的显示。")
            .setPositiveButton("确定") { di, which ->
                oldList.remove(item)
                // The whole list is rebound, so divider visibility and the positions the text
                // watchers read are refreshed after the removal.
                adapter?.notifyDataSetChanged()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Option text is stored raw while editing and converted with toSavedText only here, just
     * before the result is returned.
     */
    private fun onSaveClick() {
        settings?.list?.let {
            it.forEach {
                it.content = StringUtils.toSavedText(it.content)
            }
        }

        setResult(Activity.RESULT_OK, Intent().also {
            // Writing seq back lets the next session go on numbering from the last added option.
            settings?.seq = this.seq
            it.putExtra("lp_vote_setting", settings)
        })
        finish()
    }

    private fun applyVideoToItem(info: VideoInfo?) {
        editingItem?.apply {
            this.cover = info?.thumbPath
            // The video URL is built by prefixing the selected video's path with the server's
            // asset video base.
            this.src = ServerUrls.assetVideoUrl + info?.path
            settings?.list?.let {
                val i = it.indexOf(this)
                // indexOf gives -1 when the item has left the list in the meantime, and then no
                // row is refreshed.
                if (i != -1) {
                    adapter?.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Back never finishes directly; the save dialog chooses between saving and leaving.
     */
    override fun onBackPressed() {
        showSaveHint()
    }

    private fun showSaveHint() {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.text = ""
                    message.text = "是否保存对选项的修改？"
                    message.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
                    message.textSize = 16f
                    leftBtn.text = "退出"
                    rightBtn.text = "保存"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                // The right button saves the edits and returns them as the result.
                override fun onConfirmClicked() {
                    onSaveClick()
                }

                override fun onBetweenClicked() {
                }

                override fun onCancelClicked() {
                    // The left button leaves without setting a result.
                    finish()
                }
            })
        }.also {
            it.show(supportFragmentManager, EqxiuCommonDialog.getTag())
        }
    }

    /**
     * Binds one option row: its editable name, its divider and its cover image, plus the child
     * clicks handled in setListener.
     */
    inner class VoteItemsAdapter(layoutResId: Int, data: List<VoteSettings.VoteItem>) : BaseQuickAdapter<VoteSettings.VoteItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: VoteSettings.VoteItem) {
            val etName = helper.getView<EditText>(ViewIds.tv_name)
            val viewLine = helper.getView<ImageView>(ViewIds.iv_vote_line)
            // The divider is hidden only on the last row, which is why addItem rebinds the earlier
            // last row.
            if (helper.layoutPosition == data.size - 1) {
                viewLine.visibility = View.GONE
            } else {
                viewLine.visibility = View.VISIBLE
            }
            (etName.tag as? TextWatcher)?.let { etName.removeTextChangedListener(it) }
            etName.setText(StringUtils.toDisplayText(item.content), TextView.BufferType.EDITABLE)
            etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Writes into the item at the row's current position, so after a drag the text
                    // still reaches the item shown in this row.
                    data[helper.layoutPosition].content = s?.toString()
                }
            }
            etName.addTextChangedListener(watcher)
            // The tag keeps the watcher so the next bind of this view can remove it.
            etName.tag = watcher
            val image = helper.getView<ImageView>(ViewIds.iv_cover)
            if (StringUtils.isEmpty(item.cover)) {
                Glide.with(mContext).load(PictureUtil.toFullUrl(item.cover)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image)
            } else {
                // SVG covers go through the shared SVG request, and other images go through a
                // plain Glide load that caches everything.
                if (item.cover.endsWith(".svg")) {
                    svgRequestBuilder?.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        ?.load(Uri.parse(PictureUtil.toFullUrl(item.cover)))
                        ?.into(image)
                } else {
                    Glide.with(mContext).load(PictureUtil.toFullUrl(item.cover)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image)
                }
            }
            // Registers the remove and cover views so their taps reach onItemChildClick.
            helper.addOnClickListener(ViewIds.iv_remove_item).addOnClickListener(ViewIds.iv_cover)
        }
    }

    override fun createPresenter() = null

    companion object {
        /**
         * This is static and shared by every instance. It is rebuilt in initData and null before
         * that, which is why convert uses safe calls.
         */
        private var svgRequestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable>? = null
    }
}
