package security.dfp;

import androidx.annotation.NonNull;

import com.middleware.security.configs.KSTEWrapperResult;
import com.middleware.security.wrapper.SDKType;

/**
 * appId and appToken must be non-null; url and body carry no such annotation.
 */
public interface RequestSigner {
    /**
     * @param url      request url
     * @param appId    app id
     * @param appToken token
     * @param sdkType  {@link SDKType}
     * @param body     request body
     * @param mode     mode
     */
    KSTEWrapperResult sign(String url, @NonNull String appId, @NonNull String appToken, @SDKType int sdkType, byte[] body, int mode);
}
