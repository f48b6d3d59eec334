package refreshlisteners;

/**
 * 下拉刷新/上拉加载状态的监听
 */
public interface StatusListener {
    /**
     * @param enableRefresh  false 不能刷新，true 可以刷新
     * @param enableLoadMore false 不能加载更多。true 可以加载更多
     */
    void onStatusChanged(boolean enableRefresh, boolean enableLoadMore);

}
