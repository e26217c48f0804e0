// Stand-in for the Tachikoma (TK) engine's script load options (tkapi.TKLoadOptions): part of an outside engine that no registry
// serves and that is not rebuilt here. KwaiContainerWrapper passes them on to the container; no script runs.
package tkapi;

public class TKLoadOptions {
    /** The load mode the caller asks for (the pendant pages ask for 2). */
    public int light;
    /** Whether the bundle needs the engine's native library loaded first (the room banner asks for it). */
    public boolean mIsNeedSo;
    /** Whether the container may run its script (the zaizai widget asks for it). */
    public boolean enabled;
}
