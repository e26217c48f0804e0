/*
 * Callback contract with two events: one passes a nullable info id and the other a nullable
 * PalDetail, so implementations must tolerate null in both.
 */
package com.zalmevik.feature.apis.cynozo.ui;

import com.zalmevik.feature.apis.cynozo.model.PalDetail;

import org.jetbrains.annotations.Nullable;

public interface IPalInfoProduceListener {
    void onPalInfoProduce(@Nullable String infoId);
    void onPalInfoPublish(@Nullable PalDetail palDetail);
}
