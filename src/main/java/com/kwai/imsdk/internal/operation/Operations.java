/*
 * Keeps one shared Operation per key for the whole process, in a ConcurrentHashMap that factories
 * on different threads can use together. Each factory builds a candidate Operation whose tempId
 * encodes its inputs, then passes it through getOperation. If an instance is already registered
 * under that key, getOperation returns it, so repeated calls with the same inputs get the same
 * object until Operation.stop removes it.
 */
package com.kwai.imsdk.internal.operation;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Operations {
    /**
     * The field is public, but getOperation casts it to ConcurrentHashMap, so it must keep holding
     * that type.
     */
    public static final Map<String, Operation> operations = new ConcurrentHashMap<>();

    public static Operation getOperation(Operation op) {
        Object result = PatchProxy.applyOneRefs(op, null, Operations.class, "1");
        if (result != PatchProxyResult.class) {
            return (Operation) result;
        }
        // putIfAbsent is atomic, so concurrent callers with equal keys all receive the first
        // stored instance. Any later candidate is discarded.
        Operation existing = ((ConcurrentHashMap<String, Operation>) operations).putIfAbsent(op.getKey(), op);
        return existing != null ? existing : op;
    }

    public static void removeOperation(Operation op) {
        if (PatchProxy.applyVoidOneRefs(op, null, Operations.class, "2")) {
            return;
        }
        operations.remove(op.getKey());
    }

    public static Operation forMessageSend(String subBiz, long clientSeq) {
        // The replacement path is consulted only when PatchProxy reports support for this class.
        // The long argument is boxed to pass through applyTwoRefs.
        if (PatchProxy.isSupport(Operations.class)) {
            Object result = PatchProxy.applyTwoRefs(subBiz, clientSeq, null, Operations.class, "3");
            if (result != PatchProxyResult.class) {
                return (Operation) result;
            }
        }
        // Example: subBiz "a" and clientSeq 42 give the key "a_Message.Send_42", so every send of
        // that sequence shares one Operation.
        Operation operation = new Operation(subBiz, "Message.Send", String.valueOf(clientSeq));
        return getOperation(operation);
    }

    public static Operation forMessageSession(String subBiz, long tempId) {
        if (PatchProxy.isSupport(Operations.class)) {
            Object result = PatchProxy.applyTwoRefs(subBiz, tempId, null, Operations.class, "4");
            if (result != PatchProxyResult.class) {
                return (Operation) result;
            }
        }
        Operation operation = new Operation(subBiz, "Message.Session", String.valueOf(tempId));
        return getOperation(operation);
    }

    public static Operation forMessageSessionRemove(String subBiz, @NonNull String target, int targetType) {
        if (PatchProxy.isSupport(Operations.class)) {
            Object result = PatchProxy.applyThreeRefs(subBiz, target, targetType, null, Operations.class, "5");
            if (result != PatchProxyResult.class) {
                return (Operation) result;
            }
        }
        // target and targetType are joined with no separator. For example, target "abc" with type
        // 1 gives the tempId "abc1".
        Operation operation = new Operation(subBiz, "Message.SessionRemove", target + targetType);
        return getOperation(operation);
    }

    public static Operation forMessageSessionBatchRemove(String subBiz, @NonNull List<KwaiConversation> kwaiConversationList) {
        Object result = PatchProxy.applyTwoRefs(subBiz, kwaiConversationList, null, Operations.class, "6");
        if (result != PatchProxyResult.class) {
            return (Operation) result;
        }
        StringBuilder target = new StringBuilder();
        StringBuilder targetType = new StringBuilder();
        // All targets come first in list order, then all types. Targets "x" and "y" with types 0
        // and 4 give "xy04", so the same conversations in another order give a different key. An
        // empty list gives an empty tempId.
        for (KwaiConversation kwaiConversation : kwaiConversationList) {
            target.append(kwaiConversation.getTarget());
            targetType.append(kwaiConversation.getTargetType());
        }
        Operation operation = new Operation(subBiz, "Message.SessionBatchRemove", target.toString() + targetType);
        return getOperation(operation);
    }
}
