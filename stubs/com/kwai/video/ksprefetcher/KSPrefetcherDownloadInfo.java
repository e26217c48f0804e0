// Stand-in for the video prefetcher SDK's download report (outside code, not served): KSPrefetcherResult only holds one.
package com.kwai.video.ksprefetcher;

public class KSPrefetcherDownloadInfo {
}
