/*
 * Tracks per-entry timestamps for a jar across builds. loadInfoFile reads the previous
 * entry-to-time map from JSON, and callers record this build's entries with putEntryTime.
 * getEntryStatus and getRemovedEntries compare the two maps, and saveInfoFile writes the current
 * map for the next build.
 */
package com.kwai.asuka.gradle.transform

import com.android.build.api.transform.Status
import com.google.gson.Gson
import json.d_2
import java.io.File
import java.io.FileReader
import java.nio.charset.Charset
import mg.a_2
import okio.buffer
import okio.sink

class JarFileDiffer(private val infoFile: File) {
  /**
   * Stays null until loadInfoFile finds the file; while it is null every entry reports ADDED and
   * no entry counts as removed.
   */
  private var previousEntryFileMaps: Map<String, Long>? = null
  val mCurrentEntryFileMaps = hashMapOf<String, Long>()

  fun deleteInfoFile() {
    if (infoFile.exists()) {
      infoFile.delete()
    }
  }

  /**
   * A previous time of 100 with a current time of 200 yields CHANGED, and equal times yield
   * NOTCHANGED.
   */
  fun getEntryStatus(entryName: String, time: Long): Status {
    var previousTime = previousEntryFileMaps?.get(entryName)
    return when {
      previousTime == null -> Status.ADDED
      previousTime != time -> Status.CHANGED
      else -> Status.NOTCHANGED
    }
  }

  fun getPreviousEntryTime(entryName: String): Long? {
    return previousEntryFileMaps?.get(entryName)
  }

  /**
   * Call only after all current entries are recorded, because any previous key not put during this
   * build counts as removed.
   */
  fun getRemovedEntries(): List<String> {
    return previousEntryFileMaps?.keys?.filterTo(mutableListOf()) { it !in mCurrentEntryFileMaps.keys }
            ?: emptyList<String>()
  }

  fun loadInfoFile() {
    if (!infoFile.exists()) return
    FileReader(infoFile).use { reader ->
      try {
        previousEntryFileMaps = getGson().fromJson<Map<String, Long>>(
                reader, object : a_2<Map<String, Long>>() {}.type
        )
      } catch (e: Throwable) {
        println("Read info file failed ${infoFile.absolutePath}")
        e.printStackTrace()
        // Rethrown so the caller sees the failure rather than going on with no previous map.
        throw e
      }
    }
  }

  fun saveInfoFile() {
    infoFile.sink().let {
      // Written in the platform default charset, the same one FileReader uses when loading.
      it.buffer()
    }.writeString(getGson().toJson(mCurrentEntryFileMaps), Charset.defaultCharset()).close()
  }

  fun putEntryTime(entryName: String, time: Long) {
    mCurrentEntryFileMaps[entryName] = time
  }

  fun removeEntry(entryName: String) {
    mCurrentEntryFileMaps.remove(entryName)
  }

  private val mGson: Gson by lazy {
    d_2().p().c()
  }
  fun getGson() = mGson
}
