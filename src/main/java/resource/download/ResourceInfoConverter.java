/*
 * Builds a ResourceInfo from a bridge context by passing it to convertFromZalnedex when the
 * context is a ZalnedexBridgeContext. Both methods first let PatchProxy supply a result and return
 * it whenever it is not the PatchProxyResult class.
 */
package resource.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalnedex.bridge2.ZalnedexBridgeContext;

import bridge.context.BridgeContext;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ResourceInfoConverter {
    @Nullable
    public static ResourceInfo convert(@NonNull BridgeContext context) {
        Object result = PatchProxy.applyOneRefs(context, null, ResourceInfoConverter.class, "1");
        if (result != PatchProxyResult.class) {
            return (ResourceInfo) result;
        }
        if (context instanceof ZalnedexBridgeContext) {
            return convertFromZalnedex((ZalnedexBridgeContext) context);
        }
        // Only ZalnedexBridgeContext is handled; every other context type gives null.
        return null;
    }

    /**
     * Returns a new ResourceInfo on each call unless PatchProxy supplies one.
     */
    public static @NonNull ResourceInfo convertFromZalnedex(@NonNull ZalnedexBridgeContext context) {
        Object result = PatchProxy.applyOneRefs(context, null, ResourceInfoConverter.class, "2");
        if (result != PatchProxyResult.class) {
            return (ResourceInfo) result;
        }

        ResourceInfo info = new ResourceInfo();
        // The namespace name goes into url as is; nothing here sets cdnUrl, so it stays null.
        info.url = context.getNamespaceName();
        return info;
    }
}
