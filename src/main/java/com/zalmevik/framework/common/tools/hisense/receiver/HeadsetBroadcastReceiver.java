/*
 * Tracks whether a wired or Bluetooth headset is in use and posts a HeadSetChangeEvent over
 * EventBus once that state settles. The constructor samples AudioManager and the Bluetooth
 * adapter. onReceive then updates the wiredOn and bluetoothOn flags from plug, Bluetooth headset,
 * adapter and ACL broadcasts. Each change of the derived state restarts a one-second main-thread
 * timer. When the timer fires, an event is posted only if the state differs from the last one
 * posted, so a quick plug and unplug produces no event. Both states are static, so the static
 * queries read whatever the latest instance last wrote.
 */
package com.zalmevik.framework.common.tools.hisense.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import app.analytics.KanasReporter;
import app.switchconfig.SwitchConfigManagerImpl;
import app.util8.AppContextHolder;

public class HeadsetBroadcastReceiver extends RetryBroadcastReceiver {

    /**
     * The message handler waits on; scheduleStateUpdate removes pending copies first, so only one
     * is queued.
     */
    public static final int MSG_STATE_UPDATE = 1;

    public static final String TAG = "HeadsetBroadcastReceiver";

    /**
     * Holds up to two most recent state-change times, newest first, for recordPlugTime.
     */
    public final CopyOnWriteArrayList<Long> recentPlugTimes = new CopyOnWriteArrayList<>();

    /**
     * Last state posted as an event; static, so all instances share it.
     */
    public static HeadsetState notifiedState;

    /**
     * Latest state from onReceive or the constructor, possibly not yet posted.
     */
    public static HeadsetState currentState;

    /**
     * Runs on the main looper, so events are posted from the main thread after the delay.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {


            if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                return;
            }
            // Compares against the last posted state, so a change that reverted within the delay
            // is dropped.
            if (notifiedState != currentState) {
                EventBus.getDefault().post(new HeadSetChangeEvent(currentState));
                notifiedState = currentState;
            }
        }
    };

    public static HeadsetState getNotifiedState() {
        return notifiedState;
    }

    /**
     * Lets callers overwrite the posted state; a value different from currentState makes the next
     * handler message post currentState again.
     */
    public static HeadsetState setNotifiedState(HeadsetState notifyState) {
        notifiedState = notifyState;
        return notifiedState;
    }

    public boolean wiredOn = false;
    public boolean bluetoothOn = false;

    /**
     * Wired wins over Bluetooth when both flags are set; neither flag gives OFF.
     */
    public final HeadsetState computeHeadsetState() {
        try {
            if (wiredOn) {
                return HeadsetState.WIRED_ON;
            }
            if (bluetoothOn) {
                return HeadsetState.BLUETOOTH_ON;
            }
        } catch (Exception e) {

        }

        return HeadsetState.OFF;
    }

    public static HeadsetState getCurrentState() {
        return currentState;
    }


    /**
     * 耳机状态
     **/
    public static HeadsetState getHeadsetState() {
        return currentState;
    }

    /**
     * 耳机类型
     **/
    public static String getHeadsetTypeName() {
        // A null currentState, before any receiver is built, also gives "no_headset".
        if (currentState == HeadsetState.WIRED_ON) {
            return "wired_headset";
        } else if (currentState == HeadsetState.BLUETOOTH_ON) {
            return "blue_tooth";
        }
        return "no_headset";
    }

    /**
     * 蓝牙耳机
     **/
    public static boolean isBluetoothOn() {
        Object result = PatchProxy.apply(null, null, HeadsetBroadcastReceiver.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getHeadsetState() == HeadsetState.BLUETOOTH_ON;
    }

    /**
     * 有线耳机
     **/
    public static boolean isWiredOn() {
        Object result = PatchProxy.apply(null, null, HeadsetBroadcastReceiver.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return getHeadsetState() == HeadsetState.WIRED_ON;
    }

    /**
     * 耳机
     **/
    public static boolean isAnyHeadsetOn() {
        Object result = PatchProxy.apply(null, null, HeadsetBroadcastReceiver.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True for WIRED_ON or BLUETOOTH_ON; OFF and null give false.
        return isWiredOn() || isBluetoothOn();
    }

    /**
     * Writes both static states to the same sampled value, so no event is posted for the initial
     * state.
     */
    public HeadsetBroadcastReceiver() {
        wiredOn = isWiredHeadsetPlugged();
        bluetoothOn = isBluetoothHeadsetConnected();
        currentState = computeHeadsetState();
        notifiedState = currentState;
    }


    public static void registerHeadsetReceiver() {

        if (PatchProxy.applyVoid(null, null, HeadsetBroadcastReceiver.class, "1")) {
            return;
        }
        // The plug action updates wiredOn; the four Bluetooth actions update bluetoothOn in
        // onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // Each call builds and registers a new instance, which also resets the shared static
        // states.
        HeadsetBroadcastReceiver headsetBroadcastReceiver = new HeadsetBroadcastReceiver();
        headsetBroadcastReceiver.registerWithRetry(intentFilter);
    }

    public final void recordPlugTime() {
        if (PatchProxy.applyVoid(null, HeadsetBroadcastReceiver.this, HeadsetBroadcastReceiver.class, "7")) {
            return;
        }
        long at = System.currentTimeMillis();
        // The newest time goes first and the list is trimmed to two entries.
        recentPlugTimes.add(0, at);
        if (recentPlugTimes.size() > 2) {
            recentPlugTimes.remove(2);
        }
        if (recentPlugTimes.size() == 2) {

            // Example: a change at 10000 ms after one at 6500 ms gives 3500, reported as "5"; a
            // gap of 7000 would be reported as "10", and 10000 or more is not reported.
            long diffInMs = at - recentPlugTimes.get(1);
            if (diffInMs < 5000) {
                KanasReporter.reportCustomStatWithValue("MULTI_PLUGIN", "5", false);

            } else if (diffInMs < 10000) {
                KanasReporter.reportCustomStatWithValue("MULTI_PLUGIN", "10", false);
            }

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.applyVoidTwoRefs(context, intent, this, HeadsetBroadcastReceiver.class, "5")) {
            return;
        }

        KwaiLog.d(TAG, "onReceive", intent != null ? intent.getAction() : "null");
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:
                // -1 when the extra is missing; that and any value other than 0 or 1 leave wiredOn
                // unchanged.
                int state = intent.getIntExtra("state", -1);
                KwaiLog.d(TAG, "onReceive_ACTION_HEADSET_PLUG", String.valueOf(state));
                switch (state) {
                    case 0:
                        wiredOn = false;
                        break;
                    case 1:
                        wiredOn = true;
                        break;
                    default:
                        break;
                }
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                // Re-queries the adapter rather than reading the broadcast extras, so the flag
                // reflects the adapter's current A2DP and HEADSET profile states.
                bluetoothOn = isBluetoothHeadsetConnected();
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:

                bluetoothOn = isBluetoothHeadsetConnected();

                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                // ACL events go through isBluetoothAllowed, so with the switch off both connect
                // and disconnect set bluetoothOn to true.
                bluetoothOn = isBluetoothAllowed();
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                bluetoothOn = isBluetoothAllowed();
                break;
        }


        // Only a change of the derived state is acted on; a broadcast that leaves it the same does
        // nothing more.
        HeadsetState newState = computeHeadsetState();
        if (currentState != newState) {
            currentState = newState;
            // Restarts the one-second timer, so a burst of changes yields at most one event once
            // it settles.
            scheduleStateUpdate();

            // Timed on every state change, wired or Bluetooth, in either direction.
            recordPlugTime();

        }
    }

    //判断是否插入耳机
    public final boolean isWiredHeadsetPlugged() {
        Object result = PatchProxy.apply(null, HeadsetBroadcastReceiver.this, HeadsetBroadcastReceiver.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        AudioManager audioManager = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as not plugged.
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    //判断蓝牙耳机是否连接
    public final boolean isBluetoothHeadsetConnected() {
        Object result = PatchProxy.apply(null, HeadsetBroadcastReceiver.this, HeadsetBroadcastReceiver.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBluetoothHeadsetOn = false;
        // A null or disabled adapter gives false.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
                return false;
            }
            KwaiLog.d(TAG, "isBlueToothHeadsetOn", String.valueOf(bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED) + " " + String.valueOf(bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED));
            // Either the A2DP or the HEADSET profile being connected counts as a Bluetooth
            // headset.
            isBluetoothHeadsetOn = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;

        }
        return isBluetoothHeadsetOn;
    }

    public final boolean isBluetoothAllowed() {
        Object result = PatchProxy.apply(null, HeadsetBroadcastReceiver.this, HeadsetBroadcastReceiver.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // 开关关闭时直接视为蓝牙耳机已连接
        if (SwitchConfigManagerImpl.getInstance().getBoolean("enableBlueToothSwitch", true)) {
            return isBluetoothHeadsetConnected();
        } else {
            return true;
        }

    }


    public final void scheduleStateUpdate() {
        if (PatchProxy.applyVoid(null, HeadsetBroadcastReceiver.this, HeadsetBroadcastReceiver.class, "6")) {
            return;
        }
        // Dropping the queued message first makes the 1000 ms delay restart from the latest
        // change.
        handler.removeMessages(MSG_STATE_UPDATE);
        handler.sendEmptyMessageDelayed(MSG_STATE_UPDATE, 1000);
    }
}
