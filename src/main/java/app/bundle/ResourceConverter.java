/*
 * Builds a ResourceInfo snapshot from a bridge context: only a KrnContext yields one, by taking
 * its KRN runtime context, copying bundle id, component name and bundle meta priority and name
 * into a KrnBundleInfo, then copying the bundle id into url and the component name into version.
 * Any other source, or a null runtime context, gives null.
 */
package app.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.krn.context.KrnContext;
import app.krn.runtime.KrnRuntimeContext;
import kds.bridge.BridgeContext;

/**
 * 跨层对象转换器
 */
public class ResourceConverter {

  /**
   * 从bridgeContext中收集当前的资源快照
   */
  @Nullable
  public static ResourceInfo fromSource(@NonNull BridgeContext source) {
    Object result = PatchProxy.applyOneRefs(source, null, ResourceConverter.class, "1");
    if (result != PatchProxyResult.class) {
      return (ResourceInfo) result;
    }
    if (source instanceof KrnContext) {
      return fromKrnHost((KrnContext) source);
    }
    return null;
  }

  @Nullable
  public static ResourceInfo fromKrnHost(@NonNull KrnContext krn) {
    Object result = PatchProxy.applyOneRefs(krn, null, ResourceConverter.class, "2");
    if (result != PatchProxyResult.class) {
      return (ResourceInfo) result;
    }
    KrnBundleInfo info = toSnapshot(krn.getKrnContext());
    if (info == null) {
      return null;
    }
    ResourceInfo ctx2 = new ResourceInfo();
    ctx2.url = info.getBundleId();
    ctx2.version = info.getComponentName();
    return ctx2;
  }

  public static KrnBundleInfo toSnapshot(Object bridge) {
    Object result = PatchProxy.applyOneRefs(bridge, null, ResourceConverter.class, "3");
    if (result != PatchProxyResult.class) {
      return (KrnBundleInfo) result;
    }
    // The argument must be a KrnRuntimeContext or null; any other type throws ClassCastException
    // here, while null passes the cast and leads to the null return.
    KrnRuntimeContext context = (KrnRuntimeContext) bridge;
    if (context != null) {
      return new KrnBundleInfo(
              context.getBundleId(),
              context.getComponentName(),
              context.getBundleMetaPriority(),
              context.getBundleMetaName()
      );
    }
    return null;
  }
}
