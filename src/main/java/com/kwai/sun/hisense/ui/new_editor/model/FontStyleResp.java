/*
 * Response item that carries the list of FontStrokeModel presets in styles.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class FontStyleResp extends BaseItem {
    public List<FontStrokeModel> styles;

}
