/*
 * Refreshes an optional memory-profile button and panel from the events a MemoryEventProducer
 * collects, measured against a fixed baseline PSS. setButton and setPanel attach or clear the
 * views. update then runs the button, panel and render-queue steps in that order, and each step
 * returns early when its view is absent. lastEventIndex carries state across calls: it counts the
 * events the panel has already received, so each update pushes only the newer ones.
 */
package memoryprofile

import com.kuaishou.krn.apm.MemoryEventProducer
import com.kuaishou.krn.profile.MemoryProfileButton
import com.kuaishou.krn.profile.MemoryProfilePanel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.facebook.react.uimanager.RenderProfileManager

class MemoryProfileController(
    private val producer: MemoryEventProducer,
    private val renderNodeManager: RenderProfileManager,
    private val baselinePss: Long
) {
    private var button: MemoryProfileButton? = null
    private var panel: MemoryProfilePanel? = null
    private var lastEventIndex = 0
    private var eventCount = 0

    /**
     * Delegates to the producer and passes the baseline PSS along with the path.
     */
    fun isPathAllowed(path: String): Boolean {
        val result = PatchProxy.applyOneRefs(path, this, MemoryProfileController::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return producer.isPathAllowed(
            path,
            baselinePss
        )
    }

    fun setButton(button: MemoryProfileButton?) {
        this.button = button
    }

    fun setPanel(panel: MemoryProfilePanel?) {
        this.panel = panel
    }

    /**
     * update ui
     */
    fun update() {
        if (PatchProxy.applyVoid(null, this, MemoryProfileController::class.java, "1")) {
            return
        }
        updateButton()
        updatePanel()
        updateRenderQueue()
    }

    private fun updateButton() {
        if (PatchProxy.applyVoid(null, this, MemoryProfileController::class.java, "3")) {
            return
        }
        button ?: return
        val lastEvent = producer.memoryEvents.lastOrNull() ?: return
        // Example: a totalPssStat of 307200 with a baselinePss of 204800 gives 300 and a delta of
        // 300 - 200 = 100. The button then shows 300, with (100) on the next line.
        val currentMemoryKb = (lastEvent.totalPssStat as Int) / 1024
        val currentMemoryString = "$currentMemoryKb"
        val deltaString = currentMemoryKb - (baselinePss / 1024)

        val string = "$currentMemoryString\n($deltaString)"
        button?.setText(string)
    }

    private fun updatePanel() {
        if (PatchProxy.applyVoid(null, this, MemoryProfileController::class.java, "4")) {
            return
        }
        panel ?: return
        // Nothing is pushed unless the list has grown past lastEventIndex; that includes the case
        // where it has become shorter.
        if (producer.memoryEvents.size > lastEventIndex) {
            val iterator = producer.memoryEvents.listIterator(lastEventIndex)
            while (iterator.hasNext()) {
                val event = iterator.next()
                panel?.updateSystemMemory(event)
                panel?.updateJsMemory(event)
                panel?.updateUiMemory(event)
                panel?.updateAnimMemory(event)
                panel?.updateRnAnimMemory(event)
                panel?.updateUiHierachy(event)
            }
            // Moving the index to the current size makes the next update start right after the
            // last pushed event.
            lastEventIndex = producer.memoryEvents.size
        }
    }

    private fun updateRenderQueue() {
        if (PatchProxy.applyVoid(null, this, MemoryProfileController::class.java, "5")) {
            return
        }
        panel ?: return
        val queue = renderNodeManager.renderQueue
        panel?.setRemainingTasks(queue.h())
    }
}
