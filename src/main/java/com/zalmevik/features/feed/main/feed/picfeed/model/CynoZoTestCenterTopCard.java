package com.zalmevik.features.feed.main.feed.picfeed.model;

import java.io.Serializable;

/**
 * One card of the moment square's top panel (a page of the entry banner, or the left card): its
 * texts, its gradient colours (#RRGGBB strings), the decoration image on its right and where a tap
 * goes. bannerType 100 is the chat-match card, which opens the match flow instead of the link.
 */
public class CynoZoTestCenterTopCard implements Serializable {

    public int bannerType;
    public String link;
    public String title;
    public String subtitle;
    public String bgStartColor = "#FFFFFF";
    public String bgEndColor = "#FFFFFF";
    public String rightDecoration;
}
