package com.kwai.imsdk.listener;

/**
 * Stand-in for the IM SDK's repair-task listener (part of the in-process IM SDK stand-in): told when
 * a repair task starts and when it finishes, with its result code and message.
 */
public interface OnKwaiIMRepairListener {

    void onStart();

    void onFinish(int resultCode, String message);
}
