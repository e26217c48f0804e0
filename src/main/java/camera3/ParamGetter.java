/*
 * Strategy for reading a typed value for a key from CameraParams.
 */
package camera3;

import core.BaseCommentViewHolder;

public interface ParamGetter {

    <T> T get(BaseCommentViewHolder helper, CameraParams cameraParams, CameraParams.CameraKey<T> key);
}
