// Stand-in for the video engine's decoder life-cycle base class, which the tree does not hold. The
// native engine (not present) drives the decoders through it; the Java code calls none of its
// members, so it has none.
package com.kwai.incubation.videoengine.decoder;

public class MediaCodecDecoderLifeCycle {
}
