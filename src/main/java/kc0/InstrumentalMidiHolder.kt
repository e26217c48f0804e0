package kc0

/**
 * Holds the path of the chord mapping file that AutoTuneUtils.parseChord reads for instrumental
 * style templates. The app ships and downloads no mapping file, so the path stays null and
 * chords are not parsed.
 */
object InstrumentalMidiHolder {

    @JvmStatic
    fun getMidiPath(): String? = null
}
