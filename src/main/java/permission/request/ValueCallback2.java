package permission.request;

/**
 * Callback that receives one result value of type T.
 */
public interface ValueCallback2<T> {
    /**
     * Result.
     *
     * @param value the result value.
     */
    void onResult(T value);
}
