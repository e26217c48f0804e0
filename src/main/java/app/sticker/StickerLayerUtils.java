/*
 * Adds, removes, clears and reorders stickers. Each method first checks stickerView.L(). When that
 * is true the work goes to the view's layer manager and the list is ignored; otherwise the list
 * itself is changed.
 */
package app.sticker;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

public class StickerLayerUtils {

    public static void removeAllSticker(List<Sticker> stickers, StickerView stickerView) {
        if (stickerView.L()) {
            stickerView.getLayerManager().e();
            return;
        }
        if (stickers != null && !stickers.isEmpty()) {
            stickers.clear();
        }
    }

    public static void addSticker(List<Sticker> stickers, Sticker sticker, StickerView stickerView) {
        if (stickerView.L()) {
            stickerView.getLayerManager().a(sticker, null);
        } else {
            // The sticker goes right after the last entry whose F() matches its own, or at the end
            // if none does. Example: F values [true, false, true] and a new sticker with F false
            // gives index 2.
            int size = stickers.size();
            if (!stickers.isEmpty()) {
                for (int i = 0; i < stickers.size(); i++) {
                    if (sticker.F() && stickers.get(i).F()) {
                        size = i + 1;
                    }
                    if (!sticker.F() && !stickers.get(i).F()) {
                        size = i + 1;
                    }
                }
            }
            stickers.add(size, sticker);
        }
    }

    public static boolean removeSticker(List<Sticker> stickers, Sticker sticker, StickerView stickerView) {
        // The layer-manager path always reports true, with no membership check.
        if (stickerView.L()) {
            stickerView.getLayerManager().o(sticker);
            return true;
        } else if (!stickers.contains(sticker)) {
            return false;
        } else {
            stickers.remove(sticker);
            return true;
        }
    }

    public static void reorderStickers(List<Sticker> stickers, Sticker sticker, StickerView stickerView) {
        if (stickerView.L()) {
            stickerView.getLayerManager().c(sticker, null);
            return;
        }
        // Removes the sticker, then splits the rest by G() in their order: non-G entries, then the
        // sticker, then G entries. Example: [a(G), b, s] reordering s gives [b, s, a]. An empty
        // list stays empty.
        if (!stickers.isEmpty()) {
            stickers.remove(sticker);
            List topLayerStickers = new ArrayList();
            List bottomLayerStickers = new ArrayList();
            if (!stickers.isEmpty()) {
                for (int i = 0; i < stickers.size(); i++) {
                    if (stickers.get(i).G()) {
                        topLayerStickers.add(stickers.get(i));
                    } else {
                        bottomLayerStickers.add(stickers.get(i));
                    }
                }
            }
            stickers.clear();
            stickers.addAll(bottomLayerStickers);
            if (sticker != null) {
                stickers.add(sticker);
            }
            stickers.addAll(topLayerStickers);
        }
    }
}
