/*
 * Lazily created shared instance that serves as both the config manager and the default config
 * source. Manager calls forward to delegate, while each source call looks up the source named
 * SOURCE_DEFAULT through getSource and forwards to it. Most methods first ask PatchProxy for a
 * replacement result and return that instead when one is given. The typed getters skip that check
 * and route through SwitchConfigReader, which calls getValue and getConfig on this object, so they
 * too end at the default source.
 */
package app.switchconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfig;
import com.kwai.sdk.switchconfig.SwitchConfigConstant;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * SwitchConfigManagerImpl
 *
 */
public class SwitchConfigManagerImpl implements SwitchConfigManager, SwitchConfigSource {

  /**
   * Taken from a_2.g() when the instance is constructed; every SwitchConfigManager method forwards
   * here after its patch check.
   */
  public com.kwai.sdk.switchconfig.internal.a_2 delegate = com.kwai.sdk.switchconfig.internal.a_2.g();

  /**
   * The JVM initializes this holder only on first access, and class initialization is thread-safe,
   * so INSTANCE is built once, lazily, without locking.
   */
  public static class SingletonHolder {

    public static final SwitchConfigManagerImpl INSTANCE = new SwitchConfigManagerImpl();

    public static SwitchConfigManagerImpl getInstance() {
      return INSTANCE;
    }
  }

  public static SwitchConfigManagerImpl getInstance() {
    // PatchProxy returns the PatchProxyResult.class sentinel when nothing is patched for id 1; any
    // other value is cast and returned in place of the holder's instance. The void methods below
    // use applyVoid variants that return true when a patch ran, and then skip the normal body.
    Object proxyResult = PatchProxy.apply(null, null, SwitchConfigManagerImpl.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchConfigManagerImpl) proxyResult;
    }
    return SwitchConfigManagerImpl.SingletonHolder.getInstance();
  }

  /**
   * 打开配置中心的日志
   */
  public static void enableDebugLog() {
    if (PatchProxy.applyVoid(null, null, SwitchConfigManagerImpl.class, "2")) {
      return;
    }
    SwitchConfigConstant.g(true);
  }

  /**
   * 打开配置中心的远程日志
   */
  public static void enableRemoteLog() {
    if (PatchProxy.applyVoid(null, null, SwitchConfigManagerImpl.class, "3")) {
      return;
    }
    SwitchConfigConstant.h(true);
  }

  @Override
  public void init(@NonNull Context context, String buildFingerPrint,
      SharedPreferencesProvider preferencesProvider) {
    if (PatchProxy.applyVoidThreeRefs(context, buildFingerPrint, preferencesProvider, this, SwitchConfigManagerImpl.class, "4")) {
      return;
    }
    delegate.k(context, buildFingerPrint, preferencesProvider);
  }

  @Override
  public void prefetch(@NonNull String key, ConfigPriority... priorities) {
    if (PatchProxy.applyVoidTwoRefs(key, priorities, this, SwitchConfigManagerImpl.class, "5")) {
      return;
    }
    delegate.t(key, priorities);
  }

  /**
   * 获取配置数据源
   */
  @Override
  public SwitchConfigSource getSource(@NonNull String sourceName) {
    Object proxyResult = PatchProxy.applyOneRefs(sourceName, this, SwitchConfigManagerImpl.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchConfigSource) proxyResult;
    }
    // Every default-source method of this class calls getSource on this object rather than using
    // delegate directly, so a patch on getSource also redirects all of them.
    return delegate.q(sourceName);
  }

  /**
   * 清除对应的数据源
   */
  @Override
  public void clearSource(String sourceName) {
    if (PatchProxy.applyVoidOneRefs(sourceName, this, SwitchConfigManagerImpl.class, "8")) {
      return;
    }
    delegate.r(sourceName);
  }

  @Override
  @NonNull
  public Set<String> getSourceNames() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (Set) proxyResult;
    }
    return delegate.v();
  }

  @Override
  public void addChangeListener(ConfigChangeListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, SwitchConfigManagerImpl.class, "9")) {
      return;
    }
    delegate.f(listener);
  }

  @Override
  public void removeChangeListener(ConfigChangeListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, SwitchConfigManagerImpl.class, "10")) {
      return;
    }
    delegate.n(listener);
  }

  @Override
  public Map<String, Map<String, SwitchConfig>> getAllConfigs2() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (Map) proxyResult;
    }
    return delegate.s();
  }

  @Override
  public void setSyncInterval(long intervalMs) {
    // Only this method checks isSupport first; when it reports false, applyVoidOneRefs is never
    // called and the interval goes straight to delegate.p.
    if (PatchProxy.isSupport(SwitchConfigManagerImpl.class) && PatchProxy.applyVoidOneRefs(intervalMs, this, SwitchConfigManagerImpl.class, "12")) {
      return;
    }
    delegate.p(intervalMs);
  }

  @WorkerThread
  @Override
  public void fetchConfig(String key, ConfigPriority priority) {
    if (PatchProxy.applyVoidTwoRefs(key, priority, this, SwitchConfigManagerImpl.class, "13")) {
      return;
    }
    // The literal SOURCE_DEFAULT is repeated in each source method; renaming the default source
    // means changing all of them together.
    getSource("SOURCE_DEFAULT").fetchConfig(key, priority);
  }

  @WorkerThread
  @Override
  public void fetchByCallback(JsonObject newVersion, ConfigPriority priority) {
    if (PatchProxy.applyVoidTwoRefs(newVersion, priority, this, SwitchConfigManagerImpl.class, "14")) {
      return;
    }
    getSource("SOURCE_DEFAULT").fetchByCallback(newVersion, priority);
  }

  @Override
  public void refreshConfig(String key, ConfigPriority priority) {
    if (PatchProxy.applyVoidTwoRefs(key, priority, this, SwitchConfigManagerImpl.class, "15")) {
      return;
    }
    getSource("SOURCE_DEFAULT").refreshConfig(key, priority);
  }

  @Override
  public Map<String, SwitchConfig> getAllConfigs() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchConfigManagerImpl.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (Map) proxyResult;
    }
    return getSource("SOURCE_DEFAULT").getAllConfigs();
  }

  @Nullable
  @Override
  public SwitchConfig getConfig(String key) {
    Object proxyResult = PatchProxy.applyOneRefs(key, this, SwitchConfigManagerImpl.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchConfig) proxyResult;
    }
    // Any exception from the lookup or the read, including one from a null source, is caught after
    // calling SwitchConfigConstant.b() and ends in null, so SwitchConfigReader falls back to the
    // caller's default instead of throwing.
    try {
      return getSource("SOURCE_DEFAULT").getConfig(key);
    } catch (Exception e) {
      SwitchConfigConstant.b();
    }
    return null;
  }

  @Override
  public void addListener(String key, SwitchConfigListener listener) {
    if (PatchProxy.applyVoidTwoRefs(key, listener, this, SwitchConfigManagerImpl.class, "18")) {
      return;
    }
    getSource("SOURCE_DEFAULT").addListener(key, listener);
  }

  @Override
  public void removeListener(String key, SwitchConfigListener listener) {
    if (PatchProxy.applyVoidTwoRefs(key, listener, this, SwitchConfigManagerImpl.class, "19")) {
      return;
    }
    getSource("SOURCE_DEFAULT").removeListener(key, listener);
  }

  @Override
  public void addCallback(ConfigCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, SwitchConfigManagerImpl.class, "20")) {
      return;
    }
    getSource("SOURCE_DEFAULT").addCallback(callback);
  }

  @Override
  public void removeCallback(ConfigCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, SwitchConfigManagerImpl.class, "21")) {
      return;
    }
    getSource("SOURCE_DEFAULT").removeCallback(callback);
  }

  @Override
  public boolean addListenerIfAbsent(String key, SwitchConfigListener listener) {
    Object proxyResult = PatchProxy.applyTwoRefs(key, listener, this, SwitchConfigManagerImpl.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Returns the default source's answer unchanged; a patched result is unboxed from Boolean.
    return getSource("SOURCE_DEFAULT").addListenerIfAbsent(key, listener);
  }

  public SwitchConfigManagerImpl() {
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    // Example: getBoolean("k", false) calls SwitchConfigReader.getBoolean, then this.getValue("k",
    // boolean.class, false), then SwitchConfigReader.getObject, then getConfig("k"); a null config
    // returns the boxed false.
    return SwitchConfigReader.getBoolean(this, key, defaultValue);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    return SwitchConfigReader.getLong(this, key, defaultValue);
  }

  @Override
  public int getInt(String key, int defaultValue) {
    return SwitchConfigReader.getInt(this, key, defaultValue);
  }

  @Override
  public String getString(String key, String defaultValue) {
    return SwitchConfigReader.getString(this, key, defaultValue);
  }

  @Override
  public <T> T getValue(String key, Type type, T defaultValue) {
    // The cast is unchecked: getObject returns whatever the config produces for the given type,
    // and a mismatch only shows where the caller uses T.
    return (T) SwitchConfigReader.getObject(this, key, type, defaultValue);
  }

}
