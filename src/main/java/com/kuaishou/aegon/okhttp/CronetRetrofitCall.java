/*
 * Retrofit Call wrapper that hands every operation to the wrapped call while presenting itself as
 * the call to callers. enqueue wraps the given Callback so that onResponse and onFailure receive
 * this wrapper rather than the inner call. cancel also asks CronetInterceptorImpl to cancel the
 * request named by its X-REQUESTID header. clone wraps the inner clone, so the copy behaves the
 * same way.
 */
package com.kuaishou.aegon.okhttp;

import com.kuaishou.aegon.okhttp.impl.CronetInterceptorImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CronetRetrofitCall<T> implements Call<T> {
    public static final String TAG = "CronetRetrofitCall";

    /**
     * The inner call; executed and canceled state are read from it.
     */
    public final Call<T> mRawCall;

    public CronetRetrofitCall(Call<T> rawCall) {
        this.mRawCall = rawCall;
    }

    @Override
    public Response<T> execute() throws IOException {
        Object result = PatchProxy.apply(null, this, CronetRetrofitCall.class, "1");
        if (result != PatchProxyResult.class) {
            return (Response<T>) result;
        }
        return mRawCall.execute();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, CronetRetrofitCall.class, "2")) {
            return;
        }
        // The anonymous callback swaps the inner Call argument for CronetRetrofitCall.this, so
        // code that compares or cancels the call inside a callback works on the wrapper.
        mRawCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> ignored, Response<T> response) {
                if (PatchProxy.applyVoidTwoRefs(ignored, response, this, getClass(), "1")) {
                    return;
                }
                callback.onResponse(CronetRetrofitCall.this, response);
            }

            @Override
            public void onFailure(final Call<T> ignored, final Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(ignored, throwable, this, getClass(), "2")) {
                    return;
                }
                callback.onFailure(CronetRetrofitCall.this, throwable);
            }
        });
    }

    @Override
    public boolean isExecuted() {
        Object result = PatchProxy.apply(null, this, CronetRetrofitCall.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return mRawCall.isExecuted();
    }

    @Override
    public void cancel() {
        if (PatchProxy.applyVoid(null, this, CronetRetrofitCall.class, "4")) {
            return;
        }
        // The inner call is cancelled first, then the request ID is read from the inner call's
        // request. If the header is absent, header() returns null and that null is passed on as
        // is.
        mRawCall.cancel();
        // 需要终端设置 header X-REQUESTID
        CronetInterceptorImpl.cancelRequestWithId(mRawCall.request().header("X-REQUESTID"));
    }

    @Override
    public boolean isCanceled() {
        Object result = PatchProxy.apply(null, this, CronetRetrofitCall.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return mRawCall.isCanceled();
    }

    @Override
    public Call<T> clone() {
        Object result = PatchProxy.apply(null, this, CronetRetrofitCall.class, "6");
        if (result != PatchProxyResult.class) {
            return (Call<T>) result;
        }
        // Wrapping the clone keeps both the X-REQUESTID cancellation and the callback rewrapping
        // on the copy.
        return new CronetRetrofitCall<>(mRawCall.clone());
    }

    @Override
    public Request request() {
        Object result = PatchProxy.apply(null, this, CronetRetrofitCall.class, "7");
        if (result != PatchProxyResult.class) {
            return (Request) result;
        }
        return mRawCall.request();
    }
}
