/*
 * Holds two record-edit page switches that SwitchConfigManagerImpl supplies once, when the class
 * loads: an integer version for the video-effect tab and a five-cells-per-row flag. The methods
 * read and overwrite these shared static fields, so a setter call is seen by every caller.
 */
package app.template;

import org.jetbrains.annotations.NotNull;

import app.switchconfig.SwitchConfigManagerImpl;

public final class RecordEditFlags {

    @NotNull
    public static final RecordEditFlags INSTANCE = new RecordEditFlags();
    public static int videoEffectTabVersion = SwitchConfigManagerImpl.getInstance().getInt("recordEditPageVideoEffectNewVersionAndLocateTab", 0);
    public static boolean fiveCellsInLine = SwitchConfigManagerImpl.getInstance().getBoolean("isRecordEditPageVideoEffectFiveCellsInLine", false);

    /**
     * Turns the version into a zero-based tab: version 3 gives 2, and 0 or any negative value
     * gives 0.
     */
    public final int nextVideoEffectTab() {
        int tab = videoEffectTabVersion;
        if (tab > 0) {
            --tab;
        } else {
            tab = 0;
        }

        return tab;
    }

    public final boolean shouldShowVideoEffectTab() {
        return videoEffectTabVersion > 0;
    }

    public final boolean isFiveCellsInLine() {
        return fiveCellsInLine;
    }

    public final void setVideoEffectTab(int videoEffectTabNum) {
        videoEffectTabVersion = videoEffectTabNum;
    }

    public final void setFiveCellsInLine(boolean rightsLine) {
        fiveCellsInLine = rightsLine;
    }


}
