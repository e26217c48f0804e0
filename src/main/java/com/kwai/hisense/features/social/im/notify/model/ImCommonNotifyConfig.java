/*
 * Groups a card type number with its detail and style objects into one notify-card configuration.
 */
package com.kwai.hisense.features.social.im.notify.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ImCommonNotifyConfig extends BaseItem {
    public int cardType;
    public ImCommonNotifyCardDetail cardInfo;
    public ImCommonNotifyCardStyle cardStyle;
}
