/*
 * Default launcher for the photo picker page. Without a builder, it adds the store key extra and
 * uses startActivityForResult only when the context is an Activity and the config's request code
 * is non-negative. With a builder, it reads an optional context, intent flags, request code,
 * options bundle and transition animation from the builder's named fields, and falls back to the
 * passed context when none is set. Both paths return true, and launch exceptions are not caught
 * here.
 */
package com.kwai.module.component.media.gallery.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat

class DefaultStartActivityAction(val builder: PhotoPickConfigBuilder? = null) :
    StartActivityAction {

    override fun startActivity(context: Context, config: PhotoPickConfig, intent: Intent): Boolean {
        if (builder == null) {
            val isActivity = context is Activity
            if (!isActivity) {
                // A non-Activity context has no task to start into, so NEW_TASK is needed for
                // startActivity to succeed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("store_key", config.getStoreKey())

            val requestCode = config.getRequestCode()
            // A negative request code, such as -1, means no result is wanted, so it falls through
            // to a plain start.
            if (requestCode >= 0 && isActivity) {
                (context as Activity).startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        } else {
            val activityContext: Context =
                builder.getField(Context::class.java, "context") ?: context

            val intentFlag = builder.getField(
                Int::class.java,
                "intent_flag"
            )
            if (intentFlag != null) {
                // Assigning flags replaces any flags already on the intent instead of adding to
                // them.
                intent.flags = intentFlag
            }

            val requestCode = builder.getField(
                Int::class.java,
                "request_code"
            )
            val options = builder.getField(Bundle::class.java, "options")
            // Any non-null request code from the builder is used here, negative values included.
            if (requestCode != null && activityContext is Activity) {
                ActivityCompat.startActivityForResult(
                    activityContext,
                    intent,
                    requestCode,
                    options,
                )
            } else {
                // NEW_TASK is added after the builder's flags were assigned, so that assignment
                // does not remove it.
                if (activityContext !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ActivityCompat.startActivity(
                    activityContext,
                    intent,
                    options
                )
            }

            // 配置activity启动动画
            val anim: IntArray? = builder.getField(
                IntArray::class.java,
                "start_animation"
            )
            // The array must hold exactly two animation ids, enter then exit, and they are applied
            // right after the launch so that they affect this transition.
            if (activityContext is Activity && anim != null && anim.size == 2) {
                activityContext.overridePendingTransition(anim[0], anim[1])
            }
        }

        return true
    }
}
