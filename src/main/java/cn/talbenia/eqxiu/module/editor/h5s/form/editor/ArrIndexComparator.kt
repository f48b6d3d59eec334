/*
 * Orders items by their FormWidget array index, ascending, using compareValues.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.editor

import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

class ArrIndexComparator<T> : Comparator<T> {
    /**
     * An item that is not a FormWidget makes the cast throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as FormWidget)
            .getArrIndex(), (o2 as FormWidget).getArrIndex())
}
