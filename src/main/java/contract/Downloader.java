package contract;

/**
 * The upgrade SDK's downloader, handed out by UpgradeConfig.getDownloader. Nothing in the program
 * asks it for a download yet, so it declares no operation.
 */
public interface Downloader {
}
