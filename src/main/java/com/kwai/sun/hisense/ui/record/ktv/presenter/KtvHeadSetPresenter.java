/*
 * Tracks whether a wired or Bluetooth headset is in use. onCreate registers one receiver under two
 * filters, one for headset plugging and one for Bluetooth headset connection and adapter state.
 * The receiver debounces these into a delayed handler message, and the handler calls
 * detectHeadsetState, stores the result in headsetState and hands it to the listener and the event
 * bus. onDestory unregisters the receiver and drops pending messages, so it belongs after
 * onCreate.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;

public class KtvHeadSetPresenter {
    /**
     * The what code for queued messages, taken from this instance's hash code.
     */
    final int messageWhat = hashCode();
    final Handler handler = new KtvHeadSetPresenter$1(this, Looper.getMainLooper());

    /**
     * Null until the handler has processed its first broadcast, and getHeadsetState returns it
     * unchanged.
     */
    HeadsetBroadcastReceiver.HeadsetState headsetState;
    KtvHeadSetPresenter$HeadsetStateChangeListener listener;

    public void setListener(KtvHeadSetPresenter$HeadsetStateChangeListener listener) {
        this.listener = listener;
    }

    private BroadcastReceiver receiver = new KtvHeadSetPresenter$2(this);
    
    private Context context;

    public KtvHeadSetPresenter(Context context) {
        this.context = context;
    }

    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(receiver, intentFilter);
        IntentFilter intentFilterBluetooth = new IntentFilter();
        intentFilterBluetooth.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilterBluetooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, intentFilterBluetooth);
    }

    public void onDestory() {
        context.unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
    }

    public HeadsetBroadcastReceiver.HeadsetState getHeadsetState() {
        return headsetState;
    }

    /**
     * Checks the wired headset first, so with both wired and Bluetooth present the result is
     * WIRED_ON; any exception from either check gives OFF.
     */
    HeadsetBroadcastReceiver.HeadsetState detectHeadsetState() {
        HeadsetBroadcastReceiver.HeadsetState state;
        try {
            if (HeadsetBroadcastReceiver.isWiredHeadsetOn())
                state = HeadsetBroadcastReceiver.HeadsetState.WIRED_ON;
            else if (HeadsetBroadcastReceiver.isBluetoothHeadsetConnected())
                state = HeadsetBroadcastReceiver.HeadsetState.BLUETOOTH_ON;
            else
                state = HeadsetBroadcastReceiver.HeadsetState.OFF;
        } catch (Exception e) {
            state = HeadsetBroadcastReceiver.HeadsetState.OFF;
        }
        return state;
    }
}
