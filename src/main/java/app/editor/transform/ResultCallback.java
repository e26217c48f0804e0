package app.editor.transform;

/**
 * Failures carry only an int error code; successes carry a typed result.
 */
public interface ResultCallback<T> {
    /**
     * 成功回调
     *
     * @param result 结果数据
     */
    void onSuccess(T result);

    /**
     * 失败回调
     *
     * @param errorCode 错误码
     */
    void onFailed(int errorCode);
}
