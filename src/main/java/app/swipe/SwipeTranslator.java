/*
 * Shifts a view horizontally by progress times position, e.g. progress 0.5 at position 200 gives
 * translationX 100.
 */
package app.swipe;

import android.view.View;

import com.kwai.robust.PatchProxy;

public class SwipeTranslator {


    public static void translateView(View view, float progress, int position) {

        // A true PatchProxy result skips the translation.
        if (PatchProxy.isSupport(SwipeTranslator.class) && PatchProxy.applyVoidThreeRefs(view, progress, position, null, SwipeTranslator.class, "1")) {
                return;
        }
        view.setTranslationX(progress * (float) position);
    }

}
