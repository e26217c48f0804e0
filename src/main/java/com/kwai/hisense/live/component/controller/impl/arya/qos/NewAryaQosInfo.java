/*
 * Accumulates receive-side audio statistics from RtcEngineNewQosStat samples. appendInfo
 * halving-averages the delay and loss figures and sums the block counts, block durations and
 * covered duration. copy makes a detached snapshot, and toString prints it.
 */
package com.kwai.hisense.live.component.controller.impl.arya.qos;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.rtcengine.RtcEngineNewQosStat;

public class NewAryaQosInfo extends BaseItem {
    public int arxRendDelay; // 音频渲染延时
    public int arxRecvDelay; // 音频接收延时
    public int arxOpusRecvLoss;// 音频接收丢包率
    // 阻塞统计
    public long arxRendBlockCount;
    public long arxRendBlockDur;  // 阻塞总时长
  //感知阻塞统计
    public long arxPerceptBlockCount; // 感知阻塞次数
    public long arxPerceptBlockDur; // 感知阻塞总时长
  // 统计时长
    public long duration;
      // 序号
    public int index;
    /**
     * Samples with a duration of 0 or less are ignored, so neither the averages nor the sums move.
     * The three rates otherwise follow the halving rule: a non-positive current value adopts the
     * sample, while 40 and 25 give 32. index is never touched here.
     */
    public void appendInfo(RtcEngineNewQosStat info) {
        if(info.duration <= 0){
            return;
        }
        arxRendDelay = arxRendDelay > 0 ? (int) ((arxRendDelay + info.arxRendDelay) / 2f) : info.arxRendDelay;
        arxRecvDelay = arxRecvDelay > 0 ? (int) ((arxRecvDelay + info.arxRecvDelay) / 2f) : info.arxRecvDelay;
        arxOpusRecvLoss = arxOpusRecvLoss > 0 ? (int) ((arxOpusRecvLoss + info.arxOpusRecvLoss) / 2f) : info.arxOpusRecvLoss;

        arxRendBlockCount += info.arxRendBlockCount;
        arxRendBlockDur += info.arxRendBlockDur;
        duration += info.duration;
        arxPerceptBlockCount += info.arxPerceptBlockCount;
        arxPerceptBlockDur += info.arxPerceptBlockDur;
    }
    /**
     * Copies every field declared here, including index, into a new instance. All of them are
     * primitives, so a later appendInfo on either object leaves the other unchanged.
     */
    public NewAryaQosInfo copy() {
        Object result = PatchProxy.apply(null, this, NewAryaQosInfo.class, "2");
        if (result != PatchProxyResult.class) { return (NewAryaQosInfo) result; }
        NewAryaQosInfo copy = new NewAryaQosInfo();
        copy.index = index;
        copy.arxRendDelay = arxRendDelay;
        copy.arxRecvDelay = arxRecvDelay;
        copy.arxOpusRecvLoss = arxOpusRecvLoss;
        copy.arxRendBlockCount = arxRendBlockCount;
        copy.arxRendBlockDur = arxRendBlockDur;
        copy.arxPerceptBlockCount = arxPerceptBlockCount;
        copy.arxPerceptBlockDur = arxPerceptBlockDur;
        copy.duration = duration;
        return copy;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, NewAryaQosInfo.class, "1");
        if (result != PatchProxyResult.class) { return (String) result; }
        return "NewAryaQosInfo{" +
                "arxRendDelay=" + arxRendDelay +
                ", arxRecvDelay=" + arxRecvDelay +
                ", arxOpusRecvLoss=" + arxOpusRecvLoss +
                ", arxRendBlockCount=" + arxRendBlockCount +
                ", arxRendBlockDur=" + arxRendBlockDur +
                ", arxPerceptBlockCount=" + arxPerceptBlockCount +
                ", arxPerceptBlockDur=" + arxPerceptBlockDur +
                ", duration=" + duration +
                '}';
    }
}
