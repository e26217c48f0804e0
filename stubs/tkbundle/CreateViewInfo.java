// Stand-in for the TK engine's record of how a page's root view was made (tkbundle.CreateViewInfo): part
// of an outside engine that no registry serves and that is not rebuilt here. Its bundle, view key and
// create parameters.
package tkbundle;

public class CreateViewInfo {

    public String bundleId;
    public String viewKey;
    public Object params;
}
