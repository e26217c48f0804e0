/*
 * Java side of a native drawing effect: brush and stroke settings, touch-driven strokes, undo and
 * redo, and reading the drawing back as a texture or an info string. The static block loads the
 * native library, and every native method takes the handle explicitly. The constructor leaves
 * nativeHandle at 0. Strokes are fed one point per call through the began, moved, end and tap
 * methods.
 */
package com.kwai.FaceMagic.yitian;

import com.kwai.FaceMagic.nativePort.FMNativeLibraryLoader;

import org.wysaid.nativePort.CGENativeLibrary;

public class GraffitiEffect {

    static {
        FMNativeLibraryLoader.load();
    }

    public long nativeHandle = 0;

    /**
     * These enums have no explicit numbers, so their ordinal() follows declaration order:
     * BodyMaskTypeNone is 0, BodyMaskTypeBody 1 and BodyMaskTypeBg 2.
     */
    public enum FMBodyMaskType {
        BodyMaskTypeNone,
        BodyMaskTypeBody,
        BodyMaskTypeBg
    }

    /**
     * Ordinals run in declaration order from 0 for BrushTypeNormal to 17 for BrushTypeRainbow; for
     * example, BrushTypeEraser is 7 and BrushTypeMosaic is 10, so inserting a constant shifts
     * every later ordinal.
     */
    public enum FMBrushType {
        BrushTypeNormal,
        BrushTypeStroke,
        BrushTypeGlow,             //发光
        BrushTypeWithDirection,    //带方向的
        BrushTypeRandomRotate,     //随机旋转
        BrushTypeWaterColor,
        BrushTypeTextureBlend,
        BrushTypeEraser,           //橡皮
        BrushTypeHeadTail,
        BrushTypeHeadTailStroke,
        BrushTypeMosaic,           //马赛克
        BrushTypeTriangleMosaic,
        BrushTypeHexagonMosaic,    //蜂窝马赛克
        BrushTypeGaussian,         //高斯模糊
        BrushTypeHorizGaussian,    //横向高斯模糊
        BrushTypeBrushMosaic,
        BrushTypeOilPaint,         //油画笔刷
        BrushTypeRainbow,
    }

    /**
     * TouchUnknown is ordinal 0; the other four share their names with the four touch methods
     * below.
     */
    public enum FMTouchType {
        TouchUnknown,
        TouchBegin,
        TouchMove,
        TouchEnd,
        TouchTap
    }

    public GraffitiEffect() {
        nativeHandle = 0;
    }


    public native boolean nativeCheckAddress(long pNativeHandle);
    public native void nativeSetBodyMaskType(long pNativeHandle, int type);
    /**
     * The colors come as four separate per-channel arrays, R, G, B and A, rather than as one array
     * of colors.
     */
    public native void nativeSetRainbowColor(long pNativeHandle,
                                             float[] rainbowR,
                                             float[] rainbowG,
                                             float[] rainbowB,
                                             float[] rainbowA);
    public native void nativeSetEffectAlpha(long pNativeHandle, float alpha);
    public native void nativeSetNeedDrawVipPath(long pNativeHandle, boolean needDrawVipPath);
    public native void nativeSetIsVipPath(long pNativeHandle, boolean isVipPath);
    /**
     * Solid and gap lengths of a dashed line, both given as ints.
     */
    public native void nativeSetLineDashArrtibute(long pNativeHandle, int solidLength, int spaceLength);
    public native void nativeSetBrushType(long pNativeHandle, int brushType, String texturePath, String name);
    public native void nativeSetTextures(long pNativeHandle, String text, String[] fontUrls, String colorSymbol);
    public native void nativeSetBodyMaskTexture(long pNativeHandle, int texID, int width, int height);
    public native void nativeSetTouchStride(long pNativeHandle, float touchStride);
    /**
     * The stroke color takes float channels plus an opacity, while nativeSetBrushColor takes only
     * r, g and b.
     */
    public native void nativeSetStrokeColor(long pNativeHandle, float r, float g, float b, float opacity);
    public native void nativeSetStrokeWidth(long pNativeHandle, float strokeWidth);
    public native void nativeSetRandomOffset(long pNativeHandle, float randomOffset);
    public native void nativeSetPointStride(long pNativeHandle, int pointStride);
    public native void nativeSetUsePureColorLine(long pNativeHandle, boolean usePureColorLine);
    public native void nativeSetBrushColor(long pNativeHandle, float r, float g, float b);
    public native void nativeSetPointSize(long pNativeHandle, int pointSize);
    public native void nativeSetBlendMode(long pNativeHandle, String blendMode);
    public native void nativeSetHeadTexture(long pNativeHandle, String baseFolder, String fileName);
    public native void nativeSetTailTexture(long pNativeHandle, String baseFolder, String fileName);
    public native void nativeSetTexturesWithText(long pNativeHandle, String text, String fontName, float fontSize, String[] fontUrls);
    /**
     * Each call carries one x, y point and no pointer id, unlike
     * BokehDepthEffect.nativeTouchesBegan.
     */
    public native void nativeTouchesBegan(long pNativeHandle, float x, float y);
    public native void nativeTouchesTap(long pNativeHandle, float x, float y);
    public native void nativeTouchesMoved(long pNativeHandle, float x, float y);
    public native void nativeTouchesEnd(long pNativeHandle, float x, float y);
    public native void nativeClear(long pNativeHandle);
    public native void nativeUndo(long pNativeHandle);
    public native void nativeRedo(long pNativeHandle);
    /**
     * Boolean queries paired with nativeUndo and nativeRedo.
     */
    public native boolean nativeCanUndo(long pNativeHandle);
    public native boolean nativeCanRedo(long pNativeHandle);
    public native String nativeGetGraffitiInfo(long pNativeHandle);
    public native CGENativeLibrary.TextureResult nativeGetGraffitiTexture(long pNativeHandle);
    /**
     * Returns the same result type as nativeGetGraffitiTexture, with two flags that ask for face
     * and hair segmentation.
     */
    public native CGENativeLibrary.TextureResult nativeGetGraffitiTextureWithMask(long pNativeHandle,
                                                                                  boolean  faceSegmentationNeeded,
                                                                                  boolean hairSegmentationNeeded);
}
