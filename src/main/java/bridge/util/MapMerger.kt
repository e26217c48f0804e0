package bridge.util

object MapMerger {
    /**
     * Adds each list of [from] to [into]; names already listed under a namespace are not added twice.
     */
    @JvmStatic
    fun merge(into: MutableMap<String, List<String>>, from: Map<String, List<String>>) {
        for ((nameSpace, names) in from) {
            val merged = ArrayList(into[nameSpace] ?: emptyList())
            names.forEach { if (!merged.contains(it)) merged.add(it) }
            into[nameSpace] = merged
        }
    }
}
