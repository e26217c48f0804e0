/*
 * A welcome dialog for a group that shows the group name in its title, binds the avatar from
 * avatarUrl and closes on OK. The views are looked up lazily, because they exist only after
 * setContentView runs in onCreate.
 */
package com.kwai.hisense.features.social.im.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

class NewbieGroupHintDialog(context: Context) : Dialog(context) {
  /**
   * This must be set before the dialog is first shown. onCreate reads it, and an unset lateinit
   * throws there.
   */
  lateinit var groupName: String
  var avatarUrl: String? = null
  private val textOk: TextView by lazy { findViewById<TextView>(R.id.text_ok) }
  private val textTitle: TextView by lazy { findViewById<TextView>(R.id.text_title) }
  private val imageAvatar: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_avatar) }

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.chat_dialog_newbie_group_hint)
    textTitle.text = "欢迎来到$groupName！"
    // The URL may be null, and it is passed to bindUrl unchanged.
    imageAvatar.bindUrl(avatarUrl)
    textOk?.clickWithTrigger { dismiss() }
  }
}
