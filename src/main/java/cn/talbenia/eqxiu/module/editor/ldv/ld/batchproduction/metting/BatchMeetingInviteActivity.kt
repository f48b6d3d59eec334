/*
 * Collects a meeting or event invitation (name, theme, time, address, optional logo and QR code,
 * and a list of invitee names) and passes it as one BatchMakeEditorBean to the batch preview
 * screen. initData builds the bean, seeds two blank invitees and binds the options list to a
 * RecyclerView. Every later change to options (add, batch add, delete, clear) is followed by
 * refreshInviteeList so the list redraws. Logo and QR images come back through onActivityResult
 * and are uploaded first when their path looks local. Enterprise accounts may hold 30 invitees and
 * others 10, and submit checks every field before leaving.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.metting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchMeetingEditorBinding
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview.BatchProductionPreviewActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding.WeddingBatchAddOptionActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import account.AccountManager
import app.image.ImageLoader
import app.router.RouterUtils
import app.util.Logger
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import storage.StoragePaths as UriConfig
import state.CouponRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Screen reached through the router path shown. The presenter comes from createPresenter and the
 * layout from the view-binding delegate.
 */
@Route(path = "/ldv/ld/batch/meeting/editor")
class BatchMeetingInviteActivity : BaseActivity<MeetingBatchFragment>(), View.OnClickListener {

    private val binding: ActivityBatchMeetingEditorBinding by ActivityViewBinding(
        ActivityBatchMeetingEditorBinding::class.java, this
    )
    /**
     * Read from the "editor_type" intent extra, defaulting to an empty string; it is the only
     * value given to the bean when initBean creates it.
     */
    private val editorType by intentExtra<String>("editor_type", "")

    /**
     * Path of the QR code image, or the path the upload returned. Null or empty means no QR code,
     * and refreshQrCode then shows the placeholder instead.
     */
    private var qrCodePath: String? = null


    /**
     * Created once in initData, with every field but the editor type set to null, and filled in
     * only by submit.
     */
    private var batchBean: BatchMakeEditorBean? = null
    private var inviteeAdapter: InviteeAdapter? = null

    /**
     * Logo address as last set by uploadLogo or setLogoPath; submit copies it into the bean.
     */
    private var logoPath: String? = null

    private var defaultUri: Uri = Uri.parse(UriConfig.DEFAULT_URI)

    override fun createPresenter(): MeetingBatchFragment {
        return MeetingBatchFragment()
    }

    /**
     * Opens the VIP purchase dialog with fixed arguments. It is reached only from the upgrade
     * link, which updateLimitTexts hides for enterprise accounts.
     */
    private fun showBuyVipDialog() {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_dialog_rights_media_id", "1394")
        bundle.putInt("benefit_id", 94)
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("product_type", 7)
        buyVipDialogFragment.arguments = bundle
        buyVipDialogFragment.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }


    /**
     * Called by EventBus while the screen is registered, between initData and onDestroy, so the
     * limit text follows the current account status.
     */
    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        updateLimitTexts()
    }


    /**
     * Registers with EventBus first so onEvent can be reached. The default rows are seeded before
     * refreshInviteeList creates the adapter, so the first adapter shows them.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        initBean()
        addDefaultOptions()
        updateLimitTexts()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvInvitees.layoutManager = layoutManager

        refreshInviteeList()
    }

    private fun initBean() {
        batchBean = BatchMakeEditorBean(editorType, null, null, null, null, null, null,
                null, null, null, null, null,
                null, null,
                null, null, null, null)
    }

    /**
     * Seeds two blank invitee rows, so the list opens with "姓名1" and "姓名2". Submit refuses until
     * both are filled or one is deleted.
     */
    private fun addDefaultOptions() {
        //添加两个默认项
        val defOption = BatchMakeEditorBean.BatchMakeOptionBean()
        defOption.moniker = ""
        val defOption1 = BatchMakeEditorBean.BatchMakeOptionBean()
        defOption1.moniker = ""
        options.add(defOption)
        options.add(defOption1)
    }

    /**
     * Enterprise accounts see the 30-entry limit with the upgrade link hidden. Other accounts see
     * the 10-entry text plus the link that opens showBuyVipDialog.
     */
    private fun updateLimitTexts() {
        //动态修改会员期限
        if (AccountManager.getInstance().isEnterpriseUser) {
            binding.tvLimitTip.setText("单次生成最多支持")
            binding.tvLimitCount.setText("30个")
            binding.tvGoPayVip.visibility = View.GONE
        } else {
            binding.tvGoPayVip.visibility = View.VISIBLE
            binding.tvLimitTip.setText("单次生成最多支持10个，开通会员升级到")
            binding.tvLimitCount.setText("30个")
        }
    }

    /**
     * Caps fields by length: 20 characters for the name (completeButton) and theme (coverImage),
     * 15 for the QR guide (titleText), 25 for address (nameEdit) and time (descEdit). Both the
     * toolbar back click and onBackPressed lead to showExitDialog.
     */
    override fun setListener() {
        setTouchEnabled(false)
        binding.completeButton.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        binding.coverImage.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        binding.titleText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(15))
        binding.nameEdit.filters = arrayOf<InputFilter>(MaxLengthInputFilter(25))
        binding.descEdit.filters = arrayOf<InputFilter>(MaxLengthInputFilter(25))
        binding.originalVideoDesc.setBackClickListener {
            showExitDialog()
        }
        binding.tvGoPayVip.setOnClickListener(this)
        binding.llBatchAddMore.setOnClickListener(this)
        binding.llClearAllContent.setOnClickListener(this)
        binding.llGoSelectLogoParent.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)
        binding.llGoSelectQrParent.setOnClickListener(this)
        // Only the delete icon in each row is handled. convert registers it with
        // addOnClickListener, and without that onItemChildClick would never fire for it.
        binding.rvInvitees.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {

            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                if (ViewUtils.isFastDoubleClick()) return
                when (view?.id) {
                    R.id.ic_deal_select -> {
                        // Ignores a position whose item no longer exists. The size check keeps at
                        // least one row, so submit always has an invitee to check.
                        adapter?.getItem(position) ?: return
                        if (options.size == 1) {
                            ViewUtils.showToast("最少保留一项")
                            return
                        }
                        showDeleteDialog(1, position)
                    }
                }
            }
        })
        binding.llAddOption.setOnClickListener(this)
    }

    /**
     * Any result code other than RESULT_OK is dropped. Request 1 is the batch name input, 2 is the
     * picture picker and 3301 is the QR type screen, all started from onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                data ?: return
                val inputContent = data.getStringExtra("input_content")
                // Each line of the returned text becomes one invitee, and blank lines are skipped.
                // Example: a non-enterprise user with 8 rows enters "A\n\nB\nC"; A and B are added
                // (size 10), then C hits the cap, a toast shows and the loop stops.
                val split = inputContent?.split("\n")
                split ?: return
                var needRefresh = false
                for (content in split) {
                    // needRefresh turns true on the first line whatever that line holds, so the
                    // list is redrawn whenever split has at least one element.
                    if (!needRefresh) {
                        needRefresh = true
                    }
                    if (StringUtils.isEmpty(content)) continue
                    val option = BatchMakeEditorBean.BatchMakeOptionBean()
                    option.moniker = content
                    if (AccountManager.getInstance().isEnterpriseUser) {
                        if (options.size < 30) {
                            options.add(option)
                        } else {
                            ViewUtils.showToast("最多添加30个")
                            break
                        }
                    } else {
                        if (options.size < 10) {
                            options.add(option)
                        } else {
                            ViewUtils.showToast("最多添加10个")
                            break
                        }
                    }
                }
                if (needRefresh) {
                    refreshInviteeList()
                }
            }
            //选择logo
            2 -> {
                data ?: return
                val imageFrom = data.getIntExtra("image_from_type",1)
                // Only image source types 1 to 4 are accepted; any other value leaves the logo
                // unchanged.
                if (imageFrom != 1 && imageFrom != 2&& imageFrom != 3 && imageFrom != 4) return
                val path = data.getStringExtra("path")
                uploadLogo(path)
            }
            //二维码选择
            3301 -> {
                // data is not checked for null in this branch. A null result gives a null path,
                // and the else branch then clears the QR code.
                val qrCodePath = data?.getStringExtra("path")
                // A path containing "/storage/" is treated as a local file and uploaded, and the
                // path the upload returns is stored on success. Any other value is kept as given.
                // On upload failure qrCodePath keeps its previous value.
                if (!StringUtils.isEmpty(qrCodePath) && qrCodePath?.contains("/storage/") == true) {
                    showLoadingWithMsg("上传二维码中")
                    CloudUploader.uploadImageSimple(qrCodePath, object : UploadCallback<String?> {
                        override fun onFailed() {
                            dismissLoading()
                            ViewUtils.showToast("上传二维码失败")
                        }

                        override fun onUploaded(path: String?, length: Long) {
                            // Qualified with the outer class because the local qrCodePath val
                            // shadows the field.
                            this@BatchMeetingInviteActivity.qrCodePath = path
                            dismissLoading()
                            refreshQrCode()
                        }
                    })
                } else {
                    this.qrCodePath = qrCodePath
                    refreshQrCode()
                }
            }
        }
    }


    /**
     * isFastClick drops rapid repeated taps before any branch runs.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.ll_go_select_logo_parent -> {
                selectPicture()
            }
            //选择二维码
            R.id.ll_go_select_qr_parent -> {
                // Asks the QR type screen to return a picture; its result arrives as request 3301
                // in onActivityResult.
                RouterUtils.buildPostcard("/ldv/ld/qr/type")
                    .withBoolean("need_return_qr_code_pic",true)
                    .withString("from_editor_type", "form")
                    .navigation(this, 3301)
            }
            //去开通会员
            R.id.tv_go_pay_vip -> {
                showBuyVipDialog()
            }
            //添加选项
            R.id.ll_add_option -> {
                //企业用户时最多30条 普通用户最多10条
                if (AccountManager.getInstance().isEnterpriseUser) {
                    // The equality check blocks adding once the list is exactly at the cap. The
                    // batch-add branch below runs the same check before opening its input screen.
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
                val option = BatchMakeEditorBean.BatchMakeOptionBean()
                option.moniker = ""
                options.add(option)
                refreshInviteeList()
            }
            //全部清空
            R.id.ll_clear_all_content -> {
                // Type 2 only clears names; the number of rows stays the same.
                showDeleteDialog(2, 0)
            }
            //批量增加
            R.id.ll_batch_add_more -> {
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
                // The result returns as request 1, where the cap is checked again for each line
                // added.
                startActivityForResult(
                    Intent(this, WeddingBatchAddOptionActivity::class.java),
                    1
                )
            }
            R.id.ll_save ->
                submit()
        }
    }

    /**
     * Checks title, theme, time and address in that order and stops at the first empty one with a
     * toast. It then checks each invitee name with a 1-based label: an empty second name shows
     * "请输入姓名2". Only when all pass is the bean filled and sent as the "bean_data" extra.
     */
    private fun submit() {
        // completeButton holds the meeting name, coverImage the theme, descEdit the holding time
        // and nameEdit the address, as the assignments below show.
        val title = binding.completeButton.text?.toString()
        val libraryName = binding.coverImage.text?.toString()
        val scanName = binding.descEdit.text?.toString()
        val address = binding.nameEdit.text?.toString()
        if (StringUtils.isEmpty(title)) {
            ViewUtils.showToast("请输入会议/活动名称")
            return
        }
        if (StringUtils.isEmpty(libraryName)) {
            ViewUtils.showToast("请输入会议/活动主题")
            return
        }
        if (StringUtils.isEmpty(scanName)) {
            ViewUtils.showToast("请选择举办时间")
            return
        }
        if (StringUtils.isEmpty(address)) {
            ViewUtils.showToast("请输入地址")
            return
        }
        options.forEachIndexed { index, bean ->
            if (StringUtils.isEmpty(bean.moniker)) {
                ViewUtils.showToast("请输入姓名" + (index + 1))
                // Non-local return from the lambda leaves submit itself, so no preview is opened.
                return
            }
        }
        val guide = binding.titleText.text?.toString()
        batchBean?.meetingName = title
        batchBean?.meetingTheme = libraryName
        batchBean?.holdingTime = scanName
        batchBean?.address = address
        batchBean?.logo = logoPath
        batchBean?.qrCode = qrCodePath
        batchBean?.qrCodeGuide = guide
        batchBean?.weddingOrMeetingOptions = options
        val intent = Intent(this, BatchProductionPreviewActivity::class.java)
        intent.putExtra("bean_data", batchBean)
        startActivity(intent)
    }


    /**
     * Holds the invitee rows. The adapter, the delete listener and submit all work on this list,
     * and nothing reassigns it.
     */
    private var options: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean> = arrayListOf()

    /**
     * 刷新选项列表
     */
    private fun refreshInviteeList() {
        // The first call builds the adapter over options and attaches it. Later calls only
        // notifyDataSetChanged, so every change to options must be followed by this call.
        if (inviteeAdapter == null) {
            inviteeAdapter = InviteeAdapter(R.layout.item_batch_make_wedding_invitee_select, options)
            binding.rvInvitees.adapter = inviteeAdapter
        } else {
            inviteeAdapter?.notifyDataSetChanged()
        }
    }

    inner class InviteeAdapter(layoutResId: Int, data: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean>?) :
            BaseQuickAdapter<BatchMakeEditorBean.BatchMakeOptionBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BatchMakeEditorBean.BatchMakeOptionBean?) {
            // The row label uses layoutPosition + 1, so the first row reads "姓名1", and labels
            // renumber after notifyDataSetChanged.
            val adapterPosition = helper.layoutPosition
            val curItemIndex = adapterPosition + 1
            val nameTv = helper.getView<TextView>(R.id.tv_name)
            val nameContent = helper.getView<EditText>(R.id.et_name_content)
            // The watcher from a previous bind is kept in the EditText tag and removed before
            // setText. Otherwise setText on a recycled row would fire the old watcher and write
            // this text into a different bean.
            val oldWatcher = nameContent.tag
            if (oldWatcher is TextWatcher) {
                nameContent.removeTextChangedListener(oldWatcher)
            }
            if (!StringUtils.isEmpty(item?.moniker)) {
                nameContent.setText(item?.moniker)
            } else {
                nameContent.setText("")
            }
            //姓名输入监听
            val innerWatcher = InviteeTextWatcher(item)
            nameContent.addTextChangedListener(innerWatcher)
            nameContent.tag = innerWatcher
            nameContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
            nameTv.text = "姓名$curItemIndex"
            helper.addOnClickListener(R.id.ic_deal_select)
        }
    }

    // 把输入的姓名写回对应选项
    private class InviteeTextWatcher(
        private val bean: BatchMakeEditorBean.BatchMakeOptionBean?
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Null text is stored as an empty string, which submit then rejects as a missing name.
            bean?.moniker = s?.toString() ?: ""
        }
    }


    //显示删除提示
    private fun showDeleteDialog(position: Int, deletePosition: Int) {
        // The first argument selects the action (1 deletes one row, 2 clears all names). The
        // second is the row index, used only for type 1.
        val eqxiuCommonDialog = EqxiuCommonDialog()
        eqxiuCommonDialog.setButtonListener(DeleteButtonListener(position, this, deletePosition))
        eqxiuCommonDialog.setViewBinder(DeleteViewBinder(position))
        eqxiuCommonDialog.show(supportFragmentManager, "dialog")
    }

    // type 1 删除单项，type 2 清空全部内容
    private class DeleteButtonListener(
        private val type: Int,
        private val activity: BatchMeetingInviteActivity,
        private val deletePosition: Int
    ) : EqxiuCommonDialog.OnDialogButtonListener {
        override fun onCancelClicked() {

        }

        override fun onConfirmClicked() {
            if (type == 1) {
                // Removes the row at the position captured when the dialog opened.
                activity.options.removeAt(deletePosition)
            } else {
                activity.options.forEach { it.moniker = "" }
            }
            // Redraws after either action; without it the rows would show removed rows or old
            // names.
            activity.refreshInviteeList()
        }

        override fun onBetweenClicked() {

        }
    }

    /**
     * The type argument is unused, so both delete actions show the same layout.
     */
    private class DeleteViewBinder(type: Int) : EqxiuCommonDialog.ViewBinder() {
        override fun getLayoutId(): Int {
            return R.layout.dialog_delete_desc
        }

        override fun bindView(view: View) {}
    }

    /**
     * An empty path, or one without "/storage/", is taken as already remote: it is stored directly
     * and shown through PictureUtil.toCutUrl. A local path is uploaded first, and logoPath changes
     * only on success, so the earlier logo stays after a failure.
     */
    private fun uploadLogo(logoPath: String?) {
        if (StringUtils.isEmpty(logoPath) || logoPath?.contains("/storage/") != true) {
            this.logoPath = logoPath
            val remoteUrl = PictureUtil.toCutUrl(logoPath)
            binding.ivLogo.visibility = View.VISIBLE
            binding.logoPlaceholder.visibility = View.GONE
            ImageLoader.loadImageWithPlaceholder(this, remoteUrl, binding.ivLogo)
            return
        }
        try {
            // The try covers exceptions thrown while starting the upload; upload failures reported
            // later arrive through onFailed.
            showLoadingWithMsg(ViewUtils.getString(R.string.uploading_music))
            CloudUploader.uploadImage(logoPath, object : UploadCallback<String?> {
                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showToast("上传失败")
                }

                override fun onUploaded(path: String?, length: Long) {
                    dismissLoading()
                    binding.ivLogo.visibility = View.VISIBLE
                    binding.logoPlaceholder.visibility = View.GONE
                    setLogoPath(path)
                    ImageLoader.loadImageWithPlaceholder(
                        this@BatchMeetingInviteActivity,
                        PictureUtil.toCutUrl(path), binding.ivLogo
                    )
                }
            })
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Used by the upload callback to store the returned path.
     */
    fun setLogoPath(logoPath: String?) {
        this.logoPath = logoPath
    }


    private fun selectPicture() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .navigation(this, 2)
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Shows the QR image when a path is present and the placeholder otherwise.
     */
    private fun refreshQrCode() {
        if (!StringUtils.isEmpty(qrCodePath)) {
            binding.ivQrCode.visibility = View.VISIBLE
            binding.qrCodePlaceholder.visibility = View.GONE
            ImageLoader.loadImageWithPlaceholder(
                this,
                PictureUtil.toCutUrl(qrCodePath!!), binding.ivQrCode
            )
        } else {
            binding.ivQrCode.visibility = View.GONE
            binding.qrCodePlaceholder.visibility = View.VISIBLE
        }
    }


    private class ExitViewBinder : EqxiuCommonDialog.ViewBinder() {
        override fun getLayoutId(): Int {
            return R.layout.dialog_exit_desc
        }

        override fun bindView(view: View) {}
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 退出提示
     */
    private fun showExitDialog() {
        // Confirming finishes the screen without saving. Cancel and the middle button do nothing,
        // which leaves the user on the editor.
        val eqxiuCommonDialog = EqxiuCommonDialog()
        eqxiuCommonDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {

            }

            override fun onConfirmClicked() {
                finish()
            }

            override fun onBetweenClicked() {

            }
        })
        eqxiuCommonDialog.setViewBinder(ExitViewBinder())
        eqxiuCommonDialog.show(supportFragmentManager, "dialog")
    }

    companion object {
    }
}
