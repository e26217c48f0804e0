/*
 * Keeps one manager's undo and redo lists of records and ties the manager to a parent
 * HistoryOwner: construction registers it, addRecord pushes a record and reports a node of its
 * type through the listener, and onDestroy unregisters it and clears both lists.
 */
package app.history

import com.zalmevik.framework.common.tools.modules.base.lifecycle.OnDestroyListener
import com.kwai.sun.hisense.ui.new_editor.history.HistoryNode
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseHistoryManager<Record : Any> (private val parent: HistoryOwner) : HistoryItem, OnDestroyListener {
    init {
        // Runs before undoStack and redoStack below are initialised, so the parent's addChild must
        // not touch this manager's lists.
        this.parent.addChild(this)
    }

    private val undoStack: MutableList<Record> = CopyOnWriteArrayList()
    private val redoStack: MutableList<Record> = ArrayList()

    fun getUndoList(): MutableList<Record> = undoStack

    fun getRedoList(): MutableList<Record> = redoStack

    fun getRedoCount(): Int = redoStack.size

    fun getUndoCount(): Int = undoStack.size

    override fun canUndo(): Boolean {
        return getUndoCount() > 0
    }

    override fun canRedo(): Boolean {
        return getRedoCount() > 0
    }

    /**
     * When the parent is also a HistoryItem its undo runs first, which under RootHistoryManager
     * empties every registered manager's redo list and its own.
     */
    open fun addRecord(record: Record) {
        (parent as? HistoryItem)?.undo() // 顶层清理redo栈
        undoStack.add(record)
        listener.onNodeChanged(HistoryNode(getType2()))
    }

    override fun undo() {
        redoStack.clear() // 清理redo栈
    }

    override fun reset() {
        undoStack.clear()
    }

    override fun getParent() = parent

    override fun clearHistory() {
        undoStack.clear()
        redoStack.clear()
        listener.onTypeChanged(getType2())
    }

    override fun getListener(): HistoryListener = parent.listener

    /**
     * Unregistering comes before clearing, so the parent no longer holds this manager when
     * clearHistory reports its type.
     */
    override fun onDestroy() {
        parent.removeChild(this)
        clearHistory()
    }

    override fun addChild(item: HistoryItem) {
        ManagerHooks.onRegister(this, item)
    }

    override fun removeChild(item: HistoryItem) {
        ManagerHooks.onUnregister(this, item)
    }

    override fun getName(): String = ManagerNameUtil.getManagerName(this)
}
