/*
 * Response on top of BaseItem with one TokenInfo per token, each pairing a token with its taskId
 * and url; @Keep keeps these names for reflective parsing.
 */
package com.zalmevik.component.feature.uploader.service.response;

import androidx.annotation.Keep;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

@Keep
public class HSUploadTokenResponse extends BaseItem {

    public List<TokenInfo> tokenInfos;

    @Keep
    public static class TokenInfo {

        public String token;

        public long taskId;

        public String url;

    }

}
