/*
 * Tracks whether a wired headset, a Bluetooth audio device or neither is connected, and posts a
 * HeadSetChangeEvent on the default EventBus when that changes. registerReceivers builds one
 * receiver, whose constructor reads the current hardware state, and registers it for plug and
 * Bluetooth broadcasts. Each broadcast updates a flag and recomputes the state; on a change it
 * schedules a delayed main-thread check that posts only if the state still differs from the last
 * one posted. Both states are static, so getCurrentState needs no instance, and each new receiver
 * resets them.
 */
package com.kwai.sun.hisense.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.record.event.HeadSetChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class HeadsetBroadcastReceiver extends RetryBroadcastReceiver {
    /**
     * Static fields start as null, so getCurrentState returns null until registerReceivers has
     * built a receiver.
     */
    private static HeadsetState lastNotifiedState;
    private static HeadsetState currentState;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Compares with the last posted state, so a change that reverts within the delay posts
            // nothing: OFF to WIRED_ON and back to OFF inside one second leaves both equal to OFF.
            if (lastNotifiedState != currentState) {
                EventBus.getDefault().post(new HeadSetChangeEvent(currentState));
                lastNotifiedState = currentState;
            }
        }
    };

    private boolean wiredConnected;
    private boolean bluetoothConnected;

    public HeadsetBroadcastReceiver() {
        wiredConnected = isWiredHeadsetOn();
        bluetoothConnected = isBluetoothHeadsetConnected();
        currentState = computeState();
        // Equal states mean no event is posted for the initial reading.
        lastNotifiedState = currentState;
    }

    public static void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        new HeadsetBroadcastReceiver().register(filter);
    }

    public static HeadsetState getCurrentState() {
        return currentState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:
                // Values other than 0 and 1, including the -1 default for a missing extra, leave
                // wiredConnected unchanged.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        wiredConnected = false;
                        break;
                    case 1:
                        wiredConnected = true;
                        break;
                    default:
                        break;
                }
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // Both Bluetooth actions query the adapter again instead of reading the intent.
                bluetoothConnected = isBluetoothHeadsetConnected();
                break;
            default:
                break;
        }

        HeadsetState newState = computeState();
        if (currentState != newState) {
            currentState = newState;
            postStateChange();
        }
    }

    // Debounces state changes before notifying listeners
    private void postStateChange() {
        // Dropping the pending message restarts the one-second window, so a burst of changes leads
        // to a single check, made one second after the last change.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000L);
    }

    /**
     * A wired headset wins over Bluetooth, so both connected gives WIRED_ON; UNSET is never
     * returned here.
     */
    private HeadsetState computeState() {
        try {
            boolean wiredConnected = this.wiredConnected;
            if (wiredConnected) {
                return HeadsetState.WIRED_ON;
            }
            boolean bluetoothConnected = this.bluetoothConnected;
            if (bluetoothConnected) {
                return HeadsetState.BLUETOOTH_ON;
            }
            return HeadsetState.OFF;
        } catch (Exception e) {
            return HeadsetState.OFF;
        }
    }

    public static boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // True only if the adapter exists, is enabled and on, and A2DP, HEADSET or HEALTH reports
        // a connected device.
        return mBtAdapter != null && mBtAdapter.isEnabled() && mBtAdapter.getState() == BluetoothAdapter.STATE_ON
                && (mBtAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                || mBtAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                || mBtAdapter.getProfileConnectionState(BluetoothProfile.HEALTH) == BluetoothProfile.STATE_CONNECTED);
    }

    public static boolean isWiredHeadsetOn() {
        AudioManager audioManager = (AudioManager) HisenseApplication.getAppContext()
                .getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    public enum HeadsetState {
        UNSET, // 从来没有检测过
        OFF,        // 未插入耳机
        WIRED_ON, // 插入有线耳机
        BLUETOOTH_ON // 插入蓝牙耳机
    }
}
