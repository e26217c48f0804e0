/*
 * Replaces whatever fragment sits in containerId with the given one. The new fragment first gets a
 * fresh argument Bundle filled by block, and the transaction is committed allowing state loss.
 */
package com.kwai.barrage.extension

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@SuppressLint("CommitTransaction")
fun FragmentActivity.replaceFragment(
        containerId: Int,
        fragment: Fragment,
        tag: String?,
        transition: Int,
        block: (Bundle.() -> Unit)?
) {
    // 避免 activity 已经销毁后还去执行
    if (isFinishing || supportFragmentManager == null) {
        // Returns before block runs or the fragment's arguments are touched.
        return
    }
    // A new Bundle always replaces the fragment's existing arguments, even when block is null.
    val bundle = Bundle()
    block?.invoke(bundle)
    fragment.arguments = bundle
    // commitAllowingStateLoss schedules the change without throwing after state is saved, but the
    // change can be lost if that state is restored.
    supportFragmentManager.beginTransaction().setTransition(transition)
            .replace(containerId, fragment, tag)
            .let { fragmentTransaction ->
                fragmentTransaction.commitAllowingStateLoss()
            }

}
