package duet.matchcard

/**
 * The match card stack's layer offset: DuetMatchCardSlideLayoutManager lays each card under the
 * top one this many pixels lower, and DuetMatchCardTouchCallback lifts them by it as the top card
 * is swiped away.
 */
object SlideConstants {
    const val CARD_TRANSLATE_Y = 40f
    const val translationOffset = CARD_TRANSLATE_Y
}
