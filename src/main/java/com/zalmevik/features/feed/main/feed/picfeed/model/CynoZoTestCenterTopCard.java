package com.zalmevik.features.feed.main.feed.picfeed.model;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the moment square's top panel (a page of the entry banner, or the left card): its
 * texts, its gradient colours (#RRGGBB strings), the decoration image on its right and where a tap
 * goes. bannerType 100 is the chat-match card, which opens the match flow instead of the link.
 * The left card also has a button (text and colours) and the avatars of people on it.
 */
public class CynoZoTestCenterTopCard implements Serializable {

    public int bannerType;
    public String link;
    public String title;
    public String subtitle;
    public String bgStartColor = "#FFFFFF";
    public String bgEndColor = "#FFFFFF";
    public String rightDecoration;
    /** The left card's avatar urls, shown in a loop. */
    public List<String> heads;
    public String buttonText;
    public String buttonBgColor;
    public String buttonTextColor;
    public CardExtInfo cardExtInfo;

    /** What a card of a given bannerType carries beside its texts (the match card: its match state). */
    public static class CardExtInfo implements Serializable {
        public CynoZoMatchTextCardInfo chatMatchInfo;
    }
}
