/*
 * Collects the first page of enterprise real-name verification (name, short intro, credit code,
 * license photo, registered region and detailed address) and forwards it to the legal-person step.
 * Region data comes from a cached JSON preference, or from the presenter through showRegionList
 * when the cache is empty. setRegionData flattens it into parallel nested lists that the picker
 * reads by index. When setAuthStep receives step 1, existing enterprise details are requested and
 * later written into the form by submitEnterpriseAuth. The license image travels from a picker
 * activity (request 1012) through onActivityResult to an upload whose returned path is stored in
 * licensePhoto.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.my.auth.AuthView
import cn.talbenia.eqxiu.module.my.auth.RealNamePresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.reflect.TypeToken
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import res.R
import app.router.RouterUtils
import state.RealNameEvent
import app.util.JsonUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * Desc:企业实名认证信息填写
 */
@Route(path = "/my/auth/enterprise/real/name")
class EnterpriseBasicAuthActivity : BaseActivity<RealNamePresenter>(), AuthView {
    private lateinit var titleBar: TitleBar
    private lateinit var tvAuthNext: View
    private lateinit var etEnterpriseName: EditText
    private lateinit var etEnterpriseIntro: EditText
    private lateinit var etEnterpriseCode: EditText
    private lateinit var etEnterpriseDetailAddress: EditText
    private lateinit var tvEnterpriseLicenseCopy: View
    private lateinit var tvUploadLicenseCopy: TextView
    private lateinit var ivUploadLicenseInfo: ImageView
    private lateinit var llEnterpriseRegisterAddress: LinearLayout
    private lateinit var tvEnterpriseRegisterAddress: TextView

    /**
     * Read from the launching intent's "my_only_auth" extra, defaulting to false, and passed on
     * unchanged to the legal-person step.
     */
    private val myOnlyAuth by extra("my_only_auth", false)
    /**
     * Path returned by the upload or the loaded details. It is turned into a full URL only when
     * displayed or sent. While it is empty, the next-step button stops with a toast.
     */
    private var licensePhoto = ""
    private var provinceList = listOf<RegionBean>()
    /**
     * The four nested lists below are indexed in step with provinceList: [province] holds city
     * names, [province][city] holds district names, and the same indices give district codes and
     * district parent codes.
     */
    private val allCityList = ArrayList<ArrayList<String>>()
    private val allAreaList = ArrayList<ArrayList<ArrayList<String>>>()
    private val allAreaListCode = ArrayList<ArrayList<ArrayList<String>>>()
    private val allAreaListParentCode = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Set by the region picker or by prefilled details. They stay empty until then, and the
     * next-step check looks only at the address text, not at these codes.
     */
    private var provinceCode = ""
    private var cityCode = ""
    private var districtCode = ""

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val region = PreferenceUtils.getPermanentString("province_city_town", "")
        // An empty cached string means no regions were stored, so they are fetched and arrive
        // later through showRegionList.
        if (region == "")
            presenter(this).loadRegions()
        else {
            // If parsing yields null, no region data is set and the picker opens with empty lists,
            // which its callback guards against.
            val regionList = JsonUtils.fromJsonType(region, object : TypeToken<ArrayList<RegionBean>>() {}.type) as ArrayList<RegionBean>?
            regionList?.let {
                setRegionData(it)
            }
        }
        presenter(this).loadHasAuth()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_basic_auth
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.tb_enterprise_auth)
        tvAuthNext = findViewById(R.id.tv_auth_next)
        etEnterpriseName = findViewById(R.id.et_enterprise_name)
        etEnterpriseIntro = findViewById(R.id.et_enterprise_intro)
        etEnterpriseCode = findViewById(R.id.et_enterprise_code)
        etEnterpriseDetailAddress = findViewById(R.id.et_enterprise_detail_address)
        tvEnterpriseLicenseCopy = findViewById(R.id.tv_enterprise_license_copy)
        tvUploadLicenseCopy = findViewById(R.id.tv_upload_license_copy)
        ivUploadLicenseInfo = findViewById(R.id.iv_upload_license_info)
        llEnterpriseRegisterAddress = findViewById(R.id.ll_enterprise_register_address)
        tvEnterpriseRegisterAddress = findViewById(R.id.tv_enterprise_register_address)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            finish()
        }
        tvEnterpriseLicenseCopy.setOnClickListener {
            EnterpriseLicenseDialogFragment().show(
                    supportFragmentManager, "EnterpriseBasicAuthActivity")
        }
        tvUploadLicenseCopy.setOnClickListener {
            // Request code 1012 must match the branch in onActivityResult, or the chosen picture
            // is never uploaded.
            RouterUtils.buildPostcard("/materials/picture/select")
                    .withString("select_type", "local_picture")
                    .withBoolean("hide_jigsaw", true)
                    .navigation(this, 1012)
        }
        llEnterpriseRegisterAddress.setOnClickListener {
            showRegionPicker()
        }
        // Fields are checked in screen order, and the first empty one shows its toast and aborts
        // the click.
        tvAuthNext.setOnClickListener {
            val name = etEnterpriseName.text.toString()
            if (StringUtils.isEmpty(name)) {
                ViewUtils.showToast("请输入企业名称")
                return@setOnClickListener
            }
            val shortName = etEnterpriseIntro.text.toString()
            if (StringUtils.isEmpty(shortName)) {
                ViewUtils.showToast("请输入企业简介")
                return@setOnClickListener
            }
            val licenseNumber = etEnterpriseCode.text.toString()
            if (StringUtils.isEmpty(licenseNumber)) {
                ViewUtils.showToast("请输入社会统一信用编码")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(licensePhoto)) {
                ViewUtils.showToast("请上传营业执照副本")
                return@setOnClickListener
            }
            val address = tvEnterpriseRegisterAddress.text.toString()
            if (StringUtils.isEmpty(address)) {
                ViewUtils.showToast("请选择企业注册地址")
                return@setOnClickListener
            }
            val detailAddress = etEnterpriseDetailAddress.text.toString()
            if (StringUtils.isEmpty(detailAddress)) {
                ViewUtils.showToast("请输入企业详细地址信息")
                return@setOnClickListener
            }
            // Province, city and district codes are copied as they are and may be empty when the
            // picked city has no districts.
            val authRequestParam = EnterpriseRequestParam().apply {
                this.name = name
                this.shortName = shortName
                this.licenseNumber = licenseNumber
                this.licenseImg = PictureUtil.toFullUrl(licensePhoto)
                this.province = provinceCode
                this.city = cityCode
                this.district = districtCode
                this.address = detailAddress
            }
            // The parameter object travels as an intent extra, so it has to be Parcelable or
            // Serializable for putExtra to accept it.
            startActivity(Intent(this, EnterpriseLegalPersonAuthActivity::class.java)
                    .putExtra("my_only_auth", isMyOnlyAuth())
                    .putExtra("enterprise_auth_info", authRequestParam)
            )
        }
    }

    override fun setAuthStep(authStep: Int) {
        // Only step 1 triggers loading the saved "enterprise" details. Other steps leave the form
        // blank.
        if (authStep == 1)
            presenter(this).loadAuthDetail("enterprise")
    }

    override fun showRegionList(regionList: ArrayList<RegionBean>?) {
        // Presenter-loaded regions go through the same flattening as the cached copy.
        regionList?.let {
            setRegionData(it)
        }
    }

    override fun createPresenter(): RealNamePresenter {
        return RealNamePresenter()
    }

    private fun handleSelectedImage(data: Intent?) {
        if (data == null) {
            return
        }
        var picturePath: String? = null
        // The type defaults to 1. Types 1 and 4 both read the "path" extra, while any other type
        // leaves the path null and ends in the failure toast.
        val type = data.getIntExtra("image_from_type", 1)
        if (type == 1) {
            picturePath = data.getStringExtra("path")
        } else if (type == 4) {
            picturePath = data.getStringExtra("path")
        }
        if (StringUtils.isEmpty(picturePath)) {
            ViewUtils.showToast("图片添加失败,请重新选择")
            return
        }
        showLoadingWithMsg("图片上传中...")
        // Both callbacks dismiss the loading dialog. A null or empty URL is handled like a
        // failure, restoring the "请上传" hint, and leaves the previous licensePhoto in place.
        CloudUploader.uploadImage(picturePath, object : UploadCallback<String> {
            override fun onUploaded(url: String?, fileSize: Long) {
                dismissLoading()
                if (!TextUtils.isEmpty(url)) {
                    // An empty hint marks the upload slot as filled while the image shows.
                    tvUploadLicenseCopy.hint = ""
                    licensePhoto = url ?: ""
                    ImageLoader.loadRoundedImageWithRadius(
                            context, ViewUtils.dip2px(4), PictureUtil.toFullUrl(licensePhoto), ivUploadLicenseInfo)
                    ivUploadLicenseInfo.setBackgroundResource(R.color.black)
                } else {
                    tvUploadLicenseCopy.hint = "请上传"
                    ViewUtils.showToast("上传失败，请重试")
                }
            }

            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("上传失败，请重试")
                tvUploadLicenseCopy.hint = "请上传"
            }
        })
    }

    /**
     * Fills the form with already submitted details. Name and credit code are made non-focusable
     * even when authData is null, so they cannot be edited afterwards, while the intro and
     * addresses stay editable.
     */
    override fun submitEnterpriseAuth(authData: EnterpriseRequestParam?) {
        etEnterpriseName.isFocusable = false
        etEnterpriseCode.isFocusable = false
        authData?.also { realAuthData ->
            etEnterpriseName.setText(realAuthData.name)
            etEnterpriseCode.setText(realAuthData.licenseNumber)
            etEnterpriseIntro.setText(realAuthData.shortName)
            licensePhoto = realAuthData.licenseImg
            tvUploadLicenseCopy.hint = ""
            ImageLoader.loadRoundedImageWithRadius(context, ViewUtils.dip2px(4), PictureUtil.toFullUrl(realAuthData.licenseImg), ivUploadLicenseInfo)
            // The visible address joins the three region names with no separator, while the
            // matching codes are kept in separate fields for the request.
            tvEnterpriseRegisterAddress.text = realAuthData.provinceValue + realAuthData.cityValue + realAuthData.districtValue
            provinceCode = realAuthData.province
            cityCode = realAuthData.city
            districtCode = realAuthData.district
            etEnterpriseDetailAddress.setText(realAuthData.address)
        }
    }

    /**
     * For every province, builds its city-name list plus, per city, lists of district names, codes
     * and parent codes. For example, a province with two cities whose first city has three
     * districts adds a city list of size 2 and a district list whose first entry has size 3.
     * Entries are appended to the existing lists.
     */
    private fun setRegionData(rearrangeList: ArrayList<RegionBean>) {
        this.provinceList = rearrangeList
        val size = rearrangeList.size
        for (i in 0 until size) {
            val CityList = ArrayList<String>()
            val CityAreaCodeList = ArrayList<ArrayList<String>>()
            val AreaList = ArrayList<ArrayList<String>>()
            val ParentCodeList = ArrayList<ArrayList<String>>()
            if (rearrangeList[i].children != null && rearrangeList[i].children.size > 0) {
                for (c in 0 until rearrangeList[i].children.size) {
                    // Each child is cast to CityBean, so a child of any other type throws here.
                    CityList.add((rearrangeList[i].children[c] as RegionBean.CityBean).name)
                    val city_AreaList = ArrayList(((rearrangeList[i].children[c] as RegionBean.CityBean).children.map {
                        it.name
                    }))
                    AreaList.add(city_AreaList)

                    val city_AreaCodeList = ArrayList(((rearrangeList[i].children[c] as RegionBean.CityBean).children.map {
                        it.code
                    }))
                    CityAreaCodeList.add(city_AreaCodeList)

                    val city_ParentCodeList = ArrayList(((rearrangeList[i].children[c] as RegionBean.CityBean).children.map {
                        it.parentCode
                    }))
                    ParentCodeList.add(city_ParentCodeList)
                }
            }
            // 无下级城市的省份也要占位，保证与 provinceList 的下标对应
            allCityList.add(CityList)
            allAreaList.add(AreaList)
            allAreaListCode.add(CityAreaCodeList)
            allAreaListParentCode.add(ParentCodeList)
        }
    }

    private fun showRegionPicker() {
        // Receives the selected province, city and district indices. Each part of the text is
        // added only when its level has entries, so a province without cities yields just the
        // province name.
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, _ ->
            val tx = (if (provinceList.isNotEmpty()) provinceList[options1].pickerViewText else "") +
                    (if (allCityList.isNotEmpty() && allCityList[options1].isNotEmpty()) allCityList[options1][options2] else "") +
                    (if (allCityList.isNotEmpty() && allAreaList[options1].isNotEmpty() && allAreaList[options1][options2].isNotEmpty()) allAreaList[options1][options2][options3] else "")

            val selectedProvinceCode = if (provinceList.isNotEmpty()) provinceList[options1].code else ""
            // 区县的上级编码即所在城市的编码
            val selectedCityCode = if (allCityList.isNotEmpty() && allAreaListParentCode[options1].isNotEmpty() && allAreaListParentCode[options1][options2].isNotEmpty()) allAreaListParentCode[options1][options2][options3] else ""
            // Read at the same indices as the district name. When the chosen city has no
            // districts, both the city code and the district code end up empty.
            val selectedDistrictCode = if (allCityList.isNotEmpty() && allAreaListCode[options1].isNotEmpty() && allAreaListCode[options1][options2].isNotEmpty()) allAreaListCode[options1][options2][options3] else ""

            provinceCode = selectedProvinceCode
            cityCode = selectedCityCode
            districtCode = selectedDistrictCode

            tvEnterpriseRegisterAddress.text = tx
        }.setTitleText("城市选择").setTextColorOut(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build<Any>()

        // Any exception while handing the lists to the picker is swallowed, and the picker is
        // still shown.
        try {
            pvOptions.setPicker(provinceList, allCityList, allAreaList)
        } catch (e: Exception) {
        }

        pvOptions.show()
    }

    override fun hideAuthProgress() {
    }

    override fun showAlertMessage(message: String) {
    }

    override fun showUploadError(message: String?) {
    }

    /**
     * Of the presenter's message callbacks, only this one gives feedback, as a toast. The three
     * above do nothing on this screen.
     */
    override fun showErrorMessage(errorMsg: String) {
        ViewUtils.toast(errorMsg)
    }

    private fun isMyOnlyAuth(): Boolean {
        return myOnlyAuth
    }

    @Subscribe
    fun onEvent(event: RealNameEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so a destroyed activity is no longer delivered
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and unknown request codes fall through without action. Only RESULT_OK
        // with code 1012 starts the image upload.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1012 -> {
                        handleSelectedImage(data)
                    }
                }
            }
        }
    }
}
