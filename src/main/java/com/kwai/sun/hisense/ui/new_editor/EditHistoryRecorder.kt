/*
 * Base class for undo/redo history recorders. It holds the current record object and exposes the
 * edit provider to subclasses. It also broadcasts record changes to registered listeners.
 * notifyListeners wraps the record in a RecordNotifier, whose callback casts each notified
 * observer to HistoryNodeChangedListener and passes it the record. getActionName and
 * getNamedActionName build localized action labels by formatting a string resource with the undo
 * or redo word. Draft info callbacks do nothing at this level.
 */
package com.kwai.sun.hisense.ui.new_editor

import com.kwai.common.observer.ObserverList
import com.kwai.editor.video_edit.service.IEditProvider
import com.kwai.module.component.common.utils.GlobalData
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.sun.hisense.ui.new_editor.history.HistoryBase
import com.kwai.sun.hisense.ui.new_editor.history.HistoryManager
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo
import com.kwai.sun.hisense.ui.new_editor.preview.backup.DraftInfoCallback

/**
 * Record:记录对象
 * 记录对象的变化，供撤销、重做使用
 */
abstract class EditHistoryRecorder<Record : IModel>(
    parent: HistoryManager,
    private val editProvider: IEditProvider
) :
    HistoryBase<Record>(parent), DraftInfoCallback {

    /**
     * Starts as null and changes only through setCurrentRecord.
     */
    private var currentRecord: Record? = null
    private val listeners: ObserverList<HistoryNodeChangedListener<IModel>> =
        ObserverList<HistoryNodeChangedListener<IModel>>()

    fun getEditProvider(): IEditProvider {
        return editProvider
    }

    fun getCurrentRecord(): Record? {
        return currentRecord
    }

    fun setCurrentRecord(currentRecord: Record?) {
        this.currentRecord = currentRecord
    }

    open fun addListener(listener: HistoryNodeChangedListener<IModel>) {
        listeners.addObserver(listener)
    }

    open fun removeListener(listener: HistoryNodeChangedListener<IModel>) {
        listeners.removeObserver(listener)
    }

    open fun notifyListeners(params: Record) {
        listeners.notifyObservers(RecordNotifier(params))
    }

    private class RecordNotifier(private val record: IModel) :
        ObserverList.ObserverCallback {
        override fun onNotify(p0: Any?) {
            // The unchecked cast holds because listeners is private and addListener only adds
            // HistoryNodeChangedListener objects.
            notifyListener(p0 as HistoryNodeChangedListener<IModel>)
        }

        fun notifyListener(tListener: HistoryNodeChangedListener<IModel>) {
            tListener.onHistoryNodeChanged(record)
        }
    }

    open fun hasListeners(): Boolean {
        return listeners.size() > 0
    }

    /**
     * actionMsgId must be a format string resource whose first argument takes the action word; for
     * example, isUndo=true passes "撤销".
     */
    open fun getActionName(actionMsgId: Int, isUndo: Boolean): String {
        return GlobalData.app().getString(
            actionMsgId,
            if (isUndo) "撤销" else "重做"
        )
    }

    /**
     * Like getActionName, but the resource also takes name as a second format argument after the
     * action word.
     */
    fun getNamedActionName(
        actionMsgId: Int,
        name: String,
        isUndo: Boolean
    ): String {
        return GlobalData.app().getString(
            actionMsgId,
            if (isUndo) "撤销" else "重做",
            name
        )
    }

    /**
     * This does nothing here; the override stays open, so subclasses may handle draft info.
     */
    override fun onDraftInfo(backInfo: VideoEditDraftInfo) {
    }
}
