/*
 * Response model holding a list of TokenInfo entries, each pairing a url and token with a numeric
 * taskId; @Keep guards both classes against shrinking.
 */
package com.kwai.sun.hisense.ui.upload.model;

import androidx.annotation.Keep;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

@Keep
public class UploadTokenResponse extends BaseItem {

    public List<TokenInfo> tokenInfos;

    @Keep
    public static class TokenInfo {
        public String url;
        public String token;
        public long taskId;
    }
}
