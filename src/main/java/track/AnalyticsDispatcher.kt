package track

/**
 * Hands the shared module's events to the one listener the app set; with none, they are dropped.
 */
object AnalyticsDispatcher {
    private var listener: AnalyticsListener? = null

    fun setListener(listener: AnalyticsListener?) {
        this.listener = listener
    }

    fun onPageStart(pageName: String, map: Map<String, String>?) { listener?.onPageStart(pageName, map) }
    fun elementShow(eleName: String, map: Map<String, String>?) { listener?.elementShow(eleName, map) }
    fun elementExposure(eleName: String, map: Map<String, String>?, flag: Boolean) {
        listener?.elementExposure(eleName, map, flag)
    }
    fun elementClick(eleName: String, map: Map<String, String>?) { listener?.elementClick(eleName, map) }
    fun elementLongClick(eleName: String, map: Map<String, String>?) { listener?.elementLongClick(eleName, map) }
    fun onPageView(pageName: String, map: Map<String, String>?) { listener?.onPageView(pageName, map) }
    fun onPageResume(pageName: String, map: Map<String, String>?) { listener?.onPageResume(pageName, map) }
    fun onPageStop(pageName: String, map: Map<String, String>?) { listener?.onPageStop(pageName, map) }
    fun onPageLeave(pageName: String, map: Map<String, String>?) { listener?.onPageLeave(pageName, map) }
}
