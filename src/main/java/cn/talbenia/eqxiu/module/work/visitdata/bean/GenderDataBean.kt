/*
 * Holds three nullable counts and turns any one of them into a whole-number share of their sum.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class GenderDataBean(var `100`: Int?,
                          var `200`: Int?,
                          var `300`: Int?) : Serializable {
    /**
     * Null counts are treated as zero.
     */
    fun getTotal() =  (`100` ?: 0) + (`200` ?: 0) + (`300` ?: 0)

    /**
     * A zero sum gives 0; shares are truncated, so 1 of 3 gives 33.
     */
    fun getPercent(value : Int?): Int =  if(getTotal() == 0) 0 else ((value?.toFloat()?:0f) * 100 / getTotal().toFloat()).toInt()
    companion object {
        private const val serialVersionUID = 1L
    }
}
