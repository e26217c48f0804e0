package com.kwai.chat.components.clogic.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Stand-in for the chat components' handler thread: a named HandlerThread with its own Handler;
 * messages sent to it reach processMessage on that thread, and runnables run there in order.
 */
public class CustomHandlerThread {

    private final HandlerThread mThread;
    private final Handler mHandler;

    public CustomHandlerThread(String name) {
        mThread = new HandlerThread(name);
        mThread.start();
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
    }

    /**
     * Handles one message on this thread; subclasses say what a message means.
     */
    protected void processMessage(Message msg) {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Message obtainMessage() {
        return mHandler.obtainMessage();
    }

    public boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }

    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtFrontOfQueue(Message msg) {
        return mHandler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeRunnable(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Stops the thread once the messages already queued are handled.
     */
    public void destroy() {
        mThread.quitSafely();
    }
}
