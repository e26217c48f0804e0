package com.zalmevik.features.feed.main.feed.picfeed.model;

import java.io.Serializable;
import java.util.List;

/**
 * The moment square's top panel: the chat-match card, the duet card, the left card and the entry
 * banner's cards.
 */
public class CynoZoTopCardInfo implements Serializable {

    public ChatMatchCard chatMatchCard;
    public DuetCard duetCard;
    public CynoZoTestCenterTopCard leftCardInfo;
    public List<CynoZoTestCenterTopCard> testCenterTopCards;

    /** Matches left today (-1: no daily limit) and the avatars of people matching now. */
    public static class ChatMatchCard implements Serializable {
        public int leftMatchTimes = -1;
        public List<String> playingUserHeads;
    }

    /** The songs the duet card cycles through. */
    public static class DuetCard implements Serializable {
        public List<Music> musics;
    }

    public static class Music implements Serializable {
        public String name;
    }
}
