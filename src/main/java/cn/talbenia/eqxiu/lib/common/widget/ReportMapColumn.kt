/*
 * A table column that reads one named field from each row object. Every constructor replaces
 * structure with a new SpanIndex after the superclass has finished setting up. addData can walk
 * the rows in either direction, while fillData always goes front to back after resetting the count
 * format.
 */
package cn.talbenia.eqxiu.lib.common.widget

import com.bin.david.form.data.column.MapColumn
import com.bin.david.form.data.format.draw.IDrawFormat
import app.text.convert.Stringifier
import app.table.SpanIndex

class ReportMapColumn<T> : MapColumn<T> {

    constructor(fieldName: String, title: String) : super(fieldName, title){
        structure = SpanIndex()
        isThoroughArray = isThoroughArray
    }

    /**
     *  逐条取出数据
     * @param objects   数据列表
     * @param isBig 为true时正序取数据，否则倒序
     */
    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    override fun addData(objects: List<*>, start: Int, isBig: Boolean) {
        if (objects.size > 0) {
            // A one-element name array starting at index 0, so only fieldName itself is read from
            // each row.
            val names = arrayOf<String?>(fieldName)
            val count = objects.size
            for (i in 0 until count) {
                // With count 3, isBig false visits indices 2, 1, 0 and true visits 0, 1, 2. An
                // empty list adds nothing.
                getFieldData(names, 0, objects[if (isBig) i else count - 1 - i], 0, true)
            }
        }
    }

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    override fun fillData(objects: List<*>) {
        // The count format is reset before refilling, so its state starts over for this list, even
        // when the list is empty.
        if (getCountFormat() != null) {
            getCountFormat().reset()
        }
        if (objects.size > 0) {
            val names = arrayOf<String?>(fieldName)
            val count = objects.size
            for (i in 0 until count) {
                getFieldData(names, 0, objects[i], 0, true)
            }
        }
    }

    /**
     * The remaining constructors mirror the superclass overloads and differ only in which
     * formatters they pass up.
     */
    constructor(fieldName: String, title: String, thoroughArray: Boolean) : super(fieldName, title, thoroughArray) {
        structure = SpanIndex()
        isThoroughArray = isThoroughArray
    }

    constructor(fieldName: String, title: String, thoroughArray: Boolean, stringifier: Stringifier<T>?) : super(fieldName, title, thoroughArray, stringifier) {
        structure = SpanIndex()
        isThoroughArray = isThoroughArray
    }

    constructor(fieldName: String, title: String, thoroughArray: Boolean, stringifier: IDrawFormat<T>) : super(fieldName, title, thoroughArray, stringifier) {
        structure = SpanIndex()
        isThoroughArray = isThoroughArray
    }

    constructor(fieldName: String, title: String, thoroughArray: Boolean, stringifier: Stringifier<T>?, stringifierFormat: IDrawFormat<T>) : super(fieldName, title, thoroughArray, stringifier, stringifierFormat) {
        structure = SpanIndex()
        isThoroughArray = isThoroughArray
    }
}
