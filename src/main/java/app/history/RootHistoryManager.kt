/*
 * Acts as the top of the history tree: each manager whose parent is this object is stored by its
 * type, and the shared undo and redo lists hold HistoryNode entries that say which manager's step
 * comes next. Managers report new records through the dispatcher, which appends their node. redo
 * and save move the last node between the two lists and forward the call to the manager registered
 * for that node's type. undo, redo, save, reset and newly appended nodes end by notifying the
 * registered HistoryStateChangeListeners.
 */
package app.history

import app.util7.LazyValue
import com.zalmevik.framework.common.tools.modules.base.lifecycle.OnDestroyListener
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.sun.hisense.ui.new_editor.history.HistoryNode
import com.kwai.sun.hisense.ui.new_editor.history.HistoryStateChangeListener
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType
import java.util.concurrent.CopyOnWriteArrayList

class RootHistoryManager private constructor() :
    BaseHistoryManager<HistoryNode>(
        HistoryHolder.getRoot()
    ) {
    companion object {
        private val FACTORY: LazyValue<RootHistoryManager> =
            object : LazyValue<RootHistoryManager>() {
                override fun create(): RootHistoryManager {
                    return RootHistoryManager()
                }
            }

        val instance: RootHistoryManager get() = FACTORY.get()

        /**
         * The current instance is destroyed first, which detaches it from its parent and clears
         * and destroys its managers; only then is the factory reset.
         */
        fun clearInstance() {
            instance.onDestroy()
            FACTORY.reset()
        }
    }

    private val tag: String = "RootVideoEditDrafManager"
    private val dispatcher: HistoryDispatcher = HistoryDispatcher()
    /**
     * Keyed by type, so a second manager of the same type replaces the first; LinkedHashMap keeps
     * registration order, which is the order undo, reset and clearHistory visit managers.
     */
    private val managers: MutableMap<HistoryType, HistoryItem> = LinkedHashMap()
    private val listeners: MutableList<HistoryStateChangeListener> = CopyOnWriteArrayList()

    override fun addChild(item: HistoryItem) {
        val put = managers.put(item.getType2(), item)
        LogManager.getTaggedLogger(tag).info("registerSelf success register " + item.getName())
        if (put != null) {
            LogManager.getTaggedLogger(tag).warn("registerSelf has register same key value")
        }
    }

    override fun getType2(): HistoryType = HistoryType.MANAGER

    override fun clearHistory() {
        getUndoList().clear()
        getRedoList().clear()
        for (entry in managers.entries) {
            val key = entry.key
            val item = entry.value
            LogManager.getTaggedLogger(tag).info("clearHistory for type=$key")
            item.clearHistory()
        }
    }

    override fun removeChild(item: HistoryItem) {
        val type: HistoryType = item.getType2()
        val removed = managers.remove(type)
        if (removed != null) {
            LogManager.getTaggedLogger(tag).warn("unregisterSelf has remove manager: " + removed.getName())
            listener.onTypeChanged(type)
            removed.clearHistory()
        }
    }

    /**
     * BaseHistoryManager.getListener returns the parent's listener, so managers registered under
     * this root send their events to this dispatcher.
     */
    override fun getListener(): HistoryListener = dispatcher


    inner class HistoryDispatcher : HistoryListener {

        override fun onNodeChanged(node: HistoryNode) {
            // A node equal to one already present is neither appended again nor notified.
            if (!getUndoList().contains(node)) {
                getUndoList().add(node)
                notifyUndoStateChanged()
            }
        }

        override fun onTypeChanged(type: HistoryType) {
            removeByType(type, true)
        }

        fun removeByType(type: HistoryType, withCallback: Boolean) {
            var undoChanged = false
            val undoIter = getUndoList().iterator()
            while (undoIter.hasNext()) {
                if (undoIter.next().type == type) {
                    undoIter.remove()
                    undoChanged = true
                }
            }
            var redoChanged = false
            val redoIter = getRedoList().iterator()
            while (redoIter.hasNext()) {
                if (redoIter.next().type == type) {
                    redoIter.remove()
                    redoChanged = true
                }
            }
            if (withCallback && (undoChanged || redoChanged)) {
                notifyUndoStateChanged()
            }
        }
    }

    /**
     * Reached from a child's addRecord: every manager's redo list and the root's are emptied,
     * while the root's undo list is kept.
     */
    override fun undo() {
        for (item in managers.values) {
            item.undo()
        }
        getRedoList().clear()
        notifyUndoStateChanged()
    }

    /**
     * Example: with redo list [n1, n2], n2 is removed and appended to the undo list, then the
     * manager for n2.type gets redo; with no such manager only the lists change.
     */
    override fun redo() {
        if (getRedoCount() > 0) {
            val node = getRedoList().removeAt(getRedoCount() - 1)
            getUndoList().add(node)
            val item = getManager(node.type)
            if (item != null) {
                item.redo()
            }
            notifyUndoStateChanged()
        }
    }

    /**
     * Mirror of redo: the newest undo node moves to the redo list and its manager's save runs; an
     * empty undo list does nothing and sends no notification.
     */
    override fun save() {
        if (getUndoCount() > 0) {
            val node = getUndoList().removeAt(getUndoCount() - 1)
            getRedoList().add(node)
            val item = getManager(node.type)
            if (item != null) {
                item.save()
            }
            notifyUndoStateChanged()
        }
    }

    override fun reset() {
        for (item in managers.values) {
            item.reset()
        }
        getUndoList().clear()
        notifyUndoStateChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearHistory()
        // Copied first because a manager's onDestroy calls removeChild on its parent, which for
        // managers registered here removes entries from managers while the loop runs.
        val managerList = ArrayList<HistoryItem>(managers.values)
        for (item in managerList) {
            LogManager.getTaggedLogger(tag).info("onDestroy for type=" + item.getType2())
            if (item is OnDestroyListener) {
                item.onDestroy()
            }
        }
        managerList.clear()
        managers.clear()
    }

    fun getManager(type: HistoryType): HistoryItem? = managers.get(type)

    fun addListener(listener: HistoryStateChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: HistoryStateChangeListener) {
        listeners.remove(listener)
    }

    fun notifyUndoStateChanged() {
        for (listener in listeners) {
            listener.onUndoStateChanged()
        }
    }
}
