/*
 * Inflates the team title layout into this RelativeLayout in every constructor and exposes the "my
 * team" container, background, level image and name text as public fields. The owning screen sets
 * their content and visibility directly.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R

class DrabeFenTitleView : RelativeLayout {
    /**
     * findViewById returns null when the layout lacks the id, so these fields stay null and
     * callers must use safe calls.
     */
    var myTeamLayout: View? = null
    var myTeamBackground: View? = null
    var myTeamLevelImage: KwaiImageView? = null
    var myTeamNameText: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_super_team_title, this, true)
        myTeamLayout = rootView.findViewById(R.id.layout_my_team)
        myTeamBackground = rootView.findViewById(R.id.view_my_team_background)
        myTeamLevelImage = rootView.findViewById(R.id.image_my_team_level)
        myTeamNameText = rootView.findViewById(R.id.text_my_team_name)
    }
}
