/*
 * Strategy for writing a typed value under a key into CameraParams.
 */
package camera3;

import core.BaseCommentViewHolder;

public interface ParamSetter {

    <T> void set(BaseCommentViewHolder holder, CameraParams cameraParams, CameraParams.CameraKey<T> key, T value);
}
