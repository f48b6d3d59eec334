/*
 * Holds storage quota figures parsed from the server, where CloudStorageChecker treats a remains
 * above 0 as free space and the numeric fields default to 0.
 */
package cn.talbenia.eqxiu.lib.common.cloud

import java.io.Serializable

data class CloudStorageInfo(
        var hasBenefit:Boolean?=null,
        var total: Long = 0,
        var occupied: Long = 0,
        var remains: Long = 0,
        var unit: String?=null,
        var limit: Long = 0,
        var used: Long = 0,
        var usable: Long=0):Serializable{

    companion object{
        private const val serialVersionUID = 1L
    }
}
