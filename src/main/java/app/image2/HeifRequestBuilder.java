/*
 * A decode-options builder whose build produces a HeifImageRequest. That request reads uniqueKey
 * from this builder during construction, so uniqueKey must be assigned before build is called.
 */
package app.image2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import core.DecodeOptions;
import imaging.DecodeOptionsBuilder;

public class HeifRequestBuilder extends DecodeOptionsBuilder {

    public String uniqueKey = "undefine";


    @Override
    public DecodeOptions build() {

        Object apply = PatchProxy.apply(null, this, HeifRequestBuilder.class, "1");
        if (apply != PatchProxyResult.class) {
            return (DecodeOptions) apply;
        }

        return new HeifImageRequest(this);

    }

    public String getUniqueKey() {
        return uniqueKey;
    }

}
