// Stand-in for the Tachikoma (TK) engine's bundle record, bridge.BridgeEvent: part of an outside
// engine that no registry serves and that is not rebuilt here. It holds what the app's bundle
// service fills in (the script, the bundle's id and version, where it lies, its size, cache type and
// source) for the container and the error reports to read.
package bridge;

import java.io.Serializable;

public class BridgeEvent implements Serializable {

    /** The bundle's script (null when only the record was read). */
    public String content;
    public String bundleId;
    /** The version name. */
    public String version;
    public int versionCode;
    /** The download task that installed the bundle (0: none). */
    public long taskId;
    /** The bundle's url, or the folder its script was read from. */
    public String path;
    public long fileSize;
    public String cacheType;
    /** "PRESET" or "REMOTE". */
    public String source;
    /** Where the record was last served from (e.g. "TKMEMORY" for the in-memory cache). */
    public String loadFrom;
    /** What the bundle service hands a script run beside the script (none unless it is set). */
    public String extraData;

    public BridgeEvent(String content, String bundleId, String version, int versionCode, String path,
            long fileSize, String cacheType, String source) {
        this.content = content;
        this.bundleId = bundleId;
        this.version = version;
        this.versionCode = versionCode;
        this.path = path;
        this.fileSize = fileSize;
        this.cacheType = cacheType;
        this.source = source;
    }
}
