/*
 * Per-card-type factory contract. For one kind of feed card it supplies the hosting Fragment, the
 * card view, a PlaybackControl presenter bound to a FeedInfo and an optional view, and a
 * SliceListener controller for the activity.
 */
package app.feed4;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalmevik.components.feed.common.model.FeedInfo;

import feed.chains.ui.PlaybackControl;
import feed.chains.ui.SliceListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 每一种卡片的工厂，用于创建卡片所需的各种对象
 */
public interface FeedCardFactory {

    /**
     * 获得用于承载卡片视图的Fragment
     */
    @NotNull
    Fragment getFragment();

    /**
     * Takes no arguments, so the implementer decides what to reload.
     */
    void refresh();

    /**
     * 创建什么样的卡片的视图
     */
    @NotNull
    View createCardView(@NotNull Context context);

    /**
     * 创建什么样的卡片的 Presenter
     */
    @NotNull
    PlaybackControl createCardPresenter(@NotNull FeedInfo feedInfo, @Nullable View cardView);

    /**
     * 创建什么样的 Feed流 Controller
     */
    @NotNull
    SliceListener createController(@NotNull FragmentActivity activity);

    /**
     * Events are passed as bare strings, so sender and implementer must agree on the names.
     */
    void dispatchEvent(@NotNull String event);
}
