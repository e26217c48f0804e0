/*
 * Wraps a Single's observer so that a success value arriving after disposal is handed to a release
 * consumer instead of reaching the downstream. The observer serves as the downstream's Disposable
 * and also keeps that consumer as its own AtomicReference value. dispose only raises the
 * isDisposed flag, and onSuccess reads it to choose between delivering the value and releasing it.
 * Each method first offers the call to PatchProxy and returns early when PatchProxy takes it.
 */
package com.kuaishou.tachikoma.api.utility;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleReleaseOnDispose$DoOnDisposeObserver<T> extends AtomicReference<Consumer<T>>
    implements SingleObserver<T>, Disposable {

  public static final long serialVersionUID = -8583764624474935784L;
  public final SingleObserver<? super T> downstream;
  public Disposable upstream;
  /**
   * Set by dispose and read by both terminal callbacks through isDisposed(), so a patched
   * isDisposed also changes their routing.
   */
  public AtomicBoolean isDisposed = new AtomicBoolean(false);
  
  public SingleReleaseOnDispose$DoOnDisposeObserver(SingleObserver<? super T> downstream, Consumer<T> onDispose) {
    this.downstream = downstream;
    // The release consumer is stored as this object's own reference value, which lets onSuccess
    // take it atomically with getAndSet.
    lazySet(onDispose);
  }
  
  @Override
  public void dispose() {
    if (PatchProxy.applyVoid(null, this, SingleReleaseOnDispose$DoOnDisposeObserver.class, "1")) {
        return;
    }
    isDisposed.set(true);
  }
  
  @Override
  public boolean isDisposed() {
    Object applyResult = PatchProxy.apply(null, this, SingleReleaseOnDispose$DoOnDisposeObserver.class, "2");
    if (applyResult != PatchProxyResult.class) {
        return ((Boolean) applyResult).booleanValue();
    }
    return isDisposed.get();
  }

  @Override
  public void onSubscribe(Disposable d) {
    if (PatchProxy.applyVoidOneRefs(d, this, SingleReleaseOnDispose$DoOnDisposeObserver.class, "3")) {
        return;
    }
    // validate accepts d only while upstream is still null, so a second onSubscribe never
    // subscribes the downstream twice.
    if (DisposableHelper.validate(upstream, d)) {
      upstream = d;
      
      // The downstream gets this observer as its Disposable, so disposing from below reaches
      // dispose() here.
      downstream.onSubscribe(this);
    }
  }
  
  @Override
  public void onSuccess(@NonNull T value) {
    if (PatchProxy.applyVoidOneRefs(value, this, SingleReleaseOnDispose$DoOnDisposeObserver.class, "4")) {
      return;
    }
    if (isDisposed()) {
      // Clearing the slot with getAndSet(null) means the release consumer runs at most once, even
      // if onSuccess is called again.
      Consumer<T> action = getAndSet(null);
      if (action != null) {
        try {
          action.accept(value);
        } catch (Exception ex) {
          // A failing release has no downstream to report to, so the error goes to the global
          // RxJava error handler.
          RxJavaPlugins.onError(ex);
        }
      }
    } else {
      downstream.onSuccess(value);
    }
  }
  
  @Override
  public void onError(Throwable e) {
    if (PatchProxy.applyVoidOneRefs(e, this, SingleReleaseOnDispose$DoOnDisposeObserver.class, "5")) {
      return;
    }
    // After disposal an error is dropped; there is no value to release.
    if (!isDisposed()) {
      downstream.onError(e);
    }
  }
}
