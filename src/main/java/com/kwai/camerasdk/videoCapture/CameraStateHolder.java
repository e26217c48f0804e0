/*
 * Tracks the camera controller's lifecycle state and runs tasks queued to wait for a given state.
 * Each on* event maps to one setState call, which logs an error when the move comes from an
 * unexpected predecessor but still applies it. It then records the change time, notifies the
 * StateCallback and drains the tasks queued for the new state. State access locks this object and
 * the queue map locks itself; callbacks and queued tasks run after the state lock is released.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CameraStateHolder {
    public static final String TAG = "CameraStateHolder";

    public interface DeferExecute {
        void execute();
    }

    /**
     * Per-state FIFO queues of tasks, guarded by the map's own monitor rather than this. Lists
     * emptied by runDeferExecute stay in the map.
     */
    public HashMap<CameraController.CameraState, List<DeferExecute>> deferExecuteMap = new HashMap<>();

    public final CameraController.StateCallback stateCallback;
    public CameraController.CameraState currentState = CameraController.CameraState.IdleState;
    /**
     * Set at construction, so before any transition it reports when the holder was created.
     */
    public long currentStateUpdateTime = System.currentTimeMillis();

    public CameraStateHolder(CameraController.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * Only logs when currentState matches none of the given states; it never throws and never
     * stops the transition. With no arguments nothing can match, so it always logs.
     */
    public final void assertCurrentState(CameraController.CameraState... assertStates) {
        if (PatchProxy.applyVoidOneRefs(assertStates, this, CameraStateHolder.class, "12")) {
            return;
        }
        boolean error = true;
        for (CameraController.CameraState state : assertStates) {
            if (currentState.equals(state)) {
                error = false;
                break;
            }
        }
        if (error) {
            StringBuilder sb = new StringBuilder();
            for (CameraController.CameraState state : assertStates) {
                if (sb.length() > 0) sb.append(" || ");
                sb.append(state);
            }
            Log.e(TAG, "error assertCurrentState : currentState = " + currentState + " assertStates = " + sb.toString());
        }
    }

    public synchronized void clearDeferExecute() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "14")) {
            return;
        }
        // Pending tasks for every state are dropped without being run. The lock order is this and
        // then the map, the same as in deferExecuteUntilState, while the other map users take only
        // the map's monitor.
        synchronized (deferExecuteMap) {
            Log.w(TAG, "deferExecuteMap.clear();");
            deferExecuteMap.clear();
        }
    }

    public void deferExecuteUntilState(CameraController.CameraState targetState, DeferExecute deferExecute) {
        if (PatchProxy.applyVoidTwoRefs(targetState, deferExecute, this, CameraStateHolder.class, "13")) {
            return;
        }
        boolean runNow;
        synchronized (this) {
            // The state check and the queueing happen under the same lock that setState uses. A
            // task is therefore either run here or queued before the transition, so a concurrent
            // setState cannot miss it.
            runNow = currentState == targetState;
            if (!runNow) {
                pushDeferExecute(targetState, deferExecute);
            }
        }
        if (runNow) {
            // Runs on the calling thread after the lock is released, so the task does not execute
            // while holding this monitor.
            deferExecute.execute();
        }
    }

    public synchronized CameraController.CameraState getState() {
        return currentState;
    }

    public synchronized long getStateUpdateTime() {
        return currentStateUpdateTime;
    }

    /**
     * True for PreviewState, RecordingState and CapturingState, the same states from which a move
     * to ClosingState is expected.
     */
    public synchronized boolean isAvailable() {
        return currentState == CameraController.CameraState.PreviewState ||
                currentState == CameraController.CameraState.RecordingState ||
                currentState == CameraController.CameraState.CapturingState;
    }

    public synchronized boolean isClosing() {
        return currentState == CameraController.CameraState.ClosingState;
    }

    public synchronized boolean isIdle() {
        return currentState == CameraController.CameraState.IdleState;
    }

    /**
     * True in every state other than PreviewState, including RecordingState and CapturingState.
     */
    public synchronized boolean isNotPreview() {
        return currentState != CameraController.CameraState.PreviewState;
    }

    public synchronized boolean isOpening() {
        return currentState == CameraController.CameraState.OpeningState;
    }

    public synchronized boolean isPreview() {
        return currentState == CameraController.CameraState.PreviewState;
    }

    public synchronized boolean isRecording() {
        return currentState == CameraController.CameraState.RecordingState;
    }

    public void onCameraSettingUpdated() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "10")) {
            return;
        }
        // Reports the current state as both the new and the old state without changing it, and,
        // unlike setState, runs no queued tasks.
        if (stateCallback != null) {
            stateCallback.onStateChange(null, currentState, currentState);
        }
    }

    public void onCapture() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "9")) {
            return;
        }
        // A finished capture returns to PreviewState; coming from CapturingState, this passes the
        // predecessor check.
        setState(CameraController.CameraState.PreviewState);
    }

    public void onCloseCamera() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "5")) {
            return;
        }
        setState(CameraController.CameraState.IdleState);
    }

    public void onOpenCamera() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "3")) {
            return;
        }
        // OpeningState is the expected predecessor. If this is called while idle, an error is
        // logged and the state still becomes PreviewState.
        setState(CameraController.CameraState.PreviewState);
    }

    public void onOpenCameraFailed(CameraSession.FailureType failureType, ErrorCode errorCode, Exception exception) {
        if (PatchProxy.applyVoidThreeRefs(failureType, errorCode, exception, this, CameraStateHolder.class, "2")) {
            return;
        }
        // The state returns to IdleState for both failure types before the failure callback. Only
        // an ERROR failure is forwarded.
        setState(CameraController.CameraState.IdleState);
        if (failureType == CameraSession.FailureType.ERROR && stateCallback != null) {
            stateCallback.onOpenCameraFailed(errorCode, exception);
        }
    }

    public void onRequestCapture() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "8")) {
            return;
        }
        setState(CameraController.CameraState.CapturingState);
    }

    public void onRequestCloseCamera() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "4")) {
            return;
        }
        setState(CameraController.CameraState.ClosingState);

    }

    public void onRequestOpenCamera() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "1")) {
            return;
        }
        setState(CameraController.CameraState.OpeningState);
    }

    public void onStartRecording() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "6")) {
            return;
        }
        setState(CameraController.CameraState.RecordingState);
    }

    public void onStopRecording() {
        if (PatchProxy.applyVoid(null, this, CameraStateHolder.class, "7")) {
            return;
        }
        setState(CameraController.CameraState.PreviewState);
    }

    public final void pushDeferExecute(CameraController.CameraState state, DeferExecute deferExecute) {
        if (PatchProxy.applyVoidTwoRefs(state, deferExecute, this, CameraStateHolder.class, "16")) {
            return;
        }
        synchronized (deferExecuteMap) {
            Log.d(TAG, "pushDeferExecute : state = " + state);
            // A list is created on first use for a state, and new tasks are appended at its tail.
            List<DeferExecute> deferExecuteList = deferExecuteMap.get(state);
            if (null == deferExecuteList) {
                deferExecuteList = new LinkedList<>();
                deferExecuteMap.put(state, deferExecuteList);
            }
            deferExecuteList.add(deferExecute);
        }
    }

    public final DeferExecute removeDeferExecute(CameraController.CameraState state) {
        Object deferExecuteObj = PatchProxy.applyOneRefs(state, this, CameraStateHolder.class, "17");
        if (deferExecuteObj != PatchProxyResult.class) {
            return (DeferExecute) deferExecuteObj;
        }

        synchronized (deferExecuteMap) {
            DeferExecute deferExecute = null;
            List<DeferExecute> deferExecuteList = deferExecuteMap.get(state);
            if (null == deferExecuteList || deferExecuteList.size() == 0) {
                return null;
            }
            // Taking from the head keeps tasks in the order they were queued.
            deferExecute = deferExecuteList.remove(0);
            return deferExecute;
        }
    }

    public final void runDeferExecute(CameraController.CameraState state) {
        if (PatchProxy.applyVoidOneRefs(state, this, CameraStateHolder.class, "15")) {
            return;
        }
        // Removes one task per lock acquisition and runs it unlocked, so a task that queues
        // another task for the same state also gets that task run before the loop ends.
        while (true) {
            DeferExecute deferExecute = removeDeferExecute(state);
            if (null == deferExecute) {
                break;
            } else {
                Log.d(TAG, "runDeferExecute : state = " + state);
                deferExecute.execute();
            }
        }
    }

    public final boolean setState(CameraController.CameraState newState) {
        Object stateObj = PatchProxy.applyOneRefs(newState, this, CameraStateHolder.class, "11");
        if (stateObj != PatchProxyResult.class) {
            return (boolean) stateObj;
        }

        CameraController.CameraState localState;
        synchronized (this) {
            Log.d(TAG, "setState : currentState = " + currentState + " newState = " + newState);

            // Re-entering the current state returns early, with no timestamp change, no callback
            // and no queued tasks run.
            if (newState == currentState) return true;

            // Each case lists the expected predecessors. For example, RecordingState expects
            // PreviewState; going from IdleState straight to RecordingState logs an error, but the
            // assignment below still happens.
            switch (newState) {
                case IdleState:
                    assertCurrentState(CameraController.CameraState.OpeningState, CameraController.CameraState.ClosingState);
                    break;
                case OpeningState:
                    assertCurrentState(CameraController.CameraState.IdleState);
                    break;
                case PreviewState:
                    assertCurrentState(
                            CameraController.CameraState.OpeningState,
                            CameraController.CameraState.RecordingState,
                            CameraController.CameraState.CapturingState
                    );
                    break;
                case RecordingState:
                    assertCurrentState(CameraController.CameraState.PreviewState);
                    break;
                case CapturingState:
                    assertCurrentState(CameraController.CameraState.PreviewState);
                    break;
                case ClosingState:
                    assertCurrentState(
                            CameraController.CameraState.PreviewState,
                            CameraController.CameraState.RecordingState,
                            CameraController.CameraState.CapturingState
                    );
                    break;
            }

            // The old state is captured under the lock so that the callback below reports the
            // exact pair from this transition.
            localState = currentState;
            currentState = newState;
            currentStateUpdateTime = System.currentTimeMillis();
        }

        // The callback fires before the tasks queued for newState, and both run outside the lock.
        // A transition made by another thread in the meantime can leave currentState different
        // from newState by then.
        if (stateCallback != null) {
            stateCallback.onStateChange(null, newState, localState);
        }
        runDeferExecute(newState);

        // Returns true on every path that reaches the body, so a false result can only come from
        // PatchProxy.
        return true;
    }

}
