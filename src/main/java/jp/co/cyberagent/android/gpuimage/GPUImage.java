/*
 * Declares an empty public class, with no fields, constructors or methods.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImage {}
