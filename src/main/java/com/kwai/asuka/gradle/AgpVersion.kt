/*
 * Parses the Android Gradle Plugin version once, when the object is first used. It exposes fixed
 * flags derived from the major and minor numbers through static accessors that Java can call.
 */
package com.kwai.asuka.gradle

import com.android.builder.model.Version
import com.android.repository.Revision

object AgpVersion {
  private val agpRevision = Revision.parseRevision(Version.ANDROID_GRADLE_PLUGIN_VERSION)

  //Android Gradle Plugin >= 3.0.0
  private val atLeastAgp3 = (agpRevision.major >= 3)

  //Android Gradle Plugin major >= 3 and minor >= 4
  private val atLeastAgp3_4 = atLeastAgp3 && (agpRevision.minor >= 4)

  /**
   * True only for 4.2.x: 4.2.1 gives true, while 4.1.0 and 7.2.0 give false.
   */
  private val isAgp4_2 = agpRevision.major == 4 && agpRevision.minor == 2

  //Android Gradle Plugin >= 7.0.0
  private val atLeastAgp7 = agpRevision.major >= 7

  @JvmStatic
  fun isAtLeastAgp3_4() = atLeastAgp3_4

  @JvmStatic
  fun isAgp4_2(): Boolean {
    return isAgp4_2
  }

  @JvmStatic
  fun isAtLeastAgp7(): Boolean {
    return atLeastAgp7
  }
}
