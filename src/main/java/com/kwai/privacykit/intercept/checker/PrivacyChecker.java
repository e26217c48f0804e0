/*
 * Decides whether one intercepted sensitive call may run, and returns either its real result or a
 * fallback. The constructor looks up a whitelist verdict and a replacement function for the
 * function key once. run either uses that verdict directly or goes through handleInvoke, which
 * combines the privacy agreement, the mode, a permission check and a rate limiter, reports a
 * tracking event and then calls invoke. invoke executes the wrapped callable or falls back, and
 * fallback prefers the replacer's value over defaultValue. runSafely turns checked failures from
 * run into the fallback.
 */
package com.kwai.privacykit.intercept.checker;

import androidx.annotation.Nullable;

import com.kwai.privacykit.intercept.limiter.PrivacyLimiterManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.privacy.PrivacyConfigHolder;

import util.function.PrivacyFunction;
import util.function.ThrowingCallable;

import limiterstate.PrivacyLimitResult;
import privacy.limiter.PrivacyLimiterState;

import logger.LogDelegate;

public class PrivacyChecker<T, E extends Throwable> {
  public static final String TAG = "PrivacyChecker";

  /**
   * Category is passed to the permission check and to the tracking event. Function is the key for
   * every config lookup, for the limiter and for the logs.
   */
  public final String category;
  public final String function;
  public final ThrowingCallable<T, E> callable;
  public final T defaultValue;
  /**
   * Matters only when the callable throws on the handleInvoke path. True swallows the error and
   * returns the fallback; false rethrows it.
   */
  public final boolean strict;
  public final String caller;
  /**
   * Switched on in resolveAllow. "DISABLE", "ALLOW" and "REPLACE" are handled specially, and any
   * other value follows the privacy agreement.
   */
  public final String mode;
  /**
   * Used only as input to replacer.matchesCondition in REPLACE mode, so it may be null for other
   * modes.
   */
  public final Object[] args;
  public final Boolean whiteListed;
  public final PrivacyFunction replacer;

  public PrivacyChecker(String category, String function, ThrowingCallable<T, E> callable, T defaultValue,
      boolean strict, String caller, String mode, Object[] args) {
    this.category = category;
    this.function = function;
    this.callable = callable;
    this.defaultValue = defaultValue;
    this.strict = strict;
    this.caller = caller;
    this.mode = mode;
    this.args = args;
    // Both lookups happen once here, so later config changes do not affect a checker that already
    // exists.
    whiteListed = PrivacyConfigHolder.getInterceptConfig().isFunctionAllowed(function);
    replacer = PrivacyConfigHolder.getInterceptConfig().findFunction(function);
  }

  public T run() throws E {
    // Any value other than the PatchProxyResult class marker becomes the method's result and skips
    // everything below. Every method here opens this way.
    Object result = PatchProxy.apply(null, this, PrivacyChecker.class, "1");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    // A non-null whiteListed skips handleInvoke, so on that path there is no permission check,
    // limiter call, log line or tracking event.
    return whiteListed != null ? invoke(!whiteListed) : handleInvoke();
  }

  public T runSafely() {
    Object result = PatchProxy.apply(null, this, PrivacyChecker.class, "2");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    try {
      return run();
    } catch (RuntimeException err) {
      throw err;
    } catch (Error err) {
      throw err;
    } catch (Throwable err) {
      return fallback();
    }
  }

  public final T invoke(boolean allow) throws E {
    if (PatchProxy.isSupport(PrivacyChecker.class)) {
      Object result = PatchProxy.applyOneRefs(allow, this, PrivacyChecker.class, "5");
      if (result != PatchProxyResult.class) {
        return (T) result;
      }
    }
    if (allow) {
      try {
        return callable.call();
      } catch (Throwable e) {
        // On the whiteListed path the exception is rethrown whatever strict says.
        if (whiteListed != null) {
          throw (E) e;
        }
        LogDelegate.INSTANCE.error(TAG, "exception while executing " + function, e);
        if (!strict) {
          throw (E) e;
        }
      }
    }
    return fallback();
  }

  public final boolean resolveAllow(boolean agreedLicense) {
    if (PatchProxy.isSupport(PrivacyChecker.class)) {
      Object result = PatchProxy.applyOneRefs(agreedLicense, this, PrivacyChecker.class, "3");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    String mode = this.mode;
    boolean allowExecute;
    switch (mode) {
      case "DISABLE":
        allowExecute = false;
        break;
      case "ALLOW":
        allowExecute = true;
        break;
      case "REPLACE":
        if (replacer != null) {
          allowExecute = replacer.matchesCondition(agreedLicense, args);
        } else {
          String message = "replace category not implement, function=" + function;
          LogDelegate.INSTANCE.error(TAG, message, new IllegalStateException(message));
          // Without a replacer, REPLACE behaves like the default mode and simply follows the
          // agreement flag.
          return agreedLicense;
        }
        break;
      default:
        allowExecute = agreedLicense;
    }
    return allowExecute;
  }

  @Nullable
  public final T fallback() {
    Object result = PatchProxy.apply(null, this, PrivacyChecker.class, "6");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    if (replacer != null) {
      // The callable is handed over so the replacer can build its value, possibly from the real
      // call.
      return (T) replacer.getFallbackValue((ThrowingCallable<Object, Throwable>) callable);
    }
    return defaultValue;
  }

  public final T handleInvoke() throws E {
    Object result = PatchProxy.apply(null, this, PrivacyChecker.class, "4");
    if (result != PatchProxyResult.class) {
      return (T) result;
    }
    LogDelegate.INSTANCE.info(TAG, "onEnter: " + function + ", caller=" + caller);
    boolean agreedLicense = PrivacyConfigHolder.getSettingsConfig().isPrivacyAgreed();
    boolean allowExecute = resolveAllow(agreedLicense);
    Boolean inWhiteList = PrivacyConfigHolder.getSettingsConfig()
        .checkPermission(category, function, mode, allowExecute);
    // A null answer leaves allowExecute unchanged and is reported as not whitelisted. For example,
    // agreed=true in LICENSE mode with checkPermission returning false gives allowExecute=false.
    if (inWhiteList != null) {
      allowExecute = allowExecute && inWhiteList;
    } else {
      inWhiteList = false;
    }
    PrivacyLimitResult<PrivacyLimiterState> limitResult = null;
    // The limiter is asked only once the call is already allowed. Denied calls never reach
    // tryAcquire, and limitResult stays null for them.
    if (allowExecute) {
      limitResult = PrivacyLimiterManager.INSTANCE.tryAcquire(function, caller, null);
      allowExecute = limitResult.isAllowed();
    }
    LogDelegate.INSTANCE.info(TAG, "handleInvoke allowExecute:" + allowExecute
        + ", function:" + function
        + ", agreedLicense:" + agreedLicense
        + ", inWhiteList:" + inWhiteList
        + ", limitResult:" + (limitResult != null? limitResult.isAllowed(): ""));
    // The event records the call as blocked when !allowExecute, with a null limiter state when the
    // limiter was not reached.
    PrivacyConfigHolder.getNetworkConfig()
        .onTrackEvent(function, category, agreedLicense, !allowExecute, inWhiteList, caller,
            limitResult != null ? limitResult.getState() : null);
    return invoke(allowExecute);
  }
}
