// Stand-in for the GPU image library's GL base class (outside code, not served): the GL state
// stacks and the native texture loader (VPOpenGlUtils) extend it and call nothing on it.
package jp.co.cyberagent.android.gpuimage;

public class GLBase {
}
