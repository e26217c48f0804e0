/*
 * Serves as the host-side export bridge (a CanvasSizeChangedEvent implementation, shared through
 * INSTANCE) that engine callers use to query state, load bundles, build contexts, apply fonts and
 * map views back to the bundle that created them. Most methods forward to a singleton
 * (ZalnedexLoader, TachikomaApi, AppEnvironment, KwaiTKContainer) and add little logic of their
 * own. Methods that load bundles or create a context synchronously call
 * ZalnedexLoader.registerConfig() before they touch the container. Each patched method first asks
 * PatchProxy; when PatchProxy returns anything other than PatchProxyResult.class, or its void form
 * returns true, that result replaces the method body. getNativeViewInfo and isNativeView work as a
 * pair: a view counts only if it carries a native-id tag, and its bundle info comes from the
 * nearest root TKYogaLayout above it.
 */
package com.kuaishou.tk;

import bridge.BridgeEvent;
import aa0.BundleCallback;
import tkbundle.CreateViewInfo;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.diagnostic.ExceptionReporter2;

import com.kuaishou.commercial.tach.container.KwaiTKContainer;
import com.kuaishou.tachikoma.api.TachikomaApi;
import com.kuaishou.tk.api.export.ITKContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.zalnedex.core.component.TKYogaLayout;
import com.zalnedex.core.component.text.font.FontStyleUtils;
import com.zalnedex.core.utility.AnalyticsTracker;
import com.velbeno.utility.TextUtils;

import tkerror.PkFragmentBuilder;

import bundle.api.GardaTro;

import host.TKContextImpl;

import imageload.ZalnedexLoader;

import app.zalnedex.ZalnedexManager;

import valtevex.AppEnvironment;
import valtevex.TKDebuggerUtils;

import io.reactivex.Single;

import java.util.List;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import plugin.PluginConfig;

import tkconfig.BaseCommentViewHolder;

import tkexport.CanvasSizeChangedEvent;
import tkexport.NativeViewInfo;

public class TKExportImp implements CanvasSizeChangedEvent {
    public static final TKExportImp INSTANCE = new TKExportImp();

    @Keep
    public TKExportImp() {}

    /**
     * Used as the map function in createTKContextAsync; an exception thrown by the TKContextImpl
     * constructor becomes the Single's onError.
     */
    public static ITKContext createContext(GardaTro runtime) throws Exception {
        return new TKContextImpl(runtime);
    }

    @Override
    public boolean isAsyncDone() {
        // PatchProxyResult.class is the marker for "not patched"; any other value is unboxed and
        // returned in place of the normal lookup.
        Object applyResult = PatchProxy.apply(null, this, TKExportImp.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }
        return ZalnedexLoader.INSTANCE.getAsyncDone();
    }

    @Override
    public boolean isInitialized() {
        Object applyResult = PatchProxy.apply(null, this, TKExportImp.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }
        return TachikomaApi.getInstance().isInitialized();
    }

    @Override
    public int queryInt(String bundleName, String bundleVersion, String method) {
        Object applyResultIntFix = PatchProxy.applyThreeRefs(bundleName, bundleVersion, method, this, TKExportImp.class, "3");
        if (applyResultIntFix != PatchProxyResult.class) {
            return ((Number) applyResultIntFix).intValue();
        }
        // Forwards the bundle name, version and method key unchanged and returns
        // AnalyticsTracker's int as is.
        return AnalyticsTracker.query(bundleName, bundleVersion, method);
    }

    @Override
    public String getVersion() {
        return "0.9.136.1-beta-remove_crash_monitor-8842434fc";
    }

    @Override
    public void setExtraInfo(String key, String value) {}

    @Override
    public void reportError(Throwable e, BridgeEvent bridgeEvent, String uniqueId) {
        if (PatchProxy.applyVoidThreeRefs(e, bridgeEvent, uniqueId, this, TKExportImp.class, "4")) {
            return;
        }
        // An error with no bridge event is dropped; both reporters below need the event.
        if (bridgeEvent == null) {
            return;
        }
        // The same error, event and id go to both PkFragmentBuilder calls, sceneType first and
        // then feedIdx.
        PkFragmentBuilder.sceneType(e, bridgeEvent, uniqueId);
        PkFragmentBuilder.feedIdx(e, bridgeEvent, uniqueId);
    }


    @Override
    public void init(PluginConfig config) {

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public BitmapDrawable getBitmapDrawable(String imgName) {
        Object applyResult = PatchProxy.applyOneRefs(imgName, this, TKExportImp.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (BitmapDrawable) applyResult;
        }
        return TachikomaApi.getInstance().getBitmapDrawable(imgName);
    }

    /**
     * 设置字体
     * @param textView 文本view对象
     * @param fontFamily 字体名
     * @param fontWeight 字重
     * @param fontStyle 字体样式
     */
    @Override
    public void applyFont(TextView textView, String fontFamily, String fontWeight, String fontStyle,
                   String localFontFilePath) {
        // isSupport is checked first, so the Object[] of arguments is built only when PatchProxy
        // can handle this class.
        if (PatchProxy.isSupport(TKExportImp.class)
                && PatchProxy.applyVoid(new Object[]{textView, fontFamily, fontWeight, fontStyle, localFontFilePath}, this, TKExportImp.class, "6")) {
            return;
        }
        // A null view is ignored; the typeface lookup below needs its Context.
        if (textView == null) {
            return;
        }
        int realWeight = FontStyleUtils.parseFontWeight(fontWeight);
        int realStyle = FontStyleUtils.parseFontStyle(fontStyle);
        // Weight and style strings are parsed on their own and then merged into one Typeface style
        // constant, which is the only form the lookup takes.
        int typefaceStyle = FontStyleUtils.toTypefaceStyle(realWeight, realStyle);
        // The lookup uses the view's own Context, the family name and the merged style; the
        // remaining arguments are passed as null, null and 0.
        Typeface typeface = FontStyleUtils.getTypeface(textView.getContext(), fontFamily, typefaceStyle, null, null, 0);
        textView.setTypeface(typeface);
    }

    @Override
    public JSONObject getDebugInfo(String pScopeId, String pStyleId) {
        Object applyResult = PatchProxy.applyTwoRefs(pScopeId, pStyleId, this, TKExportImp.class, "7");
        if (applyResult != PatchProxyResult.class) {
            return (JSONObject) applyResult;
        }
        return TKDebuggerUtils.getDebugInfo(pScopeId, pStyleId);
    }

    @Override
    public JsonObject getGlobalConfig() {
        Object applyResult = PatchProxy.apply(null, this, TKExportImp.class, "8");
        if (applyResult != PatchProxyResult.class) {
            return (JsonObject) applyResult;
        }
        return BaseCommentViewHolder.getInstance().getConfig();
    }

    @Override
    public void enableDevMode(boolean enable) {
        if (PatchProxy.isSupport(TKExportImp.class)
                && PatchProxy.applyVoidOneRefs(enable, this, TKExportImp.class, "9")) {
            return;
        }
        AppEnvironment.getInstance().enableDevMode(enable);
    }

    @Override
    public void startDebug(String serverIp, String bundleId, String viewKey) {
        if (PatchProxy.applyVoidThreeRefs(serverIp, bundleId, viewKey, this, TKExportImp.class, "10")) {
            return;
        }
        // The server IP and bundle id are always overwritten, even with null.
        AppEnvironment.getInstance().setLocalSeverIP(serverIp);
        AppEnvironment.getInstance().setBundleId(bundleId);
        // A null viewKey keeps whatever view key AppEnvironment already holds.
        if (viewKey != null) {
            AppEnvironment.getInstance().setViewKey(viewKey);
        }
        // Dev mode is switched on and the debug manager is started only after the server, bundle
        // and view settings are stored, so start() runs with them in place.
        AppEnvironment.getInstance().enableDevMode(true);
        ZalnedexManager.getInstance().start();
    }

    @Override
    public void loadBundles(List<String> pBundleIdList, boolean pForceLoad, BundleCallback pCallback) {
        if (PatchProxy.isSupport(TKExportImp.class)
                && PatchProxy.applyVoidThreeRefs(pBundleIdList, pForceLoad, pCallback, this, TKExportImp.class, "11")) {
            return;
        }
        // The loader config is registered before the container compiles anything.
        ZalnedexLoader.registerConfig();
        // A load asked for here is a real load, not a preload; forceLoad has no counterpart in the
        // container's loader.
        KwaiTKContainer.Companion.asyncCompileBundleList(pBundleIdList, false, pCallback);
    }

    @Override
    public void loadBundle(String pBundleId, int pVersion, boolean pForceLoad, BundleCallback pCallback) {
        if (PatchProxy.isSupport(TKExportImp.class)
                && PatchProxy.applyVoidFourRefs(pBundleId, pVersion, pForceLoad, pCallback, this, TKExportImp.class, "12")) {
            return;
        }
        ZalnedexLoader.registerConfig();
        // pForceLoad is not passed on: the container call always gets false here, as in
        // loadBundles.
        KwaiTKContainer.Companion.asyncCompileBundle(pBundleId, pVersion, false, pCallback);
    }

    @Deprecated
    @Override
    public ITKContext createTKContext(Context context, boolean enableHotReload, String pBundle, ViewGroup viewGroup) {
        // Creates the runtime synchronously on the calling thread after registering the loader
        // config, then wraps it in a context.
        ZalnedexLoader.registerConfig();
        GardaTro createParam = TachikomaApi.getInstance().createRuntime(
                context, enableHotReload, pBundle, viewGroup);
        return new TKContextImpl(createParam);
    }

    @Deprecated
    @Override
    public Single<ITKContext> createTKContextAsync(Context context, boolean enableHotReload, String pBundle, ViewGroup viewGroup) {
        // The runtime is created asynchronously with a null last argument, and each emitted
        // runtime is wrapped through createContext.
        return TachikomaApi.getInstance().createRuntimeAsync(
                context, enableHotReload, pBundle, viewGroup, null)
                .map(TKExportImp::createContext);
    }

    @Override
    public NativeViewInfo getNativeViewInfo(View view) {
        Object applyResult = PatchProxy.applyOneRefs(view, this, TKExportImp.class, "13");
        if (applyResult != PatchProxyResult.class) {
            return (NativeViewInfo) applyResult;
        }
        if (view == null) {
            return null;
        }
        try {
            // Views without a native-id tag are skipped before any tree walk.
            if (!isNativeView(view)) {
                return null;
            }
            ViewParent parent = null;
            // A view that is itself a ViewParent is checked first, so a root TKYogaLayout passed
            // in directly resolves to its own info.
            if (view instanceof ViewParent) {
                parent = (ViewParent) view;
            }
            if (parent == null) {
                parent = view.getParent();
            }
            // The walk climbs parent by parent and stops at the first root TKYogaLayout; non-root
            // layouts on the way are passed over.
            while (parent != null) {
                if (parent instanceof TKYogaLayout && ((TKYogaLayout)parent).isRootView()) {
                    CreateViewInfo createViewInfo = ((TKYogaLayout)parent).getRootViewCreateViewInfo();
                    // A root layout with no stored create info ends the search with null, and
                    // outer layouts are not tried.
                    if (createViewInfo == null) {
                        return null;
                    }
                    // Bundle id, view key and params are copied from the root's create info into a
                    // new NativeViewInfo.
                    return new NativeViewInfo(createViewInfo.bundleId, createViewInfo.viewKey, createViewInfo.params);
                }
                parent = parent.getParent();
            }
            return null;
        } catch (Throwable throwable) {
            ExceptionReporter2.reportContextError(null, throwable);
            return null;
        }
    }

    @Override
    public boolean isNativeView(View view) {
        Object applyResult = PatchProxy.applyOneRefs(view, this, TKExportImp.class, "14");
        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }
        if (view == null) {
            return false;
        }
        Object nidObj = view.getTag(R.id.tk_native_id);
        // The tag must be a String for which TextUtils.isEmpty returns false; a tag of any other
        // type, or none at all, gives false.
        return nidObj instanceof String && !TextUtils.isEmpty((String) nidObj);
    }
}
