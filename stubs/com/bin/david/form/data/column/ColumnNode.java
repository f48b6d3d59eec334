// Stand-in for SmartTable's ColumnNode: a node of the column header tree; this app only passes it around as a type.
package com.bin.david.form.data.column;

public class ColumnNode {
}
