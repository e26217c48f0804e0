// Stand-in for the outside download SDK's adapter listener (com.velbeno.download; no registry
// serves it): a DownloadListener whose callbacks callers override selectively.
package com.velbeno.download;

public class SimpleDownloadListener extends DownloadListener {
}
