package track

/**
 * Where the shared (KMP) module's page and element events go on the app side.
 */
interface AnalyticsListener {
    fun onPageStart(pageName: String, map: Map<String, String>?)
    fun elementShow(eleName: String, map: Map<String, String>?)
    fun elementExposure(eleName: String, map: Map<String, String>?, flag: Boolean)
    fun elementClick(eleName: String, map: Map<String, String>?)
    fun elementLongClick(eleName: String, map: Map<String, String>?)
    fun onPageView(pageName: String, map: Map<String, String>?)
    fun onPageResume(pageName: String, map: Map<String, String>?)
    fun onPageStop(pageName: String, map: Map<String, String>?)
    fun onPageLeave(pageName: String, map: Map<String, String>?)
}
