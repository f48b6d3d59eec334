package cn.talbenia.eqxiu.module.editor.batchproduction.honor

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
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityBatchHonorEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.honor.BatchHonorInviteConfirmListener
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.honor.BatchHonorInviteDialogBinder
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.honor.BatchHonorInviteExitDialogBinder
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
 * Batch honour certificates: the organiser, body text, date and logo are shared by all works, and
 * each option (winner name and award) gives one work.
 */
@Route(path = "/ldv/ld/batch/honor/editor")
class BatchHonorInviteActivity : BaseActivity<HonorBatchFragment>(), View.OnClickListener {

    private val binding: ActivityBatchHonorEditorBinding by ActivityViewBinding(
        ActivityBatchHonorEditorBinding::class.java, this
    )
    private val editorType by intentExtra<String>("editor_type", "")

    private var batchBean: BatchMakeEditorBean? = null
    private var logoPath: String? = null
    private var optionAdapter: OptionAdapter? = null

    /** The adapter holds this list, so it is changed in place. */
    var options: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean>? = arrayListOf()

    override fun createPresenter(): HonorBatchFragment = HonorBatchFragment()

    override fun initData(bundle: Bundle?) {
        batchBean = BatchMakeEditorBean(type = editorType)
        options?.add(BatchMakeEditorBean.BatchMakeOptionBean())
        options?.add(BatchMakeEditorBean.BatchMakeOptionBean())
        updateLimitTexts()
        binding.rvData.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        refresh()
    }

    private fun maxCount(): Int = if (AccountManager.getInstance().isEnterpriseUser) 30 else 10

    private fun updateLimitTexts() {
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

    override fun setListener() {
        setTouchEnabled(false)
        binding.editTextOne.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        binding.editTextThree.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
        binding.titleBar.setBackClickListener { showExitDialog() }
        binding.tvGoPayVip.setOnClickListener(this)
        binding.llAddOption.setOnClickListener(this)
        binding.llClearAllContent.setOnClickListener(this)
        binding.llGoSelectLogoParent.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)
        binding.rvData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {}

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastDoubleClick()) return
                if (view?.id == R.id.ic_deal_select) {
                    adapter?.getItem(position) ?: return
                    if ((options?.size ?: 0) <= 1) {
                        ViewUtils.showToast("最少保留一项")
                        return
                    }
                    showConfirmDialog(1, position)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.tv_go_pay_vip -> showBuyVipDialog()
            R.id.ll_add_option -> {
                if ((options?.size ?: 0) >= maxCount()) {
                    ViewUtils.showToast("最多添加${maxCount()}个")
                    return
                }
                options?.add(BatchMakeEditorBean.BatchMakeOptionBean())
                refresh()
            }
            R.id.ll_clear_all_content -> showConfirmDialog(2, 0)
            R.id.ll_go_select_logo_parent -> RouterUtils.buildPostcard("/materials/picture/select").navigation(this, 2)
            R.id.ll_save -> submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != 2) return
        uploadLogo(data?.getStringExtra("path"))
    }

    private fun uploadLogo(path: String?) {
        // Only a local file is uploaded; any other path is used as it is.
        if (StringUtils.isEmpty(path) || path?.contains("/storage/") != true) {
            showLogo(path)
            return
        }
        showLoadingWithMsg("上传中")
        CloudUploader.uploadImage(path, object : UploadCallback<String?> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败")
            }

            override fun onUploaded(path: String?, length: Long) {
                dismissLoading()
                showLogo(path)
            }
        })
    }

    private fun showLogo(path: String?) {
        logoPath = path
        binding.ivLogo.visibility = View.VISIBLE
        binding.ivLogoExample.visibility = View.GONE
        ImageLoader.loadImageWithPlaceholder(this, PictureUtil.toCutUrl(path), binding.ivLogo)
    }

    private fun submit() {
        val organizer = binding.editTextOne.text?.toString()
        val body = binding.editTextThree.text?.toString()
        val date = binding.editTextTime.text?.toString()
        // Checked in order; only the first missing field is reported.
        if (StringUtils.isEmpty(organizer)) {
            ViewUtils.showToast("请输入颁发单位")
            return
        }
        if (StringUtils.isEmpty(body)) {
            ViewUtils.showToast("请输入正文")
            return
        }
        if (StringUtils.isEmpty(date)) {
            ViewUtils.showToast("请选择颁证日期")
            return
        }
        val list = options ?: return
        list.forEachIndexed { index, bean ->
            if (StringUtils.isEmpty(bean.moniker)) {
                ViewUtils.showToast("请输入获奖人姓名" + (index + 1))
                return
            }
            if (StringUtils.isEmpty(bean.awards)) {
                ViewUtils.showToast("请输入奖项" + (index + 1))
                return
            }
        }
        batchBean?.orgnanizer = organizer
        batchBean?.mainBody = body
        batchBean?.holdingTime = date
        batchBean?.logo = logoPath
        batchBean?.weddingOrMeetingOptions = list
        val intent = Intent(this, BatchProductionPreviewActivity::class.java)
        intent.putExtra("bean_data", batchBean)
        startActivity(intent)
    }

    fun refresh() {
        if (optionAdapter == null) {
            optionAdapter = OptionAdapter(R.layout.item_batch_make_honor_select, options)
            binding.rvData.adapter = optionAdapter
        } else {
            optionAdapter?.notifyDataSetChanged()
        }
    }

    inner class OptionAdapter(layoutResId: Int, data: ArrayList<BatchMakeEditorBean.BatchMakeOptionBean>?) :
        BaseQuickAdapter<BatchMakeEditorBean.BatchMakeOptionBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BatchMakeEditorBean.BatchMakeOptionBean?) {
            helper.getView<TextView>(R.id.tv_name).text = "获奖人${helper.layoutPosition + 1}"
            bindField(helper.getView(R.id.et_name_content), item?.moniker) { item?.moniker = it }
            bindField(helper.getView(R.id.et_awards_content), item?.awards) { item?.awards = it }
            helper.addOnClickListener(R.id.ic_deal_select)
        }

        private fun bindField(editText: EditText, value: String?, write: (String) -> Unit) {
            // A recycled row still carries the watcher of its previous item: remove it first.
            val oldWatcher = editText.tag
            if (oldWatcher is TextWatcher) {
                editText.removeTextChangedListener(oldWatcher)
            }
            editText.setText(value ?: "")
            val watcher = FieldWatcher(write)
            editText.addTextChangedListener(watcher)
            editText.tag = watcher
            editText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        }
    }

    private class FieldWatcher(private val write: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            write(s?.toString() ?: "")
        }
    }

    // type 1 removes the option at index, type 2 clears every option's contents
    private fun showConfirmDialog(type: Int, index: Int) {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(BatchHonorInviteDialogBinder(type))
        dialog.setButtonListener(BatchHonorInviteConfirmListener(type, this, index))
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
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
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(BatchHonorInviteExitDialogBinder())
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}

            override fun onConfirmClicked() {
                finish()
            }

            override fun onBetweenClicked() {}
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }
}
