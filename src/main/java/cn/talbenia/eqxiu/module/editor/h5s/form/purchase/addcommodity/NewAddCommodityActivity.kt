/*
 * Lets a user create or edit one commodity and submit it through AddCommodityPresenter. The item
 * comes either from the presenter, by product id, which calls back showSpuParams, or from the
 * SpuParam in the intent; fillForm then spreads it into the views and shared lists. Those lists
 * are imageList for main pictures (ending in a "-1" placeholder slot), singleSkuList or
 * multiSkuList for price and stock, and specsList for specifications. Picture, crop, specification
 * and price screens are started with request codes and merged back in onActivityResult.
 * submitCommodity validates, copies the lists into spuParam, adjusts stock and sends JSON; the
 * presenter answers through showCommodityName or onSaveCommodity.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagecrop.ImageMogrParams
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.RandomNumbers
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.CommodityMasterPicEditAdapter
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.price.PriceAndInventoryActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.specification.CommoditySpecificationActivity
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.specification.CommoditySpecificationTipDialogFragment
import com.google.gson.reflect.TypeToken
import permission.request.PermissionHelper
import storage.StoragePaths
import java.io.File
import java.text.DecimalFormat

/**
 * 表单——添加商品新界面
 */
class NewAddCommodityActivity : BaseActivity<AddCommodityPresenter>(), View.OnClickListener, AddCommodityView {

    /**
     * Each request code below selects one branch of onActivityResult, so a new child screen needs
     * its own distinct value here and a matching branch there.
     */
    companion object {
        /** 从本界面调用选择图片界面 */
        const val REQUEST_NEXT_SELECT_PIC = 10
        /** 从本界面调用选择图片界面 */
        const val REQUEST_ONE_PIC = 11
        /** 从本界面调用裁剪界面 */
        const val REQUEST_CROP_PIC = 12
        /** 从本界面调用多规格界面 */
        const val REQUEST_NEXT_MANY_SPECIFICATION = 13
        /** 从本界面调用多规格价格库存界面*/
        const val REQUEST_NEXT_PRICE_AND_INVENTORY = 14

        /**
         * The result for this code is not read from the returned Intent but from the file at
         * cameraUri, which cropImage sets as the output target before starting the crop screen.
         */
        const val REQUEST_CAMERA_CODE = 69
    }

    /** 价格库存 */
    private lateinit var tvPriceInventory: TextView
    /** 去设置价格库存 */
    private lateinit var tvGoSetPriceAndInventory: TextView
    /** 单规格 */
    private lateinit var tvSingleSpecification: TextView
    /** 库存 */
    private lateinit var tvStock: TextView
    /** 标题栏 */
    private lateinit var titleBar: TitleBar
    /** 商品名称 */
    private lateinit var tvTradeName: TextView
    /** 单规格 */
    private lateinit var rbSingleSpecification: RadioButton
    /** 多规格 */
    private lateinit var rbMultiSpecification: RadioButton
    /** 单规格价格、库存 */
    private lateinit var llSingleSpecification: LinearLayout
    /** 多规格价格、库存 */
    private lateinit var llMultiSpecification: LinearLayout
    /** 商品名称 */
    private lateinit var etCommodityName: EditText
    /** 商品价格*/
    private lateinit var etCommodityPrice: EditText
    /** 划线价 */
    private lateinit var etScribingPrice: EditText
    /** 商品库存*/
    private lateinit var etCommodityInventory: EditText
    /** 保存，提交商品*/
    private lateinit var tvSaveCommodity: TextView
    /** 商品主图轮播图 */
    private lateinit var rvCommodityMainPicture: RecyclerView
    /** 商品主图adapter */
    private var picAdapter: CommodityMasterPicEditAdapter? = null
    /** 我已阅读**/
    private lateinit var tvHaveRead: TextView
    /** 勾选框**/
    private lateinit var checkBoxAgreement: CheckBox
    /** 需要销量**/
    private lateinit var switchRequiredSalesVolume: Switch
    /** 起售数量，减按钮**/
    private lateinit var ivMinusVirtualNum: ImageView
    /** 起售数量，加按钮**/
    private lateinit var ivAddVirtualNum: ImageView
    /** 显示起售数量**/
    private lateinit var etVirtualNum: EditText
    /** 需要销量下面的孩子**/
    private lateinit var llRequiredSalesChild: LinearLayout
    /** 限购数量，减按钮**/
    private lateinit var ivMinusPurchaseLimitNum: ImageView
    /** 限购数量，加按钮**/
    private lateinit var ivAddPurchaseLimitNum: ImageView
    /** 显示限购数量**/
    private lateinit var etPurchaseLimitNum: EditText
    /** 需要添加多个规格 ***/
    private lateinit var llNewAddSpecification: LinearLayout
    /** 需要添加规格问好图标***/
    private lateinit var ivSpecification: ImageView
    /** 新增规格*/
    private lateinit var tvNewSpecification: TextView
    /** 多规格价格&库存布局 **/
    private lateinit var priceAndInventory: LinearLayout
    /** 字数显示 **/
    private lateinit var tvNameQuantity: TextView
    /** 滑动父布局 */
    private lateinit var llScrollParent: LinearLayout
    /** 替换图片中转Position */
    private var pendingImageIndex = -1
    /** 裁剪图片中转Index */
    private var cropImageIndex = -1
    /** 裁剪输出的图片Uri */
    private var cameraUri: Uri = Uri.parse(StoragePaths.DEFAULT_PATH)
    /** 商品id */
    private var productId: Long? = -1L
    /**
     * Only read inside the ImageUploader callbacks of uploadImages; while it is false those
     * callbacks just dismiss the loading indicator and neither show the retry toast nor resubmit.
     */
    var uploading = false
        private set
    /** 单规格的商品 */
    private val singleSkuList = ArrayList<SpuParam.SkuParam>()
    /** 单规格，保存一份拷贝。用于之后减少库存时使用 */
    private val singleSkuCopy = ArrayList<SpuParam.SkuParam>()
    /** 多规格的商品 */
    private val multiSkuList = ArrayList<SpuParam.SkuParam>()
    /** 多规格，保存一份拷贝。用于之后减少库存时使用 */
    private val multiSkuCopy = ArrayList<SpuParam.SkuParam>()
    /** 规格列表 */
    private val specsList = ArrayList<SpuParam.SpecsParam>()
    /** 图片列表 */
    val imageList = ArrayList<SpuParam.SpuImgParam>()
    /**
     * The item being edited; null until initData or showSpuParams sets it, and fillForm replaces
     * null with a fresh SpuParam, so submitCommodity always writes into an object reached through
     * safe calls.
     */
    private var spuParam: SpuParam? = null


    override fun getLayoutId(): Int
        = R.layout.activity_new_add_commodity

    /**
     * Called by BaseActivity to build the presenter that presenter(this) returns for loadSpuParams
     * and saveCommodity.
     */
    override fun createPresenter(): AddCommodityPresenter {
        return AddCommodityPresenter()
    }

    /**
     * Reads the item passed in the intent and replaces it with the result of
     * SerializationUtils.deepCopy, so edits here work on that result rather than on the extra
     * itself.
     */
    override fun initData(savedInstanceState: Bundle?) {
        spuParam = intent.getSerializableExtra("form_commodity") as SpuParam?
        productId = intent.getLongExtra("product_id", -1L)
        if (spuParam != null) {
            spuParam = SerializationUtils.deepCopy(spuParam!!)
        }

        // A product id other than -1 means the item is fetched from the presenter; the form is
        // then filled later in showSpuParams, and any item from the intent is overwritten there.
        // Without an id the form is filled at once from the intent item, or as a new item when
        // there is none.
        if (productId != null && productId != -1L) {
            val productId = ArrayList<Long>()
            productId.add(this@NewAddCommodityActivity.productId!!)
            presenter(this).loadSpuParams(productId)
        } else {
            fillForm()
            initImageRecyclerView()
        }
        // Each required label gets a red asterisk prefix through Html.fromHtml markup; the
        // agreement line mixes grey text with a pink title that tvHaveRead later opens in a web
        // view on click.
        tvPriceInventory.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>价格&库存</font>")
        tvSingleSpecification.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>商品价格</font>")
        tvStock.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>库存</font>")
        tvTradeName.text = Html.fromHtml("<font color='#F44033'>* </font><font color='#333333'>商品名称</font>")
        tvHaveRead.text = Html.fromHtml("<font color='#999999'>我已阅读</font><font color='#FF5A89'>《商品发布协议》</font><font color='#999999'>，并确保自己发布的商品符合要求</font>")
        // The sale price and the crossed-out price share DecimalTextWatcher but with different
        // numeric arguments and flags, so changing one limit does not affect the other field.
        etCommodityPrice.addTextChangedListener(DecimalTextWatcher(etCommodityPrice, 5000f, true))
        etScribingPrice.addTextChangedListener(DecimalTextWatcher(etScribingPrice, 9999.99f, false))
        // When the price field loses focus, a lone "0" is turned into "0.01" with the cursor at
        // the end; for example "0" becomes "0.01", while "0.5" or "05" are left as typed because
        // their trimmed length is not 1.
        etCommodityPrice.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (!StringUtils.isEmpty(etCommodityPrice.text.toString())) {
                    if (etCommodityPrice.text.toString().startsWith("0")) {
                        val length = etCommodityPrice.text.toString().trim { it <= ' ' }.length
                        if (length == 1) {
                            etCommodityPrice.setText("0.01")
                            etCommodityPrice.setSelection("0.01".length)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds every lateinit view field; any field used in initData or setListener must be assigned
     * here first, or Kotlin throws on first access.
     */
    override fun initViews() {
        super.initViews()
        tvPriceInventory = findViewById(R.id.tv_price_inventory)
        tvGoSetPriceAndInventory = findViewById(R.id.tv_go_set_price_inventory)
        tvSingleSpecification = findViewById(R.id.tv_single_specification_price)
        tvStock = findViewById(R.id.tv_stock)
        titleBar = findViewById(R.id.titleBar)
        tvTradeName = findViewById(R.id.tv_trade_name)
        rbSingleSpecification = findViewById(R.id.rb_single_specification)
        rbMultiSpecification = findViewById(R.id.rb_multi_specification)
        llSingleSpecification = findViewById(R.id.ll_single_specification_child_parent)
        llMultiSpecification = findViewById(R.id.ll_multi_specification_child_parent)
        etCommodityName = findViewById(R.id.et_commodity_name)
        tvSaveCommodity = findViewById(R.id.tv_save_commodity)
        rvCommodityMainPicture = findViewById(R.id.rv_commodity_main_picture)
        tvHaveRead = findViewById(R.id.tv_have_read)
        checkBoxAgreement = findViewById(R.id.cb_agreement)
        ivMinusVirtualNum = findViewById(R.id.iv_minus_virtual_num)
        ivAddVirtualNum = findViewById(R.id.iv_add_virtual_num)
        etVirtualNum = findViewById(R.id.et_virtual_num)
        llRequiredSalesChild = findViewById(R.id.ll_required_sales_child)
        ivMinusPurchaseLimitNum = findViewById(R.id.iv_minus_purchase_limit_num)
        ivAddPurchaseLimitNum = findViewById(R.id.iv_add_purchase_limit_num)
        etPurchaseLimitNum = findViewById(R.id.et_purchase_limit_num)
        switchRequiredSalesVolume = findViewById(R.id.switch_required_sales_volume)
        etCommodityInventory = findViewById(R.id.et_commodity_inventory)
        etScribingPrice = findViewById(R.id.et_scribing_price)
        etCommodityPrice = findViewById(R.id.et_commodity_price)
        tvNameQuantity = findViewById(R.id.tv_name_quantity)
        priceAndInventory = findViewById(R.id.ll_multi_specification_price_inventory)
        llNewAddSpecification = findViewById(R.id.ll_new_add_specification)
        ivSpecification = findViewById(R.id.iv_specification_question)
        tvNewSpecification = findViewById(R.id.tv_new_specification)
        llScrollParent = findViewById(R.id.ll_scroll_parent)
    }

    /**
     * Presenter callback after loadSpuParams; only the first returned item is used, and a null
     * list leaves spuParam null so fillForm treats the screen as a new item.
     */
    override fun showSpuParams(spuParamList: ArrayList<SpuParam>?) {
        spuParam = spuParamList?.get(0)
        fillForm()
        initImageRecyclerView()
    }

    override fun setListener() {
        // Name input is limited with MaxLengthInputFilter(50), matching the "/50" counter; both
        // quantity fields use 3.
        etCommodityName.setFilters(arrayOf<InputFilter>(MaxLengthInputFilter(50)))
        etPurchaseLimitNum.setFilters(arrayOf<InputFilter>(MaxLengthInputFilter(3)))
        etVirtualNum.setFilters(arrayOf<InputFilter>(MaxLengthInputFilter(3)))
        ivMinusVirtualNum.setOnClickListener(this)
        ivAddVirtualNum.setOnClickListener(this)
        ivAddPurchaseLimitNum.setOnClickListener(this)
        ivMinusPurchaseLimitNum.setOnClickListener(this)
        // The title-bar back arrow and the system back key both go through showExitDialog, so
        // leaving always asks for confirmation.
        titleBar.setBackClickListener {
            showExitDialog()
        }
        // Clicks on the scroll parent only clear focus from the two quantity fields, which fires
        // their focus listeners and fills "1" into an emptied field.
        llScrollParent.setOnClickListener(this)
        priceAndInventory.setOnClickListener(this)
        ivSpecification.setOnClickListener(this)
        llNewAddSpecification.setOnClickListener(this)
        tvHaveRead.setOnClickListener(this)
        // Only visibility is toggled here; which list is saved is decided in submitCommodity by
        // rbSingleSpecification.isChecked.
        rbSingleSpecification.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                llSingleSpecification.visibility = View.VISIBLE
            } else {
                llSingleSpecification.visibility = View.GONE
            }
        }
        // Clamps stock typed into the single-spec field to 1000000; setText re-enters this watcher
        // with the clamped text, which then passes the check and stops. For example "1500000"
        // becomes "1000000" with the cursor at the end.
        etCommodityInventory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val string = editable?.toString()?.trim()
                if (!StringUtils.isEmpty(string)) {
                    if (string!!.toLong() > 1000000) {
                        etCommodityInventory.setText("1000000")
                        etCommodityInventory.setSelection("1000000".length)
                    }
                }
            }
        })
        // Keeps the "n/50" counter in step with the name; the count uses the trimmed text, so "
        // ab " shows "2/50".
        etCommodityName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val string = editable?.toString()?.trim()
                if (!StringUtils.isEmpty(string)) {
                    tvNameQuantity.text = "${string!!.length}/50"
                } else {
                    tvNameQuantity.text = "0/50"
                }
            }

        })
        // An empty purchase-limit field is refilled with "1" when it loses focus, so an emptied
        // field shows 1 rather than staying blank.
        etPurchaseLimitNum.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (StringUtils.isEmpty(etPurchaseLimitNum.text.toString())) {
                    etPurchaseLimitNum.setText("1")
                }
            }
        }
        // Clamps the purchase limit to the range 1 to 100 and greys the plus icon at 100 or above
        // and the minus icon at 1 or below. Each setText re-runs the watcher on the new text. For
        // example "250" is set to "100", and "0" is set to "1" and leaves the minus icon grey.
        // Empty text resets both icons to their default look.
        etPurchaseLimitNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val string = editable?.toString()?.trim()
                if (!StringUtils.isEmpty(string)) {
                    val l = string!!.toLong()
                    if (l >= 100) {
                        ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times_gray)
                    } else {
                        ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times)
                    }
                    if (l > 100) {
                        etPurchaseLimitNum.setText("100")
                    }
                    if (l <= 1) {
                        ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus)
                    } else {
                        ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus_real)
                    }
                    if (l <= 0) {
                        etPurchaseLimitNum.setText("1")
                    }
                } else {
                    ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times)
                    ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus)
                }
            }
        })
        // Same refill rule as the purchase limit: a start-sale quantity left empty becomes "1" on
        // focus loss.
        etVirtualNum.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (StringUtils.isEmpty(etVirtualNum.text?.toString())) {
                    etVirtualNum.setText("1")
                }
            }
        }
        // Sets the plus and minus icons for the start-sale quantity from its value and clamps
        // anything above 100 to "100". For example "150" becomes "100" and greys the plus icon.
        // Values below 1 are not raised here; only the focus listener and the minus button keep
        // the low end.
        etVirtualNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val string = editable?.toString()?.trim()
                if (!StringUtils.isEmpty(string)) {
                    val l = string!!.toLong()
                    if (l >= 100) {
                        ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times_gray)
                    } else {
                        ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times)
                    }
                    if (l <= 1) {
                        ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus)
                    } else {
                        ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus_real)
                    }
                    if (l > 100) {
                        etVirtualNum.setText("100")
                    }
                } else {
                    ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times)
                    ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus)
                }
            }
        })
        // Like the single-spec radio button, this only shows or hides the multi-spec block.
        rbMultiSpecification.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                llMultiSpecification.visibility = View.VISIBLE
            } else {
                llMultiSpecification.visibility = View.GONE
            }
        }
        // The listener is attached to whatever picAdapter holds at this point, since it is a
        // nullable field set in initImageRecyclerView. Child views in a grid cell choose between
        // delete, crop, replace and add.
        picAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                // Delete is ignored for a position past the list end or for the "-1" add slot, so
                // only real pictures can be removed.
                R.id.iv_delete_current_content -> {
                    if (position >= imageList.size || "-1" == imageList[position].url) {
                        return@setOnItemChildClickListener
                    }
                    confirmDeleteImage(position)
                }
                // Records which picture is being cropped so the REQUEST_CROP_PIC result can find
                // it. A local file path goes to CropImageActivity as it is, while any other URL is
                // first passed through FileUrlUtil.resolveUrl.
                R.id.ll_crop_picture -> {
                    cropImageIndex = position
                    val intent = Intent(this, CropImageActivity::class.java)
                    val url = imageList[position].url
                    if (FileUrlUtil.isLocalStoragePath(url)) {
                        intent.putExtra("path", url)
                    } else {
                        intent.putExtra("path", FileUrlUtil.resolveUrl(url))
                    }
                    intent.putExtra("type", 2)
                    startActivityForResult(intent, REQUEST_CROP_PIC)
                }
                // Replacing one picture remembers its index in pendingImageIndex and opens the
                // single local picture picker; the result arrives as REQUEST_ONE_PIC.
                R.id.tv_edit_pic -> {
                    pendingImageIndex = position
                    val startPostcard = RouterUtils.buildPostcard("/materials/picture/select")
                    startPostcard.withString("select_type", "local_picture")
                    startPostcard.navigation(this, REQUEST_ONE_PIC)
                }
                // The picker is told how many more pictures fit, counting only real entries. For
                // example with 7 pictures plus the "-1" slot, max_count is 9 - 7 = 2; with 9
                // pictures nothing opens.
                R.id.ll_add_pic_parent -> {
                    val addPicCount = 9 - countUploadedImages()
                    if (addPicCount > 0) {
                        val startPostcard = RouterUtils.buildPostcard("/materials/picture/multi/select")
                        startPostcard.withInt("max_count", addPicCount)
                        startPostcard.withInt("product_type", 11)
                        startPostcard.navigation(this, REQUEST_NEXT_SELECT_PIC)
                        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
                    }
                }
            }
        }
        tvSaveCommodity.setOnClickListener(this)
        switchRequiredSalesVolume.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                llRequiredSalesChild.visibility = View.VISIBLE
            } else {
                llRequiredSalesChild.visibility = View.GONE
            }
        }
    }

    /**
     * Presenter callback on a failed save. It shows a toast, makes sure the add slot is back at
     * the end of imageList and redraws the grid.
     */
    override fun onSaveCommodity() {
        ViewUtils.showToast("保存失败")
        ensureAddImageItem()
        picAdapter?.notifyDataSetChanged()
    }

    /**
     * Presenter callback with the saved id. A non-null id is parsed with toLong and returned as
     * "product_id" with RESULT_OK before the screen closes; a null id only shows the failure toast
     * and keeps the screen open.
     */
    override fun showCommodityName(commodityId: String?) {
        if (commodityId != null) {
            val intent = Intent()
            intent.putExtra("product_id", commodityId.toLong())
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ViewUtils.showToast("保存失败")
        }
    }

    /** 初始化商品主图列表*/
    private fun initImageRecyclerView() {
        // The add slot has to be in imageList before the adapter is built so the grid shows it in
        // the first layout. Each call also adds another SpaceItemDecoration to the RecyclerView.
        ensureAddImageItem()
        rvCommodityMainPicture.layoutManager = GridLayoutManager(this, 3)
        rvCommodityMainPicture.addItemDecoration(SpaceItemDecoration(
                ViewUtils.dp(0),
                ViewUtils.dp(6),
                0,
                ViewUtils.dp(6))
        )
        // The adapter shares imageList itself, so later changes to the list appear after
        // notifyDataSetChanged without building a new adapter.
        picAdapter = CommodityMasterPicEditAdapter(R.layout.item_commodity_master_pic, imageList, this)
        rvCommodityMainPicture.adapter = picAdapter
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled child screen leaves every list
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Uploads the file behind cameraUri and, on a non-empty returned URL, writes it
                // into the picture at pendingImageIndex. The index check avoids writing past the
                // list if it shrank meanwhile; an empty URL is treated like a failure.
                REQUEST_CAMERA_CODE -> {
                    val path = cameraUri.path
                    if (pendingImageIndex != -1 && pendingImageIndex < imageList.size) {
                        showLoadingWithMsg("图片上传中...")
                        CloudUploader.uploadImage(path, object : UploadCallback<String> {
                            override fun onFailed() {
                                dismissLoading()
                                ViewUtils.showToast("上传失败，请重试")
                            }

                            override fun onUploaded(s: String?, size: Long) {
                                dismissLoading()
                                if (!TextUtils.isEmpty(s)) {
                                    imageList[pendingImageIndex].url = s!!
                                    picAdapter?.notifyDataSetChanged()
                                } else {
                                    ViewUtils.showToast("上传失败，请重试")
                                }
                            }
                        })
                    }
                }
                // Merges newly picked pictures. The trailing "-1" slot is removed first so the
                // size check counts only real pictures; for example with 7 pictures and 4 picked,
                // only 2 are added. uploadImages is called before ensureAddImageItem, so the list
                // holds no placeholder at the moment it is handed to ImageUploader.
                REQUEST_NEXT_SELECT_PIC -> {
                    data ?: return
                    // Missing intent data or a missing photo list returns at once; entries with an
                    // empty path are skipped.
                    val photoList = data.getSerializableExtra("selected_photos") as List<Photo>?
                    photoList ?: return
                    // 将最后一个添加图片的占位item先删除
                    if (imageList.isNotEmpty()) {
                        val imagePath = imageList[imageList.size - 1].url
                        if ("-1" == imagePath) {
                            imageList.removeAt(imageList.size - 1)
                        }
                    }
                    for (photo in photoList) {
                        val localPath = photo.picPath
                        if (!StringUtils.isEmpty(localPath)) {
                            if (imageList.size < 9) {
                                val spuImgParam = SpuParam.SpuImgParam()
                                spuImgParam.url = localPath
                                imageList.add(spuImgParam)
                            }
                        }
                    }
                    uploadImages()
                    ensureAddImageItem()
                    picAdapter?.notifyDataSetChanged()
                }
                // Handles the single-picture replacement. Type 4 carries a camera Uri that goes
                // straight to cropImage; type 1 carries a file path that handleLocalImagePath
                // first turns into a content Uri. Any other type is ignored.
                REQUEST_ONE_PIC -> {
                    data ?: return
                    if (pendingImageIndex != -1 && pendingImageIndex < imageList.size) {
                        val type = data.getIntExtra("image_from_type", 1)
                        if (type == 4) {
                            val uri = data.getParcelableExtra<Uri>("camera_uri")
                            cropImage(uri)
                        } else if (type == 1) {
                            val localPath = data.getStringExtra("path")
                            handleLocalImagePath(localPath)
                        }
                    }
                }
                // Applies the crop region to the picture at cropImageIndex. The ImageInfo from
                // CropImageActivity gets the current URL as its path. A local file is uploaded
                // first and the region parameters are appended to the returned URL; a remote URL
                // gets them appended directly. For example "a.jpg" becomes "a.jpg?" followed by
                // the output of ImageMogrParams.cropRegionParams.
                REQUEST_CROP_PIC -> {
                    if (cropImageIndex != -1 && cropImageIndex < imageList.size) {
                        val imageInfo = data?.getSerializableExtra("image_info") as ImageInfo
                        imageInfo.path = imageList[cropImageIndex].url
                        if (imageInfo.isLocal) {
                            showLoadingWithMsg("图片上传中...")
                            CloudUploader.uploadImage(imageList[cropImageIndex].url, object : UploadCallback<String> {
                                override fun onFailed() {
                                    dismissLoading()
                                    ViewUtils.showToast("上传失败，请重试")
                                }

                                override fun onUploaded(url: String?, size: Long) {
                                    dismissLoading()
                                    if (!TextUtils.isEmpty(url)) {
                                        val mogrParams = ImageMogrParams.cropRegionParams(imageInfo)
                                        val croppedUrl = "$url?$mogrParams"
                                        imageList[cropImageIndex].url = croppedUrl
                                        picAdapter?.notifyDataSetChanged()
                                    } else {
                                        ViewUtils.showToast("上传失败，请重试")
                                    }
                                }
                            })
                        } else {
                            val mogrParams = ImageMogrParams.cropRegionParams(imageInfo)
                            imageList[cropImageIndex].url = imageList[cropImageIndex].url + "?" + mogrParams
                            picAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                // Takes back the specification list and sku list from
                // CommoditySpecificationActivity. An empty or missing specification list returns
                // before anything is cleared, so the previous specs and skus stay as they were.
                REQUEST_NEXT_MANY_SPECIFICATION -> {
                    data ?: return
                    //多规格列表
                    val manySpecificationList = data
                            .getSerializableExtra("many_specification") as ArrayList<SpuParam.SpecsParam>?
                    //多规格商品列表
                    val skuList2 = data
                            .getSerializableExtra("commodity_skulist") as ArrayList<SpuParam.SkuParam>?
                    if (manySpecificationList == null || manySpecificationList.isEmpty()) {
                        // 从上一个界面返回的多规格列表为空
                        return
                    }
                    //先清空原来的多规格列表和多规格界面商品列表
                    specsList.clear()
                    // The sku list is replaced in full, so skus that have no match in the returned
                    // list disappear.
                    multiSkuList.clear()
                    if (skuList2 != null) {
                        multiSkuList.addAll(skuList2)
                        //刷新商品最小的价格
                        for (sku in skuList2) {
                            // Each sku either clears the price label, when stock, id or amount is
                            // null, or recomputes the minimum price. Because the loop runs in
                            // order, the label ends up as the last sku decides: with a complete
                            // sku last it shows the minimum, with an incomplete one last it is
                            // empty.
                            if (sku.stock == null || sku.id == null || sku.amount == null) {
                                //只要有一个为null说明是新添加的，清空价格显示
                                tvGoSetPriceAndInventory.text = ""
                            } else {
                                refreshMinPrice()
                            }
                        }
                    }
                    tvNewSpecification.setTextColor(ViewUtils.getColor(R.color.c_333333))
                    // The counter shows how many specifications came back; for example 2 specs
                    // show "共2个规格".
                    tvNewSpecification.text = "共${manySpecificationList.size}个规格"
                    specsList.addAll(manySpecificationList)
                }
                // The price and stock screen returns the whole edited sku list; an empty or
                // missing list is ignored, otherwise it replaces multiSkuList and the minimum
                // price label is refreshed.
                REQUEST_NEXT_PRICE_AND_INVENTORY -> {
                    data ?: return
                    val skuList2 = data
                            .getSerializableExtra("commodity_skulist") as ArrayList<SpuParam.SkuParam>?
                    if (skuList2 != null && skuList2.isNotEmpty()) {
                        multiSkuList.clear()
                        multiSkuList.addAll(skuList2)
                        //刷新商品最小的价格
                        refreshMinPrice()
                    }
                }
            }
        }
    }

    /**
     * Fills views and shared lists from spuParam, or sets up a new item when it is null. Called
     * only once per screen, from initData or showSpuParams, and it appends to imageList, specsList
     * and the sku lists without clearing them first, so a second call would duplicate their
     * entries.
     */
    private fun fillForm() {
        // A non-empty imageList on the loaded item is copied into images, so the rest of the
        // method and submitCommodity only have to read images.
        if (spuParam?.imageList?.isNotEmpty() == true) {
            spuParam?.images = spuParam?.imageList
        }
        // A new item gets one default spec and the sku list built from it before spuParam is
        // created, so multi-spec mode already has a row if the user switches to it.
        if (spuParam == null) {
            // 新增商品
            titleBar.setTitle("新增商品")
            switchRequiredSalesVolume.isChecked = false
            llRequiredSalesChild.visibility = View.GONE
            //初始化填充规格
            addDefaultSpec()
            //初始化填充商品
            spuParam = SpuParam()
            buildSkuList()
        } else {
            //修改商品
            titleBar.setTitle("修改商品")
            if (spuParam?.images?.isNotEmpty() == true) {
                imageList.addAll(spuParam?.images!!)
            }
            // The counter is set directly here as well as by the name watcher, and the cursor is
            // moved to the end of the loaded name.
            val commodityName = spuParam?.name
            if (!StringUtils.isEmpty(commodityName)) {
                tvNameQuantity.text = "${commodityName!!.length}/50"
                etCommodityName.setText(commodityName)
                etCommodityName.setSelection(commodityName.length)
            }
            //起售数量
            if (spuParam?.minLimit != null) {
                etVirtualNum.setText(spuParam?.minLimit.toString())
            }
            // A maxLimit that is null or 0 means no purchase limit: the switch is turned off, the
            // limit row hidden and maxLimit forced to 0, which is also what submitCommodity writes
            // when the switch stays off.
            var hasPurchaseLimitNum = false
            if (spuParam?.maxLimit != null && spuParam?.maxLimit != 0) {
                //需要销量，设置为可用状态
                hasPurchaseLimitNum = true
                switchRequiredSalesVolume.isChecked = true
                llRequiredSalesChild.visibility = View.VISIBLE
                etPurchaseLimitNum.setText(spuParam?.maxLimit?.toString())
            }

            if (!hasPurchaseLimitNum) {
                //不需要需要销量，设置为不可用状态
                spuParam?.maxLimit = 0
                switchRequiredSalesVolume.isChecked = false
                llRequiredSalesChild.visibility = View.GONE
            }

            // 填充商品价格，库存，规格
            if (spuParam?.specsList == null || spuParam?.specsList!!.isEmpty()) {
                //单规格类型
                llSingleSpecification.visibility = View.VISIBLE
                llMultiSpecification.visibility = View.GONE
                // Only the first sku is shown in single-spec mode. The whole loaded list goes into
                // singleSkuList, and a copy made with SerializationUtils.deepCopy goes into
                // singleSkuCopy for adjustStock at save time.
                var itemPrice: Number? = null
                var showItemPrice: Number?=null
                var itemStock: Number? = null
                spuParam?.skuList?.let {
                    singleSkuList.addAll(it)
                    singleSkuCopy.addAll(SerializationUtils.deepCopy(it))
                }
                rbSingleSpecification.isChecked = true
                rbMultiSpecification.isChecked = false

                if (singleSkuList.isNotEmpty()) {
                    itemPrice = singleSkuList[0].amount
                    showItemPrice=singleSkuList[0].showAmount
                    itemStock = singleSkuList[0].stock
                }
                if (itemPrice != null) {
                    // Amounts are stored as whole hundredths and shown with two decimals, for
                    // example amount 1999 gives 19.99 and 500 gives 5.00. toInt() drops any
                    // fraction the Number may hold.
                    val price = itemPrice!!.toInt().toFloat() / 100
                    val decimalFormat = DecimalFormat("0.00")
                    etCommodityPrice.setText(decimalFormat.format(price).toString())

                    //设置光标位置
                    val result = etCommodityPrice.text?.toString()
                    if (result != null) {
                        etCommodityPrice.setSelection(result.length)
                    }
                }
                if (itemStock != null) {
                    etCommodityInventory.setText(itemStock!!.toInt().toString())

                    //设置光标位置
                    val result = etCommodityInventory.text?.toString()
                    if (result != null) {
                        etCommodityInventory.setSelection(result.length)
                    }
                }

                // The crossed-out price from showAmount uses the same hundredths-to-two-decimals
                // conversion as the sale price.
                if (showItemPrice!=null){
                    val price = showItemPrice!!.toInt().toFloat() / 100
                    val decimalFormat = DecimalFormat("0.00")
                    etScribingPrice.setText(decimalFormat.format(price).toString())
                    //设置光标位置
                    val result = etScribingPrice.text?.toString()
                    if (result != null) {
                        etScribingPrice.setSelection(result.length)
                    }
                }


                // Even for a single-spec item a default spec and a matching multi-spec sku list
                // are prepared, so switching to multi-spec starts from one ready row.
                addDefaultSpec()
                buildSkuList()
            } else {
                //多规格类型
                rbMultiSpecification.isChecked = true
                rbSingleSpecification.isChecked = false
                llMultiSpecification.visibility = View.VISIBLE
                llSingleSpecification.visibility = View.GONE

                // Specification options may come as one comma-joined text and are split into a
                // list, so "红,蓝" becomes ["红", "蓝"]. An empty text is left as it is.
                spuParam?.specsList?.forEach {
                    if (!StringUtils.isEmpty(it.options?.toString())) {
                        val options = it.options?.toString()
                        val split = options?.split(",")
                        it.options = split
                    }
                }

                spuParam?.specsList?.let {
                    specsList.addAll(it)
                }

                // Each sku's specsValues gets the same comma split, so sku values line up with the
                // split options.
                spuParam?.skuList?.forEach {
                    if (!StringUtils.isEmpty(it.specsValues?.toString())) {
                        val stock = it.specsValues?.toString()
                        val split = stock?.split(",")
                        it.specsValues = split
                    }
                }

                // multiSkuCopy stores a copy of the loaded skus made with
                // SerializationUtils.deepCopy; adjustStock later subtracts their stock from the
                // edited values.
                spuParam?.skuList?.let {
                    multiSkuList.addAll(it)
                    //减库存拷贝加入多规格商品
                    multiSkuCopy.addAll(SerializationUtils.deepCopy(it))
                }
                //多规格
                tvNewSpecification.text = "共${specsList.size}个规格"
                //显示用户价格库存
                refreshMinPrice()
            }
        }
    }

    /**
     * ViewUtils.isFastClick drops clicks that come too quickly after one another, so a double tap
     * on save does not submit twice.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tv_save_commodity -> {
                // Saving is refused until the agreement box is ticked; validation in
                // submitCommodity only starts after that.
                if (!checkBoxAgreement.isChecked) {
                    ViewUtils.showToast("请阅读商品发布协议并勾选后再提交")
                    return
                }
                submitCommodity()
            }
            R.id.tv_have_read -> {
                // Opens the release agreement in LinkWebViewActivity with a fixed title and
                // address.
                val intent = Intent(this, LinkWebViewActivity::class.java)
                intent.putExtra("name", "商品发布协议")
                intent.putExtra("url", "https://agreement.example/commodity-release")
                startActivity(intent)
            }
            R.id.iv_minus_virtual_num -> {
                decreaseVirtualNum()
            }
            R.id.ll_scroll_parent ->{
                //点击空白处时清除数量输入框的焦点
                    etVirtualNum.clearFocus()
                    etPurchaseLimitNum.clearFocus()
            }
            R.id.iv_add_virtual_num -> {
                increaseVirtualNum()
            }
            R.id.iv_minus_purchase_limit_num -> {
                decreasePurchaseLimitNum()
            }
            R.id.iv_add_purchase_limit_num -> {
                increasePurchaseLimitNum()
            }
            // The current specs and multi-spec skus are passed on so
            // CommoditySpecificationActivity can edit them; its result comes back as
            // REQUEST_NEXT_MANY_SPECIFICATION.
            R.id.ll_new_add_specification -> {
                val intent = Intent(this, CommoditySpecificationActivity::class.java)
                intent.putExtra("many_specification", specsList)
                intent.putExtra("commodity_skulist", multiSkuList)
                startActivityForResult(intent, REQUEST_NEXT_MANY_SPECIFICATION)
            }
            R.id.iv_specification_question -> {
                CommoditySpecificationTipDialogFragment().show(supportFragmentManager, "")
            }
            // Only the sku list is passed to the price and stock screen; its result is handled in
            // the REQUEST_NEXT_PRICE_AND_INVENTORY branch.
            R.id.ll_multi_specification_price_inventory -> {
                val intent = Intent(this, PriceAndInventoryActivity::class.java)
                intent.putExtra("commodity_skulist", multiSkuList)
                startActivityForResult(intent, REQUEST_NEXT_PRICE_AND_INVENTORY)
            }
        }
    }

    //裁剪图片
    fun cropImage(uri: Uri?) {
        // Each crop gets a new output file in the crop folder named with a random id, stored in
        // cameraUri so the REQUEST_CAMERA_CODE branch can read it. The crop is square, with a 1:1
        // ratio and 320dp sides.
        dismissLoading()
        cameraUri = Uri.parse("file://" + StoragePaths.CROP_DIR + "/" + RandomNumbers.randomMillionId() + ".jpeg")
        PictureUtil.startCropActivity(this, uri, cameraUri, ViewUtils.dp(320), ViewUtils.dp(320), 1f, 1f)
    }

    /**
     * Routed to the same confirm dialog as the title-bar back arrow, so the system back key cannot
     * close the screen without confirmation.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Shown when loading the item by product id fails; the form stays as it is.
     */
    override fun onRefresh() {
        ViewUtils.showToast("数据加载失败")
    }

    /**校验表单并保存商品*/
    private fun submitCommodity() {
        //商品名称
        val name = etCommodityName.text.toString()
        // Checks run in order and stop at the first failure with a toast. Fields already written,
        // such as name and minLimit, stay on spuParam when a later check returns early.
        if (StringUtils.isEmpty(name)) {
            ViewUtils.showToast("请输入商品名称")
            return
        }
        spuParam?.name = name
        //起售数量
        val virtualNum = etVirtualNum.text.toString()
        if (!StringUtils.isEmpty(virtualNum)) {
            spuParam?.minLimit = virtualNum.toInt()
        }

        // With the switch on, a purchase limit below the start-sale quantity is rejected: for
        // example minLimit 5 with limit 3 shows a toast and stops. An empty limit field falls back
        // to 1, and a switched-off limit is saved as 0.
        if (switchRequiredSalesVolume.isChecked) {
            //需要销量
            val purchaseLimitNum = etPurchaseLimitNum.text.toString()
            if (!StringUtils.isEmpty(purchaseLimitNum)) {
                //判断限购数量是否小于起售数量
                spuParam?.minLimit?.let {
                    if (purchaseLimitNum.toInt() < it) {
                        ViewUtils.showToast("限购数量必须大于等于起售数量")
                        return
                    }
                }
                //限购销量
                spuParam?.maxLimit = purchaseLimitNum.toInt()
            } else {
                //默认
                spuParam?.maxLimit = 1
            }
        } else {
            //不需要销量
            spuParam?.maxLimit = 0
        }
        // Single-spec mode saves exactly one sku, adding an empty SkuParam when none was loaded.
        if (rbSingleSpecification.isChecked) {
            //单规格
            if (singleSkuList.isEmpty()) {
                //添加单个商品
                singleSkuList.add(SpuParam.SkuParam())
            }

            //表单商品项，单价和库存
            //单价
            var price = etCommodityPrice.text.toString()
            // A plain "0" price is changed to "0.01" both in the field and in the saved value, so
            // 0 is never sent; "0.0" or "0.00" are not caught by this check.
            if ("0" == price) {
                etCommodityPrice.setText("0.01")
                price = "0.01"
            }

            if (StringUtils.isEmpty(price)) {
                ViewUtils.showToast("请输入商品价格")
                return
            }
            //单规格涂上去
            singleSkuList[0].amount = StringUtils.toAmount(price)
            //划线价
            var showPrice=etScribingPrice.text.toString()
            // The crossed-out price gets the same "0" to "0.01" rule and is optional: an empty
            // field leaves any earlier showAmount on the sku.
            if ("0"==showPrice){
                etScribingPrice.setText("0.01")
                showPrice = "0.01"
            }
            //划线价
            if (!StringUtils.isEmpty(showPrice)){
                singleSkuList[0].showAmount = StringUtils.toAmount(showPrice)
            }
            //库存
            val inventory = etCommodityInventory.text.toString()
            if (StringUtils.isEmpty(inventory)) {
                ViewUtils.showToast("请输入库存")
                return
            }
            //单规格涂上去
            singleSkuList[0].stock = inventory.toInt()
            // The item's sku list is emptied or created before filling, so the saved item holds
            // only the single sku.
            if (spuParam?.skuList != null) {
                spuParam?.skuList?.clear()
            } else {
                spuParam?.skuList = ArrayList()
            }
            //是否减库存，重新更改商品库存
            adjustStock(true)
            spuParam?.skuList?.addAll(singleSkuList)

            //清空specsValues
            if (spuParam?.skuList != null && spuParam?.skuList!!.isNotEmpty()) {
                val skuParam = spuParam!!.skuList?.get(0)
                skuParam?.specsValues = ArrayList<String>()
            }
            //清空规格列表
            spuParam?.specsList?.clear()

        } else {
            //多规格
            if (multiSkuList.isEmpty()) {
                ViewUtils.showToast("请填写价格&库存")
                return
            }

            for (skuParam in multiSkuList) {
                if (skuParam.amount == null || skuParam.stock == null) {
                    ViewUtils.showToast("请填写价格&库存")
                    return
                }
            }

            // An empty spec list gets the default spec so the saved item always has at least one
            // specification.
            if (specsList.isEmpty()) {
                //添加默认规格
                addDefaultSpec()
            }

            if (spuParam?.skuList == null) {
                spuParam?.skuList = ArrayList()
            } else {
                spuParam?.skuList?.clear()
            }

            // The item's spec list is rebuilt from specsList, so removed specs are not sent.
            if (spuParam?.specsList == null) {
                spuParam?.specsList = ArrayList()
            } else {
                spuParam?.specsList?.clear()
            }

            spuParam?.specsList?.addAll(specsList)

            //减库存
            adjustStock(false)

            spuParam?.skuList?.addAll(multiSkuList)
        }

        // Images are rebuilt from imageList and the trailing "-1" add slot is removed from the
        // copy, so only real picture entries are sent while the grid keeps its slot.
        if (spuParam?.images == null) {
            spuParam?.images = ArrayList()
        } else {
            spuParam?.images?.clear()
        }

        if (imageList.isNotEmpty()) {
            spuParam?.images?.addAll(imageList)
            if ("-1" == spuParam?.images?.get(spuParam?.images?.size!! - 1)?.url) {
                spuParam?.images?.removeAt(spuParam?.images?.size!! - 1)
            }
        }
        // Guarantees non-null spec and sku lists in the JSON even on paths that never created
        // them.
        if (spuParam?.specsList == null) {
            spuParam?.specsList = ArrayList()
        }
        if (spuParam?.skuList == null) {
            spuParam?.skuList = ArrayList()
        }
        // The current account id is set as owner, and the listed fields are set to null before
        // JsonUtils.parseString serializes the item for the presenter.
        spuParam?.userId = AccountManager.getInstance().accountId
        spuParam?.deleted = null
        spuParam?.onSell = null
        spuParam?.saleCount = null
        spuParam?.sellerLoginName = null
        spuParam?.auditRemark = null
        spuParam?.auditStatus = null
        spuParam?.stock = null

        //保存
        presenter(this).saveCommodity(JsonUtils.parseString(spuParam))
    }

    /**增加起售数量按钮点击事件*/
    private fun increaseVirtualNum() {
        // An empty field becomes "1"; otherwise the value goes up by one, and the step is refused
        // with a toast once it would pass 999. For example 998 becomes 999 and greys the plus
        // icon. The text watcher also reacts to the new text.
        val virtualNum: Long
        val virtualNumText: String
        if (etVirtualNum.text != null && !StringUtils.isEmpty(etVirtualNum.text.toString())) {
            val virtualNumber = etVirtualNum.text.toString()
            virtualNumText = virtualNumber.trim()
            virtualNum = java.lang.Long.parseLong(virtualNumText)
            if (virtualNum + 1 > 999) {
                ViewUtils.showToast("最多999件")
                return
            }

            if (virtualNum + 1 > 0) {
                ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus_real)
                if (virtualNum + 1 >= 999) {
                    ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times_gray)
                } else {
                    ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times)
                }
            } else {
                ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus)
                ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times)
            }
            etVirtualNum.setText((virtualNum + 1).toString(), TextView.BufferType.EDITABLE)
        } else {
            etVirtualNum.setText("1", TextView.BufferType.EDITABLE)
        }
        if (etVirtualNum.text != null) {
            etVirtualNum.setSelection(etVirtualNum.text.length)
        }
    }

    /**增加限购数量按钮点击事件*/
    private fun increasePurchaseLimitNum() {
        // Works like the start-sale increase but stops at 100: 99 becomes 100 with a grey plus
        // icon, and 100 shows the toast and stays. An empty field becomes "1".
        val purchaseLimitNum: Long
        val purchaseLimitNumText: String
        if (etPurchaseLimitNum.text != null
            && !StringUtils.isEmpty(etPurchaseLimitNum.text.toString())
        ) {
            val purchaseLimitNumber =
                etPurchaseLimitNum.text.toString()
            purchaseLimitNumText = purchaseLimitNumber.trim()
            purchaseLimitNum = java.lang.Long.parseLong(purchaseLimitNumText)
            if (purchaseLimitNum + 1 > 100) {
                ViewUtils.showToast("最多999件")
                return
            }
            if (purchaseLimitNum + 1 > 0) {
                ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus_real)
                if (purchaseLimitNum + 1 >= 100) {
                    ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times_gray)
                } else {
                    ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times)
                }
            } else {
                ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus)
                ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times)
            }
            etPurchaseLimitNum.setText((purchaseLimitNum + 1).toString(), TextView.BufferType.EDITABLE)
        } else {
            etPurchaseLimitNum.setText("1", TextView.BufferType.EDITABLE)
        }
        if (etPurchaseLimitNum.text != null) {
            etPurchaseLimitNum.setSelection(etPurchaseLimitNum.text.length)
        }
    }

    /**减少限购数量按钮点击事件*/
    private fun decreasePurchaseLimitNum() {
        // Lowers the limit by one but not below 0, then sets the icons; the text watcher turns a
        // resulting 0 back into "1". For example 1 goes to 0 and is reset to 1. An empty field is
        // left unchanged.
        var purchaseLimitNum: Long
        //减少限购数量
        val purchaseLimitNumText: String
        if (etPurchaseLimitNum.text != null
            && !StringUtils.isEmpty(etPurchaseLimitNum.text.toString())
        ) {
            val purchaseLimitNumber =
                etPurchaseLimitNum.text.toString()
            purchaseLimitNumText = purchaseLimitNumber.trim()
            purchaseLimitNum = java.lang.Long.parseLong(purchaseLimitNumText)
            if (purchaseLimitNum > 0) {
                purchaseLimitNum -= 1
            }
            if (purchaseLimitNum >= 100) {
                ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times_gray)
            } else {
                ivAddPurchaseLimitNum.setImageResource(R.drawable.ic_submit_add_times)
            }
            if (purchaseLimitNum > 1) {
                ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                ivMinusPurchaseLimitNum.setImageResource(R.drawable.ic_submit_minus)
            }
            etPurchaseLimitNum.setText(purchaseLimitNum.toString(), TextView.BufferType.EDITABLE)
            if (etPurchaseLimitNum.text != null) {
                etPurchaseLimitNum.setSelection(etPurchaseLimitNum.text.length)
            }
        }
    }

    /**减少起售数量按钮点击事件*/
    private fun decreaseVirtualNum() {
        // Lowers the start-sale quantity by one but never below 1, so 1 stays 1 with a grey minus
        // icon; 2 becomes 1. An empty field is left unchanged.
        var virtualNum: Long
        //减少起售数量
        val virtualNumText: String
        if (etVirtualNum.text != null && !StringUtils.isEmpty(
                etVirtualNum.text.toString()
            )
        ) {
            val virtualNumber = etVirtualNum.text.toString()
            virtualNumText = virtualNumber.trim()
            virtualNum = java.lang.Long.parseLong(virtualNumText)
            if (virtualNum > 1) {
                virtualNum -= 1
            }
            if (virtualNum >= 999) {
                ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times_gray)
            } else {
                ivAddVirtualNum.setImageResource(R.drawable.ic_submit_add_times)
            }
            if (virtualNum > 1) {
                ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                ivMinusVirtualNum.setImageResource(R.drawable.ic_submit_minus)
            }
            etVirtualNum.setText(virtualNum.toString(), TextView.BufferType.EDITABLE)
            if (etVirtualNum.text != null) {
                etVirtualNum.setSelection(etVirtualNum.text.length)
            }
        }
    }

    /**展示商品最小的价格*/
    private fun refreshMinPrice() {
        // Finds the lowest non-null amount in multiSkuList, with Int.MAX_VALUE meaning none was
        // found. For example amounts 1250 and 990 show "9.90元起"; an empty list, or one with only
        // null amounts, clears the label.
        var minPrice = Int.MAX_VALUE
        for (skuParam in multiSkuList) {
            val amount = skuParam.amount
            if (amount != null) {
                if (amount.toInt() < minPrice) {
                    minPrice = amount.toInt()
                }
            }
        }

        if (minPrice != Int.MAX_VALUE) {
            val price = minPrice.toFloat() / 100
            val decimalFormat = DecimalFormat("0.00")
            tvGoSetPriceAndInventory.text = """${decimalFormat.format(price)}元起"""
        } else {
            tvGoSetPriceAndInventory.text = ""
        }
    }

    /**
     * 上传图片
     */
    private fun uploadImages() {
        // The loading indicator shown here is dismissed in both ImageUploader callbacks, onStarted
        // and onCancelled; onStatusChanged does nothing.
        showLoadingWithMsg("图片上传中...")
        ImageUploader(imageList,
                object : CloudTaskListener {
                    override fun onCancelled() {
                        dismissLoading()
                        if (uploading) {
                            ViewUtils.showToast("图片保存失败，请点击重试")
                        }
                    }

                    override fun onStarted() {
                        dismissLoading()
                        if (uploading) {
                            submitCommodity()
                        }
                    }

                    override fun onStatusChanged(status: Int) {
                    }
                }).uploadImages()
    }

    /** 调整商品库存*/
    private fun adjustStock(isSingle: Boolean) {
        // The value saved is the edited stock minus the stock in the snapshot taken at load,
        // matched by id. Snapshot entries with a null id, a different id, or a null stock on
        // either side are skipped. In single mode only the first sku is compared. For example
        // loaded stock 20 and edited stock 25 give 5.
        if (isSingle) {
            //单规格
            for (sku in singleSkuCopy) {
                if (singleSkuList.isNotEmpty()) {
                    if (sku.id == null || sku.id != singleSkuList[0].id) {
                        continue

                    } else {
                        if (sku.stock == null || singleSkuList[0].stock == null) {
                            continue
                        }
                        singleSkuList[0].stock = singleSkuList[0].stock!! - sku.stock!!
                    }
                }
            }
        } else {
            //多规格
            for (sku in multiSkuCopy) {
                // In multi mode each snapshot sku is compared with every current sku, so a current
                // sku is changed once for each snapshot entry with its id.
                val id = sku.id
                val stock = sku.stock

                for (multiSku in multiSkuList) {
                    if (id == null || id != multiSku.id) {
                        continue
                    } else {
                        if (stock == null || multiSku.stock == null) {
                            continue
                        }

                        multiSku.stock = multiSku.stock!! - stock
                    }
                }
            }
        }
    }

    /**
     * 选择修改图片
     */
    private fun handleLocalImagePath(localImagePath: String?) {
        // A null path only shows an error toast. Otherwise the file is wrapped with
        // PermissionHelper.getUriForFile so the crop screen gets a content Uri rather than a raw
        // path.
        if (localImagePath == null) {
            ViewUtils.showToast("出错啦，请重试")
        } else {
            val contentUri = PermissionHelper.getUriForFile(this, File(localImagePath))
            cropImage(contentUri)
        }
    }

    /**
     * 通过添加图片item占位
     */
    private fun ensureAddImageItem() {
        // Adds the "-1" add slot at the end only while there are fewer than 9 real pictures and
        // the last entry is not already the slot. For example 8 pictures get a slot as a 9th cell;
        // 9 pictures get none. The check on the last entry stops repeated calls from adding a
        // second slot.
        if (countUploadedImages() < 9) {
            if (!(!imageList.isEmpty() && "-1" == imageList[imageList.size - 1].url)) {
                val spuImgParam = SpuParam.SpuImgParam()
                spuImgParam.url = "-1"
                imageList.add(spuImgParam)
            }
        }
    }

    /**退出商品界面*/
    private fun showExitDialog() {
        // The dialog cannot be closed by tapping outside; only the right button finishes the
        // screen, and the left one just closes the dialog.
        val fragment = EqxiuCommonDialog()
        fragment.isCancelable = false
        fragment.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                finish()
            }

            override fun onBetweenClicked() {

            }

            override fun onCancelClicked() {

            }

        })
        // Only two buttons and the message are shown; the title and middle button are hidden.
        fragment.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "商品未保存，确定退出吗？"
                message.textSize = 16f
                message.setTextColor(resources.getColor(R.color.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        fragment.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * 删除图片
     */
    private fun confirmDeleteImage(position: Int) {
        // On confirm the picture is removed and the add slot restored. For example removing one of
        // 9 pictures leaves 8 plus a new slot.
        val fragment = EqxiuCommonDialog()
        fragment.isCancelable = false
        fragment.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                // position is the index captured when the delete was tapped; the list is not
                // checked again when the confirm button is pressed.
                imageList.removeAt(position)
                ensureAddImageItem()
                picAdapter?.notifyDataSetChanged()
            }

            override fun onBetweenClicked() {

            }

            override fun onCancelClicked() {

            }

        })
        fragment.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                leftBtn.text = "取消"
                rightBtn.text = "确定"
                rightBtn.visibility = View.VISIBLE
                leftBtn.visibility = View.VISIBLE
                title.visibility = View.GONE
                message.text = "确定删除该主图？"
                message.textSize = 16f
                message.setTextColor(resources.getColor(R.color.c_111111))
                betweenBtn.visibility = View.GONE
            }
        })
        fragment.show(supportFragmentManager, "CommonDialog")
    }

    /** 统计图片的个数*/
    private fun countUploadedImages(): Int {
        // Counts every entry whose URL is not the "-1" add slot, so both uploaded URLs and local
        // paths still being uploaded count toward the limit of 9.
        var uploadedImageCount = 0
        for (spuImgc in imageList) {
            if ("-1" != spuImgc.url) {
                uploadedImageCount++
            }
        }
        return uploadedImageCount
    }

    /** 往多规格列表填充一个规格*/
    private fun addDefaultSpec() {
        // Adds a spec with a random id, name "规格1" and a single option "规格值1". It appends to
        // specsList without checking for an existing default.
        val spec = SpuParam.SpecsParam()
        spec.id = RandomNumbers.randomMillionId().toLong()
        spec.name = "规格1"
        val options = ArrayList<String>()
        options.add("规格值1")
        spec.options = options
        specsList.add(spec)
    }

    /**填充多规格商品列表*/
    private fun buildSkuList() {
        // Builds multiSkuList as all combinations of the options of the first two specs, reading
        // each options list by parsing its text form as a JSON string array. More than two specs
        // are ignored past the second, and an empty option list on either spec leaves no skus.
        multiSkuList.clear()
        val values = ArrayList<ArrayList<String>>()
        if (specsList.isNotEmpty()) {
            if (specsList.size > 1) {
                val specs1 = specsList[0].options
                val specs2 = specsList[1].options
                val wrap1 = JsonUtils.fromJson(specs1?.toString(), object : TypeToken<ArrayList<String>>() {
                }.type) as ArrayList<String>?
                val wrap2 = JsonUtils.fromJson(specs2?.toString(), object : TypeToken<ArrayList<String>>() {
                }.type) as ArrayList<String>?

                if (wrap1 == null || wrap1.isEmpty() || wrap2 == null || wrap2.isEmpty()) {
                    //规格中有一个没有值
                } else {
                    // Both branches yield every pair with the first spec's value first and differ
                    // only in order. With options ["S","M"] and ["红","蓝","绿"], the else branch
                    // runs and gives S红, S蓝, S绿, M红, M蓝, M绿. If the first list were longer, the
                    // pairs would be grouped by the second value instead.
                    if (wrap1.size > wrap2.size) {
                        for (valueStr2 in wrap2) {
                            for (valueStr1 in wrap1) {
                                val value = ArrayList<String>()
                                value.add(valueStr1)
                                value.add(valueStr2)
                                values.add(value)
                            }
                        }
                    } else {
                        for (valueStr1 in wrap1) {
                            for (valueStr2 in wrap2) {
                                val value = ArrayList<String>()
                                value.add(valueStr1)
                                value.add(valueStr2)
                                values.add(value)
                            }
                        }
                    }
                }
            } else {
                // With a single spec every option becomes its own one-value sku, so options
                // ["S","M"] give two skus, ["S"] and ["M"].
                for (specs in specsList) {
                    val wrapValues = JsonUtils.fromJson(specs.options?.toString(), object : TypeToken<ArrayList<String>>() {
                    }.type) as ArrayList<String>?
                    if (wrapValues != null) {
                        for (valueStr in wrapValues) {
                            val value = ArrayList<String>()
                            value.add(valueStr)
                            values.add(value)
                        }
                    }
                }
            }
        }

        // Each combination becomes a new SkuParam with only specsValues set; amount and stock stay
        // null until the price and stock screen fills them.
        for (value in values) {
            val skuParam = SpuParam.SkuParam()
            skuParam.specsValues = ArrayList(value)
            multiSkuList.add(skuParam)
        }
    }
}
