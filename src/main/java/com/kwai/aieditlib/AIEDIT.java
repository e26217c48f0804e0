/*
 * Groups two serializable value holders: model creation settings, with the type defaulting to
 * "Matting" and only NEON of the three backend flags enabled, and a pairing of an integer index
 * with an arbitrary object.
 */
package com.kwai.aieditlib;

import java.io.Serializable;

public class AIEDIT {
    public static class KSCreateCNNParam implements Serializable {

        public String strType = "Matting";
        public boolean useNeon = true;
        public boolean useOpenCL =false;
        public boolean useHiAi = false;

        public int numDeferredFrames = 0;

        public boolean fastMode = false;
        public boolean renderFrame = true;
        public boolean renderModel = true;

        public boolean showDetailLog = true;

        public boolean useCamera = false;//摄像头显示
        public boolean useHigh = true;

    }

    public static class KSPariObj implements Serializable {
        public int index;
        public Object obj;
    }
}
