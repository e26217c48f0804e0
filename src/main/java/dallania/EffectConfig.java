/*
 * Maps a JSON effect description onto fields through Gson @SerializedName keys: a name, a
 * description, and sections for the MV, music, face, text and detection decorations and the
 * transition.
 */
package dallania;

import com.google.gson.annotations.SerializedName;

import json.TransitionTypes;

import java.util.List;

public class EffectConfig {
    public String name;
    public String description;

    /**
     * Each section field starts as an empty instance, so readers of a newly constructed config
     * find non-null sections until something replaces them.
     */
    @SerializedName("mv")
    public MvConfig mv = new MvConfig();
    @SerializedName("music")
    public Music music = new Music();
    @SerializedName("face_decoration")
    public FaceDecoration faceDecoration = new FaceDecoration();
    @SerializedName("text_decoration")
    public TextDecoration textDecoration = new TextDecoration();
    @SerializedName("detection_decoration")
    public DetectionDecoration detectionDecoration = new DetectionDecoration();
    @SerializedName("transition")
    public TransitionConfig transition = new TransitionConfig();



    /**
     * Unlike the other sections this class is static nested, so it can be created without an
     * enclosing EffectConfig.
     */
    public static class TransitionConfig {
        @SerializedName("types")
        public TransitionTypes types;
        @SerializedName("enter")
        public String enter;
        @SerializedName("exit")
        public String exit;
        @SerializedName("mask")
        public String mask;
        @SerializedName("mask_h")
        public String maskH;
        
        /**
         * Typed as Object, so each element keeps whatever generic form the deserializer produces.
         */
        @SerializedName("segments")
        public List<Object> segments;
    }

    public class MvConfig {
        @SerializedName("dir")
        public String dir;
        @SerializedName("orientation")
        public int orientation;

        public String getDir() {
            return dir;
        }
    }

    public MvConfig getMv() {
        return mv;
    }

    public class Music {
        @SerializedName("id")
        public String id;
    }
    public class FaceDecoration {
        @SerializedName("id")
        public String id;
    }

    public class DetectionDecoration {
        @SerializedName("id")
        public String id;
    }

    public class TextDecoration {
        @SerializedName("id")
        public String id;
    }

}
