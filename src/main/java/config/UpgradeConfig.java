package config;

import contract.Downloader;

/** The upgrade SDK's settings that an app may replace (UpgradeGlobals.config). */
public abstract class UpgradeConfig {
    public abstract Downloader getDownloader();
}
