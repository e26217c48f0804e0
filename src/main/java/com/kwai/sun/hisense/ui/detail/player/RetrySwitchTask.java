/*
 * Main-thread task that ProxyDownloadCallback posts after a download error. Running it moves the
 * owning HostSwitcher to its next address.
 */
package com.kwai.sun.hisense.ui.detail.player;

import com.velbeno.utility.task.BaseTask;

class RetrySwitchTask extends BaseTask {
  final ProxyDownloadCallback downloadTask;

  RetrySwitchTask(ProxyDownloadCallback onlineCdnDownloadTask) {
    this.downloadTask = onlineCdnDownloadTask;
  }

  @Override
  public void doTask() {
    downloadTask.switcher.switchHost();
  }
}
