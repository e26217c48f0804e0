package com.zalmevik.features.feed.main.feed.picfeed.model;

import java.io.Serializable;
import java.util.List;

/**
 * The moment square's top panel: the chat-match card, the duet card, the left card and the entry
 * banner's cards.
 */
public class CynoZoTopCardInfo implements Serializable {

    public CynoZoMatchTextCardInfo chatMatchCard;
    public DuetCard duetCard;
    public CynoZoTestCenterTopCard leftCardInfo;
    public List<CynoZoTestCenterTopCard> testCenterTopCards;

    /** The songs the duet card cycles through. */
    public static class DuetCard implements Serializable {
        public List<Music> musics;
        /** How many people want to sing now; above 0 the duet page starts matching at once. */
        public int wantSingCnt;
    }

    public static class Music implements Serializable {
        public String name;
    }
}
