/*
 * Keeps learned vocal-alignment offsets for three headset states (no headset, wired, Bluetooth)
 * and turns them into a playback offset and a recording offset. The constructor loads sample lists
 * and a fixed no-headset offset from preferences. correctAutoAlignDiff filters each measured
 * difference by headset state and range, shifts it, and passes it to correctDeviceAlignDiff or
 * correctBluetoothAlignDiff. Those methods keep sorted sample lists of at most ten, update the
 * averages and save the lists on a background thread. The getters read the averages or the fixed
 * offset, and resetAllAutoAlignValue restores all of them to their defaults.
 */
package app.filter2;

import app.logging2.Logger2;
import app.util8.AppContextHolder;
import com.zalmevik.component.feature.record.data.RecordOffsetInfo;
import com.zalmevik.component.feature.record.service.RecordOffsetHelper;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.async.Async;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.AppFeatureApi;
import app.logging2.ModuleLogger;
import service.ServiceLocator;
import vocalalign.VocalAlignController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Every patchable method first asks PatchProxy; when the proxy handles the call, its result is
 * used and the body below is skipped.
 */
public final class IxreNixOpenSlAlignCalculator implements VocalAlignController {
    public static final int MOCK_OFFSET = 30;
    /**
     * Averages are built from whole numbers, so a fractional default like this can only be the
     * initial or reset value; the getters compare against it to detect "no samples yet".
     */
    public static final float DEFAULT_BLUETOOTH_OFFSET = 350.1f;
    public static final float DEFAULT_DEVICE_OFFSET = 120.1f;
    /**
     * Sentinel meaning no fixed no-headset offset has been recorded.
     */
    public static final int NO_OFFSET = -10000;
    public static final int OFFSET_TOLERANCE = 50;
    @NotNull
    public static final String BLUETOOTH_ALIGN_KEY = "ktv_room_sing_auto_align_bluetooth_headset_open_sl";
    @NotNull
    public static final String DEVICE_ALIGN_KEY = "ktv_room_sing_auto_align_device_headset_open_sl";
    @NotNull
    public static final String DEVICE_FINAL_ALIGN_KEY = "ktv_room_sing_auto_align_device_headset_final_open_sl";
    public static final int MIN_SAMPLE_COUNT = 5;
    public static final int MAX_SAMPLE_COUNT = 10;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final RecordOffsetInfo wiredInfo;
    @NotNull
    public final RecordOffsetInfo deviceInfo;
    @NotNull
    public final RecordOffsetInfo bluetoothInfo;
    /**
     * Kept in ascending order by the binary-search inserts, and guarded by locking on the list
     * object itself.
     */
    @NotNull
    public List<Integer> bluetoothOffsets;
    public float bluetoothAverage;
    @NotNull
    public List<Integer> deviceOffsets;
    public float deviceAverage;
    /**
     * Once set, this overrides the device sample list: new wired samples are ignored while it
     * holds a value.
     */
    public int deviceFinalOffset;

    public IxreNixOpenSlAlignCalculator() {
        this.wiredInfo = RecordOffsetHelper.INSTANCE.findRecordOffsetInfo(2, 3);
        this.bluetoothInfo = RecordOffsetHelper.INSTANCE.findRecordOffsetInfo(4, 3);
        this.deviceInfo = RecordOffsetHelper.INSTANCE.findRecordOffsetInfo(6, 3);
        this.bluetoothOffsets = new ArrayList();
        this.bluetoothAverage = 350.1f;
        this.deviceOffsets = new ArrayList();
        this.deviceAverage = 120.1f;
        this.deviceFinalOffset = -10000;
        // The Bluetooth string is read first and is loaded regardless of the device-offset state
        // below.
        String deviceOffsetBluetooth = PreferenceUtils.getDefaultString(AppContextHolder.getContext(), "ktv_room_sing_auto_align_bluetooth_headset_open_sl", "");
        ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator init vocal_offset bluetoothStr:" + deviceOffsetBluetooth, null, 4, null);
        // A null or empty string leaves the list empty, so the average keeps its 350.1 default.
        if ((deviceOffsetBluetooth == null || deviceOffsetBluetooth.length() == 0 ? 1 : 0) == 0) {
            // Saved strings end with a comma, so "100,120," splits into "100", "120" and "", and
            // the empty piece fails to parse and is skipped.
            List<String> dataList = StringsKt.split(deviceOffsetBluetooth, new String[]{","}, false, 0);
            for (String s : dataList) {
                try {
                    int offset = Integer.parseInt(s);
                    // Zero and negative values are dropped along with any unparsable pieces.
                    if (offset > 0) {
                        this.bluetoothOffsets.add(Integer.valueOf(offset));
                    }
                } catch (Exception unused) {
                }
            }
            updateBluetoothAverage();
        }
        this.deviceFinalOffset = PreferenceUtils.getDefaultInt(AppContextHolder.getContext(), "ktv_room_sing_auto_align_device_headset_final_open_sl", -10000);
        ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator vocal_offset deviceOffsetFinal:" + this.deviceFinalOffset, null, 4, null);
        // Any negative stored value is treated as "not set", folding it into the -10000 sentinel.
        if (this.deviceFinalOffset < 0) {
            this.deviceFinalOffset = -10000;
        }
        // The device sample list is loaded only when no fixed offset exists, since getAlignOffset
        // ignores the list otherwise.
        if (this.deviceFinalOffset == -10000) {
            String deviceOffset = PreferenceUtils.getDefaultString(AppContextHolder.getContext(), "ktv_room_sing_auto_align_device_headset_open_sl", "");
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator vocal_offset deviceStr:" + deviceOffset, null, 4, null);
            if ((deviceOffset == null || deviceOffset.length() == 0 ? 1 : 0) == 0) {
                List<String> deviceOffsetDatas = StringsKt.split(deviceOffset, new String[]{","}, false, 0);
                for (String offset : deviceOffsetDatas) {
                    try {
                        if (Integer.parseInt(offset) > 0) {
                            this.deviceOffsets.add(Integer.valueOf(Integer.parseInt(offset)));
                        }
                    } catch (Exception unused) {
                    }
                }
                updateDeviceAverage();
            }
        }
    }

    @Override
    public void correctAutoAlignDiff(int i) {
        if (PatchProxy.isSupport(IxreNixOpenSlAlignCalculator.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, IxreNixOpenSlAlignCalculator.class, "3")) {
            return;
        }
        HeadsetState headsetState = HeadsetBroadcastReceiver.getHeadsetState();
        switch (headsetState) {
            case OFF:
                // For example, 100 becomes 164 through toOffOffset, and correctDeviceAlignDiff
                // stores it as the fixed offset because the headset is off.
                if (10 <= i && i < 301) {
                    correctDeviceAlignDiff(toOffOffset(i));
                    return;
                }
                return;
            case WIRED_ON:
                if (10 <= i && i < 301) {
                    correctDeviceAlignDiff(toWiredOffset(i));
                    return;
                } else if (i != 0 && i < 10 && i > -80) {
                    ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator correctAutoAlignDiff vocal_offset correctAutoAlignDiff mock:" + MOCK_OFFSET, null, 4, null);
                    correctDeviceAlignDiff(toWiredOffset(MOCK_OFFSET));
                    return;
                } else {
                    return;
                }
            case BLUETOOTH_ON:
                // For example, 400 becomes 435 through toBluetoothOffset.
                if (150 <= i && i < 701) {
                    correctBluetoothAlignDiff(toBluetoothOffset(i));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getAlignOffset() {
        Object apply = PatchProxy.apply(null, this, IxreNixOpenSlAlignCalculator.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        HeadsetState headsetState = HeadsetBroadcastReceiver.getHeadsetState();
        switch (headsetState) {
            case BLUETOOTH_ON:
                float f = this.bluetoothAverage;
                if (f == 350.1f) {
                    return (int) f;
                }
                // For example, an average of 400 gives 450.
                return (int) (f + 50);
            default:
                // The fixed no-headset offset takes priority over the sample average.
                if (this.deviceFinalOffset != -10000) {
                    // The wired record info is chosen when the device info is a default or its
                    // confidence level exceeds the wired one; otherwise the device info is used.
                    if (this.deviceInfo.getDefaultOffset() || this.deviceInfo.getConfidenceLevel() > this.wiredInfo.getConfidenceLevel()) {
                        RecordOffsetHelper recordOffsetHelper = RecordOffsetHelper.INSTANCE;
                        RecordOffsetInfo recordOffsetInfo = this.wiredInfo;
                        int i = this.deviceFinalOffset;
                        return recordOffsetHelper.getRecordOffsetByLevel(recordOffsetInfo, i, false, HeadsetState.WIRED_ON) + 50;
                    }
                    RecordOffsetHelper recordOffsetHelper2 = RecordOffsetHelper.INSTANCE;
                    RecordOffsetInfo recordOffsetInfo2 = this.deviceInfo;
                    int i2 = this.deviceFinalOffset;
                    return recordOffsetHelper2.getRecordOffsetByLevel(recordOffsetInfo2, i2, false, HeadsetState.OFF) + 50;
                } else if (this.deviceInfo.getDefaultOffset() || this.deviceInfo.getConfidenceLevel() > this.wiredInfo.getConfidenceLevel()) {
                    RecordOffsetHelper recordOffsetHelper3 = RecordOffsetHelper.INSTANCE;
                    RecordOffsetInfo recordOffsetInfo3 = this.wiredInfo;
                    float f2 = this.deviceAverage;
                    // The third argument is true only when the average is still the untouched
                    // default.
                    return recordOffsetHelper3.getRecordOffsetByLevel(recordOffsetInfo3, (int) f2, f2 == 120.1f, HeadsetState.WIRED_ON) + 50;
                } else {
                    RecordOffsetHelper recordOffsetHelper4 = RecordOffsetHelper.INSTANCE;
                    RecordOffsetInfo recordOffsetInfo4 = this.deviceInfo;
                    float f3 = this.deviceAverage;
                    return recordOffsetHelper4.getRecordOffsetByLevel(recordOffsetInfo4, (int) f3, f3 == 120.1f, HeadsetState.OFF) + 50;
                }
        }
    }

    @Override
    public int getBluetoothAverage() {
        return (int) this.bluetoothAverage;
    }

    @Override
    public void resetAllAutoAlignValue() {
        // Preferences and in-memory state are both cleared, so a newly built calculator also
        // starts from the defaults.
        if (PatchProxy.applyVoid(null, this, IxreNixOpenSlAlignCalculator.class, "8")) {
            return;
        }
        ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator resetAllAutoAlignValue", null, 4, null);
        PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), "ktv_room_sing_auto_align_device_headset_final_open_sl");
        synchronized (((Object) this.deviceOffsets)) {
            PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), "ktv_room_sing_auto_align_device_headset_open_sl");
            this.deviceOffsets.clear();
            this.deviceAverage = 120.1f;
        }
        synchronized (((Object) this.bluetoothOffsets)) {
            PreferenceUtils.removeDefaultPreference(AppContextHolder.getContext(), "ktv_room_sing_auto_align_bluetooth_headset_open_sl");
            this.bluetoothOffsets.clear();
            this.bluetoothAverage = 350.1f;
        }
        this.deviceFinalOffset = -10000;
    }

    @Override
    public int getRecordAlignOffset() {
        Object apply = PatchProxy.apply(null, this, IxreNixOpenSlAlignCalculator.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int offset = getAlignOffset();
        if (ServiceLocator.get(AppFeatureApi.class).isNetworkAvailable(AppContextHolder.getContext())) {
            return Math.max(offset - 23, 0);
        }
        if (ServiceLocator.get(AppFeatureApi.class).isDebugMode()) {
            return Math.max(offset - 52, 0);
        }
        return Math.max((offset - 52) + 10, 0);
    }

    /**
     * Adds 64 in total, the same as toWiredOffset.
     */
    public final int toOffOffset(int i){
        return i + 46 - 17 + 23 + 12;
    }

    public final int toWiredOffset(int i){
        return i + 23 + 12 + 46 - 17;
    }

    /**
     * Adds 35 in total.
     */
    public final int toBluetoothOffset(int i){
        return i + 23 + 12;
    }

    public final void updateBluetoothAverage() {
        if (PatchProxy.applyVoid(null, this, IxreNixOpenSlAlignCalculator.class, "4")) {
            return;
        }
        // With no samples the previous average, or the default, is kept.
        if(this.bluetoothOffsets.size() == 0) {
            return;
        }
        synchronized (((Object) this.bluetoothOffsets)) {
            int sum = 0;
            for (int j : this.bluetoothOffsets) {
                sum += j;
            }
            // The division is on ints, so the average is truncated: 301 and 302 sum to 603, and
            // 603 / 2 gives 301, stored as 301.0.
            this.bluetoothAverage = sum / this.bluetoothOffsets.size();
        }
    }

    public final void updateDeviceAverage() {
        if (PatchProxy.applyVoid(null, this, IxreNixOpenSlAlignCalculator.class, "5")) {
            return;
        }
        // The same rules as updateBluetoothAverage apply to the device list.
        if(this.deviceOffsets.size() == 0) {
            return;
        }
        synchronized (((Object) this.deviceOffsets)) {
            int sum = 0;
            for (int j : this.deviceOffsets) {
                sum += j;
            }
            this.deviceAverage = sum / this.deviceOffsets.size();
        }
    }

    public final void correctDeviceAlignDiff(int i) {
        if (PatchProxy.isSupport(IxreNixOpenSlAlignCalculator.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, IxreNixOpenSlAlignCalculator.class, "6")) {
            return;
        }
        // The headset state is read again here; when no headset is connected, the value becomes
        // the fixed offset directly, is saved, and is reported without entering the sample list.
        if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF) {
            this.deviceFinalOffset = i;
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator correctDeviceAlignDiff vocal_offset correctDeviceAlignDiff deviceOffsetFinal:" + i, null, 4, null);
            PreferenceUtils.setDefaultInt(AppContextHolder.getContext(), "ktv_room_sing_auto_align_device_headset_final_open_sl", i);
            RecordOffsetHelper.INSTANCE.reportOffset(RecordOffsetHelper.INSTANCE.computeCapType(true, false, false), 3, i);
            return;
        } else if (this.deviceFinalOffset != -10000) {
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator correctDeviceAlignDiff vocal_offset correctDeviceAlignDiff return offset:" + i + " deviceOffsetFinal:" + this.deviceFinalOffset, null, 4, null);
            return;
        } else if(this.deviceOffsets.size() > 5 && Math.abs(i - this.deviceAverage) > (float)OFFSET_TOLERANCE) {
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator correctDeviceAlignDiff vocal_offset correctDeviceAlignDiff deviceList:" + this.deviceOffsets.size() + " deviceOffset:" + this.deviceAverage + "  offset:" + i, null, 4, null);
            return;
        } else {
            synchronized (((Object) this.deviceOffsets)) {
                final int offset = i;
                // A negative result encodes the insertion point as -(point) - 1, so either branch
                // keeps the list ascending, and a duplicate goes next to its equal.
                int index = Collections.binarySearch(this.deviceOffsets, Integer.valueOf(offset));
                if (index < 0) {
                    this.deviceOffsets.add(-index - 1, Integer.valueOf(offset));
                } else {
                    this.deviceOffsets.add(index, Integer.valueOf(offset));
                }
                updateDeviceAverage();
                // Trimming to MAX_SAMPLE_COUNT removes one end only, so the list never grows
                // beyond eleven, even briefly.
                if(this.deviceOffsets.size() > MAX_SAMPLE_COUNT) {
                    // Drop whichever end of the sorted list lies farther from the average
                    if (Math.abs(((float)((Number)CollectionsKt.first(this.deviceOffsets)).intValue()) - this.deviceAverage) > Math.abs(((float)((Number)CollectionsKt.last(this.deviceOffsets)).intValue()) - this.deviceAverage)) {
                        CollectionsKt.removeFirst(this.deviceOffsets);
                    } else {
                        CollectionsKt.removeLast(this.deviceOffsets);
                    }
                }
                // Recomputed because the trim may have changed the list.
                updateDeviceAverage();
                // The preference write and the report run on a pool thread. The save locks the
                // same list, so it writes whatever the list holds when it runs.
                Async.getCacheThreadPoolExecutor().execute(() -> saveDeviceOffsets(this, offset));
            }
        }
    }

    public final void correctBluetoothAlignDiff(int i) {
        if (PatchProxy.isSupport(IxreNixOpenSlAlignCalculator.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, IxreNixOpenSlAlignCalculator.class, "7")) {
            return;
        }
        // Same filter as the device path: after more than five samples, anything more than 50 from
        // the average is dropped and logged.
        if(this.bluetoothOffsets.size() > 5 && Math.abs(i - this.bluetoothAverage) > OFFSET_TOLERANCE) {
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator correctBluetoothAlignDiff vocal_offset correctBluetoothAlignDiff " + i, null, 4, null);
            return;
        } else {
            synchronized (((Object) this.bluetoothOffsets)) {
                final int offset = i;
                // Same binary-search insert as the device path; the int is autoboxed for the
                // lookup.
                int index = Collections.binarySearch(this.bluetoothOffsets, i);
                if (index < 0) {
                    this.bluetoothOffsets.add(-index - 1, Integer.valueOf(offset));
                } else {
                    this.bluetoothOffsets.add(index, Integer.valueOf(offset));
                }
                updateBluetoothAverage();
                if (this.bluetoothOffsets.size() > MAX_SAMPLE_COUNT) {
                    // Drop whichever end of the sorted list lies farther from the average
                    if (Math.abs(((float) ((Number) CollectionsKt.first(this.bluetoothOffsets)).intValue()) - this.bluetoothAverage) > Math.abs(((float) ((Number) CollectionsKt.last(this.bluetoothOffsets)).intValue()) - this.bluetoothAverage)) {
                        CollectionsKt.removeFirst(this.bluetoothOffsets);
                    } else {
                        CollectionsKt.removeLast(this.bluetoothOffsets);
                    }
                }
                updateBluetoothAverage();
                // Persists and reports off the calling thread, like the device path.
                Async.getCacheThreadPoolExecutor().execute(() -> saveBluetoothOffsets(this, offset));
            }
        }
    }

    /**
     * Static helper taking the calculator explicitly so the background task can call it.
     */
    public static final void saveBluetoothOffsets(IxreNixOpenSlAlignCalculator this$0, int i) {
        if (PatchProxy.isSupport2(IxreNixOpenSlAlignCalculator.class, "10") && PatchProxy.applyVoidTwoRefsWithListener(this$0, Integer.valueOf(i), null, IxreNixOpenSlAlignCalculator.class, "10")) {
            return;
        }
        synchronized (((Object) this$0.bluetoothOffsets)) {
            // Writes each value followed by a comma, e.g. "300,320,", in the list's sorted order,
            // which is the format the constructor parses.
            StringBuilder builder = new StringBuilder();
            for (int j : this$0.bluetoothOffsets) {
                builder.append(j);
                builder.append(",");
            }
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator vocal_offset correctBluetoothAlignDiff bluetoothList:" + ((Object) builder), null, 4, null);
            PreferenceUtils.setDefaultString(AppContextHolder.getContext(), "ktv_room_sing_auto_align_bluetooth_headset_open_sl", builder.toString());
        }
        // The report happens outside the lock; its flags differ from the device save and from the
        // fixed-offset report.
        RecordOffsetHelper.INSTANCE.reportOffset(RecordOffsetHelper.INSTANCE.computeCapType(true, true, false), 3, i);
        PatchProxy.onMethodExit(IxreNixOpenSlAlignCalculator.class, "10");
    }

    public static final void saveDeviceOffsets(IxreNixOpenSlAlignCalculator this$0, int i) {
        if (PatchProxy.isSupport2(IxreNixOpenSlAlignCalculator.class, "9") && PatchProxy.applyVoidTwoRefsWithListener(this$0, Integer.valueOf(i), null, IxreNixOpenSlAlignCalculator.class, "9")) {
            return;
        }
        synchronized (((Object) this$0.deviceOffsets)) {
            StringBuilder builder = new StringBuilder();
            for (int offset : this$0.deviceOffsets) {
                builder.append(offset);
                builder.append(",");
            }
            ModuleLogger.log(Logger2.vocalAlignLogger, "vocal_align_room", "IxreNixOpenSlAlignCalculator vocal_offset correctDeviceAlignDiff deviceList:" + ((Object) builder) + "  offset:" + i, null, 4, null);
            // The device list is saved without touching the fixed-offset key.
            PreferenceUtils.setDefaultString(AppContextHolder.getContext(), DEVICE_ALIGN_KEY, builder.toString());
        }
        RecordOffsetHelper.INSTANCE.reportOffset(RecordOffsetHelper.INSTANCE.computeCapType(true, false, true), 3, i);
        PatchProxy.onMethodExit(IxreNixOpenSlAlignCalculator.class, "9");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
