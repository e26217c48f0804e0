/*
 * Screen for picking friends: after the base setup it inflates its layout and puts a new
 * ChooseFriendsFragment into the content container.
 */
package com.kwai.sun.hisense.ui.choose_friend

import android.os.Bundle
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.util.FragmentSwitchUtil

class ChooseFriendsActivity : BaseActivity() {

  companion object

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_choose_friends)
    val homeTimelineFragment = ChooseFriendsFragment()
    // Replaces whatever currently sits in content_container and registers the new fragment under
    // the tag given here.
    FragmentSwitchUtil.replaceFragment(
        supportFragmentManager, homeTimelineFragment, "ScreenRecorderFragment",
        R.id.content_container
    )
  }

  override fun getPageName(): String? {
    return "SELECT_FRIEND"
  }
}
