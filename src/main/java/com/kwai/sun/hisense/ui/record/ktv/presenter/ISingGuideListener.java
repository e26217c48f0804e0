/*
 * Reports that singing runs behind or ahead of the guide, with a percentage.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

public interface ISingGuideListener {

    public void recordGuideSlow(int percent);

    public void recordGuideFast(int percent);
}
