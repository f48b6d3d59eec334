/*
 * Static helpers for spreadsheet-style column labels and simple type checks on values.
 */
package textdraw;

public class CellUtils {

    /**
     * 将列索引转换为字母标签
     *
     * @param index 列索引
     * @return 字符串类型表示的列名
     */
    public static String toColumnLabel(int index) {
        String label = "";
        while (index > 0) {
            int remainder = index % 26;
            // Labels have no zero digit, so a remainder of 0 becomes 26, which is 'Z'. For
            // example, 28 gives 'B', then (28 - 2) / 26 = 1 gives 'A', making "AB". Zero or
            // negative input returns an empty label.
            if (remainder == 0) remainder = 26;
            label = (char) (remainder + 64) + label;
            index = (index - remainder) / 26;
        }
        return label;
    }

    /**
     * 判断该类型是否为数字
     */
    public static boolean isNumber(Object value) {
        return value != null && value instanceof Number;
    }

    /**
     * 判断该类型是否不为小数
     */
    public static boolean isNotDecimal(Object value) {
        // Null is an instance of neither type, so it counts as not decimal.
        return !(value instanceof Float) && !(value instanceof Double);
    }
}
