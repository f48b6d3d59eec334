/*
 * Holds a serializable province and city name pair; both default to empty strings, not null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

data class City(

    /**
     * provinceName 省份
     * cityName 城市
     */
    var cityName: String? = "",

    var provinceName: String? = ""
) : Serializable {

    companion object {

        private const val serialVersionUID = 1L
    }
}
