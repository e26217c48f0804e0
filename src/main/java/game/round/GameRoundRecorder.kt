/*
 * Remembers which round and panel version pairs were seen, keyed by joining the two strings;
 * record skips empty keys and duplicates.
 */
package game.round

object GameRoundRecorder {
	val recordedKeys = ArrayList<String>()
	
	fun record(gameRoundUuid: String, panelVersion: String) {
		val key = gameRoundUuid + panelVersion
		if (key.isEmpty()) {
			return
		}
		if (!isRecorded(gameRoundUuid, panelVersion)) {
			recordedKeys.add(key)
		}
	}
	
	fun isRecorded(gameRoundUuid: String, panelVersion: String): Boolean {
		val key = gameRoundUuid + panelVersion
		return recordedKeys.contains(key)
	}
	
	fun clearRecorded() {
		recordedKeys.clear()
	}
}
