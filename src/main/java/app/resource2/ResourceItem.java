/*
 * Gson model of one resource entry: url, type and hash.
 */
package app.resource2;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ResourceItem {

    @SerializedName("url")
    public String url;

    @SerializedName("type")
    public String type;

    @SerializedName("hash")
    public String hash;

    @Override
    public String toString() {
        Object patchResult = PatchProxy.apply(null, this, ResourceItem.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        } else {
            // Prints, for example, url=a; type=b; checksum=c, labeling hash as checksum, and null
            // fields print as null; PatchProxy may supply the string instead.
            return String.format("url=%s; type=%s; checksum=%s", this.url, this.type, this.hash);
        }
    }

}
