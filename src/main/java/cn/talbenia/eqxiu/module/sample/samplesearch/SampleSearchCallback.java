package cn.talbenia.eqxiu.module.sample.samplesearch;

/**
 * 模板搜索回调
 */
public interface SampleSearchCallback extends DrawerOpenCallback {
    /**
     * Called before a tab opens its filter drawer; the implementer collapses its app bar.
     */
    void collapseAppBar();
}
