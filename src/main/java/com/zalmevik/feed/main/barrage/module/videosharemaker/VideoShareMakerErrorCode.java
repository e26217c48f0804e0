/*
 * Source-only annotation type grouping negative int error codes, -99999 through -99995, named for
 * the steps of making a shared video that can fail.
 */
package com.zalmevik.feed.main.barrage.module.videosharemaker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoShareMakerErrorCode {

  int ERROR_PULL_BARRAGE_FAILED = -99995;
  int ERROR_DOWNLOAD_VIDEO_FAILED = -99996;
  int ERROR_COMBINE_VIDEO_AND_BARRAGE_AUDIO = -99997;
  int ERROR_MERGE_BARRAGE_AUDIO = -99998;
  int ERROR_MERGE_AUDIO_EXCEPTION = -99999;

}
