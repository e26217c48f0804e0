package report

import app.analytics.KanasReporter

/** Reports of the room's gift effects. */
object LiveGiftReporter {

    /**
     * A YTech gift reached the play page: shown is "1" when it was played and "0" when the preview
     * view was not added; enterEffect is 1 for an enter effect.
     */
    fun reportYTechGiftShow(shown: String, enterEffect: Int) {
        val params = HashMap<String, String>()
        params["is_show"] = shown
        params["is_enter_effect"] = enterEffect.toString()
        KanasReporter.reportCustomStatWithMap("YTECH_GIFT_SHOW", params, false)
    }
}
