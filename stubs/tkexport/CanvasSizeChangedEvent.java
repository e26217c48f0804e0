// Stand-in for the TK engine's export plug-in interface (tkexport.CanvasSizeChangedEvent, a shortened name in
// the outside engine): part of an outside engine that no registry serves and that is not rebuilt here. The
// engine asks the app's export plug-in (TKExportImp) about its runtime and load state, resources, fonts,
// debug state, bundle loads, script contexts and the native views it made. Written from TKExportImp's overrides.
package tkexport;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kuaishou.tk.api.export.ITKContext;

import org.json.JSONObject;

import java.util.List;

import aa0.BundleCallback;
import bridge.BridgeEvent;
import io.reactivex.Single;
import session.view.ChatAdapter;

public interface CanvasSizeChangedEvent extends ChatAdapter {

    boolean isAsyncDone();

    boolean isInitialized();

    int queryInt(String bundleName, String bundleVersion, String method);

    String getVersion();

    void setExtraInfo(String key, String value);

    void reportError(Throwable e, BridgeEvent bridgeEvent, String uniqueId);

    BitmapDrawable getBitmapDrawable(String imgName);

    void applyFont(TextView textView, String fontFamily, String fontWeight, String fontStyle, String localFontFilePath);

    JSONObject getDebugInfo(String scopeId, String styleId);

    JsonObject getGlobalConfig();

    void enableDevMode(boolean enable);

    void startDebug(String serverIp, String bundleId, String viewKey);

    void loadBundles(List<String> bundleIds, boolean forceLoad, BundleCallback callback);

    void loadBundle(String bundleId, int version, boolean forceLoad, BundleCallback callback);

    ITKContext createTKContext(Context context, boolean enableHotReload, String bundle, ViewGroup viewGroup);

    Single<ITKContext> createTKContextAsync(Context context, boolean enableHotReload, String bundle, ViewGroup viewGroup);

    NativeViewInfo getNativeViewInfo(View view);

    boolean isNativeView(View view);
}
