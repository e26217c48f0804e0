package com.kwai.ksvideorendersdk;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KSProjectExclusionStrategy implements gg.a_2 {
    @Override
    public boolean shouldSkipField(gg.b_2 f) {
        Object patchedObject = PatchProxy.applyOneRefs(f, this, KSProjectExclusionStrategy.class, "1");
        if (patchedObject != PatchProxyResult.class) {
            return ((Boolean) patchedObject).booleanValue();
        }
        // A field is skipped exactly when f.a(DoNotExpose.class) returns non-null; no class is
        // ever skipped.
        return f.a(DoNotExpose.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
