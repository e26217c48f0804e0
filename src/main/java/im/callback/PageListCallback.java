/*
 * Error callback that also delivers a list of MultiSubBizPageCallbackParams<T> results through
 * onResult.
 */
package im.callback;

import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.data.MultiSubBizPageCallbackParams;

import java.util.List;

public abstract class PageListCallback<T> implements KwaiErrorCallback {
    public abstract void onResult(List<MultiSubBizPageCallbackParams<T>> value);
}
