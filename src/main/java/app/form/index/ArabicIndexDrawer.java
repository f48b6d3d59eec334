/*
 * Labels each row with its plain decimal number.
 */
package app.form.index;

/**
 * 阿拉伯索引绘制器（1、2、3...）
 */
public class ArabicIndexDrawer extends AbstractIndexDrawer {
    @Override
    public String format(Integer integer) {
        return String.valueOf(integer);
    }
}
