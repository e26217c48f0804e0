/*
 * Callback that receives two strings and a boolean flag in a single onResult call.
 */
package yoda.bridge.callback;

public interface FlaggedTextCallback {
    void onResult(String str1, String str2, boolean z);
}
