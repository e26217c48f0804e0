/*
 * Holds a history manager's current record and a list of node-changed listeners on top of
 * BaseHistoryManager, and takes part in draft saving through DraftStateSaver. pushRecord hands the
 * pushed model to every registered listener through RecordNotifier, and canUndo2 answers from the
 * listener count alone. Every method with a PatchProxy check first asks PatchProxy, keyed by this
 * class and a string id, and returns that result instead of running its body whenever the result
 * is anything other than the PatchProxyResult class sentinel. The two label helpers build undo or
 * redo text from string resources using the application context.
 */
package app.editor.history

import androidx.annotation.StringRes
import app.util7.SafeList
import app.util8.AppContextHolder
import app.draft.DraftStateSaver
import app.history.BaseHistoryManager
import app.history.HistoryOwner
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.HistoryNodeChangedListener
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo

abstract class AbstractRecordEditor<Record : IModel>(parent: HistoryOwner, editProvider: VideoEditService) :
    BaseHistoryManager<Record>(parent), DraftStateSaver {
    /**
     * Listeners receive the pushed model typed as IModel rather than Record, so one listener type
     * fits every subclass.
     */
    private val listeners: SafeList<HistoryNodeChangedListener<IModel>> = SafeList()
    val editService: VideoEditService
    @JvmField
    protected var currentRecord: Record? = null

    init {
        editService = editProvider
    }

    fun getActionText(@StringRes resId: Int, name: String, undo: Boolean): String {
        if (PatchProxy.isSupport(AbstractRecordEditor::class.java)) {
            val result = PatchProxy.applyThreeRefs(
                resId,
                name,
                undo,
                this,
                AbstractRecordEditor::class.java,
                "9"
            )
            if (result !== PatchProxyResult::class.java) {
                return result as String
            }
        }
        // The resource must take two format arguments: the first is the undo word when undo is
        // true and the redo word otherwise, and the second is name. For example, undo=false with a
        // name fills in the redo word and then that name.
        return AppContextHolder.getAppContext().getString(resId, if (undo) "撤销" else "重做", name)
    }

    open fun getActionLabel(@StringRes resId: Int, undo: Boolean): String {
        if (PatchProxy.isSupport(AbstractRecordEditor::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                resId,
                undo,
                this,
                AbstractRecordEditor::class.java,
                "8"
            )
            if (result !== PatchProxyResult::class.java) {
                return result as String
            }
        }
        // Same as getActionText, but the undo or redo word is the only format argument, so the
        // resource must take exactly one.
        return AppContextHolder.getAppContext().getString(resId, if (undo) "撤销" else "重做")
    }

    override fun restoreInstance(info: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, AbstractRecordEditor::class.java, "7")) {
            return
        }
    }

    fun getCurrentRecord(): Record? {
        return currentRecord
    }

    fun setCurrentRecord(record: Record?) {
        currentRecord = record
    }

    override fun saveInstance(info: VideoEditDraftInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, AbstractRecordEditor::class.java, "6")) {
            return
        }
    }

    open fun canUndo2(): Boolean {
        val result = PatchProxy.apply(null, this, AbstractRecordEditor::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // True as soon as one listener is registered; the current record is not consulted.
        return listeners.size() > 0
    }

    open fun pushRecord(model: Record) {
        if (PatchProxy.applyVoidOneRefs(
                model,
                this,
                AbstractRecordEditor::class.java,
                "4"
            )
        ) {
            return
        }
        // The pushed model is not stored in currentRecord here; that is set separately through
        // setCurrentRecord.
        listeners.forEach(RecordNotifier(model))
    }

    open fun addListener(listener: HistoryNodeChangedListener<IModel>) {
        if (PatchProxy.applyVoidOneRefs(
                listener,
                this,
                AbstractRecordEditor::class.java,
                "2"
            )
        ) {
            return
        }
        listeners.add(listener)
    }

    open fun removeListener(listener: HistoryNodeChangedListener<IModel>) {
        if (PatchProxy.applyVoidOneRefs(
                listener,
                this,
                AbstractRecordEditor::class.java,
                "3"
            )
        ) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * Binds one fixed model to SafeList's per-element consumer so that forEach can call each
     * listener with it.
     */
    private class RecordNotifier(private val model: IModel) :
        SafeList.Consumer2<HistoryNodeChangedListener<IModel>> {
        override fun accept(listener: HistoryNodeChangedListener<IModel>) {
            if (PatchProxy.applyVoidOneRefs(
                    listener,
                    this,
                    RecordNotifier::class.java,
                    "1"
                )
            ) {
                return
            }
            listener.onHistoryNodeChanged(model)
        }
    }
}
