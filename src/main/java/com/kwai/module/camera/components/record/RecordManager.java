/*
 * Drives segmented video recording by pairing a RecordFeature, which does the capture, with an
 * IRecordMode, which stores segments and decides limits. setRecordMode must run before
 * startRecord, canStop, deleteLastSegment or reset, because they use mRecordMode without a null
 * check. Capture callbacks arrive in mOnRecordVideoListener and are reposted through
 * ThreadUtils.post. There they update mCurrentSegmentRecordTimeStamp, save segments and fire
 * listener events. mCancelFlag, set by cancelRecord, tells the success callback to drop the
 * finished file instead of saving it.
 */
package com.kwai.module.camera.components.record;

import android.content.Context;

import com.kwai.camera.service.feature.record.OnRecordVideoListener;
import com.kwai.camera.service.feature.record.RecordModeEnum;
import com.kwai.module.camera.components.record.mode.IRecordMode;

import daenerys.DaenerysManager;
import record.RecordFeature;
import util.ThreadUtils;
import logging.Logger;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class RecordManager implements IRecord {
    public static final String TAG = "RecordManager";
    public OnRecordStateChangeListener mOnRecordStateChangeListener;
    public RecordFeature mRecordFeature;
    public IRecordMode mRecordMode;
    /**
     * Set when the running segment is cancelled; the success callback skips saving while it is
     * true and clears it afterwards.
     */
    public boolean mCancelFlag;
    /**
     * Elapsed time of the current segment as last reported by onRecordVideoProgress; zeroed when a
     * segment starts and on reset.
     */
    public long mCurrentSegmentRecordTimeStamp;
    public Context mContext;

    public RecordManager(Context context, RecordFeature feature, OnRecordStateChangeListener listener) {
        this.mContext = context;
        this.mOnRecordStateChangeListener = listener;
        this.mRecordFeature = feature;
    }

    public void setRecordMode(RecordModeEnum recordModeEnum, float maxVideoDuration) {
        // Builds a new mode object from the enum, so segment data held by the previous mode is
        // dropped.
        mRecordMode = IRecordMode.RecordModeFactory.newRecordMode(recordModeEnum, maxVideoDuration);

    }

    public void startRecord() {
        if (mRecordMode.isAllSegmentRecordFinish()) {
            Logger.log(TAG, "开始录制失败，全部片段已经录制完成");
            return;
        }

        if (isRecord()) {
            Logger.log(TAG, "开始录制失败，当前正在录制，请先停止");
            return;
        }

        // Only the first segment of a session refreshes rotation, clears mode data and sends
        // onStart; later segments go straight to realStartRecord.
        if (mRecordMode.isRecordFirst()) {
            mRecordFeature.refreshRotation();
            mRecordMode.reset();//重置数据
            dispatchRecordStartEvent();
        }

        realStartRecord();
    }

    public void stopRecord() {
        if (mRecordFeature.isRecording()) {
            mRecordFeature.stopRecord();
        } else {
            Logger.log(TAG, "stop record fail current state is not record");
        }
    }

    public void cancelRecord() {
        if (mRecordFeature.isRecording()) {
            // The flag is set before stopping so that the success callback, which follows the
            // stop, sees it and discards the segment.
            mCancelFlag = true;
            mRecordFeature.stopRecord();
        } else {
            Logger.log(TAG, "cancel record fail current state is not record");
        }
    }

    public void deleteLastSegment() {
        mRecordMode.deleteLastSegment();
        dispatchDeleteRecordSuccessEvent();//调用完删除方法后，本次删除的录制数据已经从Mode中删除了，获取的即更新后的进度
        if (mRecordMode.isEmpty()) {
            dispatchRecordFinishEvent();//清空后，录制完成
            dispatchRecordIDLE();//录制完成后，最后一个片段就被删除了，进入idle状态
        }
    }

    @Override
    public boolean isRecord() {
        return mRecordFeature.isRecording();
    }

    public boolean isStart() {
        return mRecordMode.isEmpty();
    }

    public boolean canStop() {
        // Stopping is allowed only while capturing and once the mode accepts the current segment's
        // elapsed time.
        return mRecordFeature.isRecording() && mRecordMode.canStop(mCurrentSegmentRecordTimeStamp);
    }

    public void onPause() {
        if (!isRecord()) {
            return;
        }

        // 片段不足 500 时取消，否则正常停止保存
        if (mCurrentSegmentRecordTimeStamp >= 500L) {
            stopRecord();
        } else {
            cancelRecord();
        }
    }

    /**
     * Zeroes the segment time and cancel flag before onSegmentStart, then creates the parent
     * directory of the provider's path and starts capture with the shared listener.
     */
    public final void realStartRecord() {
        mCurrentSegmentRecordTimeStamp = 0;
        mCancelFlag = false;
        dispatchSegmentStartEvent();

        //获取路径
        String recordPath = DaenerysManager.INSTANCE.getRecordPathProvider().getRecordPath(mContext);
        File file = new File(recordPath);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        mRecordFeature.startRecord(recordPath, mOnRecordVideoListener);
    }

    @Override
    public void reset() {
        // A running capture is cancelled so its pending success callback discards the file;
        // otherwise the flag is cleared here directly.
        if (isRecord()) {
            cancelRecord();
        } else {
            mCancelFlag = false;
        }
        mRecordFeature.refreshRotation();
        mRecordMode.reset();
        mCurrentSegmentRecordTimeStamp = 0;
    }

    public OnRecordVideoListener mOnRecordVideoListener = new OnRecordVideoListener() {
        @Override
        public void onRecordVideoSuccess(@NotNull String path, long duration) {
            // A cancelled segment still produces onSegmentFinish with isCancel true, and the flag
            // is cleared only after all events have been sent.
            ThreadUtils.post(() -> {
                //数据保存
                if (!mCancelFlag) {
                    mRecordMode.saveRecordInfo(path, mCurrentSegmentRecordTimeStamp);
                }
                dispatchSegmentFinishEvent();

                // onFinish fires when the mode is full; onIdle fires when nothing is stored, for
                // example after the first segment is cancelled.
                if (mRecordMode.isAllSegmentRecordFinish()) {
                    dispatchRecordFinishEvent();
                }

                if (mRecordMode.isEmpty()) {
                    dispatchRecordIDLE();
                }

                //还原取消标记
                mCancelFlag = false;
            });
        }

        @Override
        public void onRecordVideoProgress(long duration) {
            ThreadUtils.post(() -> {
                // Progress that arrives after capture has stopped is ignored, so it cannot
                // overwrite the final segment time.
                if (!isRecord()) {
                    return;
                }

                mCurrentSegmentRecordTimeStamp = duration;
                dispatchSegmentProgressEvent();
                // When the mode reports the segment limit is reached, capture stops and the
                // success callback then saves the segment.
                if (mRecordMode.checkSegmentTimeOver(duration)) {
                    stopRecord();
                }
            });
        }

        @Override
        public void onRecordVideoFail() {
            ThreadUtils.post(() -> {
                // stopRecord acts only if the feature still reports recording; onSegmentFinish
                // then carries the current cancel flag.
                stopRecord();
                dispatchSegmentFinishEvent();

                if (mRecordMode.isEmpty()) {
                    dispatchRecordIDLE();
                }
            });
        }
    };

    public final void dispatchRecordStartEvent() {
        // Sent only from startRecord on the first segment of a session.
        mOnRecordStateChangeListener.onStart(mRecordMode.getRecordMode(), mRecordMode.getMaxSegments(), mRecordMode.getTotalTime());
    }

    public final void dispatchSegmentStartEvent() {
        mOnRecordStateChangeListener.onSegmentStart(mRecordMode.getRecordMode(), mRecordMode.getSegmentRecordIndex(), mRecordMode.getRecordTotalSize(), mRecordMode.getMaxSegments());
    }

    public final void dispatchSegmentProgressEvent() {
        mOnRecordStateChangeListener.onSegmentUpdateProgress(mRecordMode.getRecordMode(), mRecordMode.getSegmentProgress(mCurrentSegmentRecordTimeStamp), mRecordMode.getRecordProgress(mCurrentSegmentRecordTimeStamp));
    }

    public final void dispatchSegmentFinishEvent() {
        mOnRecordStateChangeListener.onSegmentFinish(mRecordMode.getRecordMode(), mRecordMode.getRecordProgress(mCurrentSegmentRecordTimeStamp), mRecordMode.getSegmentRecordIndex(), mRecordMode.getRecordTotalSize(), mCancelFlag);
    }

    public final void dispatchRecordFinishEvent() {
        // hasAnyToPlay is true while at least one segment is stored, so after deleting the last
        // segment it is false.
        mOnRecordStateChangeListener.onFinish(mRecordMode.getRecordMode(), !mRecordMode.isEmpty());
    }

    public final void dispatchDeleteRecordSuccessEvent() {
        mOnRecordStateChangeListener.onDeleteSegmentSuccess(mRecordMode.getRecordMode(), mRecordMode.getRecordProgress(mCurrentSegmentRecordTimeStamp));
    }

    public final void dispatchRecordIDLE() {
        mOnRecordStateChangeListener.onIdle();
    }
}
