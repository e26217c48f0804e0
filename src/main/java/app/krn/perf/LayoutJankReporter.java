/*
 * Reports one layout-jank analytics event for a React Native screen when its layout statistics
 * show too many layout passes. reportLayoutJank walks from the given context to the React
 * instance, its UIManagerModule, the UI implementation and the object returned by w(), then reads
 * LayoutStats from that object's j(). If the largest layout count exceeds MAX_LAYOUT_COUNT, it
 * logs LAYOUT_JANK_EVENT with bundle and worst-layout details through DataStore. It then sets the
 * reported flag, so later calls on the same reporter log nothing more.
 */
package app.krn.perf;

import androidx.annotation.UiThread;

import app.tuples.BitmapSizeUtils;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.e_2;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kwai.robust.PatchProxy;

import collections.MapFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import perf.stats.LayoutStats;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.krn.context.KrnContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

import report.DataStore;

public final class LayoutJankReporter {

    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String LAYOUT_JANK_EVENT = "kds_layout_jank";

    /**
     * The threshold is exclusive: a maxLayoutCount of 40 is not reported, but 41 is.
     */
    public static final int MAX_LAYOUT_COUNT = 40;
    // Ensures the layout jank event is reported only once
    public final AtomicBoolean reported = new AtomicBoolean(false);

    @UiThread
    public final void reportLayoutJank(@Nullable KrnContext krnContext) {
        // When PatchProxy takes over the call it returns true, and the method's own body is
        // skipped.
        if (PatchProxy.applyVoidOneRefs(krnContext, this, LayoutJankReporter.class, "1")) {
            return;
        }
        KrnReactInstance krnInstance;
        CatalystInstance reactInstance;
        // A null context and a context without a React instance both end as a null reactInstance,
        // so the next check covers either case.
        if (krnContext == null || (krnInstance = krnContext.getKrnReactInstance()) == null) {
            reactInstance = null;
        } else {
            reactInstance = krnInstance.getCatalystInstance();
        }
        // hasNativeModule is checked before getNativeModule, so a missing UI manager just ends the
        // call.
        if (reactInstance == null || !reactInstance.hasNativeModule(UIManagerModule.class)) {
            return;
        }
        UIManagerModule nativeModule;
        UIImplementation implementation;
        e_2 mNativeViewHierarchyManager;
        // A null anywhere along the module, implementation and hierarchy chain ends the call
        // without logging.
        if ((nativeModule = reactInstance.getNativeModule(UIManagerModule.class)) == null || (implementation = nativeModule.getUIImplementation()) == null || (mNativeViewHierarchyManager = implementation.w()) == null) {
            return;
        }
        LayoutStats layoutStats = mNativeViewHierarchyManager.j();
        // reported is checked last, so statistics are still read on every call, but only the first
        // qualifying call logs.
        if (layoutStats != null && layoutStats.hasValue() && layoutStats.maxLayoutCount > MAX_LAYOUT_COUNT && !reported.get()) {
            DataStore.instance.logEvent(LAYOUT_JANK_EVENT, MapFactory.mapOf(BitmapSizeUtils.pair("BundleId", krnContext.getBundleId()), BitmapSizeUtils.pair("ComponentName", krnContext.getComponentName()), BitmapSizeUtils.pair("BundleVersion", krnContext.getBundleMetaName()), BitmapSizeUtils.pair("MaxLayoutCount", layoutStats.maxLayoutCount), BitmapSizeUtils.pair("MaxLayoutTag", layoutStats.maxLayoutTag), BitmapSizeUtils.pair("MaxLayoutArea", layoutStats.maxLayoutArea.toShortString()), BitmapSizeUtils.pair("MaxClassName", layoutStats.maxClassName)));
            // The flag is set only after logEvent returns; if logging throws, it stays false and a
            // later call tries again.
            reported.set(true);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
