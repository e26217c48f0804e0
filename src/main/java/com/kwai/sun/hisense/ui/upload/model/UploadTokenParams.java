/*
 * Request model that carries a list of token strings on top of what BaseItem provides.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class UploadTokenParams extends BaseItem {
    public List<String> tokens;
}
