/*
 * Mutable bundle description whose string fields default to empty and whose version defaults to 0.
 */
package krn.component;

public class BundleInfo {
    public String bundleId = "";
    public String componentName = "";
    public String path = "";
    public int version = 0;
    public String bundleUrl = "";
    public String md5 = "";
}
