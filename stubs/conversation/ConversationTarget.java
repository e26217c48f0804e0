package conversation;

import java.util.Objects;

/**
 * Stand-in for the IM SDK's conversation key (part of the in-process IM SDK stand-in): a target id with
 * its target type, equal when both are; conversation queries take sets of them.
 */
public final class ConversationTarget {

    private final String mTarget;
    private final int mTargetType;

    public ConversationTarget(String target, int targetType) {
        mTarget = target;
        mTargetType = targetType;
    }

    public String getTarget() {
        return mTarget;
    }

    public int getTargetType() {
        return mTargetType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationTarget)) {
            return false;
        }
        ConversationTarget other = (ConversationTarget) o;
        return mTargetType == other.mTargetType && Objects.equals(mTarget, other.mTarget);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTarget, mTargetType);
    }
}
