package com.kwai.infra;

/**
 * Stand-in for the trace library's empty segment: the one TraceManager hands out while no native
 * trace engine runs (handle 0); with JniCaller its calls record nothing.
 */
public class DummySegment extends Segment {

    public DummySegment(long context) {
        super(context);
    }
}
