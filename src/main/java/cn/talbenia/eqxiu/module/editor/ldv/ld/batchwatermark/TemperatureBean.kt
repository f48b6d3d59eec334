package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import java.io.Serializable

/**
 * Weather fields parsed from the temperature reply's obj string; every field is nullable with a
 * null default, and serialization uses a fixed serialVersionUID.
 */
data class TemperatureBean(
    var city: String? = null,
    var date: String? = null,
    var week: String? = null,
    var wea: String? = null,
    var wea_img: String? = null,
    var tem: String? = null,
    var tem_day: String? = null,
    var tem_night: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
