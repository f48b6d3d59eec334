/*
 * Holds the option lists for provinces with their nested cities, industries and company scales,
 * each entry carrying a name, id and value. Every class here is Serializable, so each nested entry
 * type must be too, or serializing the outer object fails.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable
import java.util.ArrayList

class EnterpriseInfoListBean(
    var provinceList: List<ProvinceBean>, //省
    var industryList: List<IndustryBean>, //行业
    var scaleList: List<ScaleBean>//规模
) : Serializable {

    companion object {
        /**
         * A fixed version id; changing it makes data serialized earlier fail to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * 省
     */
    data class ProvinceBean(
        var name: String, //省名称
        var id: String, //id
        var value: String, //value
        var citys: ArrayList<CityBean> //市
    ) : Serializable {
        /**
         * Each nested class keeps its own id, since ids are per class.
         */
        companion object {
            private const val serialVersionUID = 1L
        }

        /**
         * 市
         */
        data class CityBean(
            var name: String, //市名称
            var id: String, //id
            var value: String //value
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 1L
            }
        }

    }

    /**
     * 行业
     */
    data class IndustryBean(
        var name: String, //行业名称
        var id: String, //id
        var value: String //value
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * 规模
     */
    data class ScaleBean(
        var name: String, //规模名称
        var id: String, //id
        var value: String //value
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
