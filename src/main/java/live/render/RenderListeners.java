/*
 * Each of the eight static attach methods accepts a render listener and has an empty body, so
 * calling any of them, in any order or with null, changes nothing and keeps no reference.
 */
package live.render;

import com.kwai.video.waynelive.listeners.LivePlayerRenderListener;

/** No-op render listener hooks. */
public final class RenderListeners {
    public static void attachFirst(LivePlayerRenderListener listener){
    }

    public static void attachSecond(LivePlayerRenderListener listener){
    }

    public static void attachThird(LivePlayerRenderListener listener){
    }

    public static void attachFourth(LivePlayerRenderListener listener){
    }

    public static void attachFifth(LivePlayerRenderListener listener){

    }

    public static void attachSixth(LivePlayerRenderListener listener){
    }

    public static void attachSeventh(LivePlayerRenderListener listener){
    }

    public static void attachEighth(LivePlayerRenderListener listener){
    }
}
