/*
 * Defers setting a vec2 uniform from a PointF until run is called on a GL thread with the target
 * program in use.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;
import android.opengl.GLES20;

class UniformPointSetter
        implements Runnable {
    final GPUImageFilter filter;
    final PointF point;
    final int location;

    UniformPointSetter(GPUImageFilter filter, PointF point, int location) {
        this.filter = filter;
        this.point = point;
        this.location = location;
    }

    @Override
    public void run() {
        // x and y are read when run executes, so edits to the point before then are sent.
        float[] coords = new float[2];
        coords[0] = this.point.x;
        coords[1] = this.point.y;
        GLES20.glUniform2fv(this.location, 1, coords, 0);
    }
}
