package cn.talbenia.eqxiu.module.sample.samplesearch;

/**
 * 筛选抽屉打开回调：搜索页的各个分类 Fragment 在打开筛选抽屉之前通知宿主 Activity
 */
public interface DrawerOpenCallback {
    void collapseAppBar();
}
