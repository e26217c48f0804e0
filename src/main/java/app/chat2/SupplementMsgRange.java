/*
 * Holds a chat target's identifier and type together with an inclusive range of message sequence
 * numbers, startSeq to endSeq, plus a boxed id. Constructors copy target and type from another
 * ChatTarget, optionally with both bounds, and the KEY_ constants give the four range fields as
 * string keys. The derived checks use only the two bounds.
 */
package app.chat2;

import androidx.annotation.NonNull;

import com.kwai.imsdk.ChatTarget;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SupplementMsgRange implements ChatTarget {

    public final static String KEY_TARGET = "target";
    public final static String KEY_TARGET_TYPE = "targetType";
    public final static String KEY_START_SEQ = "startSeq";
    public final static String KEY_END_SEQ = "endSeq";

    public Long id = 0l;

    public String target;

    @Override
    public int getCategory() {
        return 0;
    }

    public int targetType;

    public long startSeq;

    public long endSeq;

    public SupplementMsgRange(@NonNull ChatTarget target) {
        this.target = target.getTarget();
        this.targetType = target.getTargetType();
    }

    public SupplementMsgRange(@NonNull ChatTarget target, long startSeq, long endSeq) {
        this.target = target.getTarget();
        this.targetType = target.getTargetType();
        this.startSeq = startSeq;
        this.endSeq = endSeq;
    }

    public SupplementMsgRange() {
    }

    public SupplementMsgRange(Long id, String target, int targetType, long startSeq, long endSeq) {
        this.id = id;
        this.target = target;
        this.targetType = targetType;
        this.startSeq = startSeq;
        this.endSeq = endSeq;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartSeq() {
        return startSeq;
    }

    public void setStartSeq(long startSeq) {
        this.startSeq = startSeq;
    }

    public long getEndSeq() {
        return endSeq;
    }

    public void setEndSeq(long endSeq) {
        this.endSeq = endSeq;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public int getTargetType() {
        return targetType;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Both bounds are counted, so startSeq 5 and endSeq 9 give 5.
     */
    public long getSeqCount() {
        return endSeq - startSeq + 1;
    }

    /**
     * True only when the range begins at 0 and reaches at least seq - 1; for seq 10, range 0..9
     * passes and 1..20 fails.
     */
    public boolean isCompleteUpTo(long seq) {
        return startSeq == 0 && endSeq >= (seq - 1);
    }

    /**
     * Seq 0 or below is rejected first; otherwise seq - 1 must fall in the range, so seq 10 with
     * 3..9 gives true and with 10..20 false.
     */
    public boolean coversSeq(long seq) {
        if (seq <= 0) {
            return false;
        }
        return endSeq >= seq - 1 && startSeq < seq;
    }

    @NonNull
    @Override
    public String toString() {
        // A patch result replaces the built string unless apply returns the PatchProxyResult.class
        // marker.
        Object patchResult = PatchProxy.apply(null, this, SupplementMsgRange.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return "SupplementMsgRange{id=" + id
                + ", target='" + target + '\''
                + ", targetType=" + targetType
                + ", startSeq=" + startSeq
                + ", endSeq=" + endSeq
                + '}';
    }
}
