/*
 * Wraps IM requests given as Callables into RxJava Observables and turns their outcomes into
 * callback calls. buildObservable checks login and network state at once, defers the callable
 * until subscription, optionally bounds it with a ten-second timeout, and sends each result
 * through validateResult. validateResult passes valid results on and turns the rest into
 * FailureException errors via buildErrorObservable. The consumer builders sit at the other end of
 * that chain: the onNext consumer forwards values to onSuccess, and the two error consumers map
 * FailureException, TimeoutException and any other Throwable to onError codes. Each public method
 * first consults PatchProxy and returns its value instead whenever that value is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk;

import androidx.annotation.RestrictTo;

import com.kwai.module.component.common.utils.GlobalData;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.util.CustomErrorConsumer;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import config3.ImFeatureConfig;
import log.LogUtils2;
import log.MethodTimer;

public abstract class FunctionOperationObservable {

  public static final String TAG              = "FunctionOperationObservable";
  public static final String TIMEOUT_MESSAGE  = "request time out";
  public static final String ERROR_FORMAT    = "errorCode = %d, errorMsg = %s";

  /**
   * Valid results travel on as a one-item Observable, and anything Utils.validProtoResult rejects
   * becomes an error stream, so subscribers never receive a rejected result in onNext.
   */
  private ObservableSource validateResult(ImInternalResult result) throws Exception {
    if (Utils.validProtoResult(result)) {
      return Observable.just(result);
    } else {
      return buildErrorObservable(result);
    }
  }

  public <T> Observable<ImInternalResult<T>> buildObservable(Callable<ImInternalResult<T>> callable) {
    // Delegates with the timeout enabled, so callers get the ten-second limit unless they use the
    // two-argument overload.
    Object proxyResult = PatchProxy.applyOneRefs(callable, this, FunctionOperationObservable.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Observable) proxyResult;
    }
    return buildObservable(callable, true);
  }

  public <T> Observable<ImInternalResult<T>> buildObservable(Callable<ImInternalResult<T>> callable,
                                                              boolean withTimeout) {
    if (PatchProxy.isSupport(FunctionOperationObservable.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(callable, withTimeout, this,
          FunctionOperationObservable.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (Observable) proxyResult;
      }
    }

    // The login and network checks run when buildObservable is called, not when the Observable is
    // subscribed, so state changes between building and subscribing are not checked again here.
    if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
      LogUtils2.warnTagged(TAG, "fail, user not login");
      return Observable.error(new FailureException(1000, "user not login"));
    }

    if (!NetworkUtils.isNetworkConnected(GlobalData.app())) {
      return Observable.error(new FailureException(1002, "no network"));
    }

    // fromCallable defers the request until subscription, and each new subscriber runs the
    // callable again.
    Observable<ImInternalResult<T>> observable = Observable.fromCallable(callable);
    if (withTimeout) {
      // RxJava's timeout signals a TimeoutException after 10000 ms without a result, and both
      // error consumers report that as code 1010 with TIMEOUT_MESSAGE.
      observable = observable.timeout(10000L, TimeUnit.MILLISECONDS);
    }
    return observable.flatMap(new Function<ImInternalResult<T>, ObservableSource<ImInternalResult<T>>>() {
      @Override
      public ObservableSource<ImInternalResult<T>> apply(
          ImInternalResult<T> tSendProtoResult) throws Exception {
        return validateResult(tSendProtoResult);
      }
    });
  }

  public <T> Observable<T> buildErrorObservable(ImInternalResult result) {
    Object proxyResult = PatchProxy.applyOneRefs(result, this, FunctionOperationObservable.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (Observable) proxyResult;
    }
    // A non-null result passes its own code and message into the FailureException, while a null
    // result still produces an error, with code 1007, rather than an empty stream.
    if (result != null) {
      return Observable.error(new FailureException(result.getResultCode(), result.getErrorMsg()));
    } else {
      return Observable.error(new FailureException(1007,
          "ImSendProtoResult is empty"));
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public CustomErrorConsumer buildErrorConsumer(final KwaiErrorCallback callback) {
    Object proxyResult = PatchProxy.applyOneRefs(callback, this, FunctionOperationObservable.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (CustomErrorConsumer) proxyResult;
    }
    // This consumer calls CustomErrorConsumer's own accept first, then logs each error at debug
    // level and maps it to onError. A FailureException keeps its code and message, a
    // TimeoutException becomes 1010, and anything else becomes -1 with the throwable's message, or
    // an empty string when the throwable is null. A null callback still gets the super call and
    // nothing more.
    return new CustomErrorConsumer() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
          return;
        }
        super.accept(throwable);
        if (callback != null) {
          if (throwable instanceof FailureException) {
            LogUtils2.debugTagged(TAG, String.format(Locale.US, ERROR_FORMAT, ((FailureException) throwable).getResultCode(), ((FailureException) throwable).getErrorMsg()));
            callback.onError(((FailureException) throwable).getResultCode(),
                ((FailureException) throwable).getErrorMsg());
          } else if (throwable instanceof TimeoutException) {
            LogUtils2.debugTagged(TAG, String.format(Locale.US, ERROR_FORMAT, 1010, TIMEOUT_MESSAGE));
            callback.onError(1010, TIMEOUT_MESSAGE);
          } else {
            LogUtils2.debugTagged(TAG, String.format(Locale.US, ERROR_FORMAT, -1, throwable != null ? throwable.getMessage() : ""));
            callback.onError(-1,
                throwable != null ? throwable.getMessage() : "");
          }
        }
      }
    };
  }

  public <T> Consumer<T> buildOnNextConsumer(final KwaiValueCallback<T> callback) {
    Object proxyResult = PatchProxy.applyOneRefs(callback, this, FunctionOperationObservable.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Consumer) proxyResult;
    }
    // A null callback turns each value into a no-op rather than an error.
    return new Consumer<T>() {
      @Override
      public void accept(T t) throws Exception {
        if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
          return;
        }
        if (callback != null) {
          callback.onSuccess(t);
        }
      }
    };
  }

  public <T> CustomErrorConsumer buildErrorConsumer(final KwaiValueCallback<T> callback) {
    Object proxyResult = PatchProxy.applyOneRefs(callback, this, FunctionOperationObservable.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (CustomErrorConsumer) proxyResult;
    }
    // Unlike the KwaiErrorCallback variant, this one skips the super call and does nothing at all
    // when the callback is null.
    return new CustomErrorConsumer() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "1")) {
          return;
        }
        if (callback != null) {
          MethodTimer methodTimer = new MethodTimer(TAG + "#buildErrorConsumer");
          if (throwable instanceof FailureException) {
            FailureException e = (FailureException) throwable;
            LogUtils2.error(methodTimer.toStepString("code: " + e.getResultCode() + " msg: " + e.getErrorMsg()));

            // The value on a FailureException decides the path. A List value goes to the
            // three-argument onError with that value cast to T. Otherwise, result code -200 is
            // reported through onSuccess(null) instead of onError. Any other code goes to onError,
            // with the error data added only when ImFeatureConfig enables it.
            if (e.getValue() instanceof List) {
              callback.onError(((FailureException) throwable).getResultCode(),
                  ((FailureException) throwable).getErrorMsg(), e.<T>getValue());
            } else if (e.getResultCode() == -200) {
              callback.onSuccess(null);
            } else {
              if (ImFeatureConfig.getInstance().isKwaiValueCallbackWithErrorData()) {
                callback.onError(((FailureException) throwable).getResultCode(), ((FailureException) throwable).getErrorMsg(), ((FailureException) throwable).getErrorData());
              } else {
                callback.onError(((FailureException) throwable).getResultCode(),
                    ((FailureException) throwable).getErrorMsg());
              }
            }
          } else if (throwable instanceof TimeoutException) {
            LogUtils2.error(methodTimer.toStepString("code: 1010 msg: request time out"));
            callback.onError(1010, TIMEOUT_MESSAGE);
          } else {
            LogUtils2.error(methodTimer.toErrorString(throwable) + " unknown error");
            callback.onError(-1,
                throwable != null ? throwable.getMessage() : "");
          }
        }
      }
    };
  }
}
