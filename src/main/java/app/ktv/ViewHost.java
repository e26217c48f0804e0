/*
 * Contract for a view host. It is configured from a context plus an optional source, an optional
 * id and a type, and builds control, panel and player views inside given containers. It then
 * receives raw byte messages. Each create method returns a FeedPlayerCallback for the view it
 * builds.
 */
package app.ktv;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import feed.player.FeedPlayerCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewHost {
    void configure(@NotNull Context context, @Nullable String source, @Nullable String id, int type);

    @NotNull
    FeedPlayerCallback createControlView(@NotNull ViewGroup viewGroup);

    @NotNull
    FeedPlayerCallback createPanelView(@NotNull ViewGroup viewGroup);

    @NotNull
    FeedPlayerCallback createPlayerView(@NotNull ViewGroup viewGroup);

    void dismiss();

    @NotNull
    Object getConfig();

    @NotNull
    Object getState();

    /**
     * The lifecycle provider ties the attached view to fragment events; the parent container may
     * be null.
     */
    void attachView(@NotNull ViewGroup container, @Nullable ViewGroup parent, @NotNull LifecycleProvider<FragmentEvent> lifecycle);

    boolean isActive(@Nullable Activity activity);

    boolean isReady();

    /**
     * Malformed protocol buffer bytes raise InvalidProtocolBufferException to the caller.
     */
    void onMessage(@NotNull byte[] data) throws InvalidProtocolBufferException;

    void show(@NotNull FragmentManager fragmentManager, @NotNull String tag);
}
