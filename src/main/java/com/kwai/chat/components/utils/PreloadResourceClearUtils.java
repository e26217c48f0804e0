/*
 * Empties the framework Resources class's static preloaded caches through reflection.
 * clearResources runs three clearers in turn, for drawables, colour drawables and colour state
 * lists. Each clearer locates its static field with getField, chooses the field's type by
 * Build.VERSION.SDK_INT, and passes the arrays on. Drawable entries get their bitmaps recycled
 * through a fresh drawable made from each ConstantState: BitmapDrawables are detached via
 * setBitmap, found with getMethod, and nine-patch bitmaps are read with getNinePatchBitmap. Colour
 * entries are set to null. Every step catches Exception and Error, so a failure leaves the caches
 * untouched or only partly cleared. Each method first lets PatchProxy take the call.
 */
package com.kwai.chat.components.utils;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 清除 Resource 里的预加载资源
 */
public class PreloadResourceClearUtils {

    public static final String TAG = "PreloadResourceClearUtils";

    /**
     * 清除 Resource 预加载资源
     */
    public static void clearResources() {
        // When PatchProxy.applyVoid returns true, the body is skipped.
        if (PatchProxy.applyVoid(null, null, PreloadResourceClearUtils.class, "1")) {
            return;
        }
        try {
            // On API 22 nothing is cleared. Otherwise the three clearers run in order, and each
            // has its own try/catch, so a failure in one does not stop the next.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return;
            }
            clearPreloadedDrawables();
            clearPreloadedColorDrawables();
            clearPreloadedColorStateLists();
        } catch (Exception | Error e) {
        }
    }

    /**
     * 清除 Resource.sPreloadedDrawables 缓存中的 drawable
     */
    @SuppressLint("NewApi")
    public static void clearPreloadedDrawables() {
        if (PatchProxy.applyVoid(null, null, PreloadResourceClearUtils.class, "2")) {
            return;
        }
        try {
            // getField returns null instead of throwing when the field is absent; get(null) reads
            // the static value.
            Field drawablesField = getField(Resources.class, "sPreloadedDrawables");
            if (drawablesField != null) {
                drawablesField.setAccessible(true);
                // Through API 17 the field holds a single LongSparseArray; from API 18 it holds an
                // array of them, each cleared in turn. A null element is passed on, and
                // clearLongSparseArray ignores it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    LongSparseArray<Drawable.ConstantState> sPreloadedDrawables =
                            (LongSparseArray<Drawable.ConstantState>) drawablesField.get(null);
                    if (sPreloadedDrawables != null) {
                        clearLongSparseArray(sPreloadedDrawables);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    LongSparseArray<Drawable.ConstantState>[] sPreloadedDrawables =
                            (LongSparseArray<Drawable.ConstantState>[]) drawablesField.get(null);
                    if (sPreloadedDrawables != null) {
                        for (int i = 0; i < sPreloadedDrawables.length; i++) {
                            LongSparseArray<Drawable.ConstantState> constantStatesLongSparseArray =
                                    sPreloadedDrawables[i];
                            clearLongSparseArray(constantStatesLongSparseArray);
                        }
                    }
                }
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * 清除 Resource.sPreloadedColorDrawables 缓存中的 drawable
     */
    @SuppressLint("NewApi")
    public static void clearPreloadedColorDrawables() {
        if (PatchProxy.applyVoid(null, null, PreloadResourceClearUtils.class, "3")) {
            return;
        }
        try {
            Field colorDrawablesField = getField(Resources.class, "sPreloadedColorDrawables");
            if (colorDrawablesField != null) {
                colorDrawablesField.setAccessible(true);
                // Read as one LongSparseArray on every version; a mismatching type fails the cast
                // and is caught below.
                LongSparseArray<Drawable.ConstantState> sPreloadedColorDrawables =
                        (LongSparseArray<Drawable.ConstantState>) colorDrawablesField.get(null);
                if (sPreloadedColorDrawables != null) {
                    clearLongSparseArray(sPreloadedColorDrawables);
                }
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * 清除预加载的 ColorStateList 缓存
     */
    @SuppressLint("NewApi")
    public static void clearPreloadedColorStateLists() {
        if (PatchProxy.applyVoid(null, null, PreloadResourceClearUtils.class, "4")) {
            return;
        }
        try {
            //搜索预加载过的ColorStateList的字段，反正存在兼容性问题，所以反射2种字段名字
            Field stateListsField = getField(Resources.class, "sPreloadedColorStateLists");
            // Falls back to a second field name when the first is not declared; if neither exists,
            // nothing happens.
            if (stateListsField == null) {
                stateListsField = getField(Resources.class, "mPreloadedColorStateLists");
            }
            if (stateListsField != null) {
                stateListsField.setAccessible(true);
                // Through API 15 the cache is read as a SparseArray and nulled by
                // clearSparseArray. Later versions treat it as a LongSparseArray of
                // ColorStateList.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    SparseArray<Object> sPreloadedColorStateLists =
                            (SparseArray<Object>) stateListsField.get(null);
                    if (sPreloadedColorStateLists != null) {
                        clearSparseArray(sPreloadedColorStateLists);
                    }
                } else {
                    LongSparseArray<ColorStateList> sPreloadedColorStateLists =
                            (LongSparseArray<ColorStateList>) stateListsField.get(null);
                    if (sPreloadedColorStateLists != null) {
                        clearColorStateListArray(sPreloadedColorStateLists);
                    }
                }
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Sets each value to null while keeping its key, so the size is unchanged and lookups
     * afterwards find null. A null array is ignored.
     */
    public static void clearSparseArray(SparseArray<?> sparseArray) {
        if (PatchProxy.applyVoidOneRefs(sparseArray, null, PreloadResourceClearUtils.class, "11")) {
            return;
        }
        if (sparseArray != null) {
            for (int i = 0, size = sparseArray.size(); i < size; i++) {
                sparseArray.setValueAt(i, null);
            }
        }
    }

    /**
     * Does nothing through API 15, or on API 22 when Build.MODEL contains either of two listed
     * model strings. Entries stay in the array: only the bitmap reached through a new drawable
     * from each ConstantState is recycled. Drawable types other than BitmapDrawable and
     * NinePatchDrawable are left alone.
     */
    public static void clearLongSparseArray(LongSparseArray<Drawable.ConstantState> sparseArray) {
        if (PatchProxy.applyVoidOneRefs(sparseArray, null, PreloadResourceClearUtils.class, "7")) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return;
        }
        if (Build.VERSION.SDK_INT == 22) {
            String brandModel = StringUtils.getStringNotNull(android.os.Build.MODEL);
            if (brandModel.contains("OPPO R9M") || brandModel.contains("OPPO R9TM")) {
                return;
            }
        }
        if (sparseArray != null) {
            for (int i = 0, size = sparseArray.size(); i < size; i++) {
                Drawable.ConstantState constantState = sparseArray.valueAt(i);
                if (constantState != null) {
                    Drawable drawable = constantState.newDrawable();
                    if (drawable != null) {
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            if (bitmap != null) {
                                bitmap.recycle();
                                // After recycling, the new drawable's bitmap reference is set to
                                // null through the reflective setBitmap.
                                setBitmap(bitmapDrawable, null);
                            }
                        } else if (drawable instanceof NinePatchDrawable) {
                            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable;
                            Bitmap bitmap = getNinePatchBitmap(ninePatchDrawable);
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null through API 19 or for a null drawable. Otherwise it reads the mNinePatch field
     * declared on the drawable's runtime class; any lookup or access failure is caught and yields
     * null.
     */
    public static Bitmap getNinePatchBitmap(NinePatchDrawable ninePatchDrawable) {
        Object applyOneRefs = PatchProxy.applyOneRefs(ninePatchDrawable, null, PreloadResourceClearUtils.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Bitmap) applyOneRefs;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return null;
        }
        Bitmap bitmap = null;
        if (ninePatchDrawable != null) {
            try {
                Field ninePatchField = ninePatchDrawable.getClass().getDeclaredField("mNinePatch");
                if (ninePatchField != null) {
                    ninePatchField.setAccessible(true);
                    NinePatch ninePatch = (NinePatch) ninePatchField.get(ninePatchDrawable);
                    if (ninePatch != null) {
                        bitmap = ninePatch.getBitmap();
                    }
                }
            } catch (Exception | Error e) {
            } finally {
                return bitmap;
            }
        } else {
            return bitmap;
        }
    }

    /**
     * Invokes BitmapDrawable's setBitmap(Bitmap) reflectively, whatever its access level; if the
     * method is not found or the call fails, nothing happens.
     */
    public static void setBitmap(BitmapDrawable bitmapDrawable, Bitmap bitmap) {
        if (PatchProxy.applyVoidTwoRefs(bitmapDrawable, bitmap, null, PreloadResourceClearUtils.class, "9")) {
            return;
        }
        try {
            Method setBitmap = getMethod(BitmapDrawable.class, "setBitmap", new Class[]{Bitmap.class});
            if (setBitmap != null) {
                setBitmap.setAccessible(true);
                setBitmap.invoke(bitmapDrawable, bitmap);
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Tries a method declared on the class itself at any access level, then a public one including
     * inherited methods, then recurses into the superclass. It returns null once a class without a
     * superclass is reached. Only NoSuchMethodException is handled here.
     */
    public static Method getMethod(Class thizClass, String methodName, Class[] args) throws Exception {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(thizClass, methodName, args, null, PreloadResourceClearUtils.class, "10");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (Method) applyThreeRefs;
        }
        Method method;
        try {
            method = thizClass.getDeclaredMethod(methodName, args);
        } catch (NoSuchMethodException e) {
            try {
                method = thizClass.getMethod(methodName, args);
            } catch (NoSuchMethodException e1) {
                if (thizClass.getSuperclass() == null) {
                    return null;
                }
                method = getMethod(thizClass.getSuperclass(), methodName, args);
            }
        }
        return method;
    }

    /**
     * Same nulling as clearSparseArray but for a LongSparseArray, and skipped through API 15.
     */
    public static void clearColorStateListArray(LongSparseArray<ColorStateList> sparseArray) {
        if (PatchProxy.applyVoidOneRefs(sparseArray, null, PreloadResourceClearUtils.class, "6")) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return;
        }

        if (sparseArray != null) {
            for (int i = 0, size = sparseArray.size(); i < size; i++) {
                sparseArray.setValueAt(i, null);
            }
        }
    }

    /**
     * Looks only at fields declared on the given class itself, not its superclasses, and returns
     * null for an empty name or any lookup failure.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(clazz, fieldName, null, PreloadResourceClearUtils.class, "5");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Field) applyTwoRefs;
        }
        Field field = null;
        if (!TextUtils.isEmpty(fieldName)) {
            try {
                field = clazz.getDeclaredField(fieldName);
            } catch (Exception | Error ignored) {

            }
        }

        return field;
    }
}
