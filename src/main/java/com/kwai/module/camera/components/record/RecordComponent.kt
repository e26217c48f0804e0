/*
 * Wraps a recording feature for the component system. On attach it looks up the feature by name
 * and builds a RecordManager around it, passing a fixed inner listener that relays each record
 * event to the outer listener currently set. Callers can swap or clear the outer listener at any
 * time without rebuilding the manager, and release clears it. The companion registers a factory
 * under COMPONENT_NAME so the component manager can create instances by name.
 */
package com.kwai.module.camera.components.record

import com.kwai.camera.service.feature.record.RecordModeEnum
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.LiveComponent
import daenerys.DaenerysManager
import record.RecordFeature

open class RecordComponent : LiveComponent() {

    companion object {
        const val COMPONENT_NAME = "RecordComponent"

        /**
         * Runs once, when the companion object is initialized; each later factory call returns a
         * new instance.
         */
        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) {
                RecordComponent()
            }
        }
    }

    /**
     * Null until setOnRecordStateChangeListener is called, and null again after release; every
     * forward in the inner listener is a safe call, so events that arrive while this is null are
     * dropped.
     */
    private var mRecordStateChangeListener: OnRecordStateChangeListener? = null

    // Forwards every record event to the listener currently set on this component
    private val mInnerRecordStateChangeListener = object : OnRecordStateChangeListener {
        override fun onStart(recordMode: RecordModeEnum, time: Float, maxDuration: Float) {
            mRecordStateChangeListener?.onStart(recordMode, time, maxDuration)
        }

        override fun onSegmentStart(
            recordMode: RecordModeEnum,
            segmentIndex: Int,
            segmentCount: Int,
            duration: Float
        ) {
            mRecordStateChangeListener?.onSegmentStart(
                recordMode,
                segmentIndex,
                segmentCount,
                duration
            )
        }

        override fun onSegmentUpdateProgress(
            recordMode: RecordModeEnum,
            progress: Float,
            totalDuration: Float
        ) {
            mRecordStateChangeListener?.onSegmentUpdateProgress(recordMode, progress, totalDuration)
        }

        override fun onSegmentFinish(
            recordMode: RecordModeEnum,
            duration: Float,
            segmentIndex: Int,
            segmentCount: Int,
            isLast: Boolean
        ) {
            mRecordStateChangeListener?.onSegmentFinish(
                recordMode,
                duration,
                segmentIndex,
                segmentCount,
                isLast
            )
        }

        override fun onFinish(recordMode: RecordModeEnum, isExceedMaxDuration: Boolean) {
            mRecordStateChangeListener?.onFinish(recordMode, isExceedMaxDuration)
        }

        override fun onDeleteSegmentSuccess(recordMode: RecordModeEnum, duration: Float) {
            mRecordStateChangeListener?.onDeleteSegmentSuccess(recordMode, duration)
        }

        override fun onIdle() {
            mRecordStateChangeListener?.onIdle()
        }
    }

    private var mRecordFeature: RecordFeature? = null
    private var mRecordManager: RecordManager? = null

    override fun onAttachComponentManager(manager: ComponentManager) {
        // The nullable cast lets a missing feature through as null, but a feature of another type
        // throws ClassCastException here instead of yielding null.
        mRecordFeature = manager.getFeatureHandler().getFeature("RecordFeature") as RecordFeature?
        mRecordManager = RecordManager(
            DaenerysManager.getAppContext(),
            mRecordFeature,
            mInnerRecordStateChangeListener
        )
    }

    /**
     * Only the outer listener is cleared; the inner listener given to RecordManager stays, but it
     * forwards nothing once this is null.
     */
    override fun release() {
        mRecordStateChangeListener = null
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    fun setOnRecordStateChangeListener(listener: OnRecordStateChangeListener?) {
        mRecordStateChangeListener = listener
    }

}
