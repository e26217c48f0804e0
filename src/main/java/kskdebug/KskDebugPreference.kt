package kskdebug

/** The KSK debug switches that KskProvider and the debug pages read (KskDebugPreferenceImpl). */
interface KskDebugPreference {
    val isDebugEnabled: Boolean
    val isSwitchOn: Boolean

    fun setDebugEnabled(pEnabled: Boolean)
}
