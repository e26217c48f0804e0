package com.kwai.sun.hisense.ui.new_editor.subtitle.font

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.edit.EditOpHolder
import app.editor.history.VideoPlayerControl
import app.model2.ModelConfig
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util8.AppGlobals
import com.kwai.module.component.common.utils.ResourceUtils
import org.robolectric.RuntimeEnvironment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.EditorColorListFragment
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.ISubtitleConfigPropertyChangedListener
import com.elraria.ui.tablayout.TabLayoutExt
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LyricFontBottomFunctionsFragmentTest {

    /** The editor screen's part: editor fragments take their player callback from the activity. */
    class HostActivity : FragmentActivity(), EditOpHolder {
        override fun getEditOpCallback(): VideoPlayerControl = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(VideoPlayerControl::class.java)) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as VideoPlayerControl
    }

    @Test
    fun colorPickedOnTheBackgroundTabChangesTheBackgroundColor() {
        // The player callback's clips read caption style defaults through ModelConfig's context.
        ModelConfig.init(RuntimeEnvironment.getApplication())
        // The colour list sizes and paints its swatches through the app-wide context holders.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISubtitleConfigPropertyChangedListener::class.java)) { _, method, args ->
            calls.add("${method.name}(${args?.joinToString() ?: ""})")
            null
        } as ISubtitleConfigPropertyChangedListener
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = LyricFontBottomFunctionsFragment.newInstance(ImportVideoEditorHelper(), listener)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = fragment.requireView().findViewById<TabLayoutExt>(R.id.font_functions_tab)
        assertEquals(5, tabs.tabCount)
        // Tab clicks are throttled app-wide; an earlier test's click must not swallow this one.
        ClickThrottle.lastClickTime = 0
        tabs.getTabAt(2)!!.customView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val colors = fragment.childFragmentManager.findFragmentByTag(EditorColorListFragment::class.java.simpleName) as EditorColorListFragment
        colors.onChildClick(null, ResColorModel("#FF0000FF"))

        assertEquals(listOf("onTextBgColorChanged(-16776961)"), calls)
    }

    @Test
    fun theTabsShowAgainWhenThePanelIsOpenedAgain() {
        ModelConfig.init(RuntimeEnvironment.getApplication())
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = LyricFontBottomFunctionsFragment.newInstance(ImportVideoEditorHelper(), null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Closing the panel detaches it; opening it again builds a new view.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(5, fragment.requireView().findViewById<TabLayoutExt>(R.id.font_functions_tab).tabCount)
    }
}
