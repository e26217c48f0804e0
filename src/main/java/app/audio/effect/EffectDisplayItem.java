package app.audio.effect;

/**
 * One entry of the sound-effect list: its icon, its title, and its id, which is also the audio
 * effect type that is applied when the entry is chosen. colorRes is the icon shown while the entry
 * is selected (0: the normal icon is tinted instead).
 */
public class EffectDisplayItem {

    public final int iconRes;
    public final int titleRes;
    public final int id;
    public int colorRes;

    public EffectDisplayItem(int iconRes, int titleRes, int id) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.id = id;
    }

    public EffectDisplayItem setSelectedIcon(int selectedIconRes) {
        this.colorRes = selectedIconRes;
        return this;
    }
}
