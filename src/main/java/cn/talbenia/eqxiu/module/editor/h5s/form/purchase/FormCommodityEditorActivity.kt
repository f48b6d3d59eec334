/*
 * Edits one purchase form element and its product settings in a copy, then returns the edited
 * objects to the caller as the activity result. initData reads the extras and starts presenter
 * requests, and it fills the views. The PurchaseFormView callbacks later store the auth type, the
 * auth state, the merchant id and the collection mode, then repaint the payment-method area.
 * Listeners write edits straight into elementBean and productSettings. Payment choices may first
 * send the user through phone binding or verification, or through certification. In those cases
 * onActivityResult resumes the choice. Back always asks before finishing without a result.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.PageFormProductSettingsBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.chat.EditFormChatActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import account.AccountManager
import app.config2.AppStateStore
import editor.R
import state.RefreshEvent
import state.RewardEvent
import app.router.RouterUtils
import app.util.MaxLengthInputFilter
import app.util.PhoneUtils2 as PhoneUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils

import java.text.DecimalFormat

/**
 * 表单编辑
 */
class FormCommodityEditorActivity : BaseActivity<PurchasePresenter>(), PurchaseFormView, View.OnClickListener {

    private lateinit var titleBar: TitleBar

    private lateinit var tvOrderBuyDes: TextView
    private lateinit var tvNickTitle: TextView
    private lateinit var tvSellerPhone: TextView
    private lateinit var tvAddCommodity: TextView
    private lateinit var tvPaymentMethod: TextView

    private lateinit var etSellerNickName: EditText
    private lateinit var etSellerPhone: EditText
    private lateinit var etProductTips: EditText
    private lateinit var etName: EditText

    private lateinit var llSelectAddCommodityParent: LinearLayout

    private lateinit var switchSalesVolume: Switch
    private lateinit var switchSalesStock: Switch
    private lateinit var switchScribingPrice: Switch
    private lateinit var llPaymentMethod: LinearLayout

    //收款方式
    private lateinit var tvCollectionDes: TextView
    private lateinit var llCollectionParent: LinearLayout
    private lateinit var llCollectionManage: LinearLayout
    private lateinit var llOnlineModeDescRoot: View
    private lateinit var tvCollectionAmount: TextView
    private lateinit var tvAgainCollectionAmount: TextView
    private lateinit var tvCommonUserLimit: TextView
    private lateinit var tvBasicVipLimit: TextView
    private lateinit var tvProfessionalVipLimit: TextView
    private lateinit var tvUltimateEditionDesc: TextView
    private lateinit var tvUpgradeVipBaseEdition: TextView
    private lateinit var tvUpgradeVipProfessionEdition: TextView


    //加服务
    private lateinit var tvGoAddService: TextView
    private lateinit var llHaveServiceParent: LinearLayout
    private lateinit var tvGoDeleteService: TextView
    private lateinit var tvGoFixService: TextView


    /**
     * Working copy of the form element from the "element_bean" extra. The switches, the title and
     * description watchers, and syncCommodityIds all write into its nested productSettings, which
     * is a separate object from the productSettings field below.
     */
    private var elementBean: ElementBean? = null
    private var authType: Int = 0 //认证类型
    private var merchantId: String? = null //商家号
    /**
     * Working copy of the "product_setting" extra. It holds paymentType (1 offline, 2 quick
     * online, 3 merchant) and seller. It stays null when the extra is missing, and then every
     * payment and seller write here is skipped.
     */
    private var productSettings: PageFormProductSettingsBean? = null


    /**
     * Holds the selector row (0..2), not a paymentType. It survives the trip through the phone
     * bind and verify screens, so onActivityResult and the RewardEvent handler can resume with the
     * same choice.
     */
    private var selectedPaymentIndex: Int = 0 //选择的支付类型

    /**
     * Compared against 0 and 2 in choosePaymentType. Any other value, together with a non-zero
     * authType, allows quick online collection.
     */
    private var authState = 0 //认证状态
    private var collectionMode = 1 //结算方式 0 企业账户 其他 当前账户
    /**
     * Attached service element, taken from the intent as it is and replaced by the service editor
     * results. A null value means "no service". The add/remove views follow it, and saveProduct
     * then leaves out "element_service".
     */
    private var serviceElement: ElementBean? = null


    /**
     * 选择的商品
     */
    private val selectedSpuIds = arrayListOf<Long>()

    override fun getLayoutId(): Int = R.layout.activity_form_commodity_editor

    override fun createPresenter(): PurchasePresenter = PurchasePresenter()

    /**
     * The EventBus registration here pairs with the unregister in onDestroy. fillProductData,
     * showVipLimits and refreshServiceView touch lateinit views, so initViews must already have
     * run, or an UninitializedPropertyAccessException is thrown.
     */
    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        val bean = intent.getSerializableExtra("element_bean") as ElementBean?
        val productSetting = intent.getSerializableExtra("product_setting") as PageFormProductSettingsBean?
        if (productSetting != null) {
            // productSettings is assigned only when the extra exists. The element is cloned even
            // when null, so what the clone returns for null decides whether elementBean ends up
            // null.
            productSettings = SerializationUtils.clone(productSetting)
        }
        elementBean = SerializationUtils.clone(bean)
        // Unlike the two objects above, the service element is kept as read from the intent.
        serviceElement = intent.getSerializableExtra("element_service") as ElementBean?
        loadData()
        // fillProductData also calls setText and isChecked. If setListener is already registered,
        // those calls fire the watchers and switch listeners, which write the same values back
        // into elementBean.
        fillProductData()
        showVipLimits()
        refreshServiceView()
    }

    /**
     * Only binds views to fields. Every lateinit field used later is assigned here.
     */
    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)

        etName = findViewById(R.id.et_name)
        tvOrderBuyDes = findViewById(R.id.tv_product_description)
        tvNickTitle = findViewById(R.id.tv_nick_title)
        tvSellerPhone = findViewById(R.id.tv_seller_phone)
        tvAddCommodity = findViewById(R.id.tv_add_commodity)
        tvPaymentMethod = findViewById(R.id.tv_payment_method)
        etSellerNickName = findViewById(R.id.et_seller_nickname)
        etSellerPhone = findViewById(R.id.et_seller_phone)
        etProductTips = findViewById(R.id.et_product_tips)


        llSelectAddCommodityParent = findViewById(R.id.ll_select_add_commodity_parent)
        switchSalesVolume = findViewById(R.id.switch_required_sales_volume)
        switchSalesStock = findViewById(R.id.switch_required_sales_stock)
        switchScribingPrice = findViewById(R.id.switch_required_scribing_price)
        llPaymentMethod = findViewById(R.id.ll_payment_method)


        tvCollectionDes = findViewById(R.id.tv_collection_mode_des)
        llCollectionParent = findViewById(R.id.ll_collection_limit_parent)
        llCollectionManage = findViewById(R.id.ll_collection_manage)
        llOnlineModeDescRoot = findViewById(R.id.ll_online_mode_desc_root)
        tvCollectionAmount = findViewById(R.id.tv_collection_amount)
        tvAgainCollectionAmount = findViewById(R.id.tv_again_collection_amount)

        tvCommonUserLimit = findViewById(R.id.tv_common_user_limit)
        tvBasicVipLimit = findViewById(R.id.tv_basic_user_limit)
        tvProfessionalVipLimit = findViewById(R.id.tv_professional_user_limit)
        tvUltimateEditionDesc = findViewById(R.id.tv_ultimate_edition_desc)
        tvUpgradeVipBaseEdition = findViewById(R.id.tv_upgrade_vip_base_edition)
        tvUpgradeVipProfessionEdition = findViewById(R.id.tv_upgrade_vip_profession_edition)

        tvGoAddService = findViewById(R.id.tv_go_add_service)
        llHaveServiceParent = findViewById(R.id.ll_have_service_parent)
        tvGoDeleteService = findViewById(R.id.tv_go_delete_service)
        tvGoFixService = findViewById(R.id.tv_go_fix_service)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
        llSelectAddCommodityParent.setOnClickListener(this)
        // The three switches write through immediately and have no separate save step. Cancelling
        // via the exit dialog leaves these changes only in this activity's copy.
        switchSalesVolume.setOnCheckedChangeListener { _, isChecked ->
            elementBean?.properties?.formRelevant?.productSettings?.showSalesVol = isChecked
        }
        switchSalesStock.setOnCheckedChangeListener { _, isChecked ->
            elementBean?.properties?.formRelevant?.productSettings?.showStock = isChecked
        }
        switchScribingPrice.setOnCheckedChangeListener { _, isChecked ->
            elementBean?.properties?.formRelevant?.productSettings?.showSuggestedPrice = isChecked
        }

        tvGoAddService.setOnClickListener(this)
        tvGoDeleteService.setOnClickListener(this)
        tvGoFixService.setOnClickListener(this)

        tvCollectionDes.setOnClickListener(this)
        llPaymentMethod.setOnClickListener(this)
        tvUpgradeVipBaseEdition.setOnClickListener(this)
        tvUpgradeVipProfessionEdition.setOnClickListener(this)

        titleBar.setRightImageButtonClickListener {
            saveProduct()
        }

        // Length caps: nickname 30 characters, phone 11, title 500. The description field has no
        // cap here.
        etSellerNickName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(30))
        etSellerPhone.filters = arrayOf<InputFilter>(MaxLengthInputFilter(11))
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(500))
        etProductTips.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The description is mirrored into elementBean on every change. A null Editable stores
            // null.
            override fun afterTextChanged(s: Editable?) {
                this@FormCommodityEditorActivity.elementBean?.properties?.formRelevant?.des?.content = s?.toString()
            }
        })


        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                this@FormCommodityEditorActivity.elementBean?.properties?.formRelevant?.title?.content = s?.toString()
            }
        })
    }

    /**
     * Fires four presenter requests without waiting between them. Their results arrive later
     * through the view callbacks (setSelectedIndex, setAuthState, showPriceRange, setDate), so the
     * UI may repaint several times.
     */
    private fun loadData() {
        presenter(this).checkCertification()
        presenter(this).loadCertificationStatus()
        presenter(this).loadBankBindingStatus()
        presenter(this).loadAuthDetail()
    }

    /**
     * Default false opens the basic-member page flag. True opens the professional one. The other
     * arguments are the same for both.
     */
    private fun showBuyVipDialog(major: Boolean = false) {
        val dialog = BuyVipDialogFragment()
        val bundle = Bundle()

        bundle.putString("vip_dialog_rights_media_id", "1394")
        bundle.putInt("benefit_id", 339)
        bundle.putInt("product_type", 11)
        // Exactly one of the two page booleans is put in the bundle.
        if (major) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Quota text falls back to built-in defaults when the app config or its reward limits are
     * absent. For example, with no config the common line reads "5000元" and the basic line reads
     * "10000元/季度".
     */
    private fun showVipLimits() {
        val receivedQuota = AppStateStore.instance.getAppConfig()?.memberBenefitLimit?.reward
        // The common-user line has no "/季度" suffix, unlike the member lines below.
        val commonUserReceivedQuota = receivedQuota?.common ?: "5000"
        tvCommonUserLimit.text = "${commonUserReceivedQuota}元"
        val basicVipReceivedQuota = receivedQuota?.base ?: "10000"
        tvBasicVipLimit.text = "$basicVipReceivedQuota" + "元/季度"
        val professionalVipReceivedQuota = receivedQuota?.svip ?: "10000"
        tvProfessionalVipLimit.text = "$professionalVipReceivedQuota" + "元/季度"

        // The ultimate-edition line is built as HTML so that only the amount is coloured.
        val master = receivedQuota?.ultimate ?: "20万"
        val string = "【旗舰版会员】收款限额为<font color='#FF5A89'>${master}元/季度</font>"
        tvUltimateEditionDesc.text = Html.fromHtml(string)

        // Assigning flags replaces all of the paint's flags rather than adding to them.
        // Anti-aliasing is set again on the next line for that reason.
        tvUpgradeVipBaseEdition.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUpgradeVipBaseEdition.paint.isAntiAlias = true
        tvUpgradeVipProfessionEdition.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUpgradeVipProfessionEdition.paint.isAntiAlias = true
    }

    /**
     * The argument is a selector row (0..2), as passed by the selector and the result handlers.
     * Row 1 (quick online) needs certification, and row 2 (merchant) needs a merchant id. Row 0
     * never reaches here from the shown callers.
     */
    private fun choosePaymentType(paymentType: Int) {
        if (paymentType == 1) {
            // Example: authType 1 with authState 1 applies the choice. authState 2, authState 0,
            // or authType 0 routes to certification instead and leaves paymentType unchanged.
            if (authType != 0 && authState != 0 && authState != 2) {
                applyPaymentType(paymentType)
            } else {
                navigateToAuth()
            }
        } else {
            // An empty merchantId, whether null or not yet loaded by showPriceRange, blocks the
            // merchant option and only shows an informational dialog.
            if (StringUtils.isEmpty(merchantId)) {
                showNoMerchantDialog()
            } else {
                applyPaymentType(paymentType)
            }
        }
    }

    /**
     * Converts a selector row into a stored paymentType by adding 1 (row 2 becomes 3), then
     * repaints from the stored value. With null productSettings nothing is shown.
     */
    private fun applyPaymentType(selectedIndex: Int) {
        this@FormCommodityEditorActivity.productSettings?.paymentType = selectedIndex + 1
        this@FormCommodityEditorActivity.productSettings?.paymentType?.let { showPaymentMethod(it) }
    }

    /**
     * 保存商品
     */
    private fun saveProduct() {

        // Checks run in order and stop at the first failure with a toast: title, nickname, phone
        // present, then phone format. Nothing is written until all of them pass.
        if (TextUtils.isEmpty(etName.text.toString().trim())) {
            ViewUtils.showToast("标题不能为空")
            return
        }

        if (TextUtils.isEmpty(etSellerNickName.text.toString().trim())) {
            ViewUtils.showToast("卖家昵称不能为空")
            return
        }

        if (TextUtils.isEmpty(etSellerPhone.text.toString().trim())) {
            ViewUtils.showToast("卖家电话号码")
            return
        }

        if (!PhoneUtils.isValidPhone(etSellerPhone.text.toString().trim())) {
            ViewUtils.showToast("无效手机号码")
            return
        }
        // seller is non-null here whenever productSettings is, because fillProductData creates a
        // default seller. Trimmed values are stored, so surrounding spaces never reach the result.
        productSettings?.seller?.phone = etSellerPhone.text.toString().trim()
        productSettings?.seller?.nickName = etSellerNickName.text.toString().trim()
        // arrayType is always forced to 1 on save, whatever it was before.
        elementBean?.properties?.formRelevant?.productSettings?.arrayType= 1

        val data = Intent()
        data.putExtra("element_bean", elementBean)
        // The "element_service" key is omitted when no service is attached, so the caller can tell
        // a removal from an unchanged service only by its absence.
        serviceElement?.let {
            data.putExtra("element_service", it)
        }
        // The result keys match the extras read in initData, so the caller can read them back the
        // same way it sent them.
        data.putExtra("product_setting", productSettings)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * 刷新商品数量
     */
    private fun refreshCommodityCount() {
        // Example: three selected ids give "3个商品". An empty list shows the add prompt.
        if (selectedSpuIds.isEmpty()) {
            tvAddCommodity.text = "添加商品"
        } else {
            tvAddCommodity.text = "${selectedSpuIds.size}个商品"
        }
    }

    /**
     * 同步商品ID
     */
    private fun syncCommodityIds() {
        // Ensures the list exists, then replaces its contents, so the element always mirrors
        // selectedSpuIds exactly. If the nested settings are null, nothing is created.
        if (elementBean?.properties?.formRelevant?.productSettings?.list == null) {
            elementBean?.properties?.formRelevant?.productSettings?.list = arrayListOf()
        } else {
            elementBean?.properties?.formRelevant?.productSettings?.list?.clear()
        }
        // Ids are held as Long here but stored as Int in the element. fillProductData converts
        // them back with toLong.
        selectedSpuIds.forEach {
            elementBean?.properties?.formRelevant?.productSettings?.list?.add(it.toInt())
        }
    }


    //刷新支付方式
    private fun refreshPaymentMethod() {
        // Repaints only when a paymentType is stored. This is called after merchant and submit
        // results arrive, so the merchant id and the collection text stay current.
        this@FormCommodityEditorActivity.productSettings?.paymentType?.let { showPaymentMethod(it) }
    }

    /**
     * Takes a stored paymentType (1..3), not a selector row. Other values leave the views as they
     * were.
     */
    private fun showPaymentMethod(selectedIndex: Int) {
        when (selectedIndex) {
            1 -> {
                tvPaymentMethod.text = "线下收款"
                llOnlineModeDescRoot.visibility = View.GONE
            }
            // The settlement text depends on collectionMode, which setDate fills in. Until then
            // the field's initial value 1 selects the current-account wording.
            2 -> {
                tvPaymentMethod.text = "线上快捷收款"
                llOnlineModeDescRoot.visibility = View.VISIBLE
                llCollectionParent.visibility = View.VISIBLE
                llCollectionManage.visibility = View.VISIBLE
                if (collectionMode == 0) {
                    tvCollectionDes.text = Html.fromHtml("提示：用户点击交易完成后，扣除1%手续费，钱款结算到企业账户中，仅企业主账号（管理员）可以申请提现，如需修改结算方式，点此<font color='#FF5A89'>查看介绍</font>")
                } else {
                    tvCollectionDes.text = Html.fromHtml("提示：用户点击交易完成后，扣除1%手续费，钱款结算当前账户中，可在【我的】-【余额】申请提现，如需修改结算方式，点此<font color='#FF5A89'>查看介绍</font>")
                }
            }
            // The collection limits and management rows are hidden and the merchant id is shown
            // inline. If showPriceRange has not run yet, the id renders as "null".
            3 -> {
                tvPaymentMethod.text = "线上绑定微信商户号收款"
                llOnlineModeDescRoot.visibility = View.VISIBLE
                llCollectionParent.visibility = View.GONE
                llCollectionManage.visibility = View.GONE
                tvCollectionDes.text = Html.fromHtml("<font color='#666666'>资金直接收款到 </font><font color='#FF5A89'>($merchantId）</font><font color='#666666'>商户中，示例工作室不收取手续费</font>")
            }
        }
    }

    /**
     * Row order must match applyPaymentType's +1 mapping: row 0 offline, row 1 quick online, row 2
     * merchant.
     */
    private fun showPaymentSelector() {
        val items = arrayOf(
                "线下收款",
                "线上快捷收款",
                "线上绑定微信商户号收款"
        )

        // Maps the stored paymentType back to a row: 2 gives 1, 3 gives 2, and 1, null or any
        // other value gives 0.
        val currentItem = when (this@FormCommodityEditorActivity.productSettings?.paymentType) {
            2 -> 1
            3 -> 2
            else -> 0
        }

        val dialog = BottomItemSelector.getInstance("", items, currentItem)
        dialog.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(which: Int) {
                // Stored before any redirect, so the choice can be resumed after the phone screens
                // return.
                selectedPaymentIndex = which

                // Offline (row 0) needs no checks and applies at once. Online rows first pass the
                // phone checks in checkPaymentPermission.
                if (which > 0) {
                    checkPaymentPermission(which)
                } else {
                    applyPaymentType(which)
                }
            }
        })
        dialog.show(supportFragmentManager, BottomItemSelector.TAG)

    }

    /**
     * Fills the views from both working objects and the account. It appends to selectedSpuIds
     * without clearing, so it expects a single call with an empty list.
     */
    private fun fillProductData() {
        // 固定内容
        elementBean?.properties?.formRelevant?.title?.let {
            etName.setText(StringUtils.nullToEmpty(it.content), TextView.BufferType.EDITABLE)
        }
        // Moves the cursor to the end of any restored text.
        if (!StringUtils.isEmpty(etName.text.toString())) {
            etName.setSelection(etName.text.length)
        }

        elementBean?.properties?.formRelevant?.des?.let {
            etProductTips.setText(StringUtils.nullToEmpty(it.content), TextView.BufferType.EDITABLE)
        }
        if (!StringUtils.isEmpty(etProductTips.text.toString())) {
            etProductTips.setSelection(etProductTips.text.length)
        }



        // Account name and phone only become hints here. They become real text further down, and
        // only when the saved seller fields are empty.
        if (!StringUtils.isEmpty(AccountManager.getInstance().accountName)) {
            etSellerNickName.hint = AccountManager.getInstance().accountName
        } else {
            etSellerNickName.hint = "请输入昵称"
        }
        if (!StringUtils.isEmpty(AccountManager.getInstance().phone)) {
            etSellerPhone.hint = AccountManager.getInstance().phone
        } else {
            etSellerPhone.hint = "请输入电话号码"
        }



        tvOrderBuyDes.text = Html.fromHtml("<font color='#999999'>若订单需要支付， 用户</font><font color='#FF5A89'>15分钟</font><font color='#999999'>未支付会取消订单并释放库存。</font>")
        tvNickTitle.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>卖家昵称</font>")
        tvSellerPhone.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>卖家电话号码</font>")

        elementBean?.properties?.formRelevant?.productSettings?.let {
            // 选择的商品id
            val list = it.list
            // Stored Int ids are widened to Long to match selectedSpuIds and the "spuIds" extra.
            if (!list.isNullOrEmpty() && list.size > 0) {
                list.forEach { item ->
                    selectedSpuIds.add(item.toLong())
                }
            }
            //商品相关
            switchSalesVolume.isChecked = it.showSalesVol == true
            // Absent flags (null) show as unchecked.
            switchSalesStock.isChecked = it.showStock == true
            switchScribingPrice.isChecked = it.showSuggestedPrice == true

        }

        // When productSettings is null the seller fields keep only their hints, and the phone
        // check in saveProduct then fails unless the user types a value.
        productSettings?.let {

            // A default seller with empty fields is created so that saveProduct can always write
            // phone and nickname into it.
            if (it.seller == null) {
                val qrcCodeImg = PageFormProductSettingsBean.QrcCodeImg("", "", "", "")
                val seller = PageFormProductSettingsBean.SellerBean(1, "", "", qrcCodeImg)
                it.seller = seller
            }

            // Saved seller values take priority over account values. Example: an empty saved
            // nickname with account name "A" fills "A".
            if (!StringUtils.isEmpty(it.seller?.nickName)) {
                etSellerNickName.setText(it.seller?.nickName)
            } else if (!StringUtils.isEmpty(AccountManager.getInstance().accountName)) {
                etSellerNickName.setText(AccountManager.getInstance().accountName)
            }

            if (!StringUtils.isEmpty(it.seller?.phone)) {
                etSellerPhone.setText(it.seller?.phone)
            } else if (!StringUtils.isEmpty(AccountManager.getInstance().phone)) {
                etSellerPhone.setText(AccountManager.getInstance().phone)
            }

            if (!StringUtils.isEmpty(etSellerNickName.text.toString())) {
                etSellerNickName.setSelection(etSellerNickName.text.length)
            }
            if (!StringUtils.isEmpty(etSellerPhone.text.toString())) {
                etSellerPhone.setSelection(etSellerPhone.text.length)
            }
        }


        // Runs after selectedSpuIds has been filled from the element, so the label shows the
        // restored count.
        refreshCommodityCount()
    }

    /**
     * First gate: no bound or related phone opens the bind screen and stops. Second gate: the
     * once-a-day preference flag being false opens the verify screen. Only when both gates pass is
     * the choice applied.
     */
    private fun checkPaymentPermission(selectedIndex: Int) {
        if (!AccountManager.getInstance().isBindOrRelationPhone) {
            RouterUtils.buildPostcard("/stable/phone/bind")
                    .withString("desc", "出于安全风险考虑，需对线上收款操作进行实名认证")
                    .navigation(this, INVOICING_BIND_CODE)
            return
        }
        if (!PreferenceUtils.getCommBoolean("phone_num_code_once_a_day", false)) {
            RouterUtils.buildPostcard("/stable/phone/verify")
                    .withString("desc", "出于安全风险考虑，需对线上收款操作进行实名认证")
                    .navigation(this, INVOICING_VERIFY_CODE)
        } else {
            // Both redirects resume later in onActivityResult via
            // choosePaymentType(selectedPaymentIndex).
            choosePaymentType(selectedIndex)
        }
    }

    /**
     * Shown when the merchant option is chosen without a merchant id. It has a single confirm
     * button, cannot be cancelled, and its callbacks do nothing.
     */
    private fun showNoMerchantDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
            }

            override fun onConfirmClicked() {
            }

            override fun onBetweenClicked() {
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.GONE
                title.visibility = View.GONE
                message.text = "暂未绑定微信商户号，请至示例平台官网www.platform.example绑定商户号后使用"
                message.textSize = 16f
                message.setTextColor(resources.getColor(common.R.color.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * 显示移除服务弹窗
     */
    private fun showRemoveServiceHintDialog() {
        // Confirm detaches the service locally. The caller learns of it only when saving, through
        // the missing "element_service" key.
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.visibility = View.GONE
                    message.text = "确定删除服务吗？"
                    leftBtn.text = "取消"
                    rightBtn.text = "确定"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    serviceElement = null
                    refreshServiceView()
                }

                override fun onBetweenClicked() {
                }
            })
        }
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * A submit result repaints the payment area from the stored paymentType.
     */
    override fun onSubmitSuccess() {
        refreshPaymentMethod()
    }

    //跳到认证收款
    private fun navigateToAuth() {
        // Routes by authType: 0 to real-name, 1 to enterprise bank card, 2 to personal bank card.
        // Other values do nothing. These routes use no request code, so no result comes back here.
        when (authType) {
            0 -> RouterUtils.buildPostcard("/my/auth/real/name").navigation(this)
            1 -> RouterUtils.buildPostcard("/my/auth/bind/enterprise/bank/card").navigation(this)
            2 -> RouterUtils.buildPostcard("/my/auth/bind/personal/bank/card").navigation(this)
        }
    }

    //刷新服务控件
    private fun refreshServiceView() {
        // Exactly one of the two views is visible: the service block when serviceElement is set,
        // the add button otherwise.
        serviceElement?.let {
            llHaveServiceParent.visibility = View.VISIBLE
            tvGoAddService.visibility = View.GONE
        } ?: kotlin.run {
            llHaveServiceParent.visibility = View.GONE
            tvGoAddService.visibility = View.VISIBLE
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns are ignored for every request code, so the previous state is
        // kept.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //商品数量
                INVOICING_COMMODITY_CODE -> {
                    // A missing or empty list clears the selection, which then syncs as an empty
                    // element list.
                    val spuIds = data?.getSerializableExtra("spuIds") as ArrayList<Long>?
                    selectedSpuIds.clear()
                    if (!spuIds.isNullOrEmpty()) {
                        selectedSpuIds.addAll(spuIds)
                    }
                    refreshCommodityCount()
                    syncCommodityIds()
                }
                //绑定手机后的回调
                INVOICING_BIND_CODE, INVOICING_VERIFY_CODE -> {
                    // The bound-phone state is refreshed, then the stored choice is resumed.
                    // choosePaymentType then performs the auth or merchant checks.
                    AccountManager.getInstance().fetchBindPhone()
                    choosePaymentType(selectedPaymentIndex)
                }
                //添加表单服务
                INVOICING_ADD_SERVICE -> {
                    val element = data?.getSerializableExtra("element_bean") as ElementBean?
                    if (element != null) {
                        serviceElement = element
                        refreshServiceView()
                    }
                }
                //修改服务
                INVOICING_EDIT_SERVICE -> {
                    // The service editor receives the current element and returns a replacement. A
                    // null result keeps the old one. Visibility needs no change because a service
                    // is still attached.
                    val element = data?.getSerializableExtra("element_bean") as ElementBean?
                    if (element != null) {
                        this@FormCommodityEditorActivity.serviceElement = element
                    }
                }
            }

        }
    }

    /**
     * Receives the auth type from the presenter. choosePaymentType and navigateToAuth read it.
     */
    override fun setSelectedIndex(selectedIndex: Int) {
        this.authType = selectedIndex
    }

    override fun showTitle(title: String?) {
    }

    override fun showSpuName(msg: String) {
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any dispatch, so two screens cannot be opened at
        // once.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.ll_select_add_commodity_parent -> {
                val intent = Intent(this, HaveAddCommodityActivity::class.java)
                intent.putExtra("spuIds", selectedSpuIds)
                startActivityForResult(intent, INVOICING_COMMODITY_CODE)
            }
            R.id.ll_payment_method -> {
                showPaymentSelector()
            }
            R.id.tv_upgrade_vip_base_edition -> {
                showBuyVipDialog()
            }
            R.id.tv_upgrade_vip_profession_edition -> {
                showBuyVipDialog(true)
            }

            R.id.tv_go_add_service -> {
                val intent = Intent(this, EditFormChatActivity::class.java)
                startActivityForResult(intent, INVOICING_ADD_SERVICE)
            }
            R.id.tv_go_delete_service -> {
                showRemoveServiceHintDialog()
            }
            R.id.tv_collection_mode_des -> {
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", "在线收款/打赏结算方式修改介绍")
                intent.putExtra("url", "https://pages.example/ls/7Cpbn68n?bt=yxy")
                startActivity(intent)
            }
            R.id.tv_go_fix_service -> {
                val intent = Intent(this, EditFormChatActivity::class.java)
                intent.putExtra("element_bean", serviceElement)
                startActivityForResult(intent, INVOICING_EDIT_SERVICE)
            }
        }
    }

    /**
     * The range argument is not used. The merchant id is stored first so that the repaint shows it
     * for paymentType 3.
     */
    override fun showPriceRange(range: String?, merchantId: String?) {
        this.merchantId = merchantId
        refreshPaymentMethod()
    }

    fun getElementBean(): ElementBean? = elementBean

    /**
     * Pairs with the registration in initData, so no events reach the activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any RefreshEvent reloads only the certification status. The other three requests in loadData
     * are not repeated.
     */
    @Subscribe
    fun onEvent(event: RefreshEvent) {
        presenter(this).loadCertificationStatus()
    }


    override fun setAuthState(state: Int) {
        authState = state
    }

    /**
     * Amounts are divided by 100 and formatted with two decimals. For example, 12345 shows as
     * "123.45". The settlement text is replaced according to the new collection mode.
     */
    override fun setDate(maxAmount: Int, collectionMode: Int, againmaxAmount: Int) {
        this.collectionMode = collectionMode
        val receivedQuota = DecimalFormat("0.00")
        tvCollectionAmount.text = receivedQuota.format(againmaxAmount / 100f)
        tvAgainCollectionAmount.text = Html.fromHtml("可支持再收款 <font color='#f44033'>${receivedQuota.format(maxAmount / 100f)}</font>元")
        if (this@FormCommodityEditorActivity.collectionMode == 0) {
            tvCollectionDes.text = Html.fromHtml("提示：用户点击交易完成后，钱款结算到企业账户中，仅企业主账号（管理员）可以申请提现，支付手续费1%，如需修改结算方式，点此<font color='#FF5A89'>查看介绍</font>")
        } else {
            tvCollectionDes.text = Html.fromHtml("提示：用户点击交易完成后，钱款结算到当前账户中，可在【我的】-【余额】申请提现，打赏手续费1%，如需修改结算方式，点此<font color='#FF5A89'>查看介绍</font>")
        }
    }

    /**
     * Applies the last selector row as paymentType without the checks in choosePaymentType, then
     * reloads all four presenter requests.
     */
    @Suppress("unused")
    @Subscribe
    fun onEvent(event: RewardEvent) {
        this.productSettings?.paymentType = selectedPaymentIndex + 1
        loadData()

    }

    /**
     * Non-cancellable confirmation. Confirm finishes without calling setResult, so the caller
     * receives a cancelled result and none of the edits.
     */
    private fun showExitDialog() {
        val cancelDialog = EqxiuCommonDialog()
        cancelDialog.isCancelable = false
        cancelDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {
            }

            override fun onConfirmClicked() {
                this@FormCommodityEditorActivity.finish()
            }

            override fun onBetweenClicked() {
            }
        })
        cancelDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "商品未保存，确定退出吗？"
                message.textSize = 16f
                message.setTextColor(resources.getColor(common.R.color.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        cancelDialog.show(supportFragmentManager, "CommonDialog")
    }

    override fun showMessage(msg: String) {
        ViewUtils.toast(msg)
    }


    /**
     * Both the system back and the title-bar back button lead here, so leaving always needs
     * confirmation. Only saveProduct returns data.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * The request codes must stay distinct, because onActivityResult dispatches on them alone.
     */
    companion object {
        //增加服务
        private const val INVOICING_ADD_SERVICE = 13

        //修改服务
        private const val INVOICING_EDIT_SERVICE = 14

        //增加商品
        private const val INVOICING_COMMODITY_CODE = 10
        //线上收款 绑定手机号
        private const val INVOICING_BIND_CODE = 12
        //验证手机号
        private const val INVOICING_VERIFY_CODE = 11
    }
}
