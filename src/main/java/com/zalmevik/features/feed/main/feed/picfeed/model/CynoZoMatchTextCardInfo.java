package com.zalmevik.features.feed.main.feed.picfeed.model;

import java.io.Serializable;
import java.util.List;

/**
 * The chat-match card's state for the current user: real-name status (0 none, 1 verified), age,
 * whether an age check is offered to users without real-name status, and the matches left today
 * (-1: no daily limit), and who is matching now.
 */
public class CynoZoMatchTextCardInfo implements Serializable {

    public int realNameStatus;
    public int age;
    public boolean enableAgeUpdateVerify;
    public int leftMatchTimes = -1;
    /** The avatars of people matching now. */
    public List<String> playingUserHeads;
}
