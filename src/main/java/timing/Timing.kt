package timing

/** Milliseconds from startMillis (a System.currentTimeMillis() value) to now. */
fun elapsedSince(startMillis: Long): Long = System.currentTimeMillis() - startMillis
