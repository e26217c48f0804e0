package effect

/**
 * Where the room's YTech gift player stands: whether it still waits for the effect resources
 * (edit_res) and whether its preview view has been added. The gift play page sets it and resets it
 * when its view goes away.
 */
object YTechGiftStatus {

    var isResourceWaiting = false
        private set

    var isPreviewAdded = false
        private set

    fun markResourceWaiting() {
        isResourceWaiting = true
    }

    /** Once the preview is added the resources were there, so nothing waits any more. */
    fun setPreviewAdded(added: Boolean) {
        isPreviewAdded = added
        if (added) isResourceWaiting = false
    }

    fun reset() {
        isResourceWaiting = false
        isPreviewAdded = false
    }
}
