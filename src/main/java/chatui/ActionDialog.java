/*
 * Contract for an action dialog. It is shown with a title, hidden against a view, dismissed, and
 * has views attached and labeled, while the chosen item is reported through a result callback.
 * Integer constants name the action types and selection modes.
 */
package chatui;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionDialog {

    @NotNull
    ActionType ACTION_TYPE = ActionType.INSTANCE;

    void show(@NotNull String title, boolean removeAll);

    void hide(@NotNull View view);

    void dismiss();

    void setResultCallback(@NotNull ResultCallback resultCallback);

    void attachView(@NotNull View view);

    void bindText(@NotNull View view, @NotNull String actionText);

    /**
     * Receives the picked item's title, which may be null, and its index.
     */
    public interface ResultCallback {
        void onResult(@Nullable String itemTitle, int itemIndex);
    }

    /**
     * Holds the action type constants 0 to 2, reachable through ACTION_TYPE.
     */
    public final class ActionType{
        public static final int TYPE_PRIMARY = 0;
        public static final int TYPE_SECONDARY = 1;
        public static final int TYPE_TERTIARY = 2;

        public static final ActionType INSTANCE = new ActionType();

    }

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

}
