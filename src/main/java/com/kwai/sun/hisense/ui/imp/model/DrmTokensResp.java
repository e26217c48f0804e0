/*
 * Response holding a list of DRM token strings on top of BaseItem.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DrmTokensResp extends BaseItem {
    public List<String> tokens;
}
