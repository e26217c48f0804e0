// Stand-in for the outside download SDK's id helper (com.velbeno.download; no registry serves it):
// the id of a download is derived from its URL and target path, so a caller can rebuild it.
package com.velbeno.download;

public final class CanvasReadyEvent {
    private CanvasReadyEvent() {
    }

    public static int getDownloadTaskId(String url, String path) {
        return (String.valueOf(url) + "|" + String.valueOf(path)).hashCode();
    }
}
