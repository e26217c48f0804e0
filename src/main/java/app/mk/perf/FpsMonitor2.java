/*
 * Samples frame rate in debug builds by re-registering itself as a Choreographer frame callback
 * and turning each window of just over one second into one FPS value. start resets the counters
 * and posts the first callback. doFrame counts frames and appends a sample once more than 1000 ms
 * have passed since the window began. stop unregisters and folds the samples into max, min and
 * average.
 */
package app.mk.perf;

import android.view.Choreographer;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.zalnedex.BuildConfig2;

/**
 * 使用 Choreographer 监测 FPS（帧率）
 */
public class FpsMonitor2 implements Choreographer.FrameCallback {
    /**
     * 0 means no baseline frame yet; doFrame uses the first frame only to set it.
     */
    public long lastFrameTimeMs = 0;
    public int frameCount = 0;
    public final Choreographer choreographer = Choreographer.getInstance();

    public boolean running;

    // 单例模式
    public static volatile FpsMonitor2 instance;

    public float avgFps,maxFps,minFps;

    // 每秒的 FPS 采样
    public final ArrayList<Float> fpsSamples = new ArrayList<>();

    /**
     * Double-checked creation on the volatile field. Outside debug builds no instance is ever
     * created and null is returned.
     */
    public static FpsMonitor2 getInstance() {
        Object applyResult = PatchProxy.apply(null, null, FpsMonitor2.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (FpsMonitor2) applyResult;
        }

        if (BuildConfig2.DEBUG) {
            // 单例模式
            if (instance == null) {
                synchronized (FpsMonitor2.class) {
                    if (instance == null) {
                        instance = new FpsMonitor2();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so a later start() clears what every holder of this
     * reference sees.
     */
    public ArrayList<Float> getFpsSamples() {
        return fpsSamples;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (PatchProxy.isSupport(FpsMonitor2.class) && PatchProxy.applyVoidOneRefs(frameTimeNanos, this, FpsMonitor2.class, "2")) {
            return;
        }

        if (BuildConfig2.DEBUG) {
            long currentMs = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            // Worked example: the baseline is 1000 ms and frames follow every 16 ms. The frame at
            // 2008 ms makes deltaMs 1008 with frameCount 63, giving 63000/1008 = 62.5 FPS, and
            // that frame becomes the next baseline.
            if (lastFrameTimeMs > 0) {
                long deltaMs = currentMs - lastFrameTimeMs;
                frameCount++;
                if (deltaMs > 1000) {
                    // 每秒记录一次
                    float fps = (frameCount * 1000.0f) / deltaMs;
                    fpsSamples.add(fps);
                    frameCount = 0;
                    lastFrameTimeMs = currentMs;
                }
            } else {
                lastFrameTimeMs = currentMs;
            }
            // Choreographer runs a posted callback once, so it is posted again on every frame to
            // keep sampling; stop() removes the pending one.
            choreographer.postFrameCallback(this);
        }
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, FpsMonitor2.class, "3")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            // The running flag keeps a repeated start() from posting a second callback, which
            // would count each frame twice.
            if (!running) {
                running = true;
                lastFrameTimeMs = 0;
                frameCount = 0;
                fpsSamples.clear();
                choreographer.postFrameCallback(this);
            }
        }
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, FpsMonitor2.class, "4")) {
            return;
        }
        if (BuildConfig2.DEBUG) {
            if (running) {
                running = false;
                choreographer.removeFrameCallback(this);
                maxFps = 0.0f;
                minFps = 0.0f;
                float sumFps = 0.0f;
                // 0 marks max and min as unset. With samples 58, 60 and 55, the loop ends at max
                // 60 and min 55.
                for(Float fps: fpsSamples) {
                    sumFps += fps;
                    if (maxFps == 0) {
                        maxFps = fps;
                    }
                    if (minFps == 0) {
                        minFps = fps;
                    }
                    if (fps > maxFps) {
                        maxFps = fps;
                    } else if (fps < minFps) {
                        minFps = fps;
                    }
                }
                // For those samples the average is 173/3 ≈ 57.67. With no samples this is 0f/0,
                // which is NaN.
                avgFps = sumFps / fpsSamples.size();
            }
        }
    }
}
