// Stand-in for SmartTable's OnColumnItemClickListener: told which cell of a column was tapped.
package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
