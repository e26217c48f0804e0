/*
 * Defers setting one float uniform at a fixed location until run is called. run affects the
 * program in use on the calling GL thread.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class UniformFloatSetter
  implements Runnable
{
  final GPUImageFilter filter;
  final int location;
  final float value;
  
  UniformFloatSetter(GPUImageFilter filter, int location, float value)
  {
    this.filter = filter;
    this.location = location;
    this.value = value;
  }
  
  @Override
  public void run()
  {
    GLES20.glUniform1f(this.location, this.value);
  }
}
