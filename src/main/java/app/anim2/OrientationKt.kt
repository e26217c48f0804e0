package app.anim2

import com.kwai.kcmp.compose.foundation.gestures.Orientation
import compose.lazygrid.LazyGridItemInfo

// Item size along the main axis of the given orientation
internal fun LazyGridItemInfo.size(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) size.height else size.width
