/*
 * Orders items by LpWidget arrIndex, ascending; each item is cast to LpWidget, so any other type
 * throws ClassCastException.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.editor

import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import java.util.Comparator

/**
 * 根据arrIndex比较大小，排序
 */
class ArrIndexComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as LpWidget).getArrIndex(), (o2 as LpWidget).getArrIndex())
    }
}
