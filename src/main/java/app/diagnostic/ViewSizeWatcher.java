/*
 * Detects when the app's screen dimensions disagree with the device's about landscape versus
 * portrait, or when a height is zero. Such cases are reported through
 * ExceptionReporter2.reportError with a message that lists every measured size and the
 * orientation. Checks apply only to bundles listed under the preload param
 * viewSizeExceptionWatchBundleList, and they are skipped while ChatAdapter.isActive() returns
 * true. checkBeforeCreate runs the size test through checkSize before a view exists, and
 * checkSizeAfterCreate tests a created view. One shared instance, built lazily by getInstance,
 * caches the set of watched bundles.
 */
package app.diagnostic;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.bridge.TKJSContext;
import com.zalnedex.core.component.TKBaseView;

import app.zalnedex.ZalnedexManager;

import app.util3.AppContextHolder;
import util.ChatAdapter;
import com.velbeno.utility.DensityUtil;
import device.info.DeviceInfo2;
import zalnedex.log.ZalnedexLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewSizeWatcher {
    public static final String TAG = "ViewSizeExceptionWatcher";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile ViewSizeWatcher instance;
    /**
     * Null until the first isWatchedBundle call builds it. After that it is never reloaded, even
     * if it came out empty.
     */
    public Set<String> watchBundles;

    public ViewSizeWatcher() {
    }

    public static ViewSizeWatcher getInstance() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, ViewSizeWatcher.class, "1");
        if (result != PatchProxyResult.class) {
            return (ViewSizeWatcher)result;
        } else {
            // The outer null test avoids taking the lock once the instance exists; the inner test
            // stops two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(ViewSizeWatcher.class) {
                    if (instance == null) {
                        instance = new ViewSizeWatcher();
                    }
                }
            }

            return instance;
        }
    }

    public void checkSizeAfterCreate(boolean isSizeValid, TKBaseView view) {
        if (!(PatchProxy.isSupport(ViewSizeWatcher.class) && PatchProxy.applyVoidTwoRefs(isSizeValid, view, this, ViewSizeWatcher.class, "3"))) {
            if (view != null) {
                String bundleId = view.getBundleId();
                if (this.isWatchedBundle(bundleId) && !ChatAdapter.isActive()) {
                    // Reports only when the current isSizeInvalid() result differs from the flag
                    // passed in. For example, false with an invalid size reports, and false with a
                    // valid size does not.
                    if (this.isSizeInvalid() != isSizeValid) {
                        String info = "checkSize invalid, screenWidth: " + DeviceInfo2.getInstance().getScreenWidth() + " screenHeight: " + DeviceInfo2.getInstance().getScreenHeight() + " deviceWidth: " + DeviceInfo2.getInstance().getDeviceWidth() + " deviceHeight: " + DeviceInfo2.getInstance().getDeviceHeight() + "physical width: " + DeviceInfo2.getInstance().getPhysicalWidth() + " physicalHeight: " + DeviceInfo2.getInstance().getPhysicalHeight() + " curAppWidth: " + DensityUtil.getAppWidth(view.getContext()) + " curAppHeight: " + DensityUtil.getAppHeight(view.getContext()) + " orientation: " + this.getOrientation(view.getContext());
                        ZalnedexLog.info("Engine", "ViewSizeExceptionWatcher", info);
                        // Uses the view's TKJSContext hashCode as the container id, the same id
                        // checkBeforeCreate passes, so reports from before and after creation line
                        // up.
                        ExceptionReporter2.reportError(view.getTKJSContext().hashCode(), bundleId, new Exception(info), "after create view");
                    }

                }
            }
        }
    }

    public boolean checkSize(Context context, int containerId, String bundleId, String scenario) {
        if (PatchProxy.isSupport(ViewSizeWatcher.class)) {
            Object result = PatchProxy.applyFourRefs(context, containerId, bundleId, scenario, this, ViewSizeWatcher.class, "5");
            if (result != PatchProxyResult.class) {
                return (Boolean)result;
            }
        }

        // Returns true only after logging and reporting; a valid size returns false with no side
        // effect.
        if (this.isSizeInvalid()) {
            String info = "checkSize invalid, screenWidth: " + DeviceInfo2.getInstance().getScreenWidth() + " screenHeight: " + DeviceInfo2.getInstance().getScreenHeight() + " deviceWidth: " + DeviceInfo2.getInstance().getDeviceWidth() + " deviceHeight: " + DeviceInfo2.getInstance().getDeviceHeight() + "physical width: " + DeviceInfo2.getInstance().getPhysicalWidth() + " physicalHeight: " + DeviceInfo2.getInstance().getPhysicalHeight() + " curAppWidth: " + DensityUtil.getAppWidth(context) + " curAppHeight: " + DensityUtil.getAppHeight(context) + " orientation: " + this.getOrientation(context);
            ZalnedexLog.info("Engine", "ViewSizeExceptionWatcher", info);
            ExceptionReporter2.reportError(containerId, bundleId, new Exception(info), scenario);
            return true;
        } else {
            return false;
        }
    }

    public boolean checkBeforeCreate(TKJSContext context) {
        Object result = PatchProxy.applyOneRefs(context, this, ViewSizeWatcher.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else if (context == null) {
            return false;
        } else {
            String bundleId = context.getBundleId();
            if (this.isWatchedBundle(bundleId) && !ChatAdapter.isActive()) {
                ZalnedexLog.info("Engine", "ViewSizeExceptionWatcher", "check size: " + bundleId);
                // The context's hashCode becomes the container id, matching what
                // ExceptionReporter2 derives from the same context.
                return this.checkSize(context.getContext(), context.hashCode(), bundleId, "before create view");
            } else {
                return false;
            }
        }
    }

    // Invalid when a height is zero or the app and the device disagree on whether width exceeds height.
    public final boolean isSizeInvalid() {
        Object result = PatchProxy.apply((Object[])null, this, ViewSizeWatcher.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else {
            // App values come from getScreenWidth/Height and device values from
            // getDeviceWidth/Height; all four are read fresh on every call.
            float appScreenWidth = DeviceInfo2.getInstance().getScreenWidth();
            float appScreenHeight = DeviceInfo2.getInstance().getScreenHeight();
            float phoneScreenWidth = DeviceInfo2.getInstance().getDeviceWidth();
            float phoneScreenHeight = DeviceInfo2.getInstance().getDeviceHeight();
            // Testing both heights first avoids dividing by zero.
            if (appScreenHeight != 0.0F && phoneScreenHeight != 0.0F) {
                // Compares only which side is longer. A 1080x2400 device (0.45) with a 2400x1080
                // app (2.22) gives false != true, so the size is invalid; a ratio of exactly 1
                // counts as not wider.
                return phoneScreenWidth / phoneScreenHeight > 1.0F != appScreenWidth / appScreenHeight > 1.0F;
            } else {
                return true;
            }
        }
    }

    public final String getOrientation(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, ViewSizeWatcher.class, "6");
        if (result != PatchProxyResult.class) {
            return (String)result;
        } else {
            if (context == null) {
                // Falls back to the application context, so a null argument still yields an
                // orientation.
                context = AppContextHolder.getContext();
            }

            return DeviceInfo2.getInstance().isLandscape(context) ? "landscape" : "portrait";
        }
    }

    public boolean isWatchedBundle(String bundleId) {
        Object result = PatchProxy.applyOneRefs(bundleId, this, ViewSizeWatcher.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else {
            if (this.watchBundles == null) {
                this.watchBundles = new HashSet<>();
                if (ZalnedexManager.getInstance().getPreloadParams() != null) {
                    // A missing key yields the empty ArrayList default, which leaves the set
                    // empty.
                    List<Object> hostSetBundles = ZalnedexManager.getInstance().getPreloadParams().getValue("viewSizeExceptionWatchBundleList", List.class, new ArrayList<>());

                    for(int i = 0; i < hostSetBundles.size(); ++i) {
                        Object object = hostSetBundles.get(i);
                        // Entries that are not Strings are skipped.
                        if (object instanceof String) {
                            this.watchBundles.add((String)object);
                            ZalnedexLog.info("Engine", "ViewSizeExceptionWatcher", "need watch bundle: " + object);
                        }
                    }
                }
            }

            // An empty or null bundle id, or an empty watch set, never matches.
            if (TextUtils.isEmpty(bundleId) || this.watchBundles == null || this.watchBundles.isEmpty()) {
                return false;
            }

            return this.watchBundles.contains(bundleId);
        }
    }
}
