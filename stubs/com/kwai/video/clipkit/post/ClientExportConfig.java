// Stand-in for the ClipKit SDK's client-side export size (outside code, not served).
package com.kwai.video.clipkit.post;

public class ClientExportConfig {
    public final int width;
    public final int height;

    public ClientExportConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
