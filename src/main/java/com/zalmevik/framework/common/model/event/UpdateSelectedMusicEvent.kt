package com.zalmevik.framework.common.model.event

/**
 * Posted when the selected-music list changed (a song was picked for a duet); the song-station
 * pages reload their selected list on it.
 */
class UpdateSelectedMusicEvent
