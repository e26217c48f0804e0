/*
 * Response item pairing a duet banner with a challenge entrance card; either field is null when
 * its key is absent.
 */
package com.zalmevik.features.ktv.duet.module.entrance.model;

import com.zalmevik.framework.common.model.music.ChallengeEntranceCard;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BannerCardResponse extends BaseItem {
    public DuetBanner duetCard;

    public ChallengeEntranceCard challengeEntranceCard;

}
