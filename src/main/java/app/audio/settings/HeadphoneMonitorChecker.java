/*
 * Answers two device checks for audio recording. The first decides whether vendor headphone
 * monitoring may be used: a stored preference can veto it, and otherwise the Stannis engine
 * decides. The second decides whether the Java capture model should be turned off, by matching
 * text in the recorder's system config on EMUI devices. In both methods a hot patch may supply the
 * answer first.
 */
package app.audio.settings;

import android.os.Build;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.stannis.Stannis;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import app.prefs2.AppPreferences;
import app.recorder.RecorderControl;
import app.system.RomDetector;

public final class HeadphoneMonitorChecker {
    @NotNull
    public static final HeadphoneMonitorChecker INSTANCE = new HeadphoneMonitorChecker();

    /**
     * 厂商是否支持与耳返的相关能力
     */
    public final boolean isVendorHeadphoneSupported() {
        Object apply = PatchProxy.apply(null, this, HeadphoneMonitorChecker.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // The preference defaults to true, so a missing key leaves the decision to Stannis, and
        // only an explicit false disables the feature.
        if (!AppPreferences.Companion.getInstance().getBoolean("KEY_WORK_SHOP_VENTOR_SUPPORT", true)) {
            return false;
        }
        return Stannis.getInstance().isSupportVendorHeadphoneMonitor();
    }

    public final boolean isCloseJavaCapModel() {
        Object apply = PatchProxy.apply(null, this, HeadphoneMonitorChecker.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (!RomDetector.isEmui()) {
            return false;
        }
        RecorderControl recorderControl = ServiceManager.Companion.getInstance().getService(RecorderControl.class);
        String outputPath = recorderControl.getSystemConfigString();
        // The match is a case-sensitive exact substring; for model ABC-X1 it looks for
        // "close_java_cap_model(ABC-X1)":true, so extra spacing or false does not match.
        return StringsKt.indexOf(outputPath, "\"close_java_cap_model(" + Build.MODEL + ")\":true", 0, false) != -1;
    }
}
