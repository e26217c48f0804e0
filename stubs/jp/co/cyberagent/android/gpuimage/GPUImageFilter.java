// Stand-in for the GPUImage library's filter (outside code, not served): the uniform setters keep
// the filter they were made for; nothing of it is called.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
