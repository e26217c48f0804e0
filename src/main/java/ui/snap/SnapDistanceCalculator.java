package ui.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * Defines how to compute the snap distance for an item view.
 * For computing the final position {@link #computeDistanceToAlign(RecyclerView.LayoutManager, View,
 * OrientationHelper, float)} considers the layout manager orientation.
 */
public interface SnapDistanceCalculator {

    /**
     * Returns the alignment point inside the RecyclerView, shifted by startOffset,
     * or 0 if there is no helper.
     */
    int computeStartOffset(@NonNull RecyclerView.LayoutManager layoutManager,
                           OrientationHelper helper,
                           float startOffset);

    /**
     * Returns the distance between the alignment point of the target view and startOffset,
     * or 0 if there is no helper.
     */
    int computeScrollDistance(@NonNull RecyclerView.LayoutManager layoutManager,
                              @NonNull View targetView,
                              OrientationHelper helper,
                              int startOffset);

    /**
     * Returns the distance the target view must be moved to be aligned, counting from the
     * start offset.
     * Note: The targetView offset includes decoration sizes if present to compute its distance.
     *
     * @param layoutManager
     *         the layout manager
     * @param targetView
     *         the view that must be aligned
     * @param helper
     *         for calculating distances
     *
     * @param startOffset
     *         offset added to the alignment point of the RecyclerView
     * @return int the distance to align the targetView
     */
    int computeDistanceToAlign(@NonNull RecyclerView.LayoutManager layoutManager,
                               @NonNull View targetView,
                               OrientationHelper helper,
                               float startOffset);

    /**
     * Calculates the alignment point of the given {@link View}.
     *
     * @param layoutManager
     *         the layout manager of the recyclerview
     * @param helper
     *         for calculating distances
     * @param child
     *         the target view
     *
     * @return int alignment point of the view
     */
    int computeViewAlignOffset(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper,
                               View child);

    /**
     * Calculates the decoration size to account for on the given {@link View}.
     *
     * @param layoutManager
     *         the layout manager of the recyclerview
     * @param child
     *         the target view
     *
     * @return int decoration distance, or 0 if there is no decoration
     */
    int computeDecorationMargin(@NonNull RecyclerView.LayoutManager layoutManager,
                                @NonNull View child);
}
