package com.kuaishou.krn.debug

import app.analytics.KanasReporter

/**
 * Reports one action on the KRN debug page (a JSON object with tabName, actionName and value) as a
 * custom statistic.
 */
fun report(json: String) = KanasReporter.reportCustomStatWithValue("krn_debug_page_action", json, false)
