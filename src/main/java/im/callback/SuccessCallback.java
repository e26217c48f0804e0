/*
 * Error callback adding onSuccess, which takes a nullable value, a subBiz string and a cache flag.
 */
package im.callback;

import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiErrorCallback;

public abstract class SuccessCallback<T> implements KwaiErrorCallback {
    public abstract void onSuccess(@Nullable T t, String subBiz, boolean cache);
}
