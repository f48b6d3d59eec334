package cn.talbenia.eqxiu.lib.common.vipdialog.address

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.R
import cn.talbenia.eqxiu.lib.common.util.lazyExtraWithDefault
import cn.talbenia.eqxiu.lib.common.vipdialog.picker.RegionBean
import com.google.gson.reflect.TypeToken
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import app.util.IoUtils
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.ViewUtils

class AddReceiptAddressActivity : BaseActivity<ManageReceiptAddressPresenter>(), AddressDialogView, View.OnClickListener {
    private lateinit var addReceiptAddressTitleBar: TitleBar
    private lateinit var tvSubmitSaveAddress: TextView
    private lateinit var etInputName: EditText
    private lateinit var etInputPhone: EditText
    private lateinit var etInputDetailAddress: EditText
    private lateinit var tvProvinceCityArea: TextView
    private lateinit var llProvinceCityArea: LinearLayout
    private var provinceId = 0
    private var cityId = 0
    private var districtId = 0
    private val receiveAddress by lazyExtraWithDefault("receive_address", AddressBean())
    private var provinceList: List<RegionBean> = ArrayList<RegionBean>()
    private val cityNames = ArrayList<ArrayList<String>>()
    private val areaNames = ArrayList<ArrayList<ArrayList<String>>>()


    override fun getLayoutId(): Int {
        return R.layout.activity_add_receipt_address
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (!TextUtils.isEmpty(receiveAddress.id.toString())) {
            etInputName.setText(receiveAddress.name)
            etInputPhone.setText(receiveAddress.mobile)
            etInputDetailAddress.setText(receiveAddress.remark)
            if (!TextUtils.isEmpty(receiveAddress.province) && !TextUtils.isEmpty(receiveAddress.city) && !TextUtils.isEmpty(receiveAddress.district)) {
                provinceId = receiveAddress.provinceId
                cityId = receiveAddress.cityId
                districtId = receiveAddress.districtId
                tvProvinceCityArea.text = receiveAddress.province + "" + receiveAddress.city + "" + receiveAddress.district
            }
        }
    }

    override fun showAddresses(addressList: ArrayList<AddressBean>) {
    }

    override fun showAddressError(msg: String) {
    }

    override fun dismissLoading2() {
        ViewUtils.toast("添加收货地址成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showMessage(msg: String) {
        ViewUtils.toast(msg)
    }

    override fun showEquities(equities: ArrayList<EquityBean>) {
    }

    override fun setSelectedPosition(position: Int) {
    }

    override fun showEmpty() {
    }

    override fun createPresenter(): ManageReceiptAddressPresenter {
        return ManageReceiptAddressPresenter()
    }

    override fun initViews() {
        super.initViews()
        addReceiptAddressTitleBar = findViewById(R.id.add_receipt_address_title_bar)
        tvSubmitSaveAddress = findViewById(R.id.tv_submit_save_address)
        tvProvinceCityArea = findViewById(R.id.tv_province_city_area)
        llProvinceCityArea = findViewById(R.id.ll_province_city_area)
        etInputName = findViewById(R.id.et_input_name)
        etInputPhone = findViewById(R.id.et_input_phone)
        etInputDetailAddress = findViewById(R.id.et_input_detail_address)
    }

    override fun setListener() {
        addReceiptAddressTitleBar.setBackClickListener {
            finish()
        }
        tvSubmitSaveAddress.setOnClickListener(this)
        llProvinceCityArea.setOnClickListener(this)
    }

    /**
     * 在处理点击事件时，必须考虑到猛点的情况，加: if (ViewUtils.isFastClick()) return 来处理
     */
    override fun onClick(view: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view?.id) {
            R.id.tv_submit_save_address -> {
                val receiverName = etInputName.text.toString()
                val phone = etInputPhone.text.toString()
                val detailAddress = etInputDetailAddress.text.toString()

                if (TextUtils.isEmpty(receiverName)) {
                    ViewUtils.toast("收件人不能为空")
                    return
                }
                if (TextUtils.isEmpty(phone)) {
                    ViewUtils.toast("手机号不能为空")
                    return
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ViewUtils.toast("详细地址不能为空")
                    return
                }
                if (TextUtils.isEmpty(tvProvinceCityArea.text)) {
                    ViewUtils.toast("省市区不能为空")
                    return
                }

                presenter(this).saveAddress(receiveAddress.id, provinceId, cityId, districtId, receiverName, phone, detailAddress)
            }
            R.id.ll_province_city_area -> {
                KeyboardUtils.hideKeyboard(this, llProvinceCityArea)
                val json: String = IoUtils.readToString(ViewUtils.appContext().assets.open("payEqxCity.json"))
                val list: ArrayList<RegionBean>? = JsonUtils.fromJson(json, object : TypeToken<ArrayList<RegionBean>>() {}.type)
                if (!list.isNullOrEmpty()) {
                    fillPickerData(list)
                }
                showPicker()
            }
        }
    }

    private fun fillPickerData(list: ArrayList<RegionBean>) {
        provinceList = list
        val size: Int = list.size
        for (i in 0 until size) { //遍历省份
            val cityList = ArrayList<String>() //该省的城市列表
            val areaAllList = ArrayList<ArrayList<String>>() //该省的所有地区列表（第三级）
            if (list[i].children == null || list[i].children.size <= 0) {
                cityNames.add(cityList)
                areaNames.add(areaAllList)
                continue
            }
            val size1: Int = list[i].children.size
            for (j in 0 until size1) { //遍历该省份的所有城市
                cityList.add((list[i].children[j] as RegionBean.CityBean).name)
                val cityAreaList = ArrayList<String>() //该城市的所有地区列表
                val size2 = (list[i].children[j] as RegionBean.CityBean).children.size
                for (d in 0 until size2) { //遍历该城市的所有地区
                    cityAreaList.add((list[i].children[j] as RegionBean.CityBean).children[d].name)
                }
                areaAllList.add(cityAreaList)
            }
            cityNames.add(cityList)
            areaNames.add(areaAllList)
        }
    }

    private fun showPicker() {
        val pvOptions = OptionsPickerBuilder(this) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            var province: String
            var city: String
            var area: String
            if (provinceList.isNotEmpty()) {
                province = provinceList.get(options1).pickerViewText
                provinceId = provinceList.get(options1).id
            } else {
                province = ""
            }
            if (!provinceList.get(options1).children.isNullOrEmpty()) {
                city = (provinceList.get(options1).children[option2] as RegionBean.CityBean).name
                cityId = (provinceList.get(options1).children[option2] as RegionBean.CityBean).id
            } else {
                city = ""
            }
            val list = provinceList.get(options1).children?.getOrNull(option2)?.children
            if (!list.isNullOrEmpty()) {
                area = (list[options3] as RegionBean.AreaBean).name
                districtId = (list[options3] as RegionBean.AreaBean).id
            } else {
                area = ""
            }
            tvProvinceCityArea.text = "$province$city$area"
        }
                .setTitleText("")
                .setTextColorOut(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build<Any>()
        try {
            pvOptions.setPicker(provinceList, cityNames, areaNames)
        } catch (e: Exception) {
        }
        pvOptions.show()
    }

}
