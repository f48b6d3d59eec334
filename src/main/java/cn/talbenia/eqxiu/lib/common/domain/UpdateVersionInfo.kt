/*
 * Serializable record of version data whose only behavior is turning the string version into an
 * integer code; upgrade alone has a default, 0.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class UpdateVersionInfo(val createTime: String?,
                             val description: String?,
                             val downloadCount: Int,
                             val env: String?,
                             val fileSize: String?,
                             val grayCount: Int,
                             val grayCountLimit: Int,
                             val grayScale: Int,
                             val id: Int,
                             val installCount: Int,
                             val name: String?,
                             val platform: Int,
                             val property: String?,
                             val size: String?,
                             val sort: Int,
                             val status: Int,
                             val title: String?,
                             val upgrade: Int = 0,
                             val url: String?,
                             val version: String?) : Serializable {

    /**
     * Parses version as a base-10 Int: "42" gives 42, while null, "1.2.0" or a number beyond Int
     * range all give 0 rather than throwing.
     */
    fun getVersionCode(): Int {
        return if (version?.toIntOrNull() != null)
            version.toInt()
        else
            0
    }


    companion object {
        private const val serialVersionUID = 1L
    }

}
