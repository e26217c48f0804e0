/*
 * Chat target with a fixed target id and target type that also carries a message count and one
 * mutable message, attached later through setMsg. Because it implements ChatTarget, it can be
 * passed wherever a ChatTarget is expected. Its toString prints all four fields.
 */
package app.chat.model;

import androidx.annotation.NonNull;

import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MsgSearchSummary implements ChatTarget {
    public final int msgCount;

    public final String target;

    public final int targetType;

    public KwaiMsg msg;

    public MsgSearchSummary(int msgCount, @NonNull String target, int targetType) {
        this.msgCount = msgCount;
        this.target = target;
        this.targetType = targetType;
    }

    public void setMsg(KwaiMsg msg) {
        this.msg = msg;
    }

    @Override
    public int getCategory() {
        // Category is the constant 0 for every instance.
        return 0;
    }

    @Override
    public String getTarget() {
        return this.target;
    }

    @Override
    public int getTargetType() {
        return this.targetType;
    }

    @Override
    public String toString() {
        // A PatchProxy result other than the sentinel is returned instead of the built string.
        Object result = PatchProxy.apply(null, this, MsgSearchSummary.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "MsgSearchSummaryInfo{" +
          "mMsgCount=" + msgCount +
          ", mTarget='" + target + '\'' +
          ", mTargetType=" + targetType +
          ", mMsg=" + msg +
          '}';
    }
}
