/*
 * Packs two floats into the long that TransformOrigin stores, unless the patch proxy supplies a
 * result.
 */
package app.graphics;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 工具类，用于将图层变换原点的坐标打包为 TransformOrigin 的值。
 *
 */
public final class TransformOriginKt {
    // 高 32 位存放 x 的位模式，低 32 位存放 y 的位模式
    public static final long pack(float f, float f2) {
        if (PatchProxy.isSupport(TransformOriginKt.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Float.valueOf(f), Float.valueOf(f2), null, TransformOriginKt.class, "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).longValue();
            }
        }
        // The y mask is needed because widening an int sign-extends: the bits of -1f, 0xBF800000,
        // would otherwise fill the high half with ones and overwrite x.
        return TransformOrigin.pack((((long) Float.floatToRawIntBits(f)) << 32) | (((long) Float.floatToRawIntBits(f2)) & 4294967295L));
    }
}
