package com.kwai.stentor.commo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the speech SDK's (stentor) timeout timer: once started, it ticks every period and
 * calls its listener with its name when maxDelayTime seconds have passed without a stop.
 */
public class StentorTimer {

    public interface TimerListener {
        void onTimeout(String from);
    }

    private final String name;
    private int maxDelayTime;
    private TimerListener timerListener;
    private LogListener logListener;
    private Timer timer;

    public StentorTimer(String name) {
        this.name = name;
    }

    public void setMaxDelayTime(int seconds) {
        this.maxDelayTime = seconds;
    }

    public void setTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }

    public void setLogListener(LogListener listener) {
        this.logListener = listener;
    }

    public synchronized void startTimer(long delay, long period) {
        stopTimer();
        final long deadline = System.currentTimeMillis() + maxDelayTime * 1000L;
        timer = new Timer(name, true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() < deadline) {
                    return;
                }
                stopTimer();
                if (logListener != null) {
                    logListener.onStentorLog(name + " timeout", LogListener.StentorLogLevel.INFO);
                }
                if (timerListener != null) {
                    timerListener.onTimeout(name);
                }
            }
        }, delay, period);
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
