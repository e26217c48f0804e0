package app.anim2

import app.animation.AnimationState
import app.animation.AnimationVector

/**
 * The information of animation.
 *
 * @param value The animation value.
 * @param currentAnimationState The current AnimationState.
 */
internal class AnimationData<T, V : AnimationVector>(
    val value: T,
    val currentAnimationState: AnimationState<T, V>,
)
