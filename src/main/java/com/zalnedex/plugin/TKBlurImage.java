/*
 * Exposes TKImage to scripts under the name TKBlurImage, without adding any behaviour of its own.
 */
package com.zalnedex.plugin;

import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.component.imageview.TKImage;

import bridge.BridgeContext;

@Deprecated
@TK_EXPORT_CLASS("TKBlurImage")
public class TKBlurImage extends TKImage {
    public TKBlurImage(BridgeContext context) {
        super(context);
    }
}
