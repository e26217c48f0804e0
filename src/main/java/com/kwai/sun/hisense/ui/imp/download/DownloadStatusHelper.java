/*
 * Static, stateless predicates that test a raw integer download status against fixed codes.
 */
package com.kwai.sun.hisense.ui.imp.download;

public class DownloadStatusHelper {


    /**
     * 已完成状态
     */
    public static final boolean isCompletedStatus(int status) {
        // Exact match only, so any other value, including negatives, yields false.
        return 2 == status;
    }


    /*
     * 失败状态
     */
    public static final boolean isFailedStatus(int status) {
        // Independent of the completed check, so no value satisfies both.
        return 3 == status;
    }


}
