/*
 * Contract for showing a challenge entrance card inside a given ViewGroup and for opening a
 * challenge page by its id, with a tab position and a source.
 */
package app.bridge6;

import android.content.Context;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.LifecycleProvider;

import com.zalmevik.framework.common.model.music.ChallengeEntranceCard;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChallengeEntranceBinder {
    /**
     * card may be null; provider gives the hosting fragment's lifecycle events, which RxLifecycle
     * uses to end subscriptions with the fragment.
     */
    void bindCard(@NotNull ViewGroup viewGroup, @Nullable ChallengeEntranceCard card,
            @NotNull LifecycleProvider<FragmentEvent> provider);
    void openChallenge(@NotNull Context context, @NotNull String challengeId, @NotNull String tabPosition,
            @NotNull String source);
}
