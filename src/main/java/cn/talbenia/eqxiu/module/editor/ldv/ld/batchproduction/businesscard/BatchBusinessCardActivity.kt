/*
 * Runs a form for building a batch of business cards: shared company details at the top and a list
 * of per-person rows below, each with name, English name, position, phone, email and an optional
 * QR code image. Row data lives in the options list, which the RecyclerView adapter renders and
 * whose TextWatchers write typed text back into. Logo and QR picks come back through
 * onActivityResult, where local files are uploaded first and the resulting URL is stored. On save,
 * submitAndPreview validates the form, copies everything into editorBean and hands it to the
 * preview screen. Account type decides the row limit, and a CouponRefreshEvent redraws the limit
 * tips.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.businesscard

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
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchBusinessCardEditorBinding
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean.BatchMakeOptionBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview.BatchProductionPreviewActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import storage.StoragePaths
import account.AccountManager
import app.image.ImageLoader
import app.router.RouterUtils
import app.util.Logger
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import state.CouponRefreshEvent

@Route(path = "/ldv/ld/batch/idcard/editor")
class BatchBusinessCardActivity : BaseActivity<BusinessCardBatchFragment>(), View.OnClickListener {
    /**
     * View binding for the editor layout; every view access in this class goes through it.
     */
    private val binding by ActivityViewBinding(ActivityBatchBusinessCardEditorBinding::class.java, this)
    /**
     * Created on the first refreshInvitees call; later calls only notify it.
     */
    private var inviteeAdapter: InviteeAdapter? = null
    /**
     * Read from the launching intent's "editor_type" extra, "" when absent, and passed as the
     * first argument when editorBean is built.
     */
    private val editorType: String by intentExtra("editor_type", "")
    /**
     * Built once in initData and filled in submitAndPreview just before the preview screen starts.
     */
    private var editorBean: BatchMakeEditorBean? = null
    /**
     * One entry per person row, in display order. Deletion never drops it below one entry, and
     * adding stops at 10 rows, or 30 for enterprise users.
     */
    private val options = arrayListOf<BatchMakeOptionBean>()
    private var imageUri: Uri = Uri.parse(StoragePaths.IMAGE_URI)
    /**
     * URL of the chosen logo. Only setLogoImage assigns it, either directly or after an upload
     * finishes, and submitAndPreview copies it into editorBean.
     */
    var logoPath: String? = null

    /**
     * Builds the arguments bundle the purchase dialog reads and shows the dialog with its own TAG.
     */
    private fun showBuyVipDialog() {
        val dlg = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_dialog_rights_media_id", "1394")
        bundle.putInt("benefit_id", 94)
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("product_type", 7)
        dlg.arguments = bundle
        dlg.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Only the editor type is known at this point; every other constructor argument is null until
     * submitAndPreview fills the fields it needs.
     */
    private fun initEditorBean() {
        editorBean = BatchMakeEditorBean(
            editorType, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null
        )
    }

    /**
     * Seeds two empty rows so the form opens with two name entries. This must run before
     * refreshInvitees, which builds the adapter from this list.
     */
    private fun initDefaultOptions() {
        val optionBean = BatchMakeOptionBean()
        optionBean.moniker = ""
        optionBean.awards = ""
        val optionBean2 = BatchMakeOptionBean()
        optionBean2.moniker = ""
        optionBean2.awards = ""
        options.add(optionBean)
        options.add(optionBean2)
    }

    /**
     * Enterprise users get the 30-per-batch wording and no upgrade link. Everyone else sees the
     * upgrade link, and the text names 10 as their limit and 30 after upgrading. The same check
     * decides the row limit in onClick.
     */
    private fun refreshVipTips() {
        if (AccountManager.getInstance().isEnterpriseUser) {
            binding.tvGenerateDes.text = "单次生成最多支持"
            binding.tvGenerateCount.text = "30个"
            binding.tvGoPayVip.visibility = View.GONE
        } else {
            binding.tvGoPayVip.visibility = View.VISIBLE
            binding.tvGenerateDes.text = "单次生成最多支持10个，开通会员升级到"
            binding.tvGenerateCount.text = "30个"
        }
    }

    /**
     * Returns a new BusinessCardBatchFragment to BaseActivity on each call.
     */
    override fun createPresenter(): BusinessCardBatchFragment {
        return BusinessCardBatchFragment()
    }

    /**
     * Handles two request codes. Code 2 comes from openPictureSelector and carries a logo. Code
     * 3301 comes from the QR route opened in onItemChildClick and carries a QR image for the row
     * in selectedIndex. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            2 -> {
                data ?: return
                // A missing "image_from_type" counts as 1. Values outside 1 to 4 are dropped
                // without a message.
                val fromType = data.getIntExtra("image_from_type", 1)
                if (fromType == 1 ||
                    fromType == 2 ||
                    fromType == 3 ||
                    fromType == 4
                ) {
                    setLogoImage(data.getStringExtra("path"))
                }
            }
            3301 -> {
                val url = data?.getStringExtra("path")
                // A path under "/storage/" is a local file and is uploaded before use. Any other
                // value, including null or empty, is applied as it is.
                if (!StringUtils.isEmpty(url) && url!!.startsWith("/storage/")) {
                    showLoadingWithMsg("上传二维码中")
                    CloudUploader.uploadImageSimple(url, object : UploadCallback<String> {
                        override fun onFailed() {
                            dismissLoading()
                            ViewUtils.showToast("上传二维码失败")
                        }

                        // The uploaded URL goes to the same applyQrCode path as a non-local
                        // result, so the row receives a URL in both cases.
                        override fun onUploaded(qrCode: String?, filesize: Long) {
                            dismissLoading()
                            applyQrCode(qrCode)
                        }
                    })
                } else {
                    applyQrCode(url)
                }
            }
        }
    }

    /**
     * Chooses between showing the value directly and uploading it first. Anything null, empty or
     * not under "/storage/" is treated as already displayable and stored in logoPath right away. A
     * local path is uploaded, and logoPath plus the image change only once the upload succeeds.
     */
    private fun setLogoImage(logo: String?) {
        if (StringUtils.isEmpty(logo) || logo == null || !logo.startsWith("/storage/")) {
            binding.ivLogo.visibility = View.VISIBLE
            binding.ivLogoExample.visibility = View.GONE
            logoPath = logo
            ImageLoader.loadImageWithPlaceholder(this, PictureUtil.toCutUrl(logo), binding.ivLogo)
        } else {
            try {
                showLoadingWithMsg(ViewUtils.getString(R.string.uploading_music))
                CloudUploader.uploadImage(logo, object : UploadCallback<String> {
                    override fun onFailed() {
                        dismissLoading()
                        ViewUtils.showToast("上传失败")
                    }

                    // The example placeholder is hidden only here and in the direct branch, so a
                    // failed upload leaves the previous logo state unchanged.
                    override fun onUploaded(realUrl: String?, size: Long) {
                        dismissLoading()
                        binding.ivLogo.visibility = View.VISIBLE
                        binding.ivLogoExample.visibility = View.GONE
                        logoPath = realUrl
                        ImageLoader.loadImageWithPlaceholder(
                            this@BatchBusinessCardActivity,
                            PictureUtil.toCutUrl(realUrl),
                            binding.ivLogo
                        )
                    }
                })
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Index of the row that asked for a QR code. -1 means no pick is pending.
     */
    var selectedIndex = -1

    /**
     * Writes the QR value into the pending row, redraws the list and clears the index. A result
     * that arrives while no row is pending is therefore ignored.
     */
    private fun applyQrCode(qr: String?) {
        if (selectedIndex != -1) {
            options[selectedIndex].qrCode = qr
            refreshInvitees()
            selectedIndex = -1
        }
    }

    /**
     * The first call creates the adapter over options and attaches it to the RecyclerView. Later
     * calls only ask the existing adapter to redraw after options has changed.
     */
    private fun refreshInvitees() {
        if (inviteeAdapter == null) {
            inviteeAdapter = InviteeAdapter(R.layout.item_batch_make_buisness_select, options)
            binding.rvData.adapter = inviteeAdapter
        } else {
            inviteeAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: company name,
     * then address, then each row's name. Website and slogan may be empty.
     */
    private fun submitAndPreview() {
        val companyName = binding.editTextOne.text?.toString()
        val address = binding.editTextTwo.text?.toString()
        val webAddress = binding.editTextThree.text?.toString()
        val slogan = binding.editTextFour.text?.toString()
        if (StringUtils.isEmpty(companyName)) {
            ViewUtils.showToast("请输入企业名称")
            return
        }
        if (StringUtils.isEmpty(address)) {
            ViewUtils.showToast("请输入企业地址")
            return
        }

        // The toast counts rows from 1. For example, with three rows where only the second name is
        // empty, the loop stops at index 1 and the message ends in 2.
        for ((index, optionBean) in options.withIndex()) {
            if (StringUtils.isEmpty(optionBean.moniker)) {
                ViewUtils.showToast("请输入姓名${index + 1}")
                return
            }
        }

        // All fields are written only after validation passes, so a rejected save leaves
        // editorBean untouched.
        editorBean?.idCardEnterpriseName = companyName
        editorBean?.address = address
        editorBean?.netWorkAddress = webAddress
        editorBean?.logo = logoPath
        editorBean?.themeWords = slogan
        editorBean?.weddingOrMeetingOptions = options
        val dataIntent = Intent(this, BatchProductionPreviewActivity::class.java)
        dataIntent.putExtra("bean_data", editorBean)
        startActivity(dataIntent)
    }

    /**
     * Registers for events first, so onDestroy's unregister always has a matching registration.
     * The bean and default rows must exist before refreshInvitees builds the adapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.rvData.layoutManager = LinearLayoutManager(this)
            .apply { orientation = RecyclerView.VERTICAL }
        initEditorBean()
        initDefaultOptions()
        refreshVipTips()
        refreshInvitees()
    }

    override fun setListener() {
        setTouchEnabled(false)
        // Character caps for company name, address, website and slogan, in that order: 20, 25, 30
        // and 25.
        binding.editTextOne.filters = arrayOf(MaxLengthInputFilter(20))
        binding.editTextTwo.filters = arrayOf(MaxLengthInputFilter(25))
        binding.editTextThree.filters = arrayOf(MaxLengthInputFilter(30))
        binding.editTextFour.filters = arrayOf(MaxLengthInputFilter(25))
        // The title-bar back button goes through the same confirmation as the system back key.
        binding.titleBar.setBackClickListener {
            showExitDialog()
        }
        binding.tvGoPayVip.setOnClickListener(this)
        binding.llClearAllContent.setOnClickListener(this)
        binding.llGoSelectLogoParent.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)
        // Row taps do nothing. Only the child views each row registers in convert trigger actions,
        // and a fast double click is ignored.
        binding.rvData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                when (view?.id) {
                    R.id.rl_follow_up -> { //点击下拉按钮.
                        if (adapter?.getItem(position) != null) {
                            // Flips the row between collapsed and expanded. convert reads fold ==
                            // true as collapsed.
                            options[position].fold = options[position].fold?.not()
                            inviteeAdapter?.notifyDataSetChanged()
                        }
                    }

                    R.id.ll_go_select_qr_parent -> { // 选择二维码
                        // Remembers the row before leaving, so the 3301 result in onActivityResult
                        // knows which option receives the QR code.
                        selectedIndex = position
                        RouterUtils.build("/ldv/ld/qr/type")
                            .withBoolean("need_return_qr_code_pic", true)
                            .withString("from_editor_type", "form")
                            .navigation(this@BatchBusinessCardActivity, 3301)
                    }

                    R.id.ic_deal_select_name -> {
                        if (adapter?.getItem(position) != null) {
                            // Rows can be deleted only while more than one exists. The actual
                            // removal waits for the confirm dialog.
                            if (options.size == 1) {
                                ViewUtils.showToast("最少保留一项")
                                return
                            }
                            showConfirmDialog(1, position)
                        }
                    }
                }
            }
        })
        binding.llAddOption.setOnClickListener(this)
    }

    /**
     * onClickI picks the action: 1 deletes the row at clickPos, and any other value clears all
     * rows, in which case clickPos is not read.
     */
    private fun showConfirmDialog(onClickI: Int, clickPos: Int) {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(ConfirmButtonListener(onClickI, this, clickPos))
        dialog.setViewBinder(ConfirmViewBinder(onClickI))
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Nested rather than inner, so it holds the activity explicitly in viewI to reach options and
     * refreshInvitees.
     */
    private class ConfirmButtonListener(
        val onClickI: Int,
        val viewI: BatchBusinessCardActivity,
        val clickPos: Int
    ) : EqxiuCommonDialog.OnDialogButtonListener {
        override fun onConfirmClicked() {
            if (onClickI == 1) {
                // clickPos is the adapter position captured when the delete icon was tapped.
                viewI.options.removeAt(clickPos)
                viewI.refreshInvitees()
            } else {
                // Clearing still leaves two fresh rows, matching the count the screen starts with.
                viewI.options.clear()
                viewI.options.add(BatchMakeOptionBean())
                viewI.options.add(BatchMakeOptionBean())
                viewI.refreshInvitees()
            }
        }

        override fun onCancelClicked() {

        }

        override fun onBetweenClicked() {

        }
    }

    /**
     * Picks the title and message for the shared delete layout from the same onClickI code as
     * ConfirmButtonListener.
     */
    private class ConfirmViewBinder(private val onClickI: Int) : EqxiuCommonDialog.ViewBinder() {
        override fun getLayoutId() = R.layout.dialog_delete_desc

        override fun bindView(view: View) {
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
            val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            tvContent.text = if (onClickI == 1) "删除姓名" else "清空选项"
            tvMsg.text = if (onClickI == 1) "删除后所选的信息将会被重置" else "清空后所选的信息将会被重置"
            tvConfirm.text = "确认"
            tvCancel.text = "取消"
        }
    }

    /**
     * Rapid repeated clicks are dropped before any branch runs.
     */
    override fun onClick(view: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view?.id) {
            R.id.tv_go_pay_vip -> {
                showBuyVipDialog()
            }

            R.id.ll_add_option -> {
                // The limit is checked with ==, so a list sitting exactly at the cap is blocked.
                // For example, a non-enterprise user with 10 rows gets the "10" toast, and nothing
                // is added.
                if (AccountManager.getInstance().isEnterpriseUser) {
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
                val optionBean = BatchMakeOptionBean()
                optionBean.moniker = ""
                options.add(optionBean)
                refreshInvitees()
            }

            R.id.ll_clear_all_content -> { // 清空选项
                // Uses code 2, so ConfirmButtonListener takes its reset branch. The 0 position is
                // not used.
                showConfirmDialog(2, 0)
            }

            R.id.ll_save -> { // 预览
                submitAndPreview()
            }

            R.id.ll_go_select_logo_parent -> { // 选择logo
                openPictureSelector()
            }
        }
    }

    private fun openPictureSelector() {
        // Request code 2 matches the logo branch in onActivityResult.
        RouterUtils.build("/materials/picture/select").navigation(this, 2)
    }

    /**
     * Back never finishes directly; the activity closes only from the exit dialog's confirm
     * button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Balances the register call in initData, so the event bus does not keep calling onEvent after
     * the activity is gone.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun showExitDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            // Confirming finishes the activity without saving anything. The dialog text warns that
            // entered data is lost.
            override fun onConfirmClicked() {
                finish()
            }

            override fun onCancelClicked() {

            }

            override fun onBetweenClicked() {

            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.ViewBinder() {
            override fun getLayoutId() = R.layout.dialog_exit_desc

            override fun bindView(view: View) {
                val tvContent = view.findViewById<TextView>(R.id.tv_content)
                val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                tvContent.text = "退出"
                tvMsg.text = "退出后所选的信息将会被重置"
                tvCancel.text = "取消"
                tvConfirm.text = "退出"
            }
        })
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Re-reads the enterprise flag through refreshVipTips whenever a CouponRefreshEvent is posted.
     */
    @Subscribe()
    fun onEvent(e: CouponRefreshEvent) {
        refreshVipTips()
    }

    /**
     * Inner so it can pass the activity to ImageLoader. It renders one row per BatchMakeOptionBean
     * and rebinds all field watchers on every bind.
     */
    inner class InviteeAdapter(layoutId: Int, list: ArrayList<BatchMakeOptionBean>) :
        BaseQuickAdapter<BatchMakeOptionBean, BaseViewHolder>(layoutId, list) {
        override fun convert(helper: BaseViewHolder, item: BatchMakeOptionBean?) {
            // layoutPosition drives the "姓名N" label, so after a deletion and redraw the remaining
            // rows renumber from 1.
            val position = helper.layoutPosition

            val tvNameSelectName = helper.getView<TextView>(R.id.tv_name_select_name)
            val llParentFollow = helper.getView<LinearLayout>(R.id.ll_attendance_follow_parent)
            val etNameContent = helper.getView<EditText>(R.id.et_name_content)
            val etEnglishName = helper.getView<EditText>(R.id.et_english_name)
            val etJob = helper.getView<EditText>(R.id.et_position)
            val etPhone = helper.getView<EditText>(R.id.et_phone)
            val etEmail = helper.getView<EditText>(R.id.et_mail)
            val qrExample = helper.getView<ImageView>(R.id.iv_qr_example)
            val qrResult = helper.getView<ImageView>(R.id.iv_qr_logo)
            val icFollowUp = helper.getView<ImageView>(R.id.ll_follow_up)

            // A row with a QR value shows the loaded image and hides the example. An empty value
            // shows the example instead, which also resets recycled views.
            if (!StringUtils.isEmpty(item?.qrCode)) {
                qrResult.visibility = View.VISIBLE
                qrExample.visibility = View.GONE
                ImageLoader.loadImageWithPlaceholder(
                    this@BatchBusinessCardActivity,
                    PictureUtil.toCutUrl(item?.qrCode),
                    qrResult
                )
            } else {
                qrResult.visibility = View.GONE
                qrExample.visibility = View.VISIBLE
            }

            // Recycled views still carry the watcher of their previous item
            if (etNameContent.tag is TextWatcher) {
                etNameContent.removeTextChangedListener(etNameContent.tag as TextWatcher)
            }
            // setText runs while no watcher is attached, so filling the field does not trigger a
            // write-back. Empty values clear text left over from a recycled row.
            if (!StringUtils.isEmpty(item?.moniker)) {
                item?.moniker?.let { etNameContent.setText(it) }
            } else {
                etNameContent.setText("")
            }
            // The new watcher captures this row's bean, so typing here updates only this option.
            // The tag keeps it so the next bind can remove it.
            val nameWatcher = NameWatcher(item)
            etNameContent.addTextChangedListener(nameWatcher)
            etNameContent.tag = nameWatcher

            // Same rebinding pattern as the name field, applied to the English name.
            if (etEnglishName.tag is TextWatcher) {
                etEnglishName.removeTextChangedListener(etEnglishName.tag as TextWatcher)
            }
            if (!StringUtils.isEmpty(item?.englishName)) {
                item?.englishName?.let { etEnglishName.setText(it) }
            } else {
                etEnglishName.setText("")
            }
            val englishNameWatcher = EnglishNameWatcher(item)
            etEnglishName.addTextChangedListener(englishNameWatcher)
            etEnglishName.tag = englishNameWatcher


            // Same pattern for the position field, whose watcher writes item.position.
            if (etJob.tag is TextWatcher) {
                etJob.removeTextChangedListener(etJob.tag as TextWatcher)
            }
            if (!StringUtils.isEmpty(item?.position)) {
                item?.position?.let { etJob.setText(it) }
            } else {
                etJob.setText("")
            }
            val jobWatcher = PositionWatcher(item)
            etJob.addTextChangedListener(jobWatcher)
            etJob.tag = jobWatcher

            // Same pattern for the phone field.
            if (etPhone.tag is TextWatcher) {
                etPhone.removeTextChangedListener(etPhone.tag as TextWatcher)
            }
            if (!StringUtils.isEmpty(item?.phone)) {
                item?.phone?.let { etPhone.setText(it) }
            } else {
                etPhone.setText("")
            }
            val phoneWatcher = PhoneWatcher(item)
            etPhone.addTextChangedListener(phoneWatcher)
            etPhone.tag = phoneWatcher

            // Same pattern for the email field.
            if (etEmail.tag is TextWatcher) {
                etEmail.removeTextChangedListener(etEmail.tag as TextWatcher)
            }
            if (!StringUtils.isEmpty(item?.email)) {
                item?.email?.let { etEmail.setText(it) }
            } else {
                etEmail.setText("")
            }
            val mailWatcher = MailWatcher(item)
            etEmail.addTextChangedListener(mailWatcher)
            etEmail.tag = mailWatcher

            // Collapsed rows hide the detail block and turn the arrow 180 degrees. Expanded rows
            // reset both, which matters for recycled views.
            if (item?.fold == true) {
                icFollowUp.rotation = 180f
                llParentFollow.visibility = View.GONE
            } else {
                icFollowUp.rotation = 0f
                llParentFollow.visibility = View.VISIBLE
            }

            // Each row field is capped at 20 characters. The filters are set again on every bind.
            etNameContent.filters = arrayOf(MaxLengthInputFilter(20))
            etEnglishName.filters = arrayOf(MaxLengthInputFilter(20))
            etJob.filters = arrayOf(MaxLengthInputFilter(20))
            etPhone.filters = arrayOf(MaxLengthInputFilter(20))
            etEmail.filters = arrayOf(MaxLengthInputFilter(20))
            tvNameSelectName.text = "姓名${position + 1}"

            // Registers these children so taps reach onItemChildClick in setListener, which
            // switches on the same three ids.
            helper.addOnClickListener(R.id.ic_deal_select_name)
            helper.addOnClickListener(R.id.rl_follow_up)
            helper.addOnClickListener(R.id.ll_go_select_qr_parent)
        }
    }

    /**
     * Copies the whole field text into item.moniker after every edit, so submitAndPreview sees
     * current names without reading any views. A null Editable stores null.
     */
    private class NameWatcher(private val item: BatchMakeOptionBean?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            item?.moniker = s?.toString()
        }
    }

    /**
     * Keeps item.englishName equal to the field text after each change.
     */
    private class EnglishNameWatcher(private val item: BatchMakeOptionBean?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            item?.englishName = s?.toString()
        }
    }

    /**
     * Keeps item.position equal to the job field text after each change.
     */
    private class PositionWatcher(private val item: BatchMakeOptionBean?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            item?.position = s?.toString()
        }
    }

    /**
     * Keeps item.phone equal to the field text after each change. No format check is applied.
     */
    private class PhoneWatcher(private val item: BatchMakeOptionBean?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            item?.phone = s?.toString()
        }
    }

    /**
     * Keeps item.email equal to the field text after each change. No format check is applied.
     */
    private class MailWatcher(private val item: BatchMakeOptionBean?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            item?.email = s?.toString()
        }
    }
}
