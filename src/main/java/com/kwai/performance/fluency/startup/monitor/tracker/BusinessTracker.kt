/*
 * Declares an open Tracker subclass that listens for track events and delegates its TrackMonitor
 * calls to a LifecycleTrackSender.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import lifecycle.track.LifecycleTrackSender
import lifecycle.track.TrackListener
import lifecycle.track.TrackMonitor

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

open class BusinessTracker : Tracker(), TrackListener, TrackMonitor by LifecycleTrackSender()
