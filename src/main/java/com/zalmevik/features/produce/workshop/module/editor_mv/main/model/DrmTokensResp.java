/*
 * Gson-mapped reply carrying a list of DRM token strings, left null when the key is missing.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class DrmTokensResp extends BaseItem {
    public List<String> tokens;
}
