package popup.decor;

import androidx.annotation.NonNull;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

/**
 * Applies extra adjustments to the view of a dialog.
 */
@API(level = APIAccessLevel.PUBLIC)
public interface DialogDecorator<T> {

    /**
     * Receives a non-null dialog and changes its views in place.
     */
    void apply(@NonNull T dialog);
}
