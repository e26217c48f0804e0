/*
 * Styling for a notify card: a label image model, a background image string, and start and end
 * button color strings.
 */
package com.kwai.hisense.features.social.im.notify.model;

import com.zalmevik.framework.common.model.image.ImageModel;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ImCommonNotifyCardStyle extends BaseItem {
    public ImageModel labelImage;
    public String backgroundImage;
    public String buttonStartColor;
    public String buttonEndColor;
}
