/*
 * Shows four preset truth-or-dare questions plus one custom slot, and lets the user pick one to
 * send to the other player. newInstance packs the rank type, user id and game id into arguments,
 * and onCreateView hands them to TruthGameViewModel before any view code reads them. bindViews
 * sets the title, asks for the first page and wires the clicks, while observeQuestions fills the
 * options from the view model's LiveData. The selection lives only in each TextView's isSelected
 * flag, which getSelectedQuestion later reads back.
 */
package com.kwai.hisense.features.social.im.ui.truth_game

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.ui.truth_game.model.TruthGameQuestionInfo
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import app.util6.ClickThrottle
import truth.game.TruthGameViewModel

@SuppressLint("CheckResult")
class TruthDareGameListFragment : BaseFragment() {

    /**
     * Argument keys shared by newInstance and the view model's readBundle; TYPE_TRUTH and
     * TYPE_DARE are the values compared with viewModel.rankType.
     */
    companion object {
        const val RANK_TYPE_KEY = "rank_type"
        const val USER_ID_KEY = "user_id"
        const val GAME_ID_KEY = "game_id"
        const val TYPE_TRUTH = 1
        const val TYPE_DARE = 2

        fun newInstance(
            rankType: Int,
            userId: String,
            gameId: String
        ): TruthDareGameListFragment {
            val fragment = TruthDareGameListFragment()
            val bundle = Bundle().apply {
                putInt(RANK_TYPE_KEY, rankType)
                putString(USER_ID_KEY, userId)
                putString(GAME_ID_KEY, gameId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These lookups call requireView() on every access, so each access must come after onCreateView
     * has returned. bindViews in onViewCreated is the first user.
     */
    private val titleView: TextView get() = requireView().findViewById(R.id.text_truth_dare_title)
    private val question1View: TextView get() = requireView().findViewById(R.id.text_question_1)
    private val question2View: TextView get() = requireView().findViewById(R.id.text_question_2)
    private val question3View: TextView get() = requireView().findViewById(R.id.text_question_3)
    private val question4View: TextView get() = requireView().findViewById(R.id.text_question_4)
    private val customView: TextView get() = requireView().findViewById(R.id.text_custom)
    private val refreshLayout: ConstraintLayout get() = requireView().findViewById(R.id.constraint_refresh)

    /**
     * Scoped to this fragment, so it survives configuration changes; the first access happens in
     * onCreateView through loadArguments.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(TruthGameViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.im_fragment_truth_dare_game_list, container, false)
        // Runs before the view is returned, so rankType, userId and gameId are already in the view
        // model when bindViews reads rankType in onViewCreated.
        loadArguments(arguments)
        return view
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // The observers are registered after reloadFirstPage is called, but LiveData hands its
        // latest value to a newly active observer, so a page that arrives early is still shown.
        observeQuestions()
    }

    private fun observeQuestions() {
        viewModel.questionPageLiveData.observe(
            viewLifecycleOwner,
            Observer { onQuestionsLoaded(it) }
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer { onQuestionsError(it) }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        // Any rankType other than TYPE_TRUTH, TYPE_DARE included, gets the dare label.
        titleView.text =
            "给对方选择「${if (viewModel.rankType == TYPE_TRUTH) "真心话" else "大冒险"}」的问题"
        viewModel.reloadFirstPage()

        val options = arrayOf(
            question1View, question2View, question3View, question4View
        )
        // The lambda's own argument is the clicked view, and the captured option is that same
        // TextView.
        options.forEach { option -> option.setOnClickListener { onOptionClicked(option, it) } }
        customView.setOnClickListener {
            onCustomClicked(
                it
            )
        }

        refreshLayout.setOnClickListener { onRandomClicked(it) }
    }

    private fun onQuestionsLoaded(questionList: List<String>) {
        showQuestions(questionList, viewModel.sessionTag)
    }

    private fun onQuestionsError(throwable: Throwable) {
        onRequestError(throwable, viewModel.sessionTag)
    }

    fun onRequestError(throwable: Throwable, sessionTag: String) {
        ErrorManager.handleError(throwable)
    }

    private fun onCustomClicked(view: View) {
        val question = customView.text.toString()
        // The placeholder label is not passed on as an initial question
        TruthDareGameEditQuestionFragment.show(
            childFragmentManager,
            if (question == "自定义") "" else question
        ) {
            onCustomQuestionEntered(it)
        }
    }

    private fun onCustomQuestionEntered(question: String) {
        if (question.isNotEmpty()) {
            // Clears the four presets before the custom slot takes over the highlight.
            selectOption(customView)
            customView.text = question
            customView.isSelected = true
            customView.setBackgroundResource(R.drawable.im_bg_8965ff_corner4)
            customView.setTextColor(ContextCompat.getColor(customView.context, R.color.white))
            customView.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
    }

    private fun onRandomClicked(view: View) {
        // Rapid repeat taps are dropped before any page change is requested.
        if (ClickThrottle.isShortInterval()) return
        // Clears the four presets, whose text is about to change, but leaves the custom slot as it
        // was, so a custom pick stays selected across pages.
        selectOption(customView)
        viewModel.nextPage()
    }

    private fun onOptionClicked(option: TextView, it: View) {
        // selectOption skips the option passed to it, so the highlight has to be applied here
        // afterwards.
        selectOption(option)

        option.isSelected = true
        option.setBackgroundResource(R.drawable.im_bg_8965ff_corner4)
        option.setTextColor(ContextCompat.getColor(option.context, R.color.white))
        option.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    // Resets every option except the given one to the unselected style
    private fun selectOption(selected: TextView) {
        arrayOf(
            question1View, question2View, question3View, question4View, customView
        ).forEach { option ->
            if (option != selected) {
                option.isSelected = false
                option.setBackgroundResource(R.drawable.im_bg_f4f4fc_corner4)
                option.setTextColor(ContextCompat.getColor(option.context, R.color.hs_text_main))
                option.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * At most one option is selected, because every selection path clears the others first; the
     * scan order is presets one to four, then custom, and null means nothing is picked yet.
     */
    fun getSelectedQuestion(): TruthGameQuestionInfo? {
        val options = arrayOf(
            question1View, question2View, question3View, question4View, customView
        )
        for (option in options) {
            if (option.isSelected) {
                return buildQuestionInfo(option)
            }
        }
        return null
    }

    /**
     * The last argument marks where the text came from: "custom" for the custom slot and "system"
     * for a preset.
     */
    private fun buildQuestionInfo(option: TextView): TruthGameQuestionInfo {
        val question = option.text.toString()
        return TruthGameQuestionInfo(
            viewModel.userId,
            viewModel.gameId,
            viewModel.rankType,
            question,
            if (option == customView) "custom" else "system"
        )
    }

    private fun showQuestions(list: List<String>, pageTag: String) {
        // At least four items are needed. With six items, only the first four are shown. With
        // three or fewer, all four options keep their previous text.
        if (list.size > 3) {
            question1View.text = list[0]
            question2View.text = list[1]
            question3View.text = list[2]
            question4View.text = list[3]
        }
    }

    private fun loadArguments(arguments: Bundle?) {
        // arguments is null when the fragment is not created through newInstance; that null is
        // passed on unchanged.
        viewModel.readBundle(arguments)
    }
}
