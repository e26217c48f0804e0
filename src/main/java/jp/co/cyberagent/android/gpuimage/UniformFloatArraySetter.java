/*
 * Wraps a float-array uniform update as a Runnable to run later. run must execute on a thread
 * whose GL context has the target program in use.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

class UniformFloatArraySetter
        implements Runnable {
    final GPUImageFilter filter;
    final int location;
    final float[] values;

    UniformFloatArraySetter(GPUImageFilter filter, int location, float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        // The count equals the array length. FloatBuffer.wrap reads the array itself at run time,
        // so changes made before run are sent.
        GLES20.glUniform1fv(this.location, this.values.length, FloatBuffer.wrap(this.values));
    }
}
