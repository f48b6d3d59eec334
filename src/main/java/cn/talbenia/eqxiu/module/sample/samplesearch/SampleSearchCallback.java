package cn.talbenia.eqxiu.module.sample.samplesearch;

/**
 * 模板搜索回调
 */
public interface SampleSearchCallback {
    /**
     * The implementer runs a search when this is called.
     */
    void onSearchRequested();
}
