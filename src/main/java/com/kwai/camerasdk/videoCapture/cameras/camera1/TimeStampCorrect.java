/*
 * Smooths a stream of frame timestamps, in milliseconds judging by its thresholds, into a strictly
 * increasing sequence. The first four frames pass through unchanged. The next ten also pass
 * through while their deltas fill a ten-slot history. From then on, each frame overwrites the
 * oldest history slot, and the rolling average delta guides a correction. That correction always
 * advances past the previous corrected timestamp. All state lives in instance fields that every
 * call updates, so each instance needs one sequential caller per stream.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 时间校准单线程
 **/
public class TimeStampCorrect {
    public static final String TAG = "TimeStampCorrect";
    public final int skipInitFrameCount = 4;//跳过初始4帧
    public final int maxFrameCount = 10; //基于10帧计算时间戳基准值
    public final float maxCorrectScale = 1.3f;
    /**
     * Zero-based count of frames seen; starting at -1 makes the first call index 0.
     */
    public int index = -1;
    public ArrayList<Long> timeList = new ArrayList<>();
    public long lastTimeStamp;
    public long lastCorrectTimeStamp;//上一帧校正过时间戳

    /**
     * Running sum of the deltas currently held in timeList, kept in step with every slot
     * replacement.
     */
    public long totalTime;

    public TimeStampCorrect() {

    }


    public long getCorrectTimeStamp(long timeStamp) {
        if (PatchProxy.isSupport(TimeStampCorrect.class)) {
            Object result = PatchProxy.applyOneRefs(timeStamp, this, TimeStampCorrect.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }

        //1. 跳过初始帧
        index++;
        // Frames 0 to 3 only record their raw timestamp.
        if (index < skipInitFrameCount) {
            lastTimeStamp = timeStamp;
            return timeStamp;
        }
        long deltaTime = timeStamp - lastTimeStamp;
        //2. 跳过一部分前面帧累计时间戳
        if (index < skipInitFrameCount + maxFrameCount) {
            // Frames 4 to 13 fill slots 0 to 9 in order, which the modulo indexing below then
            // reuses as a ring.
            totalTime += deltaTime;
            timeList.add(deltaTime);
            lastTimeStamp = timeStamp;
            lastCorrectTimeStamp = timeStamp;
            return timeStamp;
        }
        //3. 基于设定的N帧，计算平均帧间时间差
        totalTime -= timeList.get((index - skipInitFrameCount) % maxFrameCount);
        // From frame 14, (index-4)%10 points at the oldest delta, so it is subtracted before the
        // newest is added and stored.
        totalTime += deltaTime;
        timeList.set((index - skipInitFrameCount) % maxFrameCount, deltaTime);
        // Floored at 1 so the corrected step never becomes zero even with equal or falling raw
        // timestamps.
        long averageFrameTime = Math.max(1, totalTime / maxFrameCount);
        deltaTime = averageFrameTime;
        //4. 最终计算出校正值
        long correctTime = lastCorrectTimeStamp;
        lastTimeStamp = timeStamp;
        // Each branch measures from the last corrected value, not the last raw one, so corrections
        // never drift backwards.
        if (timeStamp <= lastCorrectTimeStamp) {//时间戳未递增
            correctTime = lastCorrectTimeStamp + 1;
        } else if (timeStamp < lastCorrectTimeStamp + 15) {//时间差小于15ms，当作高于60帧率
            // Example: last corrected 1000, average 33 and raw 1010 give 1000+min(15,33)=1015.
            correctTime = lastCorrectTimeStamp + Math.min(15, deltaTime);
        } else if (timeStamp >= lastCorrectTimeStamp + (1000 / 30)) {//时间差大于等于33ms，当作低于30帧率
            // A gap of at least 1.3 averages, for example 50 with an average of 33, is treated as
            // a real pause and keeps the raw time. A gap of 40 is below 42.9, so it gives
            // 1000+33=1033.
            if (timeStamp - lastCorrectTimeStamp >= deltaTime * maxCorrectScale) {
                correctTime = timeStamp;
            } else {
                correctTime = lastCorrectTimeStamp + deltaTime;//帧有轻微抖动，用平均帧间时间差计算
            }
        } else {//时间差大于等于15ms，小于33ms
            // Raw gaps of 15 to 32 advance by the average, capped at 33.
            correctTime = lastCorrectTimeStamp + Math.min(1000 / 30, deltaTime);//基于N帧时间和30帧时间最小值作为时间差
        }
        lastCorrectTimeStamp = correctTime;
        return correctTime;
    }

}
