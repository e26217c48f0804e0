package app.statusbar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * 获取状态栏高度
 */
fun Activity.statusBarHeight(): Int = ImmersionBar.getStatusBarHeight(this)

/**
 * 获取状态栏高度
 */
fun Fragment.statusBarHeight(): Int = ImmersionBar.getStatusBarHeight(this)
