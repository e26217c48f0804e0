/*
 * Bundles the mutable state for one detail-page player: fragment, player, list, position values,
 * listener sets, and three RxJava subjects that broadcast behavior, play and play-state events to
 * whoever subscribes.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.TextureView;

import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent;
import com.kwai.sun.hisense.ui.detail.event.PlayEvent;
import com.kwai.sun.hisense.ui.detail.event.PlayStateEvent;
import com.kwai.sun.hisense.ui.detail.playback.VideoPlayer;
import com.kwai.sun.hisense.util.media.player.PlayerListener;
import com.kwai.sun.hisense.util.widget.ExtraBundle;

import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.Set;

public class DetailPlayerState extends ExtraBundle {
    public BaseFragment adapter;
    public VideoPlayer player;
    public int position;
    public RecyclerView recyclerView;
    public long lastPosition;
    /**
     * A PublishSubject replays nothing, so each subscriber only sees events emitted after it
     * subscribes.
     */
    public PublishSubject<BehaviorEvent> behaviorEvents = PublishSubject.create();
    public PublishSubject<PlayEvent> playEvents = PublishSubject.create();
    public PublishSubject<PlayStateEvent> playStateEvents = PublishSubject.create();
    /**
     * Being hash sets, registering the same listener twice keeps one entry.
     */
    public Set<TextureView.SurfaceTextureListener> surfaceListeners = new HashSet<>();
    public Set<PlayerListener> playerListeners = new HashSet<>();

    /**
     * Only the two listener sets are emptied; the subjects and other fields keep their values.
     */
    public void clearListeners() {
        surfaceListeners.clear();
        playerListeners.clear();
    }

}
