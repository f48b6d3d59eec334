/*
 * A serializable template record. Title, url, size and isChecked are mutable, while the rest are
 * read-only. Several fields are typed Any, so their contents are not checked at compile time.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.domain

import java.io.Serializable

data class NineBlockTemplate(var title: String, var url: String, var width: Int, var height: Int, var isChecked: Boolean = false,
                             val coverImageLength: Any, val coverImageWidth: Any, val coverImg: Any, val createdBy: Any, val createdTime: Any,
                             val description: String, val fontColor: String, val id: Int, val image: String, val imageLength: Any,
                             val imageWidth: Any, val name: String, val sort: Int, val status: Int, val type: Int, val updatedBy: Any) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
