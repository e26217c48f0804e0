/*
 * Contract for one bridge module. create builds its component from a BridgeContext. The other
 * calls act on that component by string name or report metadata, such as method names by id,
 * argument counts and a registration spec.
 */
package app.zalnedex.bridge;

import androidx.annotation.Nullable;

import java.util.Map;

import bridge.BridgeContext;

public interface ModuleBridge<T> {

  T create(@Nullable BridgeContext context);

  void putProps(Object component, Map<String, Object> propsHost);

  boolean hasProp(String prop);

  String canCacheProp();

  String getMethodName(int methodId);

  boolean trySetField(Object component, String field, Object propValue);

  boolean isSyncMethod(String methodName);

  @Nullable
  Object getField(Object component, String field);

  Object invoke(Object component, String methodName, @Nullable Object[] args);

  String getRegistrationSpec();

  void setField(Object component, String field, Object propValue);

  int getArgCount(String method);
}
