/*
 * Gson exclusion strategy that filters fields by the DoNotExpose marker; that annotation's runtime
 * retention is what lets getAnnotation see it when Gson runs.
 */
package com.kwai.ksvideorendersdk;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class KSProjectExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // A non-sentinel PatchProxy result replaces the annotation check as the answer.
        Object patchedObject = PatchProxy.applyOneRefs(f, this, KSProjectExclusionStrategy.class, "1");
        if (patchedObject != PatchProxyResult.class) {
            return ((Boolean) patchedObject).booleanValue();
        }
        // A field is skipped exactly when f.getAnnotation(DoNotExpose.class) returns non-null; no class is
        // ever skipped.
        return f.getAnnotation(DoNotExpose.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
