/*
 * Collects a meeting name, theme, organizer, optional logo and a list of attendee rows, then sends
 * them to a preview screen. The `options` list is the shared state. `InviteeAdapter` renders it in
 * place, its TextWatchers write edits back into the same beans, and the add, delete and clear
 * actions change the list and then call `refreshAdapter`. Picker results come back through
 * `onActivityResult`: request 2 is the logo and 3301 is a row's QR code. Local paths are uploaded
 * first, and the result is then stored in `logoPath` or in the row at `selectedIndex`. EventBus is
 * registered in `initData` and unregistered in `onDestroy`, so that coupon events can refresh the
 * VIP hint while the screen lives.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.attendance

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchAttendanceEditorBinding
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview.BatchProductionPreviewActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import com.hi.dhl.binding.viewbind.ActivityViewBinding

import account.AccountManager

import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.res2.StringResources
import app.router.RouterUtils
import app.util.Logger
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

import storage.StoragePaths

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import state.CouponRefreshEvent

/**
 * Router path other screens use to open this editor; callers that build this postcard must match
 * it exactly.
 */
@Route(path = "/ldv/ld/batch/attendance/editor")
class BatchAttendanceActivity :
    BaseActivity<AttendanceBatchFragment>(), View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityBatchAttendanceEditorBinding::class.java, this)

    /**
     * Created once by `initEditorBean` with only `editorType` set, filled in by `submitAndPreview`
     * and sent as the "bean_data" extra.
     */
    private var editorBean: BatchMakeEditorBean? = null

    private var adapter: InviteeAdapter? = null

    /**
     * Null until a logo is picked; holds either the uploaded URL or the path that was passed in
     * unchanged, and is copied to `editorBean.logo` on save.
     */
    private var logoPath: String? = null

    private var defaultLogoUri = Uri.parse(StoragePaths.DEFAULT_PATH)

    /**
     * Read from the "editor_type" extra, with an empty string when the extra is absent.
     */
    private val editorType by intentExtra("editor_type", "")

    /**
     * Same list object the adapter displays, so mutating it and notifying the adapter is how rows
     * change; `initDefaultOptions` starts it with two rows.
     */
    private val options = ArrayList<BatchMakeEditorBean.BatchMakeOptionBean>()

    /**
     * Row waiting for a QR picker result; -1 means none, and `applyQrCode` then does nothing.
     */
    private var selectedIndex = -1

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setLogoPath(path: String?) {
        this.logoPath = path
    }

    override fun createPresenter(): AttendanceBatchFragment? = AttendanceBatchFragment()

    /**
     * The layout manager is set and the two default rows are added before `refreshAdapter`, so the
     * first adapter is built with two rows already present.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvData.layoutManager = layoutManager
        initEditorBean()
        initDefaultOptions()
        updateVipHint()
        refreshAdapter()
    }

    override fun setListener() {
        setTouchEnabled(false)
        // Length caps: meeting name 30, theme 15, organizer 20 characters.
        binding.editTextThree.filters = arrayOf(MaxLengthInputFilter(30))
        binding.editTextOne.filters = arrayOf(MaxLengthInputFilter(15))
        binding.editTextTwo.filters = arrayOf(MaxLengthInputFilter(20))
        binding.titleBar.setBackClickListener { showExitDialog() }
        binding.tvGoPayVip.setOnClickListener(this)
        binding.llAddOption.setOnClickListener(this)
        binding.llClearAllContent.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)
        // Only views registered through `addOnClickListener` in `convert` reach
        // `onItemChildClick`; plain row taps are ignored.
        binding.rvData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                when (view?.id) {
                    ResourceIds.ic_deal_select_name -> {
                        val bean = adapter?.getItem(position) as BatchMakeEditorBean.BatchMakeOptionBean?
                        bean?.let {
                            // Deleting is refused when one row is left, so this path never empties
                            // the list; otherwise a type 1 dialog removes the row at `position`
                            // once confirmed.
                            if (options.size == 1) {
                                ViewUtils.showToast("最少保留一项")
                                return
                            }
                            showConfirmDialog(1, position)
                        }
                    }

                    ResourceIds.rl_follow_up -> {
                        val bean = adapter?.getItem(position) as BatchMakeEditorBean.BatchMakeOptionBean?
                        bean?.let {
                            // Flips true to false and false to true; a null `fold` stays null,
                            // which `convert` draws as expanded.
                            options[position].fold = options[position].fold?.let { fold -> !fold }
                            this@BatchAttendanceActivity.adapter?.notifyDataSetChanged()
                        }
                    }

                    ResourceIds.ll_go_select_qr_parent -> {
                        // Remembers the row so that the 3301 result lands on it; the picker is
                        // asked to return a picture of the QR code.
                        setSelectedIndex(position)
                        RouterUtils.buildPostcard("/ldv/ld/qr/type")
                            .withBoolean("need_return_qr_code_pic", true)
                            .withString("from_editor_type", "form")
                            .navigation(this@BatchAttendanceActivity, 3301)
                    }
                }
            }
        })
        binding.llGoSelectLogoParent.setOnClickListener(this)
    }

    private fun initEditorBean() {
        // Every field except `editorType` starts null; the meeting fields and options are set only
        // in `submitAndPreview`.
        editorBean = BatchMakeEditorBean(editorType, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null)
    }

    /**
     * Both starting rows get empty `moniker` and `awards`; rows added later in `onClick` set only
     * `moniker`.
     */
    private fun initDefaultOptions() {
        val defaultOptionBean = BatchMakeEditorBean.BatchMakeOptionBean()
        defaultOptionBean.moniker = ""
        defaultOptionBean.awards = ""
        val defaultOptionBean2 = BatchMakeEditorBean.BatchMakeOptionBean()
        defaultOptionBean2.moniker = ""
        defaultOptionBean2.awards = ""
        options.add(defaultOptionBean)
        options.add(defaultOptionBean2)
    }

    private fun updateVipHint() {
        // Enterprise users see a cap of 30 rows with no buy button; everyone else sees 10 and a
        // button to buy VIP. `onClick` enforces the same caps.
        if (AccountManager.getInstance().isEnterpriseUser()) {
            binding.tvGenerateDes.text = "单次生成最多支持"
            binding.tvGenerateCount.text = "30个"
            binding.tvGoPayVip.visibility = View.GONE
        } else {
            binding.tvGoPayVip.visibility = View.VISIBLE
            binding.tvGenerateDes.text = "单次生成最多支持10个，开通会员升级到"
            binding.tvGenerateCount.text = "30个"
        }
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            ResourceIds.tv_go_pay_vip -> {
                showBuyVipDialog()
            }

            ResourceIds.ll_add_option -> {
                if (AccountManager.getInstance().isEnterpriseUser()) {
                    // Example: a non-enterprise user with 10 rows gets the toast and nothing is
                    // added; with 9 rows a tenth blank row is appended.
                    if (options.size == 30) {
                        ViewUtils.showToast("最多添加30个")
                        return
                    }
                } else {
                    if (options.size == 10) {
                        ViewUtils.showToast("最多添加10个")
                        return
                    }
                }
                val defaultOptionBean = BatchMakeEditorBean.BatchMakeOptionBean()
                defaultOptionBean.moniker = ""
                options.add(defaultOptionBean)
                refreshAdapter()
            }

            // Type 2 clears every row; the index argument is not used for that type.
            ResourceIds.ll_clear_all_content -> showConfirmDialog(2, 0)
            ResourceIds.ll_save -> {
                submitAndPreview()
            }

            ResourceIds.ll_go_select_logo_parent -> openImageSelector()
        }
    }

    /**
     * Checks run in order: meeting name, theme, then each row's name. The first failure shows a
     * toast and stops. The organizer is optional.
     */
    private fun submitAndPreview() {
        val meetingName = binding.editTextThree.text?.toString()
        val meetingTheme = binding.editTextOne.text?.toString()
        val organizer = binding.editTextTwo.text?.toString()
        if (StringUtils.isEmpty(meetingName)) {
            ViewUtils.showToast("请输入会议名称")
            return
        }
        if (StringUtils.isEmpty(meetingTheme)) {
            ViewUtils.showToast("请输入会议主题")
            return
        }
        // Example: if row 3 has an empty name, the toast reads "请输入姓名3" because the index is
        // zero-based and the message adds one.
        options.forEachIndexed { index, bean ->
            if (StringUtils.isEmpty(bean.moniker)) {
                ViewUtils.showToast("请输入姓名${index + 1}")
                // `forEachIndexed` is inline, so this `return` leaves `submitAndPreview` itself
                // and no preview is started.
                return
            }
        }
        editorBean?.meetingName = meetingName
        editorBean?.meetingTheme = meetingTheme
        editorBean?.orgnanizer = organizer
        editorBean?.logo = logoPath
        // Assigns the live `options` list, so the bean carries the same row objects the adapter
        // shows.
        editorBean?.weddingOrMeetingOptions = options
        val intent = Intent(this, BatchProductionPreviewActivity::class.java)
        intent.putExtra("bean_data", editorBean)
        startActivity(intent)
    }

    private fun refreshAdapter() {
        // The adapter is created on the first call only; later calls just notify it, because it
        // already holds `options`.
        if (adapter == null) {
            adapter = InviteeAdapter(LayoutIds.item_batch_make_attendance_select, options)
            binding.rvData.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Both the system back action and the title bar back button go through the exit dialog; the
     * activity finishes only on confirm.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun openImageSelector() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .navigation(this, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without `RESULT_OK` are ignored entirely, so a cancelled QR pick leaves
        // `selectedIndex` unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                2 -> {
                    data ?: return
                    // A missing "image_from_type" defaults to 1; only types 1 to 4 lead to
                    // `uploadAndShowLogo`, and any other type is dropped.
                    val imageFromType = data.getIntExtra("image_from_type", 1)
                    when(imageFromType) {
                        1, 2, 3, 4 -> {
                            uploadAndShowLogo(data.getStringExtra("path"))
                        }
                    }
                }
                3301 -> {
                    // A null `data` gives a null path here rather than returning early.
                    val path = data?.getStringExtra("path")
                    if (StringUtils.isEmpty(path)) {
                        applyQrCode(path)
                    } else {
                        // Paths containing "/storage/" are treated as local files and uploaded,
                        // and the remote URL is applied; any other non-empty path is applied
                        // directly.
                        if (path?.contains("/storage/") == true) {
                            showLoadingWithMsg("上传二维码中")
                            CloudUploader.uploadImageSimple(path, object : UploadCallback<String?> {
                                override fun onUploaded(url: String?, length: Long) {
                                    dismissLoading()
                                    // the uploaded url is applied once the upload has finished
                                    applyQrCode(url)
                                }

                                override fun onFailed() {
                                    dismissLoading()
                                    ViewUtils.showToast("上传二维码失败")
                                }
                            })
                        } else {
                            applyQrCode(path)
                        }
                    }
                }
            }
        }
    }

    /**
     * On the non-upload paths the given path is shown and stored right away. On the upload path
     * the example image is swapped for the logo only after the upload reports success.
     */
    private fun uploadAndShowLogo(path: String?) {
        if (StringUtils.isEmpty(path)) {
            binding.ivLogo.visibility = View.VISIBLE
            binding.ivLogoExample.visibility = View.GONE
            setLogoPath(path)
            ImageLoader.loadImageWithPlaceholder(this@BatchAttendanceActivity, PictureUtil.toCutUrl(path), binding.ivLogo)
        } else {
            if (path?.contains("/storage/") == true) {
                // The try covers only exceptions thrown while starting the upload; failures
                // reported later arrive through `onFailed`.
                try {
                    showLoadingWithMsg(ViewUtils.getString(StringResources.uploading_music))
                    CloudUploader.uploadImage(path, object : UploadCallback<String?> {
                        // This `path` parameter shadows the outer one, so the uploaded URL, not
                        // the local file, is what `setLogoPath` stores.
                        override fun onUploaded(path: String?, length: Long) {
                            dismissLoading()
                            binding.ivLogo.visibility = View.VISIBLE
                            binding.ivLogoExample.visibility = View.GONE
                            setLogoPath(path)
                            ImageLoader.loadImageWithPlaceholder(this@BatchAttendanceActivity, PictureUtil.toCutUrl(path), binding.ivLogo)
                        }

                        override fun onFailed() {
                            dismissLoading()
                            ViewUtils.showToast("上传失败")
                        }
                    })
                } catch (e: Exception) {
                    Logger.error(e)
                }
            } else {
                binding.ivLogo.visibility = View.VISIBLE
                binding.ivLogoExample.visibility = View.GONE
                setLogoPath(path)
                ImageLoader.loadImageWithPlaceholder(this@BatchAttendanceActivity, PictureUtil.toCutUrl(path), binding.ivLogo)
            }
        }
    }

    /**
     * Does nothing when no row is selected. It resets the selection after applying, so a later
     * result with no fresh selection is dropped.
     */
    private fun applyQrCode(qrCode: String?) {
        if (selectedIndex != -1) {
            options[selectedIndex]?.qrCode = qrCode
            refreshAdapter()
            setSelectedIndex(-1)
        }
    }

    /**
     * The same `type` picks both the dialog message in `InviteeViewBinder` and the action taken in
     * `InviteeDeleteListener`.
     */
    private fun showConfirmDialog(type: Int, index: Int) {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(InviteeDeleteListener(type, this, index))
        dialog.setViewBinder(InviteeViewBinder(type))
        dialog.show(supportFragmentManager, "dialog")
    }

    private fun showExitDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object: EqxiuCommonDialog.OnDialogButtonListener {
            override fun onBetweenClicked() {}

            override fun onCancelClicked() {}

            override fun onConfirmClicked() {
                this@BatchAttendanceActivity.finish()
            }
        })
        dialog.setViewBinder(ExitViewBinder())
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * A coupon refresh event runs `updateVipHint` again, so the hint follows the account's current
     * enterprise status.
     */
    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        updateVipHint()
    }

    private fun showBuyVipDialog() {
        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()
        // These fixed argument values are passed to `BuyVipDialogFragment` as is under its
        // expected keys.
        bundle.putString("vip_dialog_rights_media_id", "1394")
        bundle.putInt("benefit_id", 94)
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("product_type", 7)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Declared inner so it can use the activity as the image-loading context.
     */
    inner class InviteeAdapter(layoutResId: Int, data: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean>?) :
        BaseQuickAdapter<BatchMakeEditorBean.BatchMakeOptionBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BatchMakeEditorBean.BatchMakeOptionBean?) {
            // One-based label: the first row shows "姓名1".
            val position = helper.layoutPosition + 1
            val tvName = helper.getView<TextView>(ResourceIds.tv_name_select_name)
            val llContent = helper.getView<LinearLayout>(ResourceIds.ll_attendance_follow_parent)
            val etName = helper.getView<EditText>(ResourceIds.et_name_content)
            val etIdCard = helper.getView<EditText>(ResourceIds.et_id_card_content)
            val ivQrContent = helper.getView<ImageView>(ResourceIds.iv_qr_example)
            val ivQrLogo = helper.getView<ImageView>(ResourceIds.iv_qr_logo)
            val ivFold = helper.getView<ImageView>(ResourceIds.ll_follow_up)
            if (StringUtils.isEmpty(item?.qrCode)) {
                ivQrLogo.visibility = View.GONE
                ivQrContent.visibility = View.VISIBLE
            } else {
                ivQrLogo.visibility = View.VISIBLE
                ivQrContent.visibility = View.GONE
                ImageLoader.loadImageWithPlaceholder(this@BatchAttendanceActivity, PictureUtil.toCutUrl(item?.qrCode), ivQrLogo)
            }
            // Views are recycled. The watcher left from the previous item, kept in the tag, is
            // removed before `setText`; otherwise it would write this row's text into the
            // previously bound bean.
            if (etName.tag is TextWatcher) {
                etName.removeTextChangedListener(etName.tag as TextWatcher)
            }
            if (etIdCard.tag is TextWatcher) {
                etIdCard.removeTextChangedListener(etIdCard.tag as TextWatcher)
            }
            // Empty values reset the field to "" so that a recycled view does not keep the
            // previous row's text.
            if (!StringUtils.isEmpty(item?.cardType)) {
                item?.cardType?.let { etIdCard.setText(it) }
            } else {
                etIdCard.setText("")
            }
            if (!StringUtils.isEmpty(item?.moniker)) {
                item?.moniker?.let { etName.setText(it) }
            } else {
                etName.setText("")
            }
            val textNameWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Saved trimmed, so a name of only spaces is stored as "" and
                    // `submitAndPreview` rejects it.
                    item?.moniker = s?.toString()?.trim()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            etName.addTextChangedListener(textNameWatcher)
            // The tag keeps the current watcher so the next bind of this view can remove it.
            etName.tag = textNameWatcher
            val textIdCardWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    item?.cardType = s?.toString()?.trim()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            etIdCard.addTextChangedListener(textIdCardWatcher)
            etIdCard.tag = textIdCardWatcher
            // A folded row turns the arrow 180 degrees and hides the detail section.
            if (item?.fold == true) {
                ivFold.rotation = 180f
                llContent.visibility = View.GONE
            } else {
                ivFold.rotation = 0f
                llContent.visibility = View.VISIBLE
            }
            etName.filters = arrayOf(MaxLengthInputFilter(20))
            etIdCard.filters = arrayOf(MaxLengthInputFilter(20))
            tvName.text = "姓名$position"
            // Registers the three child views whose clicks `onItemChildClick` handles.
            helper.addOnClickListener(ResourceIds.ic_deal_select_name)
            helper.addOnClickListener(ResourceIds.rl_follow_up)
            helper.addOnClickListener(ResourceIds.ll_go_select_qr_parent)
        }
    }

    /** Confirms the dialog: type 1 removes the row at index, type 2 empties every row. */
    private class InviteeDeleteListener(private val type: Int, private val activity: BatchAttendanceActivity,
                                        private val index: Int) : EqxiuCommonDialog.OnDialogButtonListener {
        /**
         * Type 1 removes the row at `index`. Any other type blanks `moniker`, `cardType` and
         * `qrCode` in every row, but keeps the row count and each row's `fold` and `awards`.
         */
        override fun onConfirmClicked() {
            if (type == 1) {
                activity.options.removeAt(index)
            } else {
                activity.options.forEach { it.moniker = ""; it.cardType = ""; it.qrCode = null }
            }
            activity.refreshAdapter()
        }

        override fun onCancelClicked() {}

        override fun onBetweenClicked() {}
    }

    /**
     * Only the title, message and the left and right buttons are set; the middle button's text is
     * left untouched.
     */
    private class InviteeViewBinder(private val type: Int) : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: android.widget.TextView, message: android.widget.TextView,
                                     leftBtn: android.widget.Button, betweenBtn: android.widget.Button,
                                     rightBtn: android.widget.Button) {
            title.text = ""
            message.text = if (type == 1) "确定删除该成员吗？" else "确定清空全部内容吗？"
            leftBtn.text = "取消"
            rightBtn.text = "确定"
        }
    }

    /**
     * Warns that edits are not saved on exit; `showExitDialog` finishes the activity only on
     * confirm.
     */
    private class ExitViewBinder : EqxiuCommonDialog.DialogViewBinder {
        override fun bindDialogViews(title: android.widget.TextView, message: android.widget.TextView,
                                     leftBtn: android.widget.Button, betweenBtn: android.widget.Button,
                                     rightBtn: android.widget.Button) {
            title.text = ""
            message.text = "退出后编辑的内容不会保存，确定退出吗？"
            leftBtn.text = "取消"
            rightBtn.text = "确定"
        }
    }

    companion object
}
