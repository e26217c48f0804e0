/*
 * Inflates the team title layout into this RelativeLayout from whichever constructor runs. It
 * keeps the team row and its background as fields. The level image and team name are only looked
 * up as locals, so this class sets no image or text on them.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R

class DrabeFenTitleView : RelativeLayout {

    private var viewMyTeamBackground: View? = null
    private var layoutMyTeam: View? = null

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_super_team_title, this, true)
        // These stay null until the inflate above has run, and findViewById returns null if the
        // layout lacks the id.
        layoutMyTeam = findViewById(R.id.layout_my_team)
        viewMyTeamBackground = findViewById(R.id.view_my_team_background)
        val imageMyTeamLevel = findViewById<KwaiImageView>(R.id.image_my_team_level)
        val textMyTeamName = findViewById<TextView>(R.id.text_my_team_name)

    }
}
