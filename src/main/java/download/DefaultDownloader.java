package download;

import contract.Downloader;

/** The upgrade SDK's downloader when the app sets none. */
public class DefaultDownloader implements Downloader {
}
