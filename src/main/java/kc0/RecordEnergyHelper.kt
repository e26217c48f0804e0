package kc0

/**
 * Reads the vocal energies that the KTV recorder stores per song position (ms, one entry about
 * every 33 ms) as one list in time order for the editor.
 */
object RecordEnergyHelper {

    /**
     * Energies from song position [start] + [recordOffset] on, in time order. The offset is where
     * the used recording begins, less the vocal alignment, so the first value lines up with the
     * edit's start.
     */
    @JvmStatic
    fun getEnergyList(energies: Map<Long, Int>, start: Long, recordOffset: Long): List<Int> {
        val from = start + recordOffset
        return energies.entries
            .filter { it.key >= from }
            .sortedBy { it.key }
            .map { it.value }
    }
}
