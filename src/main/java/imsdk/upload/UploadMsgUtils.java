/*
 * Checks that every string in an uploadable message's URI list passes KSUri.isKSUri; an empty list
 * yields true.
 */
package imsdk.upload;

import com.kwai.imsdk.internal.uri.KSUri;

public final class UploadMsgUtils {
    public static boolean isAllKsUri(UploadableMessage uploadableMessage) {
        for (String str : uploadableMessage.getUploadKsUriList()) {
            if (!KSUri.isKSUri(str)) {
                return false;
            }
        }
        return true;
    }
}
