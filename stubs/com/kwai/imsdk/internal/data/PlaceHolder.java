package com.kwai.imsdk.internal.data;

/**
 * Stand-in for the IM SDK's placeholder range (part of the in-process IM SDK stand-in): the seqs
 * minSeq..maxSeq of a conversation that hold no visible message, so a loader can step over them
 * when it checks that the messages it has are consecutive.
 */
public class PlaceHolder {

    private final long mMinSeq;
    private final long mMaxSeq;

    public PlaceHolder(long minSeq, long maxSeq) {
        mMinSeq = minSeq;
        mMaxSeq = maxSeq;
    }

    public long getMinSeq() {
        return mMinSeq;
    }

    public long getMaxSeq() {
        return mMaxSeq;
    }

    public boolean isValid() {
        return mMinSeq <= mMaxSeq;
    }

    /** No range was given (both ends 0): there is nothing to step over. */
    public boolean isEmpty() {
        return mMinSeq == 0 && mMaxSeq == 0;
    }

    /** The seq lies in the range or right after its end. */
    public boolean isConsecutiveToMax(long seq) {
        return seq >= mMinSeq && seq <= mMaxSeq + 1;
    }

    /** The seq lies right before the range's start or in it. */
    public boolean isConsecutiveToMin(long seq) {
        return seq >= mMinSeq - 1 && seq <= mMaxSeq;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PlaceHolder)) {
            return false;
        }
        PlaceHolder holder = (PlaceHolder) other;
        return mMinSeq == holder.mMinSeq && mMaxSeq == holder.mMaxSeq;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mMinSeq) * 31 + Long.hashCode(mMaxSeq);
    }

    @Override
    public String toString() {
        return "PlaceHolder[" + mMinSeq + ", " + mMaxSeq + "]";
    }
}
