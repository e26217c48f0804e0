/*
 * Edits the subtitle of one timeline clip with a text field and three tabs: keyboard, font and
 * animation. The font and animation panels are child fragments that report back through
 * ISubtitleConfigPropertyChangedListener. Typed text and every style callback are written into
 * config.subtitleConfig and sent to the SegmentListener by notifyConfigChanged. Hiding the
 * fragment hands the copy taken at load time to onSegmentRemoved. The clip and starting tab come
 * from create, updateConfig or updateCurrentConfig, and switchTab restores that tab after the
 * first layout and on each reshow. The current tab is recorded in the tab lines, label styles and
 * container enabled flags, which the keyboard listener reads back.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.analytics.KanasReporter
import app.editor.history2.SegmentListener
import app.editor.segment.TimelineClip
import app.fragments.FragmentTransactions
import app.process2.ResourcesHelper
import display.ScreenUtils
import upgrade.ActivityStateChecker

import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.model.FontStrokeModel
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.new_editor.subtitle.font.LyricFontAdjustFragment
import com.kwai.sun.hisense.ui.new_editor.subtitle.font.LyricFontAnimAdjustFragment
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse
import com.kwai.sun.hisense.ui.view.PostClickFrameLayout
import com.velbeno.utility.TextUtils

import java.io.File

import org.wysaid.nativePort.CGESubTitleEffect

class EditorSubtitleEstablishFragment(
    editorHelper: ImportVideoEditorHelper
) : BaseEditorFragment(editorHelper),
    ISubtitleConfigPropertyChangedListener {
    /**
     * Receives every config change through onSegmentInserted and the load-time copy through
     * onSegmentRemoved. It is set by setEffectInterface, and while it is null both calls are
     * skipped.
     */
    private var effectInterface: SegmentListener? = null
    /**
     * The clip being edited. Style callbacks change its subtitleConfig in place through safe
     * calls, so while it is null they change nothing. Only create and the two update methods
     * assign it.
     */
    private var config: TimelineClip? = null
    /**
     * The tab that switchTab restores: 0 for keyboard, 1 for the font panel, 2 for the animation
     * panel. Any other value leaves the tabs as they are. Only create and updateCurrentConfig set
     * it, so tapping a tab does not change what a later reshow restores.
     */
    private var tabIndex = 0
    /**
     * Copy of config taken in onViewCreated, updateConfig and updateCurrentConfig.
     * onHiddenChanged(true) passes this copy, not the edited config, to onSegmentRemoved.
     */
    private var backupConfig: TimelineClip? = null
    /**
     * Set by openPage just before the keyboard is hidden, so the keyboard-hidden callback does not
     * open a panel while the fragment is leaving. It is cleared on the next reshow.
     */
    private var selfHidden = false
    /**
     * Child panel fragments created in onViewCreated with this fragment as their listener. Each
     * view creation replaces the held reference.
     */
    private var fontAdjustFragment: LyricFontAdjustFragment? = null
    private var fontAnimAdjustFragment: LyricFontAnimAdjustFragment? = null
    /**
     * Used both as the input hint and as the text stored when the input is rejected by
     * TextUtils.isEmpty.
     */
    private val defaultStr = ResourcesHelper.getString(R.string.default_input_text)
    /**
     * Each view lookup is deferred with lazy because the find methods call requireView(), which
     * throws until onCreateView has returned a view. The first read caches the result for the life
     * of this fragment instance.
     */
    private val inputEditTextLazy = lazy { findInputEditText() }
    private val panelContainerLazy =
        lazy { findPanelContainer() }
    private val rootLayoutLazy = lazy { findFontAdjustRoot() }
    private val fontBtnContainerLazy = lazy { findFontBtnContainer() }
    private val animBtnContainerLazy = lazy { findAnimBtnContainer() }
    private val keyboardLineLazy = lazy { findKeyboardLine() }
    private val keyboardBtnLazy = lazy { findKeyboardBtn() }
    private val fontLineLazy = lazy { findFontLine() }
    private val fontBtnLazy = lazy { findFontBtn() }
    private val animLineLazy = lazy { findAnimLine() }
    private val animBtnLazy = lazy { findAnimBtn() }
    private val backBtnLazy = lazy { findBackBtn() }
    private val keyboardBtnContainerLazy = lazy { findKeyboardBtnContainer() }
    private val fontPanelContainerLazy =
        lazy { findFontPanelContainer() }
    private val animPanelContainerLazy =
        lazy { findAnimPanelContainer() }
    /**
     * Copies the edited text into the subtitle config. Only afterTextChanged has work to do. The
     * other two callbacks run the PatchProxy check and otherwise do nothing.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // PatchProxy.isSupport is checked first. applyVoidFourRefs is consulted only when that
            // holds, and a true answer returns early.
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidFourRefs(
                    s,
                    start,
                    count,
                    after,
                    this,
                    javaClass,
                    "1"
                )
            ) {
                return
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidFourRefs(
                    s,
                    start,
                    before,
                    count,
                    this,
                    javaClass,
                    "2"
                )
            ) {
                return
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "3")) {
                return
            }
            // When TextUtils.isEmpty accepts the edited text, the config stores defaultStr in its place,
            // so the segment keeps a placeholder string.
            if (TextUtils.isEmpty(s.toString())) {
                config?.subtitleConfig?.text = defaultStr
            } else {
                config?.subtitleConfig?.text = s.toString()
            }
            // Any text edit clears the animation name before the change is sent. For example,
            // typing one letter after choosing an animation leaves effectName as "NONE".
            resetAnimType()
            notifyConfigChanged()
        }
    }

    /**
     * Every view getter follows one pattern. PatchProxy.apply is asked first, and if it returns
     * anything other than the PatchProxyResult class object, that value is cast and returned;
     * otherwise the lazy lookup is used. This getter returns the animation tab label, which the
     * three select*Tab methods restyle.
     */
    private val animBtn: TextView
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "11")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return animBtnLazy.value
        }

    /**
     * Animation tab trigger. Its enabled flag is false only while the animation tab is selected,
     * and the keyboard-hidden callback reads that flag to tell which tab is current.
     */
    private val animBtnContainer: PostClickFrameLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return result as PostClickFrameLayout
            }
            return animBtnContainerLazy.value
        }

    /**
     * Holds the animation panel fragment added to R.id.anim_panel_fragment_container.
     * initListeners binds it to animBtnContainer as a sub-panel.
     */
    private val animPanelContainer: RelativeLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "15")
            if (result != PatchProxyResult::class.java) {
                return result as RelativeLayout
            }
            return animPanelContainerLazy.value
        }

    /**
     * Back button. Its click runs openPage, which hides this fragment.
     */
    private val backBtn: ImageView
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "12")
            if (result != PatchProxyResult::class.java) {
                return result as ImageView
            }
            return backBtnLazy.value
        }

    /**
     * Root layout whose first global layout sets the panel's minimum height and runs switchTab in
     * onViewCreated.
     */
    private val rootLayout: KPSwitchRootLinearLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as KPSwitchRootLinearLayout
            }
            return rootLayoutLazy.value
        }

    /**
     * Font tab label. It is white and fake-bold only while the font tab is selected.
     */
    private val fontBtn: TextView
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "9")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return fontBtnLazy.value
        }

    /**
     * Font tab trigger, disabled only while the font tab is selected. switchTab and the
     * keyboard-hidden callback both act on it through performClick.
     */
    private val fontBtnContainer: PostClickFrameLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as PostClickFrameLayout
            }
            return fontBtnContainerLazy.value
        }

    /**
     * Holds the font panel fragment added to R.id.font_panel_fragment_container. initListeners
     * binds it to fontBtnContainer as a sub-panel.
     */
    private val fontPanelContainer: RelativeLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "14")
            if (result != PatchProxyResult::class.java) {
                return result as RelativeLayout
            }
            return fontPanelContainerLazy.value
        }

    /**
     * Subtitle text field. It carries textWatcher from onViewCreated or updateCurrentConfig until
     * the next hide, and showKeyboard, hideKeyboard and openPage move focus on it.
     */
    private val inputEditText: EditText
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as EditText
            }
            return inputEditTextLazy.value
        }

    /**
     * Keyboard tab label. selectKeyboardTab makes it white and bold, and the other two selectors
     * dim it with R.color.white_80.
     */
    private val keyboardBtn: TextView
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "7")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return keyboardBtnLazy.value
        }

    /**
     * Keyboard tab trigger. Unlike the other two containers it is never disabled. Its click
     * listener repeats the steps of showKeyboard and also reports the keyboard panel.
     */
    private val keyboardBtnContainer: FrameLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "13")
            if (result != PatchProxyResult::class.java) {
                return result as FrameLayout
            }
            return keyboardBtnContainerLazy.value
        }

    /**
     * Underline below the animation tab. It is VISIBLE only in selectAnimTab and GONE in the other
     * two selectors.
     */
    private val animLine: View
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "10")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            return animLineLazy.value
        }

    /**
     * Underline below the font tab. It is VISIBLE only in selectFontTab.
     */
    private val fontLine: View
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "8")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            return fontLineLazy.value
        }

    /**
     * Underline below the keyboard tab. It is VISIBLE only in selectKeyboardTab.
     */
    private val keyboardLine: View
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "6")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            return keyboardLineLazy.value
        }

    /**
     * Shared area for the font and animation panels. Its visibility doubles as state: showKeyboard
     * leaves it INVISIBLE, and onResume and the keyboard callback test that value.
     */
    private val panelContainer: SubKPSwitchPanelRelativeLayout
        private get() {
            val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as SubKPSwitchPanelRelativeLayout
            }
            return panelContainerLazy.value
        }

    /**
     * Wires the back button, the text field, the panel and both keyboard helpers. It reads the
     * lazy views, so it must run after the view exists, and onViewCreated calls it first.
     */
    private fun initListeners() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "28")) {
            return
        }
        backBtn.setOnClickListener { view ->
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    view,
                    null,
                    EditorSubtitleEstablishFragment::class.java,
                    "65"
                )
            ) {
                return@setOnClickListener
            }
            openPage(EditorSubtitleEstablishFragment::class.java)
            PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "65")
        }
        inputEditText.setOnTouchListener(View.OnTouchListener { v, event ->
            val result = PatchProxy.applyThreeRefsWithListener(
                this,
                v,
                event,
                null,
                EditorSubtitleEstablishFragment::class.java,
                "66"
            )
            if (result != PatchProxyResult::class.java) {
                return@OnTouchListener result as Boolean
            }
            // Each finger lift on the field raises the keyboard and selects the keyboard tab.
            if (event.action == MotionEvent.ACTION_UP) {
                showKeyboard()
            }
            PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "66")
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself.
            false
        })
        // Marks every touch on the panel area as handled, so it does not fall through to the views
        // underneath.
        panelContainer.setOnTouchListener(SubtitleTouchListener())
        // KeyboardUtil calls this listener when it reports the soft keyboard shown or hidden for
        // this activity.
        KeyboardUtil.attach(
            activity, panelContainer,
            object : KeyboardUtil.OnKeyboardShowingListener {
                override fun onKeyboardShowing(isShowing: Boolean) {
                    if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(
                            isShowing,
                            this,
                            javaClass,
                            "1"
                        )
                    ) {
                        return
                    }
                    LogManager.getTaggedLogger("jdoe_sub")
                        .debug("onKeyboardShowing->" + isShowing + "," + selfHidden + "," + panelContainer?.visibility)
                    // The block runs only when the keyboard hides while the activity is still
                    // valid. The focus is cleared, and unless openPage set selfHidden, a panel
                    // trigger is clicked in place of the keyboard.
                    if (!isShowing && !ActivityStateChecker.isActivityInvalid(activity)) {
                        inputEditText?.clearFocus()
                        if (!selfHidden) {
                            // The enabled flags encode the tab. With the keyboard tab selected,
                            // both are enabled and the font trigger is clicked. With the font tab
                            // selected (font disabled) and the panel not VISIBLE, the font trigger
                            // is clicked. With the animation tab selected (anim disabled) and the
                            // panel not VISIBLE, the animation trigger is clicked. If the panel is
                            // already VISIBLE on a panel tab, nothing is clicked.
                            if (fontBtnContainer.isEnabled && animBtnContainer.isEnabled) {
                                fontBtnContainer.performClick()
                            } else if (!fontBtnContainer.isEnabled && animBtnContainer.isEnabled && panelContainer.visibility != View.VISIBLE) {
                                fontBtnContainer.performClick()
                            } else if (fontBtnContainer.isEnabled && !animBtnContainer.isEnabled && panelContainer.visibility != View.VISIBLE) {
                                animBtnContainer.performClick()
                            }
                        }
                    }
                }
            }
        )
        keyboardBtnContainer.setOnClickListener { view ->
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    view,
                    null,
                    EditorSubtitleEstablishFragment::class.java,
                    "67"
                )
            ) {
                return@setOnClickListener
            }
            inputEditText?.requestFocus()
            selectKeyboardTab()
            KPSwitchConflictUtil.showKeyboard(panelContainer, inputEditText)
            // The panel is set INVISIBLE right after the keyboard request, the same state
            // showKeyboard leaves.
            panelContainer.setVisibility(View.INVISIBLE)
            // showKeyboard itself does not report. Tab 0 in switchTab reports separately, and this
            // click path reports here.
            KanasReporter.reportElementShow("PANEL_SUBTITLE_KEYBOARD")
            PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "67")
        }
        // The callback passed to KPSwitchConflictUtil.attach drops focus from the input whenever it
        // reports hasFocus. The two SubPanelAndTrigger pairs bind each panel to the button that opens it.
        KPSwitchConflictUtil.attach(
            panelContainer, inputEditText,
            { v, hasFocus ->
                if (PatchProxy.isSupport2(
                        EditorSubtitleEstablishFragment::class.java,
                        "68"
                    ) && PatchProxy.applyVoidThreeRefsWithListener(
                        this,
                        v,
                        hasFocus,
                        null,
                        EditorSubtitleEstablishFragment::class.java,
                        "68"
                    )
                ) {
                    return@attach
                }
                LogManager.getTaggedLogger("jdoe_sub")
                    .debug("SwitchClickListener->" + hasFocus + "," + panelContainer.getVisibility())
                if (hasFocus) {
                    inputEditText?.clearFocus()
                }
                PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "68")
            },
            KPSwitchConflictUtil.SubPanelAndTrigger(fontPanelContainer, fontBtnContainer),
            KPSwitchConflictUtil.SubPanelAndTrigger(animPanelContainer, animBtnContainer)
        )
    }

    /**
     * Defers to BaseEditorFragment unless PatchProxy supplies a value.
     */
    override fun isApplyLast(): Boolean {
        val result = PatchProxy.apply(null, this, EditorSubtitleEstablishFragment::class.java, "43")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return super.isApplyLast()
    }

    /**
     * Sends the whole current config to onSegmentInserted after each edit. A null config is passed
     * on as it is. With no SegmentListener set, edits stay only in config.
     */
    private fun notifyConfigChanged() {
        if (PatchProxy.applyVoid(
                null,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "34"
            )
        ) {
            return
        }
        if (effectInterface != null) {
            effectInterface!!.onSegmentInserted(config)
        }
    }

    /**
     * Consumes every touch on the panel so it does not reach the views below.
     */
    class SubtitleTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val result = PatchProxy.applyTwoRefs(view, motionEvent, this, SubtitleTouchListener::class.java, "1")
            // Any value PatchProxy supplies replaces the default true.
            return if (result != PatchProxyResult::class.java) {
                result as Boolean
            } else true
        }
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            EditorSubtitleEstablishFragment::class.java,
            "16"
        )
        return if (result != PatchProxyResult::class.java) {
            result as View
        } else inflater.inflate(
            R.layout.fragment_edit_subtitle_establish_layout,
            container,
            false
        )
    }

    /**
     * On reshow (hidden false), selfHidden is cleared, the field is made visible and tabIndex is
     * restored through switchTab. On hide, the load-time copy goes to onSegmentRemoved and the
     * field is emptied.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidOneRefs(
                hidden,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "24"
            )
        ) {
            return
        }
        super.onHiddenChanged(hidden)
        if (!hidden) {
            selfHidden = false
            inputEditText.setVisibility(View.VISIBLE)
            switchTab()
        } else {
            if (effectInterface != null) {
                effectInterface!!.onSegmentRemoved(backupConfig)
            }
            // The watcher is removed before setText(""). Otherwise afterTextChanged would write
            // defaultStr into config, reset the animation name and notify the listener for the
            // emptied field. Among the methods here, updateCurrentConfig is the one that attaches
            // it again after a hide.
            inputEditText.removeTextChangedListener(textWatcher)
            inputEditText.setText("")
            inputEditText.setHint(defaultStr)
            inputEditText.clearFocus()
        }
    }

    /**
     * If the panel is INVISIBLE, the state showKeyboard leaves, the keyboard is raised again 100
     * ms after resuming. The request is posted on the field.
     */
    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "18")) {
            return
        }
        super.onResume()
        if (panelContainer.visibility == View.INVISIBLE) {
            inputEditText.postDelayed({
                if (PatchProxy.applyVoidOneRefsWithListener(
                        this,
                        null,
                        EditorSubtitleEstablishFragment::class.java,
                        "62"
                    )
                ) {
                    return@postDelayed
                }
                showKeyboard()
                PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "62")
            }, 100L)
        }
    }

    /**
     * Applies an animation item. Unlike the other property callbacks it does not call
     * resetAnimType. A null item changes nothing and sends nothing.
     */
    override fun onTextAnimEffectChanged(itemData: SubtitleFontAnimResponse.SubtitleFontItemAnimItemData?) {
        if (PatchProxy.applyVoidOneRefs(
                itemData,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "38"
            )
        ) {
            return
        }
        if (itemData != null) {
            // effectType and effectName both receive itemData.type.name, so they match until the
            // next resetAnimType. isNeedPlayAnim is raised on every non-null item.
            config?.subtitleConfig?.effectType = itemData.type.name
            config?.subtitleConfig?.enterAnimTime = itemData.fadeIn
            config?.subtitleConfig?.outAnimTime = itemData.fadeOut
            config?.subtitleConfig?.isLooper = itemData.isLoop
            config?.subtitleConfig?.isNeedPlayAnim = true
            config?.subtitleConfig?.effectName = itemData.type.name
            // The typeface is replaced only when the item reports its font ready and TextUtils.isEmpty
            // rejects the path. Otherwise the current font stays, and both branches still notify.
            if (itemData.isFontReady && !TextUtils.isEmpty(itemData.fontPath)) {
                config?.subtitleConfig?.textFontPath = itemData.fontPath
                config?.subtitleConfig?.typeface = Typeface.createFromFile(File(itemData.fontPath))
                notifyConfigChanged()
            } else {
                notifyConfigChanged()
            }
        }
    }

    /**
     * Like each style setter here, it clears effectName through resetAnimType. The order against
     * the colour write does not matter because they touch different fields.
     */
    override fun onTextBgColorChanged(color: Int) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidOneRefs(
                color, this, EditorSubtitleEstablishFragment::class.java, "42"
            )
        ) {
            return
        }
        config?.subtitleConfig?.textBgColor = color
        resetAnimType()
        notifyConfigChanged()
    }

    override fun onTextColorChanged(color: Int) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidOneRefs(
                color, this, EditorSubtitleEstablishFragment::class.java, "37"
            )
        ) {
            return
        }
        resetAnimType()
        config?.subtitleConfig?.textColor = color
        notifyConfigChanged()
    }

    /**
     * The alignment is stored as given and the direction by its enum constant name, so the config
     * holds a string rather than the enum.
     */
    override fun onTextDirectionChanged(align: Int, textDirection: CGESubTitleEffect.CGETextDirection) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                align,
                textDirection,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "39"
            )
        ) {
            return
        }
        config?.subtitleConfig?.textAlignment = align
        config?.subtitleConfig?.textDirection = textDirection.name
        resetAnimType()
        notifyConfigChanged()
    }

    /**
     * The path and typeface are stored as given, nulls included, so a null pair clears both
     * fields.
     */
    override fun onTextFontPathChanged(path: String?, typeface: Typeface?) {
        if (PatchProxy.applyVoidTwoRefs(
                path,
                typeface,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "36"
            )
        ) {
            return
        }
        resetAnimType()
        config?.subtitleConfig?.textFontPath = path
        config?.subtitleConfig?.typeface = typeface
        notifyConfigChanged()
    }

    /**
     * Maps a preset's string values onto the config. An empty or null field falls back: text
     * colour to -0x1000000, background and stroke colour to 0, and stroke width to 0. Non-empty
     * strings are trimmed before parsing, so " #FF0000" gives the same int as "#FF0000".
     * Color.parseColor throws IllegalArgumentException and toInt throws NumberFormatException on
     * strings they cannot read, such as "2.5" for the width. A null model changes nothing and
     * sends nothing.
     */
    override fun onTextFontStrokeModel(fontStrokeModel: FontStrokeModel?) {
        if (PatchProxy.applyVoidOneRefs(
                fontStrokeModel,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "40"
            )
        ) {
            return
        }
        if (fontStrokeModel != null) {
            resetAnimType()
            config?.subtitleConfig?.textColor = if (fontStrokeModel.fontColor.isNullOrEmpty()) -0x1000000 else
                Color.parseColor(fontStrokeModel.fontColor.trim())
            config?.subtitleConfig?.textBgColor = if (fontStrokeModel.bgColor.isNullOrEmpty()) 0 else
                Color.parseColor(fontStrokeModel.bgColor.trim())
            config?.subtitleConfig?.textStrokeColor =
                if (fontStrokeModel.borderColor.isNullOrEmpty()) 0 else Color.parseColor(fontStrokeModel.borderColor.trim())
            config?.subtitleConfig?.textStrokeWidth =
                if (fontStrokeModel.strokeThick.isNullOrEmpty()) 0 else fontStrokeModel.strokeThick.toInt()
            notifyConfigChanged()
        }
    }

    /**
     * The shadow colour comes from the caller, but the radius and both offsets are set to 2.0f on
     * every call.
     */
    override fun onTextShadowColorChanged(color: Int) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidOneRefs(
                color, this, EditorSubtitleEstablishFragment::class.java, "44"
            )
        ) {
            return
        }
        config?.subtitleConfig?.textShadowColor = color
        config?.subtitleConfig?.shadowRadius = 2.0f
        config?.subtitleConfig?.shadowOffsetX = 2.0f
        config?.subtitleConfig?.shadowOffsetY = 2.0f
        resetAnimType()
        notifyConfigChanged()
    }

    /**
     * Any stroke colour choice also sets the stroke width to 4, overwriting a width set by
     * onTextFontStrokeModel.
     */
    override fun onTextStrokeColorChanged(color: Int) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidOneRefs(
                color, this, EditorSubtitleEstablishFragment::class.java, "35"
            )
        ) {
            return
        }
        resetAnimType()
        config?.subtitleConfig?.textStrokeColor = color
        config?.subtitleConfig?.textStrokeWidth = 4
        notifyConfigChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                savedInstanceState,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "17"
            )
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired first, then the two child panels are added into their containers,
        // then the hint is set.
        initListeners()
        initFontFragment()
        initAnimFragment()
        inputEditText.setHint(defaultStr)
        // The preview player is paused when the editor opens, if the editor service and its player
        // exist.
        editorHelper?.getEditorServiceOrNull()?.previewPlayer?.pause()
        // Provisional minimum height: half the height of the activity's establish_container minus
        // 98 dp. For example, a height of 1600 px with 98 dp = 294 px at density 3 gives 800 - 294
        // = 506 px. The !! throws if the activity or that view is missing. Before layout the
        // height can still be 0, which gives a negative value, and the layout listener below
        // overwrites it.
        panelContainer.setMinHeight(
            activity?.findViewById<View>(R.id.establish_container)!!.height / 2 - ScreenUtils.dpToPx(98f)
        )
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once. After the first layout it recomputes the minimum height from
                // rootLayout's real height with the same formula, runs switchTab for the starting
                // tab, then removes itself so later layouts do nothing here.
                override fun onGlobalLayout() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }
                    panelContainer.setMinHeight(rootLayout.height / 2 - ScreenUtils.dpToPx(98f))
                    switchTab()
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            }
        )
        // The watcher is attached before refreshInputText. Filling the field with real text
        // therefore goes through afterTextChanged, which writes the text back, sets effectName to
        // "NONE" and notifies. A text equal to defaultStr only sets the hint and triggers nothing.
        inputEditText.addTextChangedListener(textWatcher)
        // The font and animation triggers use post-click listeners, which restyle the tabs and
        // report which panel was shown.
        fontBtnContainer.setOnPostClickListener(PostClickFrameLayout.OnPostClickListener { clickedView ->
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    clickedView,
                    null,
                    EditorSubtitleEstablishFragment::class.java,
                    "60"
                )
            ) {
                return@OnPostClickListener
            }
            selectFontTab()
            KanasReporter.reportElementShow("PANEL_SUBTITLE_STYLE")
            PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "60")
        })
        animBtnContainer.setOnPostClickListener(PostClickFrameLayout.OnPostClickListener { clickedView ->
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    this,
                    clickedView,
                    null,
                    EditorSubtitleEstablishFragment::class.java,
                    "61"
                )
            ) {
                return@OnPostClickListener
            }
            selectAnimTab()
            KanasReporter.reportElementShow("PANEL_SUBTITLE_ANIMATION")
            PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "61")
        })
        // config was set by create before the view existed.
        refreshInputText(config?.subtitleConfig?.text)
        // LiveData setValue delivers synchronously and must run on the main thread. postValue
        // queues its value for the main thread.
        editorHelper?.getViewModelOrNull()?.musicEffectData?.setValue(config)
        editorHelper?.getViewModelOrNull()?.playingData?.postValue(true)
        // The backup is copied last, after any change the watcher made during the text fill.
        backupConfig = config?.copy()
    }

    /**
     * Restores the tab in tabIndex. Tab 0 raises the keyboard and reports it. Tabs 1 and 2 click
     * the matching trigger, then post hideKeyboard on the field's message queue, so the keyboard
     * is hidden on a later pass of the main loop, after the click.
     */
    private fun switchTab() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "19")) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("switchTab->" + tabIndex)
        when (tabIndex) {
            0 -> {
                showKeyboard()
                KanasReporter.reportElementShow("PANEL_SUBTITLE_KEYBOARD")
            }
            1 -> {
                fontBtnContainer.performClick()
                inputEditText.post(Runnable {
                    if (PatchProxy.applyVoidOneRefsWithListener(
                            this,
                            null,
                            EditorSubtitleEstablishFragment::class.java,
                            "63"
                        )
                    ) {
                        return@Runnable
                    }
                    hideKeyboard()
                    PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "63")
                })
            }
            2 -> {
                animBtnContainer.performClick()
                inputEditText.post(Runnable {
                    if (PatchProxy.applyVoidOneRefsWithListener(
                            this,
                            null,
                            EditorSubtitleEstablishFragment::class.java,
                            "64"
                        )
                    ) {
                        return@Runnable
                    }
                    hideKeyboard()
                    PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "64")
                })
            }
        }
    }

    /**
     * Loads a new clip without changing tabIndex or attaching the watcher. Unlike onViewCreated,
     * the backup is copied before the text fill. If the watcher is still attached, the fill runs
     * through afterTextChanged.
     */
    fun updateConfig(config: TimelineClip) {
        if (PatchProxy.applyVoidOneRefs(
                config,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "26"
            )
        ) {
            return
        }
        this.config = config
        backupConfig = config.copy()
        refreshInputText(config.subtitleConfig.text)
        editorHelper?.getViewModelOrNull()?.musicEffectData?.setValue(config)
        editorHelper?.getViewModelOrNull()?.playingData?.postValue(true)
        // isNeedPlayAnim is raised only when TextUtils.equals(effectType, "NONE") is false. It is never
        // lowered here, so a stale true survives a switch to "NONE".
        if (!TextUtils.equals(config.subtitleConfig?.effectType, "NONE")) {
            config.subtitleConfig.isNeedPlayAnim = true
        }
    }

    /**
     * Loads a clip together with the tab to restore, and attaches the watcher again after
     * onHiddenChanged(true) removed it. It does not call switchTab, so the tab takes effect on the
     * next onHiddenChanged(false) or on the first layout.
     */
    fun updateCurrentConfig(config: TimelineClip, tabIndex: Int) {
        if (PatchProxy.isSupport(EditorSubtitleEstablishFragment::class.java) && PatchProxy.applyVoidTwoRefs(
                config, tabIndex, this, EditorSubtitleEstablishFragment::class.java, "25"
            )
        ) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("updateCurrentConfig->$tabIndex")
        this.config = config
        backupConfig = config.copy()
        this.tabIndex = tabIndex
        // The text is filled before the watcher is attached, so this fill does not run the watcher
        // unless it was still attached from before.
        refreshInputText(config.subtitleConfig.text)
        inputEditText?.addTextChangedListener(textWatcher)
        editorHelper?.getViewModelOrNull()?.musicEffectData?.setValue(config)
        editorHelper?.getViewModelOrNull()?.playingData?.postValue(true)
        if (!TextUtils.equals(config.subtitleConfig.effectType, "NONE")) {
            config.subtitleConfig.isNeedPlayAnim = true
        }
    }

    /**
     * Shows a clip's text in the field.
     */
    private fun refreshInputText(text: String?) {
        if (PatchProxy.applyVoidOneRefs(
                text,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "27"
            )
        ) {
            return
        }
        // When TextUtils.equals matches the text with defaultStr, only the hint is set. The field keeps
        // its current text, so a placeholder is never shown as real text.
        if (TextUtils.equals(text, defaultStr)) {
            inputEditText?.setHint(defaultStr)
        } else {
            inputEditText?.setText(text)
            // For real text, the cursor moves to its end. For example, "Hello" selects index 5,
            // and a null text gives setText(null) with index 0.
            inputEditText?.setSelection(if (text == null) 0 else text.length)
        }
    }

    /**
     * Clears focus and hides the soft keyboard. Only the two runnables that switchTab posts for
     * the panel tabs call it.
     */
    private fun hideKeyboard() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "30")) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("hideKeyboard")
        inputEditText?.clearFocus()
        KeyboardUtil.hideKeyboard(inputEditText)
    }

    /**
     * Focuses the field, marks the keyboard tab and asks KPSwitchConflictUtil to show the
     * keyboard. It is called on touch-up in the field, from onResume and from switchTab for tab 0.
     */
    private fun showKeyboard() {
        if (PatchProxy.applyVoid(
                null,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "29"
            )
        ) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("showKeyboard")
        inputEditText?.requestFocus()
        selectKeyboardTab()
        KPSwitchConflictUtil.showKeyboard(panelContainer, inputEditText)
        // INVISIBLE, unlike GONE, keeps the panel's layout space, and it is the value onResume and
        // the keyboard callback test.
        panelContainer.setVisibility(View.INVISIBLE)
    }

    override fun openPage(clazz: Class<*>?) {
        if (PatchProxy.applyVoidOneRefs(
                clazz,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "31"
            )
        ) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("hideSelf")
        // selfHidden is set before the keyboard is hidden, so the keyboard-hidden callback that
        // follows sees it and does not click a panel trigger.
        selfHidden = true
        inputEditText?.clearFocus()
        KeyboardUtil.hideKeyboard(inputEditText)
        // The fragment is hidden through the activity's fragment manager, looked up by this
        // class's simple name as its tag.
        FragmentTransactions.hideFragmentAnimated(
            requireActivity().supportFragmentManager,
            EditorSubtitleEstablishFragment::class.java.simpleName,
            false
        )
    }

    /**
     * The three select*Tab methods keep one invariant. Exactly one underline is VISIBLE, that
     * tab's label is white and bold, and the others use white_80. The selected font or animation
     * container is disabled so a user tap on it does nothing. The keyboard tab disables neither
     * container.
     */
    private fun selectKeyboardTab() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "20")) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("selectTabKeyboard")
        keyboardLine.visibility = View.VISIBLE
        keyboardBtn.setTextColor(ResourcesHelper.getColor(R.color.white))
        keyboardBtn.paint.isFakeBoldText = true
        fontLine.visibility = View.GONE
        fontBtn.setTextColor(ResourcesHelper.getColor(R.color.white_80))
        fontBtn.paint.isFakeBoldText = false
        fontBtnContainer.isEnabled = true
        animLine.visibility = View.GONE
        animBtn.setTextColor(ResourcesHelper.getColor(R.color.white_80))
        animBtn.paint.isFakeBoldText = false
        animBtnContainer.isEnabled = true
    }

    /**
     * Disables fontBtnContainer, which the keyboard callback reads as the font tab being selected.
     */
    private fun selectFontTab() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "21")) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("selectTabFont")
        keyboardLine.visibility = View.GONE
        keyboardBtn.setTextColor(ResourcesHelper.getColor(R.color.white_80))
        keyboardBtn.paint.isFakeBoldText = false
        fontLine.visibility = View.VISIBLE
        fontBtn.setTextColor(ResourcesHelper.getColor(R.color.white))
        fontBtn.paint.isFakeBoldText = true
        fontBtnContainer.isEnabled = false
        animLine.visibility = View.GONE
        animBtn.setTextColor(ResourcesHelper.getColor(R.color.white_80))
        animBtn.paint.isFakeBoldText = false
        animBtnContainer.isEnabled = true
    }

    /**
     * Public, unlike the other two selectors. It disables animBtnContainer, which the keyboard
     * callback reads as the animation tab being selected.
     */
    fun selectAnimTab() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "22")) {
            return
        }
        LogManager.getTaggedLogger("jdoe_sub").debug("selectTabAnim")
        keyboardLine.visibility = View.GONE
        keyboardBtn.setTextColor(ResourcesHelper.getColor(R.color.white_80))
        keyboardBtn.paint.isFakeBoldText = false
        fontLine.visibility = View.GONE
        fontBtn.setTextColor(ResourcesHelper.getColor(R.color.white_80))
        fontBtn.paint.isFakeBoldText = false
        fontBtnContainer.isEnabled = true
        animLine.visibility = View.VISIBLE
        animBtn.setTextColor(ResourcesHelper.getColor(R.color.white))
        animBtn.paint.isFakeBoldText = true
        animBtnContainer.isEnabled = false
    }

    /**
     * Until this is called, notifyConfigChanged and onHiddenChanged skip their listener calls, so
     * edits reach only the local config.
     */
    fun setEffectInterface(iEffectInterface: SegmentListener) {
        if (PatchProxy.applyVoidOneRefs(
                iEffectInterface,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "23"
            )
        ) {
            return
        }
        effectInterface = iEffectInterface
    }

    /**
     * Sets only effectName to "NONE". effectType and the other animation fields stay as they are.
     * For example, after an animation named X is chosen, a colour change leaves effectType "X" and
     * effectName "NONE".
     */
    private fun resetAnimType() {
        if (PatchProxy.applyVoid(null, this, EditorSubtitleEstablishFragment::class.java, "41")) {
            return
        }
        config?.subtitleConfig?.effectName = "NONE"
    }

    /**
     * Creates the animation panel fragment with this fragment as its listener and adds it to the
     * child fragment manager. It runs on every onViewCreated.
     */
    private fun initAnimFragment() {
        if (PatchProxy.applyVoid(
                null,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "33"
            )
        ) {
            return
        }
        fontAnimAdjustFragment =
            LyricFontAnimAdjustFragment.newInstance(editorHelper, this)
        FragmentTransactions.addFragment(
            childFragmentManager,
            fontAnimAdjustFragment!!,
            R.id.anim_panel_fragment_container
        )
    }

    /**
     * Creates the font panel fragment with this fragment as its listener and adds it to the child
     * fragment manager. It runs on every onViewCreated.
     */
    private fun initFontFragment() {
        if (PatchProxy.applyVoid(
                null,
                this,
                EditorSubtitleEstablishFragment::class.java,
                "32"
            )
        ) {
            return
        }
        fontAdjustFragment =
            LyricFontAdjustFragment.newInstance(editorHelper, this)
        FragmentTransactions.addFragment(
            childFragmentManager,
            fontAdjustFragment!!,
            R.id.font_panel_fragment_container
        )
    }

    /**
     * The find methods share one pattern: applyOneRefsWithListener may supply the view; otherwise
     * requireView().findViewById runs and onMethodExit closes the call. They are reached only
     * through the lazy fields above.
     */
    private fun findInputEditText(): EditText {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "45"
        )
        if (result != PatchProxyResult::class.java) {
            return result as EditText
        }
        val editText = requireView().findViewById<EditText>(R.id.input_edit_text)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "45")
        return editText
    }

    /**
     * Looks up the shared panel area, which is typed as SubKPSwitchPanelRelativeLayout.
     */
    private fun findPanelContainer(): SubKPSwitchPanelRelativeLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "46"
        )
        if (result != PatchProxyResult::class.java) {
            return result as SubKPSwitchPanelRelativeLayout
        }
        val layout = requireView().findViewById<SubKPSwitchPanelRelativeLayout>(R.id.panel_fragment_container)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "46")
        return layout
    }

    /**
     * Returns the KPSwitchRootLinearLayout whose measured height feeds the panel's minimum height
     * after the first layout.
     */
    private fun findFontAdjustRoot(): KPSwitchRootLinearLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "47"
        )
        if (result != PatchProxyResult::class.java) {
            return result as KPSwitchRootLinearLayout
        }
        val layout = requireView().findViewById<KPSwitchRootLinearLayout>(R.id.edit_adjut_font_root)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "47")
        return layout
    }

    private fun findFontBtnContainer(): PostClickFrameLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "48"
        )
        if (result != PatchProxyResult::class.java) {
            return result as PostClickFrameLayout
        }
        val layout = requireView().findViewById<PostClickFrameLayout>(R.id.font_btn_container)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "48")
        return layout
    }

    private fun findAnimBtnContainer(): PostClickFrameLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "49"
        )
        if (result != PatchProxyResult::class.java) {
            return result as PostClickFrameLayout
        }
        val layout = requireView().findViewById<PostClickFrameLayout>(R.id.anim_btn_container)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "49")
        return layout
    }

    private fun findKeyboardLine(): View {
        val result =
            PatchProxy.applyOneRefsWithListener(
                this,
                null,
                EditorSubtitleEstablishFragment::class.java,
                "50"
            )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val line = requireView().findViewById<View>(R.id.line_keyboard)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "50")
        return line
    }

    private fun findKeyboardBtn(): TextView {
        val result =
            PatchProxy.applyOneRefsWithListener(
                this,
                null,
                EditorSubtitleEstablishFragment::class.java,
                "51"
            )
        if (result != PatchProxyResult::class.java) {
            return result as TextView
        }
        val button = requireView().findViewById<TextView>(R.id.keyboard_btn)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "51")
        return button
    }

    private fun findFontLine(): View {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "52"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val line = requireView().findViewById<View>(R.id.line_font)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "52")
        return line
    }

    private fun findFontBtn(): TextView {
        val result =
            PatchProxy.applyOneRefsWithListener(
                this,
                null,
                EditorSubtitleEstablishFragment::class.java,
                "53"
            )
        if (result != PatchProxyResult::class.java) {
            return result as TextView
        }
        val button = requireView().findViewById<TextView>(R.id.font_btn)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "53")
        return button
    }

    private fun findAnimLine(): View {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "54"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        val line = requireView().findViewById<View>(R.id.line_anim)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "54")
        return line
    }

    private fun findAnimBtn(): TextView {
        val result =
            PatchProxy.applyOneRefsWithListener(
                this,
                null,
                EditorSubtitleEstablishFragment::class.java,
                "55"
            )
        if (result != PatchProxyResult::class.java) {
            return result as TextView
        }
        val button = requireView().findViewById<TextView>(R.id.anim_btn)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "55")
        return button
    }

    private fun findBackBtn(): ImageView {
        val result =
            PatchProxy.applyOneRefsWithListener(
                this,
                null,
                EditorSubtitleEstablishFragment::class.java,
                "56"
            )
        if (result != PatchProxyResult::class.java) {
            return result as ImageView
        }
        val button = requireView().findViewById<ImageView>(R.id.back_btn)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "56")
        return button
    }

    private fun findKeyboardBtnContainer(): FrameLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "57"
        )
        if (result != PatchProxyResult::class.java) {
            return result as FrameLayout
        }
        val layout = requireView().findViewById<FrameLayout>(R.id.keyboard_btn_container)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "57")
        return layout
    }

    private fun findFontPanelContainer(): RelativeLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "58"
        )
        if (result != PatchProxyResult::class.java) {
            return result as RelativeLayout
        }
        val layout = requireView().findViewById<RelativeLayout>(R.id.font_panel_fragment_container)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "58")
        return layout
    }

    private fun findAnimPanelContainer(): RelativeLayout {
        val result = PatchProxy.applyOneRefsWithListener(
            this, null, EditorSubtitleEstablishFragment::class.java, "59"
        )
        if (result != PatchProxyResult::class.java) {
            return result as RelativeLayout
        }
        val layout = requireView().findViewById<RelativeLayout>(R.id.anim_panel_fragment_container)
        PatchProxy.onMethodExit(EditorSubtitleEstablishFragment::class.java, "59")
        return layout
    }

    companion object {
        /**
         * Builds the fragment. config and tabIndex are set before any view exists, and
         * onViewCreated reads both.
         */
        fun create(
            config: TimelineClip,
            tabIndex: Int,
            editorHelper: ImportVideoEditorHelper
        ): EditorSubtitleEstablishFragment {
            if (PatchProxy.isSupport(Companion::class.java)) {
                val result = PatchProxy.applyThreeRefs(
                    config,
                    tabIndex,
                    editorHelper,
                    this,
                    Companion::class.java,
                    "1"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as EditorSubtitleEstablishFragment
                }
            }
            // The constructor receives only editorHelper. config and tabIndex are assigned
            // straight to the private fields, which the companion object can reach.
            val establishFragment = EditorSubtitleEstablishFragment(editorHelper)
            establishFragment.config = config
            establishFragment.tabIndex = tabIndex
            return establishFragment
        }
    }
}
