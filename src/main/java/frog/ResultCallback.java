/*
 * Callback contract: onSuccess on completion, or onFailed with an integer reason and a message.
 */
package frog;

/**
 * @Description: 接口回调的时候向此对象回调
 */
public interface ResultCallback {

    void onSuccess();

    void onFailed(int reason, String message);
}
