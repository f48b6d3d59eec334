package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding

import android.app.Activity
import android.content.Intent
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
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchMakeEditorBean
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchWeddingEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.preview.BatchProductionPreviewActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import account.AccountManager
import app.image.ImageLoader
import app.router.RouterUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

/**
 * Batch wedding invitations: the couple, time, address, phone and QR code are shared by all
 * works, and each invitee name gives one work.
 */
@Route(path = "/ldv/ld/batch/wedding/editor")
class BatchWeddingActivity : BaseActivity<WeddingBatchFragment>(), View.OnClickListener {

    private val binding: ActivityBatchWeddingEditorBinding by ActivityViewBinding(
        ActivityBatchWeddingEditorBinding::class.java, this
    )
    private val editorType by intentExtra<String>("editor_type", "")

    private var batchBean: BatchMakeEditorBean? = null
    private var qrCodePath: String? = null
    private var inviteeAdapter: InviteeAdapter? = null
    private val options: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean> = arrayListOf()

    override fun createPresenter(): WeddingBatchFragment = WeddingBatchFragment()

    override fun initData(bundle: Bundle?) {
        batchBean = BatchMakeEditorBean(type = editorType)
        // Two blank invitee rows to start with.
        options.add(BatchMakeEditorBean.BatchMakeOptionBean(moniker = ""))
        options.add(BatchMakeEditorBean.BatchMakeOptionBean(moniker = ""))
        updateLimitTexts()
        binding.dataRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        refreshInviteeList()
    }

    private fun maxCount(): Int = if (AccountManager.getInstance().isEnterpriseUser) 30 else 10

    private fun updateLimitTexts() {
        if (AccountManager.getInstance().isEnterpriseUser) {
            binding.generateDesText.text = "单次生成最多支持"
            binding.generateCountText.text = "30个"
            binding.goPayVipText.visibility = View.GONE
        } else {
            binding.goPayVipText.visibility = View.VISIBLE
            binding.generateDesText.text = "单次生成最多支持10个，开通会员升级到"
            binding.generateCountText.text = "30个"
        }
    }

    override fun setListener() {
        binding.oneEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(10))
        binding.twoEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(10))
        binding.threeEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(25))
        binding.fourEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(15))
        binding.fiveEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(15))
        binding.titleBar.setBackClickListener { showExitDialog() }
        binding.goPayVipText.setOnClickListener(this)
        binding.addOptionLayout.setOnClickListener(this)
        binding.addMoreLayout.setOnClickListener(this)
        binding.clearAllLayout.setOnClickListener(this)
        binding.selectQrLayout.setOnClickListener(this)
        binding.saveText.setOnClickListener(this)
        binding.dataRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {}

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastDoubleClick()) return
                if (view?.id == R.id.ic_deal_select) {
                    adapter?.getItem(position) ?: return
                    if (options.size == 1) {
                        ViewUtils.showToast("最少保留一项")
                        return
                    }
                    showDeleteDialog(1, position)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.tv_go_pay_vip -> showBuyVipDialog()
            R.id.ll_add_option -> {
                if (options.size >= maxCount()) {
                    ViewUtils.showToast("最多添加${maxCount()}个")
                    return
                }
                options.add(BatchMakeEditorBean.BatchMakeOptionBean(moniker = ""))
                refreshInviteeList()
            }
            R.id.ll_batch_add_more -> {
                if (options.size >= maxCount()) {
                    ViewUtils.showToast("最多添加${maxCount()}个")
                    return
                }
                startActivityForResult(Intent(this, WeddingBatchAddOptionActivity::class.java), 1)
            }
            R.id.ll_clear_all_content -> showDeleteDialog(2, 0)
            R.id.ll_go_select_qr_parent -> {
                RouterUtils.buildPostcard("/ldv/ld/qr/type")
                    .withBoolean("need_return_qr_code_pic", true)
                    .withString("from_editor_type", "form")
                    .navigation(this, 3301)
            }
            R.id.ll_save -> submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            1 -> {
                // One invitee per non-empty line, up to the cap.
                val lines = data?.getStringExtra("input_content")?.split("\n") ?: return
                for (line in lines) {
                    if (StringUtils.isEmpty(line)) continue
                    if (options.size >= maxCount()) {
                        ViewUtils.showToast("最多添加${maxCount()}个")
                        break
                    }
                    options.add(BatchMakeEditorBean.BatchMakeOptionBean(moniker = line))
                }
                refreshInviteeList()
            }
            3301 -> {
                val path = data?.getStringExtra("path")
                // A local file is uploaded first; anything else is kept as it is.
                if (!StringUtils.isEmpty(path) && path?.contains("/storage/") == true) {
                    showLoadingWithMsg("上传二维码中")
                    CloudUploader.uploadImageSimple(path, object : UploadCallback<String?> {
                        override fun onFailed() {
                            dismissLoading()
                            ViewUtils.showToast("上传二维码失败")
                        }

                        override fun onUploaded(path: String?, length: Long) {
                            qrCodePath = path
                            dismissLoading()
                            refreshQrCode()
                        }
                    })
                } else {
                    qrCodePath = path
                    refreshQrCode()
                }
            }
        }
    }

    private fun refreshQrCode() {
        if (!StringUtils.isEmpty(qrCodePath)) {
            binding.qrLogoImage.visibility = View.VISIBLE
            binding.qrExampleImage.visibility = View.GONE
            ImageLoader.loadImageWithPlaceholder(this, PictureUtil.toCutUrl(qrCodePath!!), binding.qrLogoImage)
        } else {
            binding.qrLogoImage.visibility = View.GONE
            binding.qrExampleImage.visibility = View.VISIBLE
        }
    }

    private fun submit() {
        val groom = binding.oneEditText.text?.toString()
        val bride = binding.twoEditText.text?.toString()
        val time = binding.timeEditText.text?.toString()
        val address = binding.threeEditText.text?.toString()
        // Checked in order; only the first missing field is reported.
        if (StringUtils.isEmpty(groom)) {
            ViewUtils.showToast("请输入新郎姓名")
            return
        }
        if (StringUtils.isEmpty(bride)) {
            ViewUtils.showToast("请输入新娘姓名")
            return
        }
        if (StringUtils.isEmpty(time)) {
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
                return
            }
        }
        batchBean?.groomName = groom
        batchBean?.brideName = bride
        batchBean?.holdingTime = time
        batchBean?.address = address
        batchBean?.phone = binding.fourEditText.text?.toString()
        batchBean?.qrCodeGuide = binding.fiveEditText.text?.toString()
        batchBean?.qrCode = qrCodePath
        batchBean?.weddingOrMeetingOptions = options
        val intent = Intent(this, BatchProductionPreviewActivity::class.java)
        intent.putExtra("bean_data", batchBean)
        startActivity(intent)
    }

    private fun refreshInviteeList() {
        if (inviteeAdapter == null) {
            inviteeAdapter = InviteeAdapter(R.layout.item_batch_make_wedding_invitee_select, options)
            binding.dataRecyclerView.adapter = inviteeAdapter
        } else {
            inviteeAdapter?.notifyDataSetChanged()
        }
    }

    inner class InviteeAdapter(layoutResId: Int, data: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean>?) :
        BaseQuickAdapter<BatchMakeEditorBean.BatchMakeOptionBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BatchMakeEditorBean.BatchMakeOptionBean?) {
            val nameTv = helper.getView<TextView>(R.id.tv_name)
            val nameContent = helper.getView<EditText>(R.id.et_name_content)
            // A recycled row still carries the watcher of its previous item: remove it first.
            val oldWatcher = nameContent.tag
            if (oldWatcher is TextWatcher) {
                nameContent.removeTextChangedListener(oldWatcher)
            }
            nameContent.setText(item?.moniker ?: "")
            val watcher = NameWatcher(item)
            nameContent.addTextChangedListener(watcher)
            nameContent.tag = watcher
            nameContent.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
            nameTv.text = "姓名${helper.layoutPosition + 1}"
            helper.addOnClickListener(R.id.ic_deal_select)
        }
    }

    private class NameWatcher(private val bean: BatchMakeEditorBean.BatchMakeOptionBean?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            bean?.moniker = s?.toString() ?: ""
        }
    }

    // type 1 removes one row, type 2 blanks every name
    private fun showDeleteDialog(type: Int, deletePosition: Int) {
        EqxiuCommonDialog.createDialog(
            supportFragmentManager,
            msg = if (type == 1) "确定删除选项吗？" else "确定清空全部内容吗？",
            onConfirm = {
                if (type == 1) {
                    options.removeAt(deletePosition)
                } else {
                    options.forEach { it.moniker = "" }
                }
                refreshInviteeList()
            }
        )
    }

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

    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        EqxiuCommonDialog.createDialog(supportFragmentManager, msg = "确定退出？", onConfirm = { finish() })
    }
}
