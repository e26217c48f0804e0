/*
 * Represents one traced unit of work, identified by a key built from subBiz, command and a
 * temporary id. equals and hashCode both use only that key, so two instances built from the same
 * parts are interchangeable in the Operations registry. start() opens a trace segment with the
 * ImTraceManager for its subBiz and caches that segment's trace context and trace id. stop()
 * closes the segment, removes the entry from Operations and clears both cached values, so the
 * trace fields hold real values only between start() and stop().
 */
package com.kwai.imsdk.internal.operation;

import androidx.annotation.NonNull;

import com.kwai.imsdk.internal.trace.ImTraceManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class Operation {
    public final String subBiz;
    public final String key;
    public final String command;
    /**
     * Holds an empty string until start() runs, and goes back to empty after stop().
     */
    public String traceContext = "";
    public String traceId = "";

    public Operation(String subBiz, String command, String tempId) {
        this.subBiz = subBiz;
        this.command = command;
        // Example: subBiz "a", command "Message.Send" and tempId "42" give the key
        // "a_Message.Send_42". A null part is concatenated as the text "null".
        this.key = subBiz + '_' + command + '_' + tempId;
    }

    @Override
    public boolean equals(Object obj) {
        // When PatchProxy supplies a result other than PatchProxyResult.class, that result is used
        // instead of the body below. The same pattern guards every method here.
        Object result = PatchProxy.applyOneRefs(obj, this, Operation.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Only the key is compared, and subBiz, command and the trace fields are ignored, which
        // keeps equals consistent with hashCode.
        if (obj instanceof Operation) {
            return ((Operation) obj).key.equals(key);
        }
        return false;
    }

    public String getCommand() {
        return command;
    }

    public String getKey() {
        return key;
    }

    public String getTraceContext() {
        return traceContext;
    }

    public String getTraceId() {
        return traceId;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, Operation.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return key.hashCode();
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, Operation.class, "3")) {
            return;
        }
        // The segment must exist before the next two lookups, because both query the manager with
        // this operation.
        ImTraceManager.getInstance(subBiz).createSegment(this);
        traceContext = ImTraceManager.getInstance(subBiz).getTraceContext(this);
        traceId = ImTraceManager.getInstance(subBiz).getTraceId(this);
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, Operation.class, "4")) {
            return;
        }
        ImTraceManager.getInstance(subBiz).stopSegment(this);
        // The registry is cleared by key, so whatever instance is stored under this key is
        // dropped, and a later factory call creates a fresh Operation.
        Operations.removeOperation(this);
        traceContext = "";
        traceId = "";
    }

    @NonNull
    @Override
    public String toString() {
        return key;
    }
}
