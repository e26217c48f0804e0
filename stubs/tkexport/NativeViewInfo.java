// Stand-in for the TK engine's description of a native view it made (tkexport.NativeViewInfo): part of an
// outside engine that no registry serves and that is not rebuilt here. The bundle, view key and create
// parameters of the page the view belongs to.
package tkexport;

public class NativeViewInfo {

    public final String bundleId;
    public final String viewKey;
    public final Object params;

    public NativeViewInfo(String bundleId, String viewKey, Object params) {
        this.bundleId = bundleId;
        this.viewKey = viewKey;
        this.params = params;
    }
}
