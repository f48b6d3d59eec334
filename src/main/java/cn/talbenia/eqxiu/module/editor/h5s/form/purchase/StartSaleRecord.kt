/*
 * Nullable, mutable record of id, specification value, stock and minimum limit, whose toString
 * labels it RecordStartSale.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

data class StartSaleRecord(
    var id: Long?,
    var specificationValue: String?,
    var stock: Int?,
    var minLimit: Int?
) {
    override fun toString(): String {
        return "RecordStartSale(id=$id, specificationValue=$specificationValue, stock=$stock, minLimit=$minLimit)"
    }
}
