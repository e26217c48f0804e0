package com.kwai.kds.services

import app.analytics.KanasReporter

/**
 * KDS stats go to the app's Kanas reporter: a key-value pair as a custom stat, an event as an
 * operation task with its value.
 */
class StatService : app.kds.StatService {
    override fun logKeyValue(key: String, value: String) {
        KanasReporter.reportCustomStatWithValue(key, value, false)
    }

    override fun logEvent(key: String, value: String) {
        KanasReporter.reportOperationTaskWithValue(key, value)
    }
}
