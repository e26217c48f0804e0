/*
 * Shared string keys and a fixed retry count of three.
 */
package app.constants;

public interface McsKeys {
    String IS_MCS = "isMcs";
    String CLIENT_STATISTIC_DATA = "clientStatisticData";

    String SORT_ARRAY = "SORT_ARRAY";
    int RETRY_COUNT = 3;
}
