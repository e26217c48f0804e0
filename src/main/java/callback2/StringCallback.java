/*
 * Receives title and subtitle text updates separately; either value may be null.
 */
package callback2;

import org.jetbrains.annotations.Nullable;

public interface StringCallback {

    void onTitleChanged(@Nullable String title);

    void onSubtitleChanged(@Nullable String subtitle);
}
