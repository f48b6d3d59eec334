/*
 * Labels each row with the column-style label that CellUtils.toColumnLabel returns for its number.
 */
package app.form.index;

import textdraw.CellUtils;

/**
 * 把序号转换为列标签后绘制的索引绘制器
 */
public class ChineseIndexDrawer extends AbstractIndexDrawer {
    @Override
    public String format(Integer integer) {
        return CellUtils.toColumnLabel(integer);
    }
}
