/*
 * Serializable title and value pair; both default to the empty string, so a no-argument instance
 * can be created.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

data class InfoCollectionContent(var title: String = "", var value: String = "")
    : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }
}
