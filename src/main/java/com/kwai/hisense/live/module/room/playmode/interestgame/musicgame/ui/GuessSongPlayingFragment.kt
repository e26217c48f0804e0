/*
 * Drives the in-room guessing screen for one round of the song guessing game. It reacts to
 * LiveData from an activity-scoped GuessSongGameMainViewModel. gameInfo picks the layout from
 * status: 2 while a question runs, 3 while the answer is shown. It also checks whether
 * myPlayerInfo is null, which means watching rather than playing, and whether the question is a
 * listen question with up to three options or an emoji question answered through a text keyboard.
 * Answers go to viewModel.submitAnswer from an option tap or a full keyboard entry. The shown and
 * last-result question indexes kept in the view model stop repeated gameInfo emissions from
 * redrawing or replaying audio.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameEmojiQuestionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameListenQuestionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongQuestionInfo
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard.OnSelectKeyChangeListener
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard.TextKeyboardView
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard.TextResultView
import com.kwai.sun.hisense.R
import musicgame.viewmodel.GuessSongGameMainViewModel
import evvanix.EvvaNixViewModel
import room.playmode.interest.InterestGameViewModel
import app.util6.ClickThrottle
import display.ScreenUtils
import ktv.room.logging.IxreNixLogger

class GuessSongPlayingFragment : BaseFragment() {

    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * round state; it is first resolved on first access, which needs the fragment to be attached.
     */
    private val viewModel: GuessSongGameMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GuessSongGameMainViewModel::class.java)
    }

    /**
     * Also activity-scoped; this fragment only writes pixel heights into its heightLiveData: 180dp
     * for the watching, result and reset states and 328dp while the player is answering.
     */
    private val evvaNixViewModel: EvvaNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvvaNixViewModel::class.java)
    }

    /**
     * These lookups run on each access through requireView(), so touching any of them while
     * there is no view throws.
     */
    private val keyboardView get() = requireView().findViewById<TextKeyboardView>(R.id.view_text_keyboard)
    private val resultView get() = requireView().findViewById<TextResultView>(R.id.layout_answer_container)
    private val submitImage get() = requireView().findViewById<ImageView>(R.id.image_delete_result)

    private val singLayout get() = requireView().findViewById<View>(R.id.layout_game_model_sing)
    private val emojiLayout get() = requireView().findViewById<View>(R.id.layout_game_model_emoji)
    private val answerStateText get() = requireView().findViewById<TextView>(R.id.text_answer_state)
    private val resultStateImage get() = requireView().findViewById<ImageView>(R.id.image_result_state)
    private val frameAnimView get() = requireView().findViewById<ImageView>(R.id.image_achievement)
    private val countDownImage get() = requireView().findViewById<ImageView>(R.id.image_count_down_time)
    private val selectStateBackgroundA get() = requireView().findViewById<ImageView>(R.id.image_select_state_background_a)
    private val selectStateBackgroundB get() = requireView().findViewById<ImageView>(R.id.image_select_state_background_b)
    private val selectStateBackgroundC get() = requireView().findViewById<ImageView>(R.id.image_select_state_background_c)
    private val indexA get() = requireView().findViewById<ImageView>(R.id.image_index_a)
    private val indexB get() = requireView().findViewById<ImageView>(R.id.image_index_b)
    private val indexC get() = requireView().findViewById<ImageView>(R.id.image_index_c)
    private val selectA get() = requireView().findViewById<ImageView>(R.id.image_select_a)
    private val selectB get() = requireView().findViewById<ImageView>(R.id.image_select_b)
    private val selectC get() = requireView().findViewById<ImageView>(R.id.image_select_c)
    private val infoA get() = requireView().findViewById<TextView>(R.id.text_info_a)
    private val infoB get() = requireView().findViewById<TextView>(R.id.text_info_b)
    private val infoC get() = requireView().findViewById<TextView>(R.id.text_info_c)
    private val timeText get() = requireView().findViewById<TextView>(R.id.text_time)
    private val stateText get() = requireView().findViewById<TextView>(R.id.text_state)
    private val questionCountText get() = requireView().findViewById<TextView>(R.id.text_question_count)
    private val answerCountText get() = requireView().findViewById<TextView>(R.id.text_answer_count)
    private val answerImage get() = requireView().findViewById<ImageView>(R.id.image_answer)
    private val titleText get() = requireView().findViewById<TextView>(R.id.text_title)
    private val answerText get() = requireView().findViewById<TextView>(R.id.text_answer)
    private val questionImage get() = requireView().findViewById<KwaiImageView>(R.id.image_question)
    private val audioAnim get() = requireView().findViewById<KwaiLottieAnimationView>(R.id.anim_audio)

    /**
     * Clears the achievement frame animation once its full duration has elapsed; posted by
     * playAchievementAnimation on roomHandler.
     */
    private var showAchievementRunnable: Runnable = Runnable {
        stopAchievementAnimation()
    }

    /**
     * Main-looper handler shared by the achievement timer and the delayed answer audio runnables,
     * so their callbacks touch views on the UI thread.
     */
    private val roomHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Each getter builds a new array of the three option views on every access, in fixed order A,
     * B, C, so index 0..2 matches the option index used by onOptionClicked, setOptionCorrect and
     * resetOptions.
     */
    private val selectArray get() = arrayOf(selectStateBackgroundA, selectStateBackgroundB, selectStateBackgroundC)
    private val backgroundArray get() = arrayOf(indexA, indexB, indexC)
    private val selectArray2 get() = arrayOf(selectA, selectB, selectC)
    private val optionTextArray get() = arrayOf(infoA, infoB, infoC)

    private val selectImageResArray: Array<Int> = arrayOf(
        R.drawable.ktv_icon_gusee_game_timer_count_1,
        R.drawable.ktv_icon_gusee_game_timer_count_2,
        R.drawable.ktv_icon_gusee_game_timer_count_3,
        R.drawable.ktv_icon_gusee_game_timer_count_4,
        R.drawable.ktv_icon_gusee_game_timer_count_5
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_music_game_playing, container, false)
    }

    /**
     * Drops the pending achievement callback, because stopAchievementAnimation reaches
     * frameAnimView through requireView and would throw once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        audioAnim.cancelAnimation()
        roomHandler.removeCallbacks(showAchievementRunnable)
    }

    /**
     * Listeners and observers are attached here, after inflation, because every view getter needs
     * requireView to succeed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        observeData()
    }

    private fun initView() {

    }

    /**
     * Each option background gets a click listener that passes its index 0..2, so a tap on the
     * second background submits the second answer option.
     */
    private fun setupListeners() {
        // 选项点击
        selectArray.forEachIndexed { index, imageView ->
            imageView.setOnClickListener { onOptionClicked(index, it) }
        }

        // 键盘选择变化监听
        keyboardView.setOnSelectKeyChangeListener(object : OnSelectKeyChangeListener {
            // Called with the keys entered so far; the result slots mirror them first, and the
            // count then decides both the delete button and whether to submit.
            override fun onSelectKey(selectKeys: ArrayList<String>) {
                resultView.setResults(selectKeys)
                // The delete button shows only for a partial entry. With a max count of 4, two
                // keys show it, while zero keys or four keys hide it.
                if (selectKeys.size == 0 || selectKeys.size == resultView.getCurrentMaxCount()) {
                    submitImage.visibility = View.GONE
                } else {
                    submitImage.visibility = View.VISIBLE
                }
                // Once every slot is filled, the keys are concatenated in order and submitted. For
                // example, ["a","b","c","d"] is sent as "abcd". The size > 0 check keeps an empty
                // keyboard with a max count of 0 from submitting an empty answer.
                if (selectKeys.size == resultView.getCurrentMaxCount() && selectKeys.size > 0) {
                    val answerStringBuilder = StringBuilder()
                    for (answer in selectKeys) {
                        answerStringBuilder.append(answer)
                    }
                    viewModel.submitAnswer(answerStringBuilder.toString())
                }
            }
        })

        // 删除按钮点击
        submitImage.setOnClickListener { onSubmitClicked(it) }
    }

    private fun observeData() {
        // Null emissions are ignored. Any status other than 2 or 3 falls to the final else, which
        // stops the audio animation, resets the keyboard and plays the background sound.
        viewModel.gameInfo.observe(viewLifecycleOwner, Observer { info ->
            if (info == null) {
                return@Observer
            }
            if (info.status == 2 || info.status == 3) {
                info.question?.let { question ->
                    questionCountText.visibility = View.VISIBLE
                    // Status 3 replaces the round counter with the answer-reveal label and clears
                    // the timer. Status 2 shows the round, for example "第3/10题" for roundNum 3 of
                    // 10.
                    if (info.status != 2) {
                        questionCountText.text = "公布答案"
                        timeText.visibility = View.GONE
                        timeText.text = ""
                    } else {
                        questionCountText.text = "第${info.roundNum}/${info.totalRoundNum}题"
                    }
                    // A null myPlayerInfo means this user only watches. All answer controls are
                    // cleared and the keyboard is reset, so the watcher can never submit.
                    if (viewModel.myPlayerInfo == null) {
                        clearDataContainer()
                        answerCountText.visibility = View.GONE
                        answerStateText.visibility = View.VISIBLE
                        answerStateText.text = "本轮玩法正在进行，观战中"
                        evvaNixViewModel.heightLiveData.value = ScreenUtils.dpToPx(180f)
                        keyboardView.reset()
                        if (question.listenQuestion != null) {
                            singLayout.visibility = View.VISIBLE
                            emojiLayout.visibility = View.GONE
                            if (info.status != 2) {
                                titleText.visibility = View.INVISIBLE
                                answerText.textSize = 16f
                                showCorrectAnswer(question.listenQuestion)
                                countDownImage.visibility = View.GONE
                                stateText.visibility = View.GONE
                                timeText.visibility = View.GONE
                                timeText.text = ""
                                (audioAnim.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                                    params.topMargin = ScreenUtils.dpToPx(19f)
                                }
                                audioAnim.requestLayout()
                                // Replays the question audio 200ms later only the first time this
                                // question's result is shown. The index is recorded right after,
                                // so later status 3 emissions for the same question stay silent.
                                if (viewModel.lastResultQuestionIndex() != viewModel.currentQuestionIndex()) {
                                    roomHandler.postDelayed(AnswerAudioPlayRunnable(question), 200)
                                }
                                viewModel.setLastResultQuestionIndex(viewModel.currentQuestionIndex())
                            } else {
                                titleText.visibility = View.VISIBLE
                                answerText.visibility = View.GONE
                                stateText.visibility = View.VISIBLE
                                timeText.visibility = View.VISIBLE
                                (audioAnim.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                                    params.topMargin = ScreenUtils.dpToPx(5f)
                                }
                                // While a question runs, a watcher hears the question audio from
                                // the start: any current audio is stopped before it plays with
                                // type 1.
                                audioAnim.playAnimation()
                                viewModel.stopAudio()
                                viewModel.playAudioByType(question.listenQuestion?.questionAudioUrl ?: "", 1)
                            }
                        }

                        // Checked independently of the listen branch, so if a question carried
                        // both kinds, the emoji layout set here would win.
                        if (question.emojiQuestion != null) {
                            singLayout.visibility = View.GONE
                            answerImage.visibility = View.GONE
                            emojiLayout.visibility = View.VISIBLE
                            if (info.status != 2) {
                                questionImage.visibility = View.INVISIBLE
                                answerText.text = question.emojiQuestion?.answer
                                answerText.textSize = 20f
                                answerText.visibility = View.VISIBLE
                                stateText.visibility = View.GONE
                                timeText.visibility = View.GONE
                                timeText.text = ""
                                countDownImage.visibility = View.GONE
                            } else {
                                questionImage.visibility = View.VISIBLE
                                questionImage.bindUrl(question.emojiQuestion?.emojiPicUrl)
                                answerText.visibility = View.GONE
                                stateText.visibility = View.VISIBLE
                                timeText.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Players see their running score from correctCnt, defaulting to 0 when it
                        // is missing.
                        answerCountText.visibility = View.VISIBLE
                        answerCountText.text = "已答对${viewModel.myPlayerInfo?.correctCnt ?: 0}题"
                        if (info.status != 2) {
                            keyboardView.reset()
                            countDownImage.visibility = View.GONE
                            (audioAnim.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                                params.topMargin = ScreenUtils.dpToPx(19f)
                            }
                            audioAnim.requestLayout()
                            evvaNixViewModel.heightLiveData.value = ScreenUtils.dpToPx(180f)
                            answerStateText.visibility = View.VISIBLE
                            // Counts players whose answerStatus is 1. For example, statuses 1, 0
                            // and 1 produce "2个人答对了!".
                            var answerCount = 0
                            info.playerInfo?.forEach { playerInfo ->
                                if (playerInfo.answerStatus == 1) {
                                    answerCount += 1
                                }
                            }
                            stateText.visibility = View.GONE
                            answerStateText.text = "${answerCount}个人答对了!"
                            titleText.visibility = View.INVISIBLE
                            resultStateImage.visibility = View.GONE
                            clearDataContainer()
                            // For listen questions the correct option is shown, and the question
                            // audio is replayed after 200ms, but only on the first result emission
                            // for this question index.
                            if (question.listenQuestion != null) {
                                answerText.textSize = 16f
                                showCorrectAnswer(question.listenQuestion)
                                // 当前题目的结果尚未展示过时，延迟处理
                                if (viewModel.lastResultQuestionIndex() != viewModel.currentQuestionIndex()) {
                                    roomHandler.postDelayed(AnswerAudioPlayRunnableCopy(question), 200)
                                }
                            }
                            answerText.visibility = View.VISIBLE
                            if (question.emojiQuestion != null) {
                                answerText.text = question.emojiQuestion?.answer
                                answerText.textSize = 20f
                                questionImage.visibility = View.INVISIBLE
                            }
                            // Recorded for both question kinds, so a repeated status 3 emission
                            // neither replays audio nor restarts the delayed runnable.
                            viewModel.setLastResultQuestionIndex(viewModel.currentQuestionIndex())
                        } else {
                            //需要刷回题目状态时
                            if (viewModel.answerStatus == 0 || viewModel.answerSubmitted) {
                                // Entered while the player has not answered (answerStatus 0) or
                                // answerSubmitted is set. The show methods are guarded by
                                // shownQuestionIndex, so they redraw only when the question index
                                // has changed.
                                resultStateImage.visibility = View.GONE
                                evvaNixViewModel.heightLiveData.value = ScreenUtils.dpToPx(328f)
                                if (question.listenQuestion != null) {
                                    showListenQuestion(question.listenQuestion!!)
                                    // Redraws the answer state from the stored selected option
                                    // index: status 1 marks it right and status 2 marks it wrong.
                                    // setOptionCorrect ignores an index outside 0..2.
                                    if (viewModel.answerStatus == 1) {
                                        setOptionCorrect(viewModel.selectedOptionIndex(), true)
                                    }
                                    if (viewModel.answerStatus == 2) {
                                        setOptionCorrect(viewModel.selectedOptionIndex(), false)
                                    }
                                }
                                if (question.emojiQuestion != null) {
                                    showEmojiQuestion(question.emojiQuestion!!)
                                    // After any answer on an emoji question, the delete button is
                                    // hidden so the entry can't be changed.
                                    if (viewModel.answerStatus != 0) {
                                        submitImage.visibility = View.GONE
                                    }
                                }
                            } else {
                                // Any other combination collapses the panel to the 180dp reset
                                // state.
                                onRoundReset()
                            }
                            answerImage.visibility = View.GONE
                            answerText.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Outside states 2 and 3, the room falls back to the configured background sound.
                // It passes a possibly null effect URL straight through.
                audioAnim.cancelAnimation()
                keyboardView.reset()
                viewModel.playAudioByType(InterestGameViewModel.effectConfig?.backgroundSound, 1)
            }
        })

        // The timer text is updated only while status is 2; in any other status the timer views
        // are hidden and cleared.
        viewModel.countdownSeconds.observe(viewLifecycleOwner, Observer {
            if (viewModel.gameInfo.value?.status == 2) {
                // The seconds value is rounded to an Int, with null treated as 0. For example, 4.6
                // shows "5S", while 0.4 rounds to 0 and leaves the last text in place.
                val targetDuration = Math.round(it ?: 0f)
                if (targetDuration > 0) {
                    timeText.text = "${targetDuration}S"
                    if (viewModel.myPlayerInfo != null) {
                        // Players also see the countdown in the waiting message; watchers keep
                        // their watching text.
                        answerStateText.text = "等待他人答题中 ${targetDuration}S"
                    }
                    countDownImage.visibility = View.GONE
                }
            } else {
                countDownImage.visibility = View.GONE
                timeText.visibility = View.GONE
                timeText.text = ""
            }

        })
        // Expects a pair of question index and correctness; a null result is only logged.
        viewModel.answerResult.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                IxreNixLogger.logWithTag("GuessSongPlayingFragment", "answer result is empty")
            } else {
                // Results for any question other than the current one, or when the current index
                // is negative, are dropped, so a late reply for an earlier question changes
                // nothing.
                if (viewModel.currentQuestionIndex() == it.first && viewModel.currentQuestionIndex() > -1) {
                    if (it.second) {
                        // Effects play with type 2. A correct answer also shows the correct icon
                        // and starts the achievement animation, while a wrong answer only shows
                        // the error icon.
                        viewModel.playAudioByType(InterestGameViewModel.effectConfig?.rightSound, 2)
                        resultStateImage.visibility = View.VISIBLE
                        resultStateImage.setImageResource(R.drawable.ktv_ic_guess_song_answer_correct)
                        playAchievementAnimation()
                    } else {
                        viewModel.playAudioByType(InterestGameViewModel.effectConfig?.wrongSound, 2)
                        resultStateImage.visibility = View.VISIBLE
                        resultStateImage.setImageResource(R.drawable.ktv_ic_guess_song_answer_error)
                    }
                }
            }
        })
        // Only roundState 1 triggers a reset; other values are ignored here.
        viewModel.roundState.observe(viewLifecycleOwner, Observer {
            if (it == 1) {
                onRoundReset()
            }
        })
    }

    /**
     * Hides every answer control and the result icon, shows the answer state text, and shrinks the
     * panel to 180dp. It does not reset the keyboard's own entries.
     */
    private fun onRoundReset() {
        clearDataContainer()
        submitImage.visibility = View.GONE
        answerStateText.visibility = View.VISIBLE
        stateText.visibility = View.GONE
        timeText.visibility = View.GONE
        timeText.text = ""
        resultStateImage.visibility = View.GONE
        // Converts 180dp to pixels before publishing it, so whatever consumes this value receives
        // a pixel size.
        evvaNixViewModel.heightLiveData.value = ScreenUtils.dpToPx(180f)
    }

    /**
     * Despite the name, this removes the last entered key; the keyboard listener then updates the
     * result slots and button visibility.
     */
    private fun onSubmitClicked(view: View) {
        // 删除已选文字
        keyboardView.undoLastKey()
    }

    /**
     * Taps closer together than ClickThrottle allows are ignored. Nothing happens unless the
     * current question is a listen question with options.
     */
    private fun onOptionClicked(index: Int, view: View) {
        // 选择答案选项
        if (ClickThrottle.isFastClick()) {
            return
        }
        val questionInfo = viewModel.gameInfo.value
        // Returns early when there is no game info, no question, no listen question or no option
        // list.
        val answerOptionInfo = questionInfo?.question?.listenQuestion?.answerOption ?: return
        if (index >= 0 && index < answerOptionInfo.size) {
            // The index is stored before submitting, so a later gameInfo redraw can mark this
            // option right or wrong through setOptionCorrect.
            viewModel.setSelectedOptionIndex(index)
            viewModel.submitAnswer(answerOptionInfo[index].text ?: "")
        }
    }

    /**
     * Recolors one option A, B or C. Any other index returns without change, because only three
     * option views exist.
     */
    private fun setOptionCorrect(index: Int, isCorrect: Boolean) {
        if (index < 0 || index >= 3) {
            return
        }

        if (isCorrect) {
            // 设置正确效果
            selectArray[index].setImageResource(R.drawable.ktv_guess_song_select_background_right)
            optionTextArray[index].setTextColor(Color.parseColor("#23A968"))
            selectArray2[index].setImageResource(R.drawable.ktv_guess_song_select_right)

            // 根据index设置对应的序号图
            val backgroundRes = when (index) {
                0 -> R.drawable.ktv_guess_song_select_a_right
                1 -> R.drawable.ktv_guess_song_select_b_right
                else -> R.drawable.ktv_guess_song_select_c_right
            }
            backgroundArray[index].setImageResource(backgroundRes)
        } else {
            // 设置错误效果
            selectArray[index].setImageResource(R.drawable.ktv_guess_song_select_background_error)
            optionTextArray[index].setTextColor(Color.parseColor("#E64F4F"))
            selectArray2[index].setImageResource(R.drawable.ktv_guess_song_select_error)

            // 根据index设置对应的序号图
            val backgroundRes = when (index) {
                0 -> R.drawable.ktv_guess_song_select_a_error
                1 -> R.drawable.ktv_guess_song_select_b_error
                else -> R.drawable.ktv_guess_song_select_c_error
            }
            backgroundArray[index].setImageResource(backgroundRes)
        }
    }

    private fun showEmojiQuestion(question: GuessSongGameEmojiQuestionInfo) {
        // 显示emoji题目
        if (viewModel.shownQuestionIndex() == viewModel.currentQuestionIndex()) {
            return
        }
        // Guarded by shownQuestionIndex above, so the background sound, keyboard layout and
        // picture load once per question, and a repeated emission cannot wipe the player's partial
        // entry.
        viewModel.playAudioByType(InterestGameViewModel.effectConfig?.backgroundSound, 0)
        emojiLayout.visibility = View.VISIBLE
        singLayout.visibility = View.GONE
        audioAnim.cancelAnimation()
        questionImage.visibility = View.VISIBLE
        questionImage.bindUrl(question.emojiPicUrl)
        keyboardView.visibility = View.VISIBLE
        submitImage.visibility = View.VISIBLE
        resultView.visibility = View.VISIBLE
        answerStateText.visibility = View.GONE
        stateText.visibility = View.VISIBLE
        timeText.visibility = View.VISIBLE
        // Lays out the candidate words on the keyboard and sizes the result slots to answerLength.
        // A missing answerLength becomes 0, which gives no slots.
        keyboardView.distributeText(question.candidateWords ?: "", 5, question.answerLength ?: 0)
        resultView.setResultCount(question.answerLength ?: 0)
        // Recording the index last marks this question as drawn, so later calls for it return at
        // the guard.
        viewModel.setShownQuestionIndex(viewModel.currentQuestionIndex())
    }

    /**
     * Runs once per question index, like showEmojiQuestion. It resets the keyboard, restarts the
     * question audio and resets the option views.
     */
    private fun showListenQuestion(question: GuessSongGameListenQuestionInfo) {
        // 显示听歌题目
        if (viewModel.shownQuestionIndex() == viewModel.currentQuestionIndex()) {
            return
        }
        keyboardView.reset()
        audioAnim.playAnimation()
        (audioAnim.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = ScreenUtils.dpToPx(5f)
        }
        titleText.visibility = View.VISIBLE
        viewModel.stopAudio()
        viewModel.playAudioByType(question.questionAudioUrl ?: "", 1)
        emojiLayout.visibility = View.GONE
        answerStateText.visibility = View.GONE
        singLayout.visibility = View.VISIBLE
        stateText.visibility = View.VISIBLE
        timeText.visibility = View.VISIBLE
        submitImage.visibility = View.GONE
        resetOptions(question)
        viewModel.setShownQuestionIndex(viewModel.currentQuestionIndex())
    }

    /**
     * Shows as many of the three option slots as there are options and hides the rest with
     * INVISIBLE, keeping their space. For example, two options leave C hidden, and more than three
     * show only the first three.
     */
    private fun resetOptions(question: GuessSongGameListenQuestionInfo?) {
        // 按选项数量重置所有选项状态
        val optionList = question?.answerOption
        // A null or empty list hides all three slots and skips the style reset below.
        if (optionList.isNullOrEmpty()) {
            selectArray.forEach { it.visibility = View.INVISIBLE }
            backgroundArray.forEach { it.visibility = View.INVISIBLE }
            selectArray2.forEach { it.visibility = View.INVISIBLE }
            optionTextArray.forEach { it.visibility = View.INVISIBLE }
            return
        }
        val size = optionList.size
        selectArray.forEachIndexed { i, view ->
            view.visibility = if (i < size) View.VISIBLE else View.INVISIBLE
        }
        backgroundArray.forEachIndexed { i, view ->
            view.visibility = if (i < size) View.VISIBLE else View.INVISIBLE
        }
        selectArray2.forEachIndexed { i, view ->
            view.visibility = if (i < size) View.VISIBLE else View.INVISIBLE
        }
        optionTextArray.forEachIndexed { i, view ->
            if (i < size) {
                view.visibility = View.VISIBLE
                view.text = optionList[i].text
            } else {
                view.visibility = View.INVISIBLE
            }
        }
        // Every slot, shown or hidden, is set back to the normal background, letter image and text
        // color, undoing any earlier right or wrong marking.
        selectArray.forEach { it.setImageResource(R.drawable.ktv_guess_song_select_background_normal) }
        backgroundArray.forEachIndexed { i, view ->
            view.setImageResource(
                when (i) {
                    0 -> R.drawable.ktv_guess_song_select_a_normal
                    1 -> R.drawable.ktv_guess_song_select_b_normal
                    else -> R.drawable.ktv_guess_song_select_c_normal
                }
            )
        }
        selectArray2.forEach { it.setImageResource(R.drawable.ktv_guess_song_select_normal) }
        optionTextArray.forEach { it.setTextColor(Color.parseColor("#406FBA")) }
    }

    /**
     * Fills the answer text and the letter icon from the option marked correct.
     */
    private fun showCorrectAnswer(question: GuessSongGameListenQuestionInfo?) {
        // 显示正确答案
        answerImage.visibility = View.VISIBLE
        answerText.visibility = View.VISIBLE
        // indexOfFirst stops at the first correct option and sets answerText as a side effect. The
        // result is null when the question or its options are missing, and -1 when no option is
        // correct; in both cases answerText keeps its earlier text.
        val correctIndex = question?.answerOption?.indexOfFirst { option ->
            if (option.correct == true) {
                answerText.text = option.text
                true
            } else {
                false
            }
        }
        // Maps the correct option to its letter image. For example, [wrong, correct, wrong] gives
        // index 1 and the B image. Any other result clears the icon.
        val indexRes = when (correctIndex) {
            0 -> R.drawable.ktv_guess_song_select_a_normal
            1 -> R.drawable.ktv_guess_song_select_b_normal
            2 -> R.drawable.ktv_guess_song_select_c_normal
            else -> -1
        }
        if (indexRes != -1) {
            answerImage.setImageResource(indexRes)
        } else {
            answerImage.setImageDrawable(null)
        }
    }

    /**
     * Uses GONE, unlike resetOptions, so the cleared controls also give up their layout space.
     */
    private fun clearDataContainer() {
        // 隐藏所有答题控件
        backgroundArray.forEach { it.visibility = View.GONE }
        selectArray.forEach { it.visibility = View.GONE }
        selectArray2.forEach { it.visibility = View.GONE }
        optionTextArray.forEach { it.visibility = View.GONE }
        resultView.visibility = View.GONE
        submitImage.visibility = View.GONE
        keyboardView.visibility = View.GONE
    }

    private fun playAchievementAnimation() {
        // Cancels any earlier pending stop, so a second correct answer restarts the timer rather
        // than being cut short by the first one.
        roomHandler.removeCallbacks(showAchievementRunnable)

        frameAnimView.setImageResource(R.drawable.animate_frame_achievement_dialog)
        val animationDrawable = frameAnimView.getDrawable() as AnimationDrawable?
        animationDrawable?.let { drawable ->
            drawable.start()

            // Adds up the per-frame durations to find when to stop. For example, 10 frames of 50ms
            // give 500ms. With no drawable, nothing is started or scheduled.
            var duration = 0L
            for (i in 0 until drawable.numberOfFrames) {
                duration += drawable.getDuration(i)
            }
            roomHandler.postDelayed(showAchievementRunnable, duration)
        }
    }

    private fun stopAchievementAnimation() {
        frameAnimView.setImageDrawable(null)
    }

    /**
     * Plays the question's listen audio with type 1 when run. A missing URL is passed as an empty
     * string.
     */
    inner class AnswerAudioPlayRunnable(private val question: GuessSongQuestionInfo) : Runnable {

        override fun run() {
            viewModel.playAudioByType(question.listenQuestion?.questionAudioUrl ?: "", 1)
        }
    }
    /**
     * Same behavior as AnswerAudioPlayRunnable; it is posted from the player's result branch.
     */
    inner class AnswerAudioPlayRunnableCopy(private val question: GuessSongQuestionInfo) : Runnable {

        override fun run() {
            viewModel.playAudioByType(question.listenQuestion?.questionAudioUrl ?: "", 1)
        }
    }
    companion object {
        /**
         * Hands other code the same activity-scoped view model this fragment uses. Its lazy getter
         * requires the fragment to be attached on first access.
         */
        fun getGameViewModel(fragment: GuessSongPlayingFragment): GuessSongGameMainViewModel = fragment.viewModel
    }
}
