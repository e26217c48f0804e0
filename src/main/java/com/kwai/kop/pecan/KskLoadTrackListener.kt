package com.kwai.kop.pecan

import com.kwai.kop.model.KopLoadTrackListener

/** The engine's load stages reach the same listener that Kop's callers hand in. */
typealias KskLoadTrackListener = KopLoadTrackListener
