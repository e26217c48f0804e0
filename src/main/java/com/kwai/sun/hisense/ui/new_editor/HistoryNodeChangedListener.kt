/*
 * Callback interface that receives a history record whenever a recorder notifies its listeners of
 * a change.
 */
package com.kwai.sun.hisense.ui.new_editor

interface HistoryNodeChangedListener<T> {
    fun onHistoryNodeChanged(params: T)
}
