/*
 * Orders preview sizes by area, largest first; sizes with equal area put the wider one first.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.utils.Size;

import java.util.Comparator;

final class PreviewSizeComparator implements Comparator<Size> {

    @Override
    public int compare(Size size1, Size size2) {
        int result = size1.getWidth() * size1.getHeight() - size2.getWidth() * size2.getHeight();
        if (result == 0) {
            return size2.getWidth() - size1.getWidth();
        } else {
            // For example, 1920x1080 sorts before 1280x720, because the larger area comes first.
            return size2.getWidth() * size2.getHeight() - size1.getWidth() * size1.getHeight();
        }
    }
}
