/*
 * Handles taps on the feedback row. It reads a contact name from encrypted storage and falls back
 * to a fixed default. If a particular app package is installed, it opens that contact through a
 * custom URI scheme; otherwise it shows the name in a long toast.
 */
package com.kwai.kds.watermark.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.kuaishou.krn.KrnInternalManager
import com.velbeno.utility.SystemUtil

class FeedbackContactClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        val defaultValue = "jdoe01"

        //通过EncryptStorage读取KDS反馈联系人，读不到时用默认值
        val kwaiEncryptStorage = KrnInternalManager.get().encryptStorage
        // The safe call yields null when encryptStorage itself is absent, so the null check below
        // covers both a missing storage and a null stored value.
        var sysFeedback = kwaiEncryptStorage?.getString("KRNFeedbackContact", defaultValue)
        if (sysFeedback == null) {
            sysFeedback = defaultValue
        }

        if (SystemUtil.isAppInstalled(context, "com.yiqixie.kem")) {
            val kimUserName = "kim://username?username=$sysFeedback"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(kimUserName))
            context.startActivity(intent)
        } else {
            val text = "请KIM联系:$sysFeedback"
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

}
