/*
 * Holds frame input descriptions: a raw byte frame with its color type and orientation, a texture
 * input with source and output orientation, and a shared frame-size record.
 */
package com.kwai.aieditlib;

import java.io.Serializable;

public class AIEditModuleInfo {
    /**
     * Every field here is static, so all instances share one width, height, orientation and frame
     * count. Any write through one of them changes the values for every reader.
     */
    public static class KSInputInfo implements Serializable {
        public static int width = 0;
        public static int height = 0;
        public static int rotate = 0;//只用作算法
        public static int flipHor = 0;//只用作算法
        public static long frame_num = 0;
    }

    public static class AIEditModulePostIn implements Serializable {
        public int texID = 0;
        public int width = 0;
        public int height = 0;
        public int rotate = 0;
        public int flipHor = 0;
        public int flipVer = 0;
        public long frame_time = 0;
        public int outRotate = 0;
        public int outFlipHor = 0;
        public int outFlipVer = 0;

    }
    public static class AIEditModuleIn implements Serializable {
        public int colorType = 3;//0: RGB; 4:BGR, 3:YUV
        public int rotate = 0;//只用作算法
        public int flipHor = 0;//只用作算法
        public long frame_time = 0;
        public boolean single_image = false;//帧图片还是单张图片, false:帧图片; true:单张图片
        public byte[] data_0 = null;
        public int width = 0;
        public int height = 0;

        public int normOut = 0;
        public int normRotate = 0;
        public int normFlipHor = 0;
        public int normFlipVer = 0;
    }


}
