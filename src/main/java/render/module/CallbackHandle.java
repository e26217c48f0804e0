/*
 * Declares an asynchronous callback handle with an id, resolve and reject paths that may throw
 * JSONException, and a validity check.
 */
package render.module;

import org.json.JSONException;

public interface CallbackHandle {

    String getCallbackId();

    /**
     * 异步完成（resolve）
     */
    void resolve(Object data) throws JSONException;

    /**
     * 异步失败（reject）
     */
    void reject(Object data) throws JSONException;

    /**
     * 是否仍然有效
     */
    boolean isValid();
}
