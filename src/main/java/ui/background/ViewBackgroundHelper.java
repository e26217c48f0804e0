/*
 * Keeps one view's background in step with style calls. A lazily created ElveLiaBackgroundDrawable
 * carries color, gradient, borders, corner radii, shadow and image; per-state colors are assembled
 * into a StateListDrawable; and an optional extra drawable is layered on top. Setters fetch the
 * drawable through getOrCreateBackgroundDrawable and forward the value, and the first creation
 * also installs it on the view through applyBackground. After destroy, the volatile flag makes
 * each set, add and update method return early, and the view reference is dropped. Most public
 * methods first let PatchProxy handle the call and return at once when it does.
 */
package ui.background;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.annotation.Nullable;
import com.zalnedex.core.bridge.TKJSContext;
import com.zalnedex.core.component.view.ElveLiaBackgroundDrawable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 管理背景设置
 */
public class ViewBackgroundHelper {

    public View view;

    public TKJSContext bridge;

    @Nullable
    public ElveLiaBackgroundDrawable backgroundDrawable;

    /**
     * Last color accepted by setColor. It starts as white and is left unchanged when a transparent
     * color is refused before any drawable exists.
     */
    public int color = Color.WHITE;

    public StateListDrawable stateListDrawable;

    /**
     * Keys are int[] arrays, which hash and compare by identity, so content matches are found with
     * stateEquals in removeState rather than by a map lookup.
     */
    public Map<int[], Drawable> stateDrawables;

    /**
     * Two slots per corner, filled by setCornerRadius.
     */
    public float[] radii = new float[8];
    public float radius;

    /**
     * When set, applyBackground places this drawable as the top layer above whatever is being
     * applied.
     */
    public Drawable extraDrawable;

    public volatile boolean destroyed;

    public ViewBackgroundHelper(View view, TKJSContext bridge) {
        this.view = view;
        this.bridge = bridge;
    }

    /**
     * True only when both arrays are non-null and hold the same values in the same order. Two null
     * arrays compare unequal, and {1,2} against {2,1} is false.
     */
    public final boolean stateEquals(int[] s1, int[] s2) {
        if (s1 == null || s2 == null || s1.length != s2.length) {
            return false;
        }
        for (int i = 0; i < s1.length; i++) {
            if (s1[i] != s2[i]) {
                return false;
            }
        }
        return true;
    }

    public void destroy() {
        if (PatchProxy.applyVoid(null, this, ViewBackgroundHelper.class, "1")) {
            return;
        }
        // The flag is set before the view is cleared, so later calls see it and return before they
        // reach the null view.
        destroyed = true;
        view = null;
        if (backgroundDrawable != null) {
            backgroundDrawable.destroy();
        }
    }

    @Nullable
    public final ElveLiaBackgroundDrawable getOrCreateBackgroundDrawable() {
        Object apply = PatchProxy.apply(null, this, ViewBackgroundHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ElveLiaBackgroundDrawable) apply;
        }
        // After destroy this returns null, so callers must allow for a null result.
        if (destroyed) return null;
        if (backgroundDrawable == null) {
            backgroundDrawable = new ElveLiaBackgroundDrawable(view.getContext(), bridge);
            backgroundDrawable.mDebugText = view.getClass().getName();
            // Installs the new drawable on the view once, using the state list instead when one
            // already exists.
            if (stateListDrawable != null) {
                applyBackground(stateListDrawable);
            } else {
                applyBackground(backgroundDrawable);
            }
        }
        return backgroundDrawable;
    }

    public final void removeState(int[] states) {
        if (PatchProxy.applyVoidOneRefs(states, this, ViewBackgroundHelper.class, "5")) {
            return;
        }
        // Null or empty states, or a null or empty map, leave the map untouched; at most one
        // matching entry is removed.
        if (!(states == null || states.length <= 0)) {
            if (!(stateDrawables == null || stateDrawables.size() <= 0)) {
                Iterator<Map.Entry<int[], Drawable>> iterator = stateDrawables.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (stateEquals(iterator.next().getKey(), states)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    public void setColor(int color) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(color), this, ViewBackgroundHelper.class, "6")) {
            return;
        }
        if (destroyed) return;
        // Refusing transparent while no drawable exists avoids creating and installing a drawable
        // only to give it a transparent color.
        if (color == Color.TRANSPARENT && backgroundDrawable == null) return;
        this.color = color;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setColor(color);
        }
    }

    public final void applyBackground(Drawable drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ViewBackgroundHelper.class, "3")) {
            return;
        }
        if (destroyed) return;
        if (drawable == null) {
            return;
        }
        // The view's background is cleared first and then read back into existed, which decides
        // whether the new drawable is stacked on top of it.
        BxViewUtil.setBackground(view, null);

        Drawable existed = view.getBackground();
        // With no existing background there are three cases. With no extra drawable, the drawable
        // is shown alone. When the drawable is the extra itself, it goes over the state list or
        // base drawable, or alone if neither exists. Otherwise the drawable sits under the extra.
        // LayerDrawable draws its array in order, so the last entry is on top.
        if (existed == null) {
            if (extraDrawable == null) {
                BxViewUtil.setBackground(view, drawable);
            } else {
                if (extraDrawable == drawable) {
                    Drawable original = stateListDrawable != null ? stateListDrawable : backgroundDrawable;
                    if (original == null) {
                        BxViewUtil.setBackground(view, extraDrawable);
                    } else {
                        LayerDrawable ld = new LayerDrawable(new Drawable[]{
                            original,
                            extraDrawable
                        });
                        BxViewUtil.setBackground(view, ld);
                    }
                } else {
                    LayerDrawable ld = new LayerDrawable(new Drawable[]{
                        drawable,
                        extraDrawable
                    });
                    BxViewUtil.setBackground(view, ld);
                }
            }
        } else {
            // An existing background stays at the bottom. The extra is added as a third layer only
            // when it differs from the drawable, so passing the extra never stacks it twice.
            LayerDrawable ld;
            if (extraDrawable == null) {
                ld = new LayerDrawable(new Drawable[]{existed, drawable});
            } else if (extraDrawable == drawable) {
                ld = new LayerDrawable(new Drawable[]{existed, drawable});
            } else {
                ld = new LayerDrawable(new Drawable[]{existed, drawable, extraDrawable});
            }

            BxViewUtil.setBackground(view, ld);
        }
    }

    public void setBackgroundGradientColor(int degrees, int[] colors, float[] locations) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(degrees), colors, locations, this, ViewBackgroundHelper.class, "8")) {
            return;
        }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setBackgroundGradientColor(degrees, colors, locations);
        }
    }
    public void addState(int[] states, @ColorInt int bgColor) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidTwoRefs(states, Integer.valueOf(bgColor), this, ViewBackgroundHelper.class, "4")) {
            return;
        }
        if (destroyed) return;
        // Null or empty states are ignored, because an empty state set in a StateListDrawable
        // matches every view state, as the wildcard does.
        if(states == null || states.length <= 0) return;
        ElveLiaBackgroundDrawable dr = getOrCreateBackgroundDrawable();
        // Each state gets its own drawable from dr.newDrawable() with bgColor applied, while dr
        // itself serves as the default entry.
        ElveLiaBackgroundDrawable state = dr.newDrawable();
        state.setColor(bgColor);
        // A fresh StateListDrawable is built on every call and filled from the whole map, so
        // earlier states are kept. Removing a content-equal key first stops a repeated state from
        // appearing twice: two calls with separate arrays holding the same values leave one entry,
        // which carries the second color.
        stateListDrawable = new StateListDrawable();
        removeState(states);
        if(stateDrawables == null) {
            stateDrawables = new HashMap<>();
        }
        stateDrawables.put(states, state);

        for (Map.Entry<int[], Drawable> iterator : stateDrawables.entrySet()) {
            if (iterator == null) {
                continue;
            }
            int[] key = iterator.getKey();
            Drawable value = iterator.getValue();
            if (key == null || key.length <= 0) {
                continue;
            }
            if (value == null) {
                continue;
            }
            stateListDrawable.addState(key, value);
        }
        // The wildcard entry goes last because StateListDrawable uses the first matching entry. A
        // wildcard placed earlier would match every state and hide the per-state colors.
        stateListDrawable.addState(StateSet.WILD_CARD, dr);
        applyBackground(stateListDrawable);
    }

    public void setBorderColor(int borderColor, int position) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(borderColor), Integer.valueOf(position), this, ViewBackgroundHelper.class, "11")) { return; }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setBorderColor(borderColor, position);
        }
    }

    public void setRadius(float radius) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(radius), this, ViewBackgroundHelper.class, "12")) {
            return;
        }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setRadius(radius);
            // The radius is recorded only once a drawable exists to accept it.
            this.radius = radius;
        }
    }

    public void setCornerRadius(float radius, int position) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidTwoRefs(Float.valueOf(radius), Integer.valueOf(position), this, ViewBackgroundHelper.class, "13")) { return; }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setRadius(radius, position);
            // The corner index is taken modulo 4, and each corner fills two slots: position 1
            // writes radii[2] and radii[3], and so does position 5. A negative position gives a
            // negative index and throws.
            radii[position % 4 * 2] = radius;
            radii[position % 4 * 2 + 1] = radius;
        }
    }

    public void setBorderStyle(int style, @Nullable String color) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(style), color, this, ViewBackgroundHelper.class, "14")) { return; }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setBorderStyle(style, color);
        }
    }

    public void setBorderWidth(int width, float position) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(width), Float.valueOf(position), this, ViewBackgroundHelper.class, "10")) { return; }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setBorderWidth(width, position);
        }
    }

    public void setShadow(float shadowOffsetX, float shadowOffsetY, float opacity, int radius) {
        if (PatchProxy.isSupport(ViewBackgroundHelper.class) && PatchProxy.applyVoidFourRefs(Float.valueOf(shadowOffsetX), Float.valueOf(shadowOffsetY), Float.valueOf(opacity), Integer.valueOf(radius), this, ViewBackgroundHelper.class, "15")) { return; }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.setShadow(shadowOffsetX, shadowOffsetY, opacity, radius);
        }
    }

    public void updateBackgroundImage(Bitmap icon, String mode, String position, String repeat) {
        if (PatchProxy.applyVoidFourRefs(icon, mode, position, repeat, this, ViewBackgroundHelper.class, "17")) {
            return;
        }
        if (destroyed) return;
        ElveLiaBackgroundDrawable drawable = getOrCreateBackgroundDrawable();
        if (drawable != null) {
            drawable.updateBackgroundImage(icon, mode, position, repeat);
        }
    }
}
