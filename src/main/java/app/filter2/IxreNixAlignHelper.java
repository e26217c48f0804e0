/*
 * Learns an audio alignment offset for each headset route from measured samples and hands it to
 * recording. correctAutoAlignDiff reads the current HeadsetState, range-checks and shifts a
 * measured offset, then sends it either to the Bluetooth sample list or to the device path. Both
 * sample paths keep a sorted, capped list, reject outliers against a running average, and save the
 * list as a comma-joined preference string on a background executor. With no headset, a single
 * measurement becomes a final device offset that overrides the list. The constructor reloads all
 * three preferences, getAlignOffset and getRecordAlignOffset read the results, and
 * resetAllAutoAlignValue wipes memory and storage together.
 */
package app.filter2;

import app.util8.AppContextHolder;

import kotlin.Unit;

import com.zalmevik.component.feature.record.data.RecordOffsetInfo;
import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.async.Async;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.AppFeatureApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import service.ServiceLocator;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import org.jetbrains.annotations.NotNull;

import vocalalign.VocalAlignController;

/**
 * State is shared between caller threads and the cache executor: each sample list is guarded by
 * synchronizing on the list object itself, while deviceOffsetFinal is a plain field.
 */
public final class IxreNixAlignHelper implements VocalAlignController {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String BLUETOOTH_OFFSET_KEY = "ktv_room_sing_auto_align_bluetooth_headset";

    @NotNull
    public static final String DEVICE_FINAL_OFFSET_KEY = "ktv_room_sing_auto_align_device_headset_final";

    @NotNull
    public static final String DEVICE_OFFSET_KEY = "ktv_room_sing_auto_align_device_headset";

    /**
     * The .1 fraction can never come out of the integer averaging in updateBluetoothAverage or
     * updateDeviceAverage, so an average still equal to 500.1 or 250.1 means no sample has been
     * averaged yet; getAlignOffset relies on this for the device value.
     */
    public static final float DEFAULT_OFFSET = 500.1f;

    public static final float DEFAULT_DEVICE_OFFSET = 250.1f;

    public static final int MAX_OFFSET_LIST_SIZE = 10;

    public static final int MIN_OFFSET_LIST_SIZE = 5;

    /**
     * Sentinel for "no final device offset"; on load, any negative stored value is folded into it
     * too.
     */
    public static final int NO_OFFSET = -10000;

    public static final int MOCK_WIRED_OFFSET = 30;

    /**
     * Looked up once at construction and read only by getAlignOffset, which chooses between the
     * short and long entries.
     */
    @NotNull
    public final RecordOffsetInfo shortOffsetInfo;

    @NotNull
    public final RecordOffsetInfo midOffsetInfo;

    @NotNull
    public final RecordOffsetInfo longOffsetInfo;

    /**
     * Kept in ascending order so that binarySearch can find the insert point, and holds at most 10
     * entries after each insertion; lock this list object whenever reading or changing it.
     */
    @NotNull
    public List<Integer> bluetoothOffsets;

    /**
     * Once any sample exists this is a whole-number mean, because the sum is divided as ints
     * before it is widened to float.
     */
    public float bluetoothAverage;

    @NotNull
    public List<Integer> deviceOffsets;

    public float deviceAverage;

    /**
     * When not -10000, this takes priority over deviceAverage in getAlignOffset and causes later
     * wired samples to be dropped.
     */
    public int deviceOffsetFinal;

    public IxreNixAlignHelper() {
        RecordOffsetHelper recordOffsetHelper = RecordOffsetHelper.INSTANCE;
        this.shortOffsetInfo = recordOffsetHelper.findRecordOffsetInfo(1, 3);
        this.midOffsetInfo = recordOffsetHelper.findRecordOffsetInfo(3, 3);
        this.longOffsetInfo = recordOffsetHelper.findRecordOffsetInfo(5, 3);
        this.bluetoothOffsets = new ArrayList<>();
        this.bluetoothAverage = 500.1f;
        this.deviceOffsets = new ArrayList<>();
        this.deviceAverage = 250.1f;
        this.deviceOffsetFinal = -10000;
        // KTV信号消除蓝牙offset
        String bluetoothStr = PreferenceUtils.getDefaultString(AppContextHolder.getContext(),
                BLUETOOTH_OFFSET_KEY, "");
        ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper init vocal_offset bluetoothStr:" + bluetoothStr, null, 4, null);
        // A missing or empty string leaves the list empty and the average at its 500.1 default.
        if (!(bluetoothStr == null || bluetoothStr.length() == 0)) {
            // Saved strings end with a comma, so the last split piece is empty; parseInt throws on
            // it and the catch drops it, as it does any non-numeric piece, while non-positive
            // numbers are skipped. Pieces arrive in the sorted order the list had when saved,
            // which keeps later binarySearch calls valid.
            for (String str : StringsKt.split(bluetoothStr, new String[]{","}, false, 0)) {
                try {
                    int parseInt = Integer.parseInt(str);
                    if (parseInt > 0) {
                        this.bluetoothOffsets.add(Integer.valueOf(parseInt));
                    }
                } catch (Exception unused) {
                }
            }
            updateBluetoothAverage();
        }
        // KTV 直连设备 offset
        this.deviceOffsetFinal = PreferenceUtils.getDefaultInt(AppContextHolder.getContext(),
                DEVICE_FINAL_OFFSET_KEY, -10000);
        ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper vocal_offset deviceOffsetFinal:" + this.deviceOffsetFinal, null, 4, null);
        // A negative stored value counts as absent, so for example -5 falls back to the sample
        // list.
        if (this.deviceOffsetFinal < 0) {
            this.deviceOffsetFinal = -10000;
        }
        // The sample list is loaded only when there is no final offset; otherwise deviceOffsets
        // stays empty and deviceAverage stays 250.1.
        if (this.deviceOffsetFinal == -10000) {
            String deviceStr = PreferenceUtils.getDefaultString(AppContextHolder.getContext(),
                    DEVICE_OFFSET_KEY, "");
            ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper vocal_offset deviceStr:" + deviceStr, null, 4, null);
            if (!(deviceStr == null || deviceStr.length() == 0)) {
                for (String str2 : StringsKt.split(deviceStr, new String[]{","}, false, 0)) {
                    try {
                        if (Integer.parseInt(str2) > 0) {
                            this.deviceOffsets.add(Integer.valueOf(Integer.parseInt(str2)));
                        }
                    } catch (Exception unused2) {
                    }
                }
                updateDeviceAverage();
            }
        }
    }

    // Inserts the offset in sorted order; past capacity, drops whichever end lies farther from the average.
    public final void correctBluetoothAlignDiff(int i12) {
        // When PatchProxy reports that a patch handled the call, the normal body is skipped; the
        // same guard opens most methods here.
        if (PatchProxy.isSupport(IxreNixAlignHelper.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i12), this, IxreNixAlignHelper.class, "7")) {
            return;
        }
        // Outlier gate: with more than 5 samples, any value more than 50 from the current average
        // is logged and thrown away. For example, an average of 400 rejects 451 but keeps 450.
        // With 5 or fewer samples every value is accepted, so the average can settle.
        if (this.bluetoothOffsets.size() > 5 && Math.abs(i12 - this.bluetoothAverage) > 50.0f) {
            ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper correctBluetoothAlignDiff vocal_offset correctBluetoothAlignDiff " + i12, null, 4, null);
            return;
        }
        List<Integer> list = this.bluetoothOffsets;
        synchronized (list) {
            // binarySearch returns the index of an equal element or -(insertionPoint)-1; both
            // branches insert at a point that keeps the list ascending, and duplicates are kept.
            int intValue = Collections.binarySearch(this.bluetoothOffsets, Integer.valueOf(i12));
            if (intValue < 0) {
                this.bluetoothOffsets.add((-intValue) - 1, Integer.valueOf(i12));
            } else {
                this.bluetoothOffsets.add(intValue, Integer.valueOf(i12));
            }
            // Averaging before the trim lets the new sample count when deciding which end to drop.
            updateBluetoothAverage();
            if (this.bluetoothOffsets.size() > 10) {
                // Example: an average of 410 with ends 300 and 460 gives distances of 110 and 50,
                // so 300 is removed; on a tie, the last element is removed.
                if (Math.abs(((Number) CollectionsKt.first(this.bluetoothOffsets)).floatValue() - this.bluetoothAverage) > Math.abs(((Number) CollectionsKt.last(this.bluetoothOffsets)).floatValue() - this.bluetoothAverage)) {
                    CollectionsKt.removeFirst(this.bluetoothOffsets);
                } else {
                    CollectionsKt.removeLast(this.bluetoothOffsets);
                }
            }
            updateBluetoothAverage();
            // Saving and reporting run off the caller's thread; reportOffset receives the accepted
            // sample, not the average.
            Async.getCacheThreadPoolExecutor().execute(() -> {
                saveBluetoothOffsets(this, i12);
            });
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Copies the list under its lock into a string such as "420,430,", writes it to
     * BLUETOOTH_OFFSET_KEY, then reports the sample through RecordOffsetHelper with the capture
     * type computed from (false, true, false).
     */
    public static final void saveBluetoothOffsets(IxreNixAlignHelper ixreNixAlignHelper, int offset) {
        if (PatchProxy.isSupport2(IxreNixAlignHelper.class, "10") && PatchProxy.applyVoidTwoRefsWithListener(ixreNixAlignHelper, offset, null, IxreNixAlignHelper.class, "10")) {
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        synchronized (ixreNixAlignHelper.bluetoothOffsets) {
            Iterator<Integer> it2 = ixreNixAlignHelper.bluetoothOffsets.iterator();
            while (it2.hasNext()) {
                sb2.append(it2.next().intValue());
                sb2.append(",");
            }
        }
        ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper vocal_offset correctBluetoothAlignDiff bluetoothList:" + ((Object) sb2), null, 4, null);
        PreferenceUtils.setDefaultString(AppContextHolder.getContext(), BLUETOOTH_OFFSET_KEY, sb2.toString());
        RecordOffsetHelper recordOffsetHelper = RecordOffsetHelper.INSTANCE;
        recordOffsetHelper.reportOffset(recordOffsetHelper.computeCapType(false, true, false), 3, offset);
        PatchProxy.onMethodExit(IxreNixAlignHelper.class, "10");
    }

    public final void correctDeviceAlignDiff(int i12) {
        if (PatchProxy.isSupport(IxreNixAlignHelper.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i12), this, IxreNixAlignHelper.class, "6")) {
            return;
        }
        // With no headset, one measurement becomes the final device offset at once: it is saved
        // and reported, and from then on it overrides averaging. A later no-headset measurement
        // overwrites it.
        if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF) {
            this.deviceOffsetFinal = i12;
            ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper correctDeviceAlignDiff vocal_offset correctDeviceAlignDiff deviceOffsetFinal:" + i12, null, 4, null);
            PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), DEVICE_FINAL_OFFSET_KEY, i12);
            RecordOffsetHelper recordOffsetHelper = RecordOffsetHelper.INSTANCE;
            recordOffsetHelper.reportOffset(recordOffsetHelper.computeCapType(false, false, false), 3, i12);
            return;
        }
        // Once a final offset exists, wired samples are only logged and dropped.
        if (this.deviceOffsetFinal != -10000) {
            ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper correctDeviceAlignDiff vocal_offset correctDeviceAlignDiff return offset:" + i12 + " deviceOffsetFinal:" + this.deviceOffsetFinal, null, 4, null);
            return;
        }
        // Same outlier gate, sorted insert and trim to 10 as the Bluetooth path, applied to the
        // device list.
        if (this.deviceOffsets.size() > 5 && Math.abs(i12 - this.deviceAverage) > 50.0f) {
            ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper correctDeviceAlignDiff vocal_offset correctDeviceAlignDiff deviceList:" + this.deviceOffsets.size() + " deviceOffset:" + this.deviceAverage + "  offset:" + i12, null, 4, null);
            return;
        }
        List<Integer> list = this.deviceOffsets;
        synchronized (list) {
            int intValue = Collections.binarySearch(this.deviceOffsets, Integer.valueOf(i12));
            if (intValue < 0) {
                this.deviceOffsets.add((-intValue) - 1, Integer.valueOf(i12));
            } else {
                this.deviceOffsets.add(intValue, Integer.valueOf(i12));
            }
            updateDeviceAverage();
            if (this.deviceOffsets.size() > 10) {
                if (Math.abs(((Number) CollectionsKt.first(this.deviceOffsets)).floatValue() - this.deviceAverage) > Math.abs(((Number) CollectionsKt.last(this.deviceOffsets)).floatValue() - this.deviceAverage)) {
                    CollectionsKt.removeFirst(this.deviceOffsets);
                } else {
                    CollectionsKt.removeLast(this.deviceOffsets);
                }
            }
            updateDeviceAverage();
            Async.getCacheThreadPoolExecutor().execute(() -> {
                saveDeviceOffsets(this, i12);
            });
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Same serialization as saveBluetoothOffsets, written to DEVICE_OFFSET_KEY and reported with
     * the capture type from (false, false, true).
     */
    public static final void saveDeviceOffsets(IxreNixAlignHelper ixreNixAlignHelper, int offset) {
        if (PatchProxy.isSupport2(IxreNixAlignHelper.class, "9") && PatchProxy.applyVoidTwoRefsWithListener(ixreNixAlignHelper, offset, null, IxreNixAlignHelper.class, "9")) {
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        synchronized (ixreNixAlignHelper.deviceOffsets) {
            Iterator<Integer> it2 = ixreNixAlignHelper.deviceOffsets.iterator();
            while (it2.hasNext()) {
                sb2.append(it2.next().intValue());
                sb2.append(",");
            }
        }
        ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper vocal_offset correctDeviceAlignDiff deviceList:" + ((Object) sb2) + "  offset:" + offset, null, 4, null);
        PreferenceUtils.setDefaultString(AppContextHolder.getContext(), DEVICE_OFFSET_KEY, sb2.toString());
        RecordOffsetHelper recordOffsetHelper = RecordOffsetHelper.INSTANCE;
        recordOffsetHelper.reportOffset(recordOffsetHelper.computeCapType(false, false, true), 3, offset);
        PatchProxy.onMethodExit(IxreNixAlignHelper.class, "9");
    }

    public final void updateBluetoothAverage() {
        if (PatchProxy.applyVoid(null, this, IxreNixAlignHelper.class, "4")) {
            return;
        }
        // An empty list keeps the previous average, so the default survives until the first sample
        // arrives.
        if (this.bluetoothOffsets.size() == 0) {
            return;
        }
        List<Integer> list = this.bluetoothOffsets;
        synchronized (list) {
            int i12 = 0;
            Iterator<Integer> it2 = this.bluetoothOffsets.iterator();
            while (it2.hasNext()) {
                i12 += it2.next().intValue();
            }
            // Integer division truncates before the float is stored: samples 200 and 201 give 401
            // / 2 = 200, not 200.5.
            this.bluetoothAverage = i12 / this.bluetoothOffsets.size();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void updateDeviceAverage() {
        if (PatchProxy.applyVoid(null, this, IxreNixAlignHelper.class, "5")) {
            return;
        }
        if (this.deviceOffsets.size() == 0) {
            return;
        }
        List<Integer> list = this.deviceOffsets;
        synchronized (list) {
            int i12 = 0;
            Iterator<Integer> it2 = this.deviceOffsets.iterator();
            while (it2.hasNext()) {
                i12 += it2.next().intValue();
            }
            this.deviceAverage = i12 / this.deviceOffsets.size();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Fixed shifts are applied before a sample is stored: Bluetooth adds 35, wired adds 64 (35 +
     * 29) and no-headset adds 64, so a wired reading of 100 is stored as 164.
     */
    public final int bluetoothCompensate(int i12) {
        return i12 + 35;
    }

    // wired On, 补偿！！！
    public final int wiredCompensate(int i12) {
        return i12 + 35 + 29;
    }

    public final int offCompensate(int i12) {
        return i12 + 64;
    }

    @Override // vocalalign.VocalAlignController
    public void correctAutoAlignDiff(int offset) {
        if (PatchProxy.isSupport(IxreNixAlignHelper.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offset), this, IxreNixAlignHelper.class, "3")) {
            return;
        }
        // correctDeviceAlignDiff reads the headset state again, and its OFF branch is what turns a
        // no-headset sample into the final offset.
        HeadsetState headsetState2 = HeadsetBroadcastReceiver.getHeadsetState();
        switch (headsetState2) {
            case BLUETOOTH_ON:
                // Bluetooth accepts 150 to 700 inclusive; 700 is stored as 735 after the shift.
                if (150 <= offset && offset < 701) {
                    correctBluetoothAlignDiff(bluetoothCompensate(offset));
                    return;
                }
                return;
            case WIRED_ON:
                // Wired accepts 10 to 300. A small nonzero reading from -79 to 9 is replaced by
                // MOCK_WIRED_OFFSET 30 and stored as 94. Readings of 0, -80 or lower, or above 300
                // are ignored.
                if (10 <= offset && offset < 301) {
                    correctDeviceAlignDiff(wiredCompensate(offset));
                    return;
                } else {
                    if (offset == 0 || offset >= 10 || offset <= -80) {
                        return;
                    }
                    ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper correctAutoAlignDiff vocal_offset correctAutoAlignDiff mock:30", null, 4, null);
                    correctDeviceAlignDiff(wiredCompensate(30));
                    return;
                }
            case OFF:
                // No-headset accepts the same 10 to 300 range; a reading of 200 reaches
                // correctDeviceAlignDiff as 264.
                if (10 <= offset && offset < 301) {
                    correctDeviceAlignDiff(offCompensate(offset));
                    return;
                }
                return;
            // Any other headset state discards the measurement.
            default:
                return;
        }
    }

    @Override // vocalalign.VocalAlignController
    public int getAlignOffset() {
        // PatchProxy.apply returns PatchProxyResult.class when no patch handles the call; any
        // other value is taken as the result.
        Object apply = PatchProxy.apply(null, this, IxreNixAlignHelper.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        HeadsetState headsetState2 = HeadsetBroadcastReceiver.getHeadsetState();
        switch (headsetState2) {
            case BLUETOOTH_ON:
                // Bluetooth uses only its own truncated average, which is 500 before any sample.
                return (int) this.bluetoothAverage;
            default:
                break;
        }
        if (this.deviceOffsetFinal != -10000) {
            // shortOffsetInfo is paired with WIRED_ON when longOffsetInfo is a default or has a
            // higher confidence level than the short entry; otherwise longOffsetInfo is paired
            // with OFF. A final offset is passed with false as the third argument.
            if (this.longOffsetInfo.getDefaultOffset() || this.longOffsetInfo.getConfidenceLevel() > this.shortOffsetInfo.getConfidenceLevel()) {
                return RecordOffsetHelper.INSTANCE.getRecordOffsetByLevel(this.shortOffsetInfo, this.deviceOffsetFinal, false, HeadsetState.WIRED_ON);
            }
            return RecordOffsetHelper.INSTANCE.getRecordOffsetByLevel(this.longOffsetInfo, this.deviceOffsetFinal, false, HeadsetState.OFF);
        }
        if (this.longOffsetInfo.getDefaultOffset() || this.longOffsetInfo.getConfidenceLevel() > this.shortOffsetInfo.getConfidenceLevel()) {
            // The third argument is true only while deviceAverage is still the 250.1 default,
            // meaning there are no device samples; the offset passed is then 250.
            return RecordOffsetHelper.INSTANCE.getRecordOffsetByLevel(this.shortOffsetInfo, (int) this.deviceAverage, this.deviceAverage == 250.1f, HeadsetState.WIRED_ON);
        }
        return RecordOffsetHelper.INSTANCE.getRecordOffsetByLevel(this.longOffsetInfo, (int) this.deviceAverage, this.deviceAverage == 250.1f, HeadsetState.OFF);
    }

    @Override // vocalalign.VocalAlignController
    public int getRecordAlignOffset() {
        Object apply = PatchProxy.apply(null, this, IxreNixAlignHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int autoAlignOffset = getAlignOffset();
        if (ServiceLocator.get(AppFeatureApi.class).isNetworkAvailable(AppContextHolder.getContext())) {
            // The subtraction depends on the mode: 23 with network, 52 in debug mode, and
            // 42 otherwise. Results are clamped at 0, so an auto offset of 250 gives 227, 198 or
            // 208.
            return Math.max(autoAlignOffset - 23, 0);
        }
        if (ServiceLocator.get(AppFeatureApi.class).isDebugMode()) {
            return Math.max(autoAlignOffset - 52, 0);
        }
        return Math.max(autoAlignOffset - 52 + 10, 0);
    }

    /**
     * The cast truncates toward zero, so the 500.1 default reads as 500.
     */
    @Override // vocalalign.VocalAlignController
    public int getBluetoothAverage() {
        // KTV信号消除蓝牙offset
        return (int) this.bluetoothAverage;
    }

    @Override // vocalalign.VocalAlignController
    public void resetAllAutoAlignValue() {
        if (PatchProxy.applyVoid(null, this, IxreNixAlignHelper.class, "8")) {
            return;
        }
        // Preferences are removed first, then each list is cleared under its own lock and its
        // default is restored. The final offset goes back to the sentinel, matching a fresh
        // instance with nothing stored.
        ModuleLogger.log(Logger2.moduleLogger, "vocal_align_room", "IxreNixAlignHelper resetAllAutoAlignValue", null, 4, null);
        PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), DEVICE_FINAL_OFFSET_KEY);
        PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), DEVICE_OFFSET_KEY);
        PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), BLUETOOTH_OFFSET_KEY);
        synchronized (this.bluetoothOffsets) {
            this.bluetoothOffsets.clear();
            this.bluetoothAverage = 500.1f;
        }
        synchronized (this.deviceOffsets) {
            this.deviceOffsets.clear();
            this.deviceAverage = 250.1f;
        }
        this.deviceOffsetFinal = -10000;
    }

    /**
     * Holds no state; the DefaultConstructorMarker overload only delegates to the no-argument
     * constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
