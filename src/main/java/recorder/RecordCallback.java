/*
 * Events a recorder reports back to its host, which also supplies a Context.
 */
package recorder;

import android.content.Context;

public interface RecordCallback {
    Context getContext();

    void onError(int i12, String str);

    void onNotifyRefreshTs(long j12);

    void onPauseRecord();

    void onPrepared();

    void onRecordComplete();
}
