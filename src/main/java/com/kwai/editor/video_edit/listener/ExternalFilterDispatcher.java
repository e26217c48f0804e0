/*
 * Fans out every external-filter callback from the video editor SDK to each registered
 * IVideoEditExternalFilterListener, in the ObserverList's iteration order. Listeners only observe:
 * the invoke helpers discard anything they return. For the four frame callbacks, the value handed
 * back to the SDK always comes from the ExternalFilterRequestListenerV2 superclass, after all
 * listeners have run. The only state is the listener list, and this class offers no way to remove
 * an entry from it.
 */
package com.kwai.editor.video_edit.listener;

import com.kwai.common.observer.ObserverList;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;
import com.kwai.video.editorsdk2.ExternalFilterResult;

public class ExternalFilterDispatcher extends ExternalFilterRequestListenerV2 {
    private ObserverList<IVideoEditExternalFilterListener> listeners = new ObserverList<IVideoEditExternalFilterListener>();

    public void addListener(IVideoEditExternalFilterListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports whether any listener has been added.
     */
    public boolean hasNoListeners() {
        return listeners.size() == 0;
    }

    /**
     * Returns a fresh ArrayList holding the current listeners, so changing it does not add to or
     * remove from the dispatcher.
     */
    public java.util.List<IVideoEditExternalFilterListener> getListeners() {
        return new java.util.ArrayList<>(listeners);
    }

    private void dispatchInit(final ExternalFilterInitParams externalFilterInitParams) {
        // One pass over the list per callback; a listener that throws stops the pass, and the rest
        // do not see this call.
        listeners.forEach(input -> invokeInit(externalFilterInitParams, input));
    }

    /**
     * The Object parameter is cast back to the listener type; only addListener fills the list, so
     * the cast holds for every element.
     */
    private static void invokeInit(ExternalFilterInitParams externalFilterInitParams, Object input) {
        ((IVideoEditExternalFilterListener) input).init(externalFilterInitParams);
    }

    private void dispatchWillFilterOriginalFrame(final ExternalFilterFrameInfo externalFilterFrameInfo) {
        listeners.forEach(input -> invokeWillFilterOriginalFrame(externalFilterFrameInfo, input));
    }

    private static void invokeWillFilterOriginalFrame(ExternalFilterFrameInfo externalFilterFrameInfo, Object input) {
        ((IVideoEditExternalFilterListener) input).willFilterOriginalFrame(externalFilterFrameInfo);
    }

    private void dispatchFilterOriginalFrame(final ExternalFilterRequest externalFilterRequest) {
        listeners.forEach(input -> invokeFilterOriginalFrame(externalFilterRequest, input));
    }

    private static void invokeFilterOriginalFrame(ExternalFilterRequest externalFilterRequest, Object input) {
        ((IVideoEditExternalFilterListener) input).filterOriginalFrame(externalFilterRequest);
    }

    private static void invokeWillFilterProcessedFrame(ExternalFilterFrameInfo externalFilterFrameInfo, Object input) {
        ((IVideoEditExternalFilterListener) input).willFilterProcessedFrame(externalFilterFrameInfo);
    }

    private void dispatchWillFilterProcessedFrame(final ExternalFilterFrameInfo externalFilterFrameInfo) {
        listeners.forEach(input -> invokeWillFilterProcessedFrame(externalFilterFrameInfo, input));
    }

    private static void invokeFilterProcessedFrame(ExternalFilterRequest externalFilterRequest, Object input) {
        ((IVideoEditExternalFilterListener) input).filterProcessedFrame(externalFilterRequest);
    }

    private void dispatchFilterProcessedFrame(final ExternalFilterRequest externalFilterRequest) {
        listeners.forEach(input -> invokeFilterProcessedFrame(externalFilterRequest, input));
    }

    private void dispatchReleaseFilter(ExternalFilterReleaseParams externalFilterReleaseParams) {
        listeners.forEach(input -> invokeReleaseFilter(externalFilterReleaseParams, input));
    }

    private static void invokeReleaseFilter(ExternalFilterReleaseParams externalFilterReleaseParams, Object input) {
        ((IVideoEditExternalFilterListener) input).releaseFilter(externalFilterReleaseParams);
    }

    @Override
    public void init(ExternalFilterInitParams externalFilterInitParams) {
        dispatchInit(externalFilterInitParams);
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo externalFilterFrameInfo) {
        dispatchWillFilterOriginalFrame(externalFilterFrameInfo);
        // Listeners run first and the superclass default is returned afterwards, so no listener
        // can change the format config the SDK receives through this return.
        return super.willFilterOriginalFrame(externalFilterFrameInfo);
    }

    @Override
    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest externalFilterRequest) {
        dispatchFilterOriginalFrame(externalFilterRequest);
        // An exception from a listener propagates before super.filterOriginalFrame runs, so the
        // SDK then gets no result from this call.
        return super.filterOriginalFrame(externalFilterRequest);
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo externalFilterFrameInfo) {
        dispatchWillFilterProcessedFrame(externalFilterFrameInfo);
        // Same order as willFilterOriginalFrame, applied to the processed frame.
        return super.willFilterProcessedFrame(externalFilterFrameInfo);
    }

    @Override
    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest externalFilterRequest) {
        dispatchFilterProcessedFrame(externalFilterRequest);
        // Same order as filterOriginalFrame, applied to the processed frame.
        return super.filterProcessedFrame(externalFilterRequest);
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams externalFilterReleaseParams) {
        // Neither calls super nor clears the list, so the same listeners remain registered and
        // will receive a later init.
        dispatchReleaseFilter(externalFilterReleaseParams);
    }

}
