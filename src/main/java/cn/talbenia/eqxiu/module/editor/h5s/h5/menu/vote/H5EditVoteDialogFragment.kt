/*
 * Dialog fragment that edits one vote element in an H5 editor: its title, single or multiple
 * choice and maximum picks, picture or text options, end time, initial vote count and colors.
 * initData snapshots the element, fills every widget from it, then asks the presenter for the
 * stored end time and vote count; showTimeCount writes those back into both the element and the
 * snapshot. Widget handlers write straight into element and its properties, while option rows are
 * edited through the options list and only written to properties.children by syncOptionsToElement
 * on save. If the dialog closes without a successful saveEdit, onDismiss restores properties and
 * css from the snapshot.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.router.RouterUtils
import util.ColorUtils
import app.util.FileUtils2
import app.util.JsonUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.adapter.RecycleUniversalDivider
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomDateTimeSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteChildren
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.util.toast
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import storage.StoragePaths
import dialog.PermissionDialogListener
import permission.request.PermissionHelper
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the presenter's VoteView and as the single click listener for every tappable widget
 * bound in bindViews; onClick dispatches on the view id.
 */
class H5EditVoteDialogFragment : BaseDialogFragment<VotePresenter>(), VoteView, View.OnClickListener {

    private lateinit var colorParentThree: View
    private lateinit var singleChoiceLayout: View
    private lateinit var multipleChoiceLayout: View
    private lateinit var addSelectLayout: View
    private lateinit var editBack: ImageView
    private lateinit var editEnsure: ImageView
    private lateinit var maxOptionLayout: View
    private lateinit var deadlineCheckbox: ImageView
    private lateinit var voteLimitCheckbox: ImageView
    private lateinit var colorParentOne: View
    private lateinit var nameEdit: EditText
    private lateinit var selectEndTimeLayout: View
    private lateinit var subtractLayout: View
    private lateinit var addTimesLayout: View
    private lateinit var tabTypePic: View
    private lateinit var tabTypeText: View
    private lateinit var initialTimesEdit: EditText
    private lateinit var endTimeText: TextView
    private lateinit var everyoneCanVoteLayout: View
    private lateinit var maxOptionContainer: View
    private lateinit var singleChoiceIcon: ImageView
    private lateinit var multipleChoiceIcon: ImageView
    private lateinit var minusIcon: ImageView
    private lateinit var optionRecyclerView: RecyclerView
    private lateinit var btnColorView: View
    private lateinit var maxSelectText: TextView
    private lateinit var borderColorView: View
    /**
     * The element being edited, set through setArguments or directly by the caller; most handlers
     * mutate it in place, so the caller's object changes as the user edits.
     */
    var element: ElementBean? = null
    var workId: String? = null
    /**
     * Both workId and workType are passed unchanged to the presenter's load and submit calls
     * together with the element id.
     */
    var workType: String? = null

    private var listener: OnSaveListener? = null
    lateinit var layoutManager: LinearLayoutManager
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Working list shown by the adapter; refreshOptions fills it with the same VoteChildren
     * objects held in properties.children, so text edits touch those objects before saving.
     */
    private val options = mutableListOf<VoteChildren>()
    /**
     * Labels for the maximum-picks picker, rebuilt on each opening; onItemSelected maps the chosen
     * index back through this list.
     */
    private val selectCountItems = mutableListOf<String>()
    /**
     * Confirm dialog for deleting an option, built lazily and reused until a confirmed delete sets
     * it back to null.
     */
    private var deleteDialog: OperationDialogFragment? = null
    private var adapter: SelectAdapter? = null
    /**
     * Snapshot taken in initData before any normalization; onDismiss copies its properties and css
     * back when the edit is abandoned.
     */
    private var originalElement: ElementBean? = null
    /**
     * Mirrors whether the end time is above zero; updateDeadlineUi keeps it in step and the
     * deadline switch reads it to decide which way to toggle.
     */
    private var deadlineEnabled = false
    /**
     * Only saveEdit sets this true after validation; the back button clears it, and onDismiss uses
     * it to choose between keeping and reverting edits.
     */
    private var submitted = false
    /**
     * Output location for the square crop; cropImageUri replaces it with a new random file name
     * each time, and uploadImage reads its path after the crop returns.
     */
    private var tempCropUri: Uri = Uri.parse(
        StoragePaths.defaultPath
    )
    /**
     * The option that started image picking; the upload callback writes the resulting URL into it,
     * so picking and uploading can finish after other taps.
     */
    private var pendingChild: VoteChildren? = null
    private var longClickPosition = 0
    /**
     * Position captured when the delete dialog opens; the confirm listener reads this field at
     * confirm time, so a reused dialog removes the latest requested row.
     */
    private var deletePosition = 0

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        colorParentThree = rootView.findViewById<View>(ViewIds.ll_color_parent_three)
        singleChoiceLayout = rootView.findViewById<View>(ViewIds.ll_single_choice)
        multipleChoiceLayout = rootView.findViewById<View>(ViewIds.ll_multiple_choice)
        addSelectLayout = rootView.findViewById<View>(ViewIds.ll_add_select)
        editBack = rootView.findViewById<ImageView>(ViewIds.iv_edit_back)
        editEnsure = rootView.findViewById<ImageView>(ViewIds.iv_edit_ensure)
        maxOptionLayout = rootView.findViewById<View>(ViewIds.rl_max_option)
        deadlineCheckbox = rootView.findViewById<ImageView>(ViewIds.iv_deadline_checkbox)
        voteLimitCheckbox = rootView.findViewById<ImageView>(ViewIds.iv_vote_limit_checkbox)
        colorParentOne = rootView.findViewById<View>(ViewIds.ll_color_parent_one)
        nameEdit = rootView.findViewById<EditText>(ViewIds.et_name)
        selectEndTimeLayout = rootView.findViewById<View>(ViewIds.ll_select_end_time)
        subtractLayout = rootView.findViewById<View>(ViewIds.rl_subtract)
        addTimesLayout = rootView.findViewById<View>(ViewIds.rl_add_times)
        tabTypePic = rootView.findViewById<View>(ViewIds.tv_tab_type_pic)
        tabTypeText = rootView.findViewById<View>(ViewIds.tv_tab_type_text)
        initialTimesEdit = rootView.findViewById<EditText>(ViewIds.et_set_vote_initial_times)
        endTimeText = rootView.findViewById<TextView>(ViewIds.tv_end_time)
        everyoneCanVoteLayout = rootView.findViewById<View>(ViewIds.rl_everyone_can_vote)
        maxOptionContainer = rootView.findViewById<View>(ViewIds.ll_max_option)
        singleChoiceIcon = rootView.findViewById<ImageView>(ViewIds.iv_single_choice)
        multipleChoiceIcon = rootView.findViewById<ImageView>(ViewIds.iv_multiple_choice)
        minusIcon = rootView.findViewById<ImageView>(ViewIds.iv_minus)
        optionRecyclerView = rootView.findViewById<RecyclerView>(ViewIds.edit_select_recyclerview)
        btnColorView = rootView.findViewById<View>(ViewIds.view_btn_color)
        maxSelectText = rootView.findViewById<TextView>(ViewIds.tv_max_select)
        borderColorView = rootView.findViewById<View>(ViewIds.view_border_color)
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_h5_vote_editor
    }

    override fun createPresenter(): VotePresenter {
        return VotePresenter()
    }

    /**
     * Presenter callback after saving; it reports the current element to the save listener and
     * closes, and because submitted was set by saveEdit, onDismiss keeps the edits.
     */
    override fun showVoteStatus() {
        this.dismissLoading()
        this.listener?.onResult(this.element)
        this.dismiss()
    }

    /**
     * Behaves exactly like showVoteStatus: stop loading, report element, dismiss.
     */
    override fun hideVoteView() {
        this.dismissLoading()
        this.listener?.onResult(this.element)
        this.dismiss()
    }

    /**
     * Merges the server's end time and vote settings into both element and originalElement, so
     * these values survive even if the user cancels. A missing or non-positive end time becomes
     * "0", which the UI treats as no deadline; for example submitEndTime null gives endTime "0"
     * and the deadline switch shows off.
     */
    override fun showTimeCount(timeCountInfo: VoteTimeCountInfo) {
        val endTime = timeCountInfo.submitEndTime
        if (endTime != null && timeCountInfo.submitEndTime!! > 0) {
            element?.properties?.endTime = timeCountInfo.submitEndTime?.toString()
        } else {
            element?.properties?.endTime = "0"
        }
        element?.properties?.voteNumber = timeCountInfo.voteNumber
        element?.properties?.voteNumberStatus = timeCountInfo.voteNumberStatus

        originalElement?.properties?.voteNumber = timeCountInfo.voteNumber
        originalElement?.properties?.voteNumberStatus = timeCountInfo.voteNumberStatus
        originalElement?.properties?.endTime = element?.properties?.endTime

        this.updateDeadlineUi()
        this.updateVoteCountUi()
        this.updateVoteLimitUi()
    }

    /**
     * Wires every clickable view to onClick; the initial-times field additionally gets a watcher
     * that keeps properties.voteNumber in sync with what is typed.
     */
    override fun setListener() {
        colorParentThree.setOnClickListener(this)
        singleChoiceLayout.setOnClickListener(this)
        multipleChoiceLayout.setOnClickListener(this)
        addSelectLayout.setOnClickListener(this)
        editBack.setOnClickListener(this)
        editEnsure.setOnClickListener(this)
        maxOptionLayout.setOnClickListener(this)
        deadlineCheckbox.setOnClickListener(this)
        voteLimitCheckbox.setOnClickListener(this)
        colorParentOne.setOnClickListener(this)
        nameEdit.setOnClickListener(this)
        selectEndTimeLayout.setOnClickListener(this)
        subtractLayout.setOnClickListener(this)
        addTimesLayout.setOnClickListener(this)
        tabTypePic.setOnClickListener(this)
        tabTypeText.setOnClickListener(this)
        initialTimesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Keeps at most three digits and mirrors the value into voteNumber. Typing "1234"
            // replaces the text with "123", which fires this watcher again and then stores 123;
            // clearing the field stores 1. The selection is moved to the end because setText
            // resets it.
            override fun afterTextChanged(s: Editable?) {
                if (!StringUtils.isEmpty(s?.toString())) {
                    if (s?.toString()!!.length > 3) {
                        initialTimesEdit.setText(
                            s.toString()
                                .substring(0, 3), TextView.BufferType.EDITABLE
                        )
                        initialTimesEdit.setSelection(initialTimesEdit.getText().toString().length)
                    } else {
                        element?.properties?.voteNumber =
                            initialTimesEdit.getText().toString().toInt()
                    }
                } else {
                    element?.properties?.voteNumber = 1
                }
            }
        })
    }

    /**
     * The deep copy is taken before fillAllFields, because several fill steps normalize the
     * element (single choice forces selectCount to 1, an empty end time becomes "0") and a cancel
     * should undo those too. The server lookup runs last and its answer arrives through
     * showTimeCount.
     */
    override fun initData() {
        val element = this.element ?: return
        this.originalElement = SerializationUtils.deepCopy(element)
        fillAllFields()
        this.element?.let {
            presenter(this).loadVoteTimeCount(
                this.workId, this.workType,
                it.id.toString()
            )
        }
    }

    /**
     * Reads the element from the "element" serializable argument; a null bundle leaves any element
     * set earlier untouched.
     */
    override fun setArguments(arguments: Bundle?) {
        super.setArguments(arguments)
        if (arguments != null) {
            this.element = arguments.getSerializable("element") as ElementBean?
        }
    }

    /**
     * Order matters: updateSelectTypeUi may raise selectCount before updateMaxSelectText shows it,
     * and setupRecyclerView must install the layout manager before refreshOptions creates the
     * adapter.
     */
    private fun fillAllFields() {
        this.updateSelectTypeUi()
        this.updateVoteCountUi()
        this.updateMaxSelectText()
        this.fillNameField()
        this.updateTabTypeUi()
        this.setupRecyclerView()
        this.refreshOptions()
        this.updateDeadlineUi()
        this.updateVoteLimitUi()
        this.updateBorderColorView()
        this.updateButtonColorView()
    }

    /**
     * Only the exact values "multi" and "single" change anything; a null or other selectType
     * leaves the icons and maximum-picks row as laid out.
     */
    private fun updateSelectTypeUi() {
        val type = this.element?.properties?.selectType
        if (type == "multi") {
            this.maxOptionContainer.setVisibility(View.VISIBLE)
            this.multipleChoiceIcon.setImageResource(DrawableRes.base_ic_checked_20dp)
            this.singleChoiceIcon.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
            this.ensureMinSelectCount()
        } else if (type == "single") {
            this.element?.properties?.selectCount = 1
            this.maxOptionContainer.setVisibility(View.GONE)
            this.multipleChoiceIcon.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
            this.singleChoiceIcon.setImageResource(DrawableRes.base_ic_checked_20dp)
        }
    }

    /**
     * Multiple choice needs at least two picks, so a null or smaller selectCount becomes 2; for
     * example selectCount 1 turns into 2, while 4 is kept.
     */
    private fun ensureMinSelectCount() {
        if (this.element?.properties?.selectCount == null) {
            this.element?.properties?.selectCount = 2
        } else if (this.element?.properties?.selectCount!! < 2) {
            this.element?.properties?.selectCount = 2
        }
    }

    /**
     * Setting the text also fires the initial-times watcher, which writes the same value back into
     * voteNumber. The minus icon uses its active look only for counts above zero.
     */
    private fun updateVoteCountUi() {
        val count = this.element?.properties?.voteNumber
        if (count != null) {
            this.initialTimesEdit.setText(count.toString())
            if (count > 0) {
                this.minusIcon.setImageResource(DrawableRes.ic_submit_minus_real)
            } else {
                this.minusIcon.setImageResource(DrawableRes.ic_submit_minus)
            }
        }
    }

    private fun updateMaxSelectText() {
        val count = this.element?.properties?.selectCount
        if (count != null) {
            this.maxSelectText.setText(count.toString())
        }
    }

    /**
     * The 20-character filter is installed after the text is set, so it limits further typing.
     */
    private fun fillNameField() {
        val title = this.element?.properties?.title
        if (title != null) {
            this.nameEdit.setText(StringUtils.toDisplayText(title), TextView.BufferType.EDITABLE)
            this.nameEdit.setSelection(title.length)
        }
        this.nameEdit.setFilters(arrayOf<InputFilter?>(MaxLengthInputFilter(20)))
    }

    /**
     * Type "j" highlights the picture tab; any other non-null type highlights the text tab, and a
     * null type leaves both backgrounds unchanged.
     */
    private fun updateTabTypeUi() {
        val type = this.element?.type
        if (type != null) {
            if (type == "j") {
                this.tabTypePic.setBackgroundResource(DrawableRes.base_shape_bg_white_r4)
                this.tabTypeText.setBackgroundResource(ColorRes.transparent)
            } else {
                this.tabTypeText.setBackgroundResource(DrawableRes.base_shape_bg_white_r4)
                this.tabTypePic.setBackgroundResource(ColorRes.transparent)
            }
        }
    }

    /**
     * Stacking from the end keeps the last rows in view when the list is longer than the visible
     * area; rows are separated by a 12 dp white divider.
     */
    private fun setupRecyclerView() {
        this.layoutManager = LinearLayoutManager(this.mActivity)
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        this.optionRecyclerView.setLayoutManager(this.layoutManager)
        this.layoutManager.setStackFromEnd(true)
        this.optionRecyclerView.addItemDecoration(
            RecycleUniversalDivider(
                this.mActivity,
                LinearLayoutManager.VERTICAL,
                ViewUtils.dpToPx(12),
                ViewUtils.getColor(
                    ColorRes.white
                )
            )
        )
    }

    /**
     * Text options ("k") keep their text in label once saved, so it is copied into desc, the field
     * the rows edit; syncOptionsToElement moves it back on save. The adapter, its click listeners
     * and the drag helper are created only on the first call; later calls just refresh the rows.
     */
    private fun refreshOptions() {
        this.options.clear()
        val children = this.element?.properties?.children
        if (children != null) {
            this.options.addAll(children)
        }
        if (this.element?.type == "k") {
            for (i in 0..<this.options.size) {
                this.options.get(i).desc = this.options.get(i).label
            }
        }
        if (this.adapter == null) {
            this.adapter = SelectAdapter(LayoutIds.vote_item_add_deal_select, this.options)
            this.optionRecyclerView.setAdapter(this.adapter)
            this.setAdapterListeners()
            this.setupDragHelper()
        } else {
            this.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A positive endTime turns the deadline on and shows it formatted in the device's locale and
     * time zone, for example as "2024-05-01 18:30". Zero or negative values turn it off, and an
     * empty value is first normalized to "0" so later code can parse it as a number.
     */
    private fun updateDeadlineUi() {
        if (!StringUtils.isEmpty(this.element?.properties?.endTime)) {
            if (this.element?.properties?.endTime!!.toLong() > 0) {
                this.deadlineEnabled = true
                this.deadlineCheckbox.setImageResource(DrawableRes.switch_on_o)
                this.selectEndTimeLayout.setVisibility(View.VISIBLE)
                val endTime = this.element?.properties?.endTime
                if (endTime != null) {
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    this.endTimeText.setText(format.format(Date(endTime.toLong())))
                }
            } else {
                this.deadlineEnabled = false
                this.selectEndTimeLayout.setVisibility(View.GONE)
                this.deadlineCheckbox.setImageResource(DrawableRes.switch_off_o)
            }
        } else {
            this.element?.properties?.endTime = "0"
            this.deadlineEnabled = false
            this.selectEndTimeLayout.setVisibility(View.GONE)
            this.deadlineCheckbox.setImageResource(DrawableRes.switch_off_o)
        }
    }

    /**
     * Only a voteNumberStatus of true counts as on; null is treated the same as false.
     */
    private fun updateVoteLimitUi() {
        val on = this.element?.properties?.voteNumberStatus == true
        if (on) {
            this.everyoneCanVoteLayout.setVisibility(View.VISIBLE)
            this.voteLimitCheckbox.setImageResource(DrawableRes.switch_on_o)
        } else {
            this.everyoneCanVoteLayout.setVisibility(View.GONE)
            this.voteLimitCheckbox.setImageResource(DrawableRes.switch_off_o)
        }
    }

    /**
     * Request 803 is the picture picker started by pickImageForOption and 69 is the result that
     * follows the crop. For 803, image_from_type picks the source and defaults to 1 when absent: 1
     * is a local file path, 2 and 3 are remote paths that are downloaded first, and 4 is a camera
     * URI. Each path ends in cropImageUri; the 69 result then uploads the cropped file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 803) {
            val fromType = data.getIntExtra(
                "image_from_type",
                1
            )
            if (fromType == 1) {
                val path = data.getStringExtra("path")
                this.cropImagePath(path)
            } else if (fromType == 2 || fromType == 3) {
                val cutUrl = PictureUtil.toCutUrl(data.getStringExtra("path"))
                // Glide downloads the remote image to its cache and the file is copied into the
                // image directory under a fixed name, so each download overwrites the previous
                // temporary file before being handed to the cropper as a shareable URI. A copy
                // failure only prints the stack trace, and no crop starts.
                Glide.with(this).load(cutUrl).downloadOnly(object :
                    SimpleTarget<File>() {
                    override fun onResourceReady(
                        resource: File,
                        glideAnimation: GlideAnimation<in File>
                    ) {
                        val path = StoragePaths
                            .imageDir
                        FileUtils2.makeDirs(path)
                        val tempFile = File(
                            path,
                            "temp_to_crop"
                        )
                        try {
                            FileUtils2.copyFile(resource, tempFile)
                            val uri = PermissionHelper.getUriForFile(this@H5EditVoteDialogFragment.mActivity,
                                tempFile
                            )
                            this@H5EditVoteDialogFragment.cropImageUri(uri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
            } else if (fromType == 4) {
                val cameraUri = data.getParcelableExtra<Uri>("camera_uri")
                this.cropImageUri(cameraUri)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            this.uploadImage()
        }
    }

    /**
     * Dismisses any loading indicator shown on the way here and points tempCropUri at a new random
     * .jpeg in the image directory, so each crop writes its own file.
     */
    private fun cropImageUri(uri: Uri?) {
        this.dismissLoading()
        this.tempCropUri =
            Uri.parse("file://" + StoragePaths.imageDir + "/" + RandomNumbers.randomMillionId() + ".jpeg")
        PictureUtil.startSquareCropFragment(this, uri, this.tempCropUri)
    }

    /**
     * A null path shows an error toast and stops, so no crop starts.
     */
    private fun cropImagePath(path: String?) {
        if (path == null) {
            ViewUtils.showToast("出错啦，请重试")
            return
        }
        val uri = PermissionHelper.getFragmentUri(this, File(path))
        this.cropImageUri(uri)
    }

    /**
     * Fast repeated taps are ignored for every view handled here.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            ViewIds.ll_add_select -> {
                // After insertion the list scrolls to the last row; when the six-option cap is
                // reached nothing is added and the scroll just goes to the existing last row.
                addOption()
                this.optionRecyclerView.scrollToPosition(this.options.size - 1)
            }

            ViewIds.iv_edit_back -> {
                this.submitted = false
                this.dismiss()
            }

            ViewIds.iv_edit_ensure -> {
                // saveEdit sets the flag once validation passes, so onDismiss keeps the edits.
                this.saveEdit()
            }

            // Switching to single choice forces selectCount to 1 and hides the maximum-picks row,
            // so a later switch to multi starts again from the minimum of 2.
            ViewIds.ll_single_choice -> {
                this.maxOptionContainer.setVisibility(View.GONE)
                this.element?.properties?.selectType = "single"
                this.element?.properties?.selectCount = 1
                this.updateMaxSelectText()
                this.multipleChoiceIcon.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
                this.singleChoiceIcon.setImageResource(DrawableRes.base_ic_checked_20dp)
            }

            ViewIds.ll_multiple_choice -> {
                this.maxOptionContainer.setVisibility(View.VISIBLE)
                this.element?.properties?.selectType = "multi"
                this.ensureMinSelectCount()
                this.updateMaxSelectText()
                this.singleChoiceIcon.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
                this.multipleChoiceIcon.setImageResource(DrawableRes.base_ic_checked_20dp)
            }

            ViewIds.rl_max_option -> this.showMaxOptionPicker()
            ViewIds.ll_color_parent_three -> this.showBorderColorSelector(0)
            ViewIds.ll_color_parent_one -> this.showButtonColorSelector()
            // Turning the deadline on fills in today's 23:59 from getDefaultEndTime; turning it
            // off stores "0". updateDeadlineUi then recomputes deadlineEnabled from that value and
            // refreshes the switch and time row.
            ViewIds.iv_deadline_checkbox -> {
                if (this.deadlineEnabled) {
                    this.deadlineEnabled = false
                    this.element?.properties?.endTime = "0"
                } else {
                    this.deadlineEnabled = true
                    this.element?.properties?.endTime = this.getDefaultEndTime()
                }
                this.updateDeadlineUi()
            }

            ViewIds.ll_select_end_time -> this.showEndTimePicker()
            ViewIds.rl_subtract -> this.decreaseVoteCount()
            ViewIds.rl_add_times -> this.increaseVoteCount()
            // Flips voteNumberStatus, treating null as off, so the first tap on a null value turns
            // it on.
            ViewIds.iv_vote_limit_checkbox -> {
                val properties = this.element?.properties
                if (properties != null) {
                    val on = this.element?.properties?.voteNumberStatus == true
                    properties.setVoteNumberStatus(!on)
                }
                this.updateVoteLimitUi()
            }

            // Switching the option style redraws all rows, because convert shows the cover image
            // only for type "j".
            ViewIds.tv_tab_type_pic -> if (this.element?.type != "j") {
                this.element?.type = "j"
                this.updateTabTypeUi()
                this.adapter?.notifyDataSetChanged()
            }

            ViewIds.tv_tab_type_text -> if (this.element?.type != "k") {
                this.element?.type = "k"
                this.updateTabTypeUi()
                this.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Allows at most six options; a new option gets an empty image, a random id and a numbered
     * default text one past the current count, so with three options the new one is numbered 4.
     */
    private fun addOption() {
        if (this.options.size < 6) {
            val newOption = VoteChildren()
            newOption.src = ""
            newOption.id = RandomNumbers.randomMillionId().toLong()
            newOption.desc = "选项" + (this.options.size + 1)
            this.options.add(newOption)
            this.adapter?.notifyItemInserted(this.options.size - 1)
        } else {
            toast(context, "最多增加6个选项")
        }
    }

    /**
     * Works on the text field rather than on voteNumber directly; the watcher copies the new text
     * back. The count stops at zero, so from 1 the result is 0 and the minus icon switches to its
     * inactive look; saveEdit later raises a zero count to 1.
     */
    private fun decreaseVoteCount() {
        if (this.initialTimesEdit.getText() == null || this.initialTimesEdit.getText().isBlank()) {
            return
        }
        var times = this.initialTimesEdit.getText().toString().trim().toLong()
        if (times > 0) {
            times--
        }
        if (times > 0) {
            this.minusIcon.setImageResource(DrawableRes.ic_submit_minus_real)
        } else {
            this.minusIcon.setImageResource(DrawableRes.ic_submit_minus)
        }
        this.initialTimesEdit.setText(times.toString(), TextView.BufferType.EDITABLE)
        if (this.initialTimesEdit.getText() != null) {
            this.initialTimesEdit.setSelection(this.initialTimesEdit.getText().length)
        }
    }

    /**
     * Counts have at most three digits: from 999 the next value would be 1000, so a toast is shown
     * and the text is left unchanged. An empty field starts at 1.
     */
    private fun increaseVoteCount() {
        if (this.initialTimesEdit.getText() != null && this.initialTimesEdit.getText().isNotBlank()) {
            val times = this.initialTimesEdit.getText().toString().trim()
                .toLong() + 1
            if (times.toString().length > 3) {
                ViewUtils.showToast("最多只能输入3位")
                return
            }
            if (times > 0) {
                this.minusIcon.setImageResource(DrawableRes.ic_submit_minus_real)
            } else {
                this.minusIcon.setImageResource(DrawableRes.ic_submit_minus)
            }
            this.initialTimesEdit.setText(times.toString(), TextView.BufferType.EDITABLE)
        } else {
            this.initialTimesEdit.setText("1", TextView.BufferType.EDITABLE)
        }
        if (this.initialTimesEdit.getText() != null) {
            this.initialTimesEdit.setSelection(this.initialTimesEdit.getText().length)
        }
    }

    /**
     * The picker opens at the stored end time, or at 0 when none is set, and cannot pick a moment
     * before now. The chosen value is stored as epoch milliseconds text and the deadline UI is
     * refreshed from it.
     */
    private fun showEndTimePicker() {
        var time = 0L
        val endTime = this.element?.properties?.endTime
        if (endTime != null && !StringUtils.isEmpty(endTime)) {
            time = endTime.toLong()
        }
        val selector = BottomDateTimeSelector.getInstance("", time)
        selector.setStartTimeLimit(System.currentTimeMillis())
        selector.setOnDateTimeSelectedListener { value ->
            this@H5EditVoteDialogFragment.element?.properties?.endTime = value.toString()
            this@H5EditVoteDialogFragment.updateDeadlineUi()
        }
        selector.show(this.childFragmentManager, BottomDateTimeSelector.TAG)
    }

    /**
     * Recycled rows reuse their EditText, so the watcher from the previous binding, kept in the
     * view's tag, is removed before a new one is added. The watcher resolves the row through
     * holder.getLayoutPosition when text changes, so it follows the row after moves. Option text
     * is capped at 40 characters.
     */
    private fun setupOptionItem(desc: EditText, holder: BaseViewHolder) {
        desc.setFilters(arrayOf<InputFilter?>(MaxLengthInputFilter(40)))
        (desc.tag as? TextWatcher)?.let { desc.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                options.get(holder.getLayoutPosition()).desc = s.toString()
            }
        }
        desc.addTextChangedListener(watcher)
        desc.tag = watcher
        holder.addOnClickListener(ViewIds.ic_deal_select).addOnClickListener(ViewIds.iv_cover)
    }

    /**
     * The delete button passes a minimum of 2, so a row can be deleted only while more than two
     * options exist. The cover click starts image picking for that row's option. The long-click
     * handler only records the position.
     */
    private fun setAdapterListeners() {
        adapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.getId()) {
                ViewIds.ic_deal_select -> this@H5EditVoteDialogFragment.tryDeleteOption(
                    2,
                    position
                )

                ViewIds.iv_cover -> this@H5EditVoteDialogFragment.pickImageForOption(
                    this@H5EditVoteDialogFragment.options.get(
                        position
                    )
                )
            }
        }
        adapter!!.setOnItemLongClickListener { _, _, position ->
            this@H5EditVoteDialogFragment.longClickPosition = position
            true
        }
    }

    /**
     * Shows the confirm dialog only when the count exceeds minCount; with exactly two options and
     * minCount 2 the user gets a toast instead.
     */
    private fun tryDeleteOption(minCount: Int, position: Int) {
        if (this.options.size > minCount) {
            this.showDeleteConfirm(position)
        } else {
            toast(
                context,
                "最少添加" + minCount + "个选项"
            )
        }
    }

    /**
     * Clicks within 1000 ms of the last are ignored. The option is remembered in pendingChild
     * before the picker opens, because the result arrives later through onActivityResult.
     */
    private fun pickImageForOption(child: VoteChildren) {
        if (ViewUtils.isFastClick(1000)) {
            return
        }
        this.pendingChild = child
        val postcard = RouterUtils.buildPostcard("/materials/picture/select")
        postcard.withInt("product_type", 11)
        this.startActivityForResult(postcard, 803)
    }

    /**
     * Nothing happens if no option was remembered; otherwise every row is redrawn to show the new
     * image.
     */
    private fun setOptionImage(url: String) {
        val child = this.pendingChild
        if (child != null) {
            child.src = url
            this.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uploads the cropped file at tempCropUri; an empty result or a failure dismisses the loading
     * indicator and shows a retry toast without changing any option.
     */
    private fun uploadImage() {
        this.showLoading("图片上传中...")
        CloudUploader.uploadImage(tempCropUri.path, object : UploadCallback<String> {
            override fun onUploaded(result: String?, date: Long) {
                this@H5EditVoteDialogFragment.dismissLoading()
                if (!TextUtils.isEmpty(result)) {
                    this@H5EditVoteDialogFragment.setOptionImage(result!!)
                } else {
                    ViewUtils.showToast("上传失败，请重试")
                }
            }

            override fun onFailed() {
                this@H5EditVoteDialogFragment.dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
            }
        })
    }

    /**
     * The selector receives the element itself and the confirm callback only redraws the swatch
     * from element.css.borderColor.
     */
    private fun showBorderColorSelector(type: Int) {
        val element = this.element ?: return
        val selector = BottomBorderBgColorCornerSelector.newInstance(
            element, false,
            false, type
        )
        selector.confirmCallback = {
            this@H5EditVoteDialogFragment.updateBorderColorView()
        }
        selector.show(this.childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
    }

    /**
     * A null color hides the swatch. White, whether given literally as "#ffffff" in any letter
     * case or as another spelling that parses to it, gets the stroked white shape so the swatch
     * has an outline; any other color gets a 4 dp rounded fill in that color.
     */
    private fun updateBorderColorView() {
        val color = this.element?.css?.borderColor
        if (color == null) {
            this.borderColorView.setVisibility(View.INVISIBLE)
            return
        }
        val value = this.element?.css?.borderColor
        if (value != null) {
            this.borderColorView.setVisibility(View.VISIBLE)
            var updated = false
            if ("#ffffff" != value.lowercase()) {
                val colorInt = ColorUtils.parseColor(value)
                val hex = ColorUtils.parseToHex(colorInt)
                if (hex.lowercase() != "#ffffff") {
                    val drawable = GradientDrawable()
                    drawable.setCornerRadius(ViewUtils.dpToPx(4).toFloat())
                    drawable.setColor(ColorUtils.parseColor(value))
                    this.borderColorView.setBackground(drawable)
                    updated = true
                }
            }
            if (!updated) {
                this.borderColorView.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
            }
        }
    }

    /**
     * The chosen color, which may be null, is written into buttonColor before the swatch is
     * redrawn.
     */
    private fun showButtonColorSelector() {
        val current = this.element?.properties?.buttonColor
        val selector = BottomColorSelector.getInstance(
            "按钮颜色", current,
            false
        )
        selector.setColorSelectedCallback { color: String? ->
            this@H5EditVoteDialogFragment.element?.properties?.buttonColor =
                color
            this@H5EditVoteDialogFragment.updateButtonColorView()
        }
        selector.show(this.childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * Follows the same rules as updateBorderColorView: null hides the swatch, white gets the
     * stroked shape, anything else a rounded fill.
     */
    private fun updateButtonColorView() {
        val color = this.element?.properties?.buttonColor
        if (color == null) {
            this.btnColorView.setVisibility(View.INVISIBLE)
        } else {
            val value = this.element?.properties?.buttonColor
            if (value != null) {
                this.btnColorView.setVisibility(View.VISIBLE)
                var updated = false
                if ("#ffffff" != value.lowercase()) {
                    val colorInt = ColorUtils.parseColor(value)
                    val hex = ColorUtils.parseToHex(colorInt)
                    if (hex.lowercase() != "#ffffff") {
                        val drawable = GradientDrawable()
                        drawable.setCornerRadius(ViewUtils.dpToPx(4).toFloat())
                        drawable.setColor(ColorUtils.parseColor(value))
                        this.btnColorView.setBackground(drawable)
                        updated = true
                    }
                }
                if (!updated) {
                    this.btnColorView.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
                }
            }
        }
    }

    /**
     * Offers every count from 2 up to the current number of options, and the stored selectCount is
     * turned into an index by subtracting 2. With four options the items are "2", "3", "4", and
     * selectCount 3 preselects index 1.
     */
    private fun showMaxOptionPicker() {
        this.selectCountItems.clear()
        for (i in 2..<(this.options.size + 1)) {
            this.selectCountItems.add(i.toString())
        }
        var position = 0
        val count = this.element?.properties?.selectCount
        if (count != null) {
            position = count - 2
        }
        val items = selectCountItems.toTypedArray()
        val fragment = BottomItemSelector.getInstance("最多选项", items, position)
        fragment.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                this@H5EditVoteDialogFragment.element?.properties
                    ?.selectCount = this@H5EditVoteDialogFragment.selectCountItems[index]
                    .toInt()
                this@H5EditVoteDialogFragment.updateMaxSelectText()
            }
        })
        fragment.show(this.childFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Rows are dragged up or down after a long press. Swipe directions are passed as zero, and
     * onSwiped is empty.
     */
    private fun setupDragHelper() {
        this.touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val dragDirs = if (recyclerView
                        .getLayoutManager() is LinearLayoutManager
                ) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
                return makeMovementFlags(dragDirs, 0)
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                this@H5EditVoteDialogFragment.moveOption(source, target)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        })
        this.touchHelper!!.attachToRecyclerView(this.optionRecyclerView)
    }

    /**
     * Moves the dragged option one step at a time with adjacent swaps, so the rows in between
     * shift by one. From 1 to 3 the swaps are (1,2) then (2,3); from 3 to 1 they are (3,2) then
     * (2,1). Equal positions swap nothing, and notifyItemMoved lets the list animate the change.
     */
    private fun moveOption(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        if (source == null || target == null) {
            return
        }
        val fromPosition = source.adapterPosition
        val toPosition = target.adapterPosition
        if (fromPosition < toPosition) {
            for (i in fromPosition..<toPosition) {
                Collections.swap(this.options, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(this.options, i, i - 1)
            }
        }
        this.adapter?.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The confirm action removes the row at deletePosition only if that index still exists, then
     * hands the list back to the adapter and clears deleteDialog so the next delete builds a new
     * dialog. A dialog that is already showing is dismissed before being shown again.
     */
    private fun showDeleteConfirm(position: Int) {
        this.deletePosition = position
        if (this.deleteDialog == null) {
            this.deleteDialog =
                OperationDialogFragment.OperationDialogBuilder()
                    .setListener(object : PermissionDialogListener() {
                        override fun onConfirm() {
                            if (deletePosition < options.size) {
                                options.removeAt(deletePosition)
                                adapter?.setNewData(options)
                                deleteDialog = null
                            }
                        }
                    })
                    .setMode(ModeEnum.DEFAULT)
                    .configureDefault(
                        VisibleEnum.VISIBLE,
                        VisibleEnum.GONE,
                        "取消",
                        "确定",
                        null,
                        "提示",
                        "您确定删除该选项？删除后将导致该选项已收集的数据无法正确的显示。"
                    )
                    .build()
        }
        if (this.deleteDialog != null && this.deleteDialog!!.isVisible()) {
            this.deleteDialog?.dismiss()
        }
        this.deleteDialog?.showDialog(this.childFragmentManager)
    }

    /**
     * Validation stops at the first problem: an empty name, then any option with empty text. The
     * name is stored before the option check, so it is kept in element even when an option fails;
     * onDismiss still reverts it if the dialog closes without a successful save. A vote count
     * below 1 is raised to 1 before submitting.
     */
    private fun saveEdit() {
        val validName = this.nameEdit.getText().toString()
        if (StringUtils.isEmpty(validName)) {
            toast(context, "名称不能为空")
            return
        }
        this.element?.properties?.title = validName
        for (i in this.options.indices) {
            val desc = this.options.get(i).desc
            if (StringUtils.isEmpty(desc)) {
                toast(context, "选项内容不能为空")
                return
            }
        }
        val number = this.element?.properties?.voteNumber
        if (number != null && number < 1) {
            this.element?.properties?.voteNumber = 1
        }
        this.submitted = true
        this.syncOptionsToElement()
        this.submitSave()
    }

    /**
     * Text options ("k") get a height of 126 plus 34 for each option beyond two, so four options
     * give 194; picture options ("j") use 442. Both are 300 wide. For text options the row text
     * moves into label and desc and src are cleared; for other types label is cleared. The working
     * list then becomes properties.children.
     */
    private fun syncOptionsToElement() {
        if (this.element?.type == "k") {
            val height = 126 + 34 * (this.options.size - 2)
            element?.css?.height = height
            element?.css?.width = 300
        } else if (this.element?.type == "j") {
            element?.css?.height = 442
            element?.css?.width = 300
        }
        if (this.element?.type == "k") {
            for (i in this.options.indices) {
                val desc = this.options.get(i).desc
                this.options.get(i).label = desc
                this.options.get(i).desc = ""
                this.options.get(i).src = ""
            }
        } else {
            for (i in this.options.indices) {
                this.options.get(i).label = ""
            }
        }
        this.element?.properties?.children = this.options
    }

    /**
     * Sends the end time and vote settings as JSON along with the work and element ids. An end
     * time above zero is sent with its status true; otherwise 0 with status false. A null
     * voteNumber is sent as 1.
     */
    private fun submitSave() {
        this.showLoading("保存内容中...")
        val element = this.element ?: return
        val timeCountInfo = VoteTimeCountInfo()
        if (!StringUtils.isEmpty(element.properties?.endTime)
            && element.properties?.endTime!!.toLong() > 0
        ) {
            timeCountInfo.submitEndTimeStatus = true
            timeCountInfo.submitEndTime = element.properties?.endTime!!.toLong()
        } else {
            timeCountInfo.submitEndTime = 0L
            timeCountInfo.submitEndTimeStatus = false
        }
        if (element.properties?.voteNumber != null) {
            timeCountInfo.voteNumber = element.properties?.voteNumber!!
        } else {
            timeCountInfo.voteNumber = 1
        }
        timeCountInfo.voteNumberStatus = element.properties?.voteNumberStatus
        presenter(this).submitVoteConfig(
            this.workId, this.workType,
            element.id.toString(), JsonUtils.toJson(timeCountInfo)
        )
    }

    /**
     * Abandoned edits are undone by putting back the snapshot's properties and css; other fields
     * changed on element, such as type, are left as edited.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!this.submitted) {
            element?.properties = originalElement?.properties
            element?.css = originalElement?.css
        }
        super.onDismiss(dialog)
    }

    /**
     * Shows the dialog pinned to the bottom at full width and 50 dp shorter than the screen,
     * closable by back or by touching outside.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog!!
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.getWindow()
        window!!.setWindowAnimations(StyleRes.animate_dialog)
        val wlp = window.getAttributes()
        if (wlp != null) {
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = ViewUtils.screenHeight() - ViewUtils.dpToPx(50)
            window.setAttributes(wlp)
        }
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    fun setOnSaveListener(listener: OnSaveListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    /**
     * Returns 23:59 local time of the current local calendar day, as epoch milliseconds in a
     * string. Adding rawOffset before the integer division truncates to local midnight, and
     * subtracting rawOffset afterwards turns that back into epoch time. Adding a day less one
     * minute lands on 23:59. rawOffset leaves out daylight saving, so the result can be off
     * by that shift.
     */
    fun getDefaultEndTime(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val millis = (60 * 60 * 24 * 1000).toLong()
        val timeZone = TimeZone.getDefault()
        return ((currentTimeMillis + timeZone.rawOffset) / millis * millis - timeZone.rawOffset + millis - 60000).toString()
    }

    /**
     * Binds one option row; it reads the fragment's element type, so changing the type and
     * redrawing switches every row between picture and text layout.
     */
    inner class SelectAdapter(layoutResId: Int, titles: List<VoteChildren>) :
        BaseQuickAdapter<VoteChildren, BaseViewHolder>(layoutResId, titles) {
        override fun convert(helper: BaseViewHolder, item: VoteChildren) {
            val rootView = helper.getView<View>(
                ViewIds.ll_deal_select_root
            )
            val desc = rootView.findViewById<EditText>(ViewIds.tv_select_name)
            val cover = rootView.findViewById<ImageView>(ViewIds.iv_cover)
            // Picture options always show a rounded cover: the option's own image when src is set,
            // otherwise a fixed image key passed through the same toCutUrl conversion.
            if (element?.type == "j") {
                cover.setVisibility(View.VISIBLE)
                if (!StringUtils.isEmpty(item.src)) {
                    val url = PictureUtil.toCutUrl(item.src)
                    ImageLoader.loadRoundedImageWithRadius(
                        mContext,
                        ViewUtils.dpToPx(4),
                        url, cover
                    )
                } else {
                    ImageLoader.loadRoundedImageWithRadius(
                        mContext,
                        ViewUtils.dpToPx(4),
                        PictureUtil.toCutUrl(
                            "Fn_OVzM3VwKc7Jg6o_PWRGsZHIld"
                        ), cover
                    )
                }
            } else {
                cover.setVisibility(View.GONE)
            }
            // Text is bound before the row's watcher is reinstalled by setupOptionItem.
            bindOptionText(desc, item)
            setupOptionItem(desc, helper)
        }

        /**
         * Shows the option's desc through toDisplayText and places the cursor at the end of the
         * shown text.
         */
        private fun bindOptionText(desc: EditText, item: VoteChildren) {
            val text = item.desc
            desc.setText(StringUtils.toDisplayText(text), TextView.BufferType.EDITABLE)
            if (desc.getText() != null) {
                desc.setSelection(desc.getText().length)
            }
        }
    }

    /**
     * Receives the element after a save, from both presenter callbacks.
     */
    interface OnSaveListener {
        fun onResult(element: ElementBean?)
    }

    companion object {
        val TAG: String = H5EditVoteDialogFragment::class.java.simpleName
    }
}
