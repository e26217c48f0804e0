/*
 * Receives the loaded LocalMedia list once a media query completes.
 */
package com.kwai.sun.hisense.util.loader;

import java.util.List;

public interface LoadCallback {
  void onMediaListLoaded(List<LocalMedia> images);
}
