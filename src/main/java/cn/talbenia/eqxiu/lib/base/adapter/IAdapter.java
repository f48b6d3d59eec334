/*
 * Lets an adapter create an item binder per type and convert each item's data for it.
 */
package cn.talbenia.eqxiu.lib.base.adapter;

import androidx.annotation.Keep;

import adapter.ItemBinder;

public interface IAdapter<T> {
    @Keep
    ItemBinder createItem(Object type);

    @Keep
    Object getConvertedData(T item, Object originalData);
}
