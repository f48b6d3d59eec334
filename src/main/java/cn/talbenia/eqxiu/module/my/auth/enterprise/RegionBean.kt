package cn.talbenia.eqxiu.module.my.auth.enterprise

import com.contrarywind.interfaces.IPickerViewData

/**
 * A province of the region list ("province_city_town"): its code and name, and its cities, each
 * with its districts. The province wheel shows the name.
 */
class RegionBean : IPickerViewData {
    var code: String = ""
    var name: String = ""
    var children: List<CityBean> = ArrayList()

    override fun getPickerViewText(): String = name

    class CityBean {
        var name: String = ""
        var children: List<DistrictBean> = ArrayList()
    }

    /**
     * parentCode is the code of the city the district belongs to.
     */
    class DistrictBean {
        var code: String = ""
        var name: String = ""
        var parentCode: String = ""
    }
}
