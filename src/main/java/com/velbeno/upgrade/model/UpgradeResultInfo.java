package com.velbeno.upgrade.model;

/**
 * The answer of an upgrade check: whether a newer version can be installed, what it is, where it
 * is downloaded from and how the user is asked. UpgradeChecker fills it through the Builder from
 * the server's release (or beta) info; UpdateManager, CheckUpdateHelper, the upgrade dialogs and
 * UpgradeManager read it.
 */
public class UpgradeResultInfo {
    public boolean canUpgrade;
    public boolean forceUpgrade;
    /** The update is offered through the app market instead of a download. */
    public boolean useMarket;
    public boolean isSilent;
    public boolean checkPackageBeforeDownload;
    public String upgradeId;
    public int versionCode;
    public String versionName;
    public String versionTitle;
    public String versionMsg;
    public String downloadUrl;
    /** The package for 64-bit ABIs; empty when the server has none. */
    public String downloadUrlArm64;
    public String backupDownloadUrl;
    public String md5;
    public long fileSize;
    public long promptInterval;
    public String betaTaskId;
    public String betaTaskName;
    public long betaStartTime;
    public long betaEndTime;

    public static class Builder {
        private final UpgradeResultInfo info = new UpgradeResultInfo();

        public Builder setCanUpgrade(boolean canUpgrade) {
            info.canUpgrade = canUpgrade;
            return this;
        }

        public Builder setVersion(int versionCode, String versionName, String versionMsg) {
            info.versionCode = versionCode;
            info.versionName = versionName;
            info.versionMsg = versionMsg;
            return this;
        }

        public Builder setTitle(String title) {
            info.versionTitle = title;
            return this;
        }

        public Builder setDownload(String downloadUrl, String md5) {
            info.downloadUrl = downloadUrl;
            info.md5 = md5;
            return this;
        }

        public Builder setForceUpgrade(boolean forceUpgrade) {
            info.forceUpgrade = forceUpgrade;
            return this;
        }

        public Builder setPromptInterval(long promptInterval) {
            info.promptInterval = promptInterval;
            return this;
        }

        public Builder setBetaTask(String taskId, String taskName) {
            info.betaTaskId = taskId;
            info.betaTaskName = taskName;
            return this;
        }

        public Builder setBetaStartTime(long startTime) {
            info.betaStartTime = startTime;
            return this;
        }

        public Builder setBetaEndTime(long endTime) {
            info.betaEndTime = endTime;
            return this;
        }

        public UpgradeResultInfo build() {
            return info;
        }
    }
}
