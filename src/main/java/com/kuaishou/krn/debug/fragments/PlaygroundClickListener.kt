/*
 * On click, fires an ACTION_VIEW intent for a fixed krn URI naming bundle Playground and component
 * demo, started from the stored context.
 */
package com.kuaishou.krn.debug.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class PlaygroundClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("kwai://krn?bundleId=Playground&componentName=demo")
            )
        )
    }
}
