/*
 * A bottom dialog lets viewers vote for seated players in a team PK, with its layout picked by an
 * integer mode passed in the arguments. show() puts the mode in a bundle, onCreate reads it back,
 * and onViewCreated then runs initView, initAdapterListeners and observeData in that order before
 * asking the vote view model for the vote status. Each emission of votedPlayerIds rebuilds the
 * rows from the red and blue seat lists held by the team PK view model. A successful vote updates
 * the tapped row in place, and the dialog dismisses itself when the PK info reports status 0.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import app.analytics.KanasReporter
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.playmode.teampk.ui.list.TeamPkVoteAdapter
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R

class TeamPkVoteFragment : BaseDialogFragment() {

    companion object {
        /**
         * Heights in dp for the team layout: SHORT_HEIGHT is used for modes 1 and 2 and
         * TALL_HEIGHT for modes 3 to 6, converted to pixels in initView.
         */
        const val SHORT_HEIGHT = 240
        const val TALL_HEIGHT = 398

        fun show(fragmentManager: FragmentManager, mode: Int) {
            // Once the manager has saved its state, no dialog is shown and nothing is reported, so
            // no fragment transaction starts after that point.
            if (fragmentManager.isStateSaved) return
            val args = Bundle()
            args.putInt("mode", mode)
            val fragment = TeamPkVoteFragment().apply {
                arguments = args
            }
            // The class name is the tag, so every instance shown through this method uses the same
            // tag.
            fragment.showDialog(fragmentManager, TeamPkVoteFragment::class.java.name)
            // Reported on every show call that gets past the isStateSaved check.
            KanasReporter.reportElementShow("PK_VOTE_POPUP")
        }
    }

    /**
     * Each view is looked up through requireView on first access, so these may only be touched
     * once onCreateView has returned the inflated layout.
     */
    private val onceList by lazy { requireView().findViewById<RecyclerView>(R.id.list_once_pk) }
    private val rightList by lazy { requireView().findViewById<RecyclerView>(R.id.list_right) }
    private val leftList by lazy { requireView().findViewById<RecyclerView>(R.id.list_left) }
    private val rightTitle by lazy { requireView().findViewById<TextView>(R.id.tv_right_title) }
    private val leftTitle by lazy { requireView().findViewById<TextView>(R.id.tv_left_title) }
    private val teamPkLayout by lazy { requireView().findViewById<View>(R.id.cl_team_pk) }
    private val votesTitleView by lazy { requireView().findViewById<View>(R.id.v_votes_title) }
    private val dividerView by lazy { requireView().findViewById<View>(R.id.v_line) }

    /**
     * onceAdapter holds the single mixed list of mode 0, while leftAdapter takes the red seats and
     * rightAdapter the blue seats in modes 1 to 6.
     */
    private val onceAdapter by lazy {
        TeamPkVoteAdapter().apply { smallStyle = true }
    }
    private val leftAdapter by lazy {
        TeamPkVoteAdapter().apply { displayMode = 1 }
    }
    private val rightAdapter by lazy {
        TeamPkVoteAdapter().apply { displayMode = 2 }
    }
    /**
     * Both view models are built on first access by the initializer objects, which hand back an
     * instance already held by the room player when there is one.
     */
    private val teamPkViewModel by lazy(
        TeamPkViewModelInitializer(this, null)
    )
    private val voteViewModel by lazy(
        VoteViewModelInitializer(null, this)
    )

    /**
     * 0 selects the single list, and 1 to 6 select the two team lists with the grids and heights
     * set in initView; it is read from the arguments in onCreate.
     */
    var mode = 0

    private fun initAdapterListeners() {
        // One listener serves all three adapters, and both callbacks ignore rows whose user id is
        // null or empty.
        val listener = object : TeamPkVoteAdapter.OnItemClickListener {
            override fun onItemClick(userTicketInfo: UserTicketInfo, position: Int) {
                val uid = userTicketInfo.userInfo?.userId
                if (!uid.isNullOrEmpty()) {
                    RoomUserCardFragment.show(requireActivity(), uid)
                }
            }

            override fun onVoteClick(userTicketInfo: UserTicketInfo, position: Int) {
                val uid = userTicketInfo.userInfo?.userId
                if (!uid.isNullOrEmpty()) {
                    // The vote is sent for the current PK's vote id. Only on success does the
                    // callback mark the row as voted and add one vote locally, without waiting for
                    // votedPlayerIds to emit again.
                    voteViewModel.voteUser(teamPkViewModel.pkInfo.value?.voteId.toString(), uid) { success ->
                        if (success) {
                            userTicketInfo.voted = true
                            userTicketInfo.votes += 1
                            if (mode == 0) {
                                onceAdapter.notifyItemChanged(position)
                            } else {
                                leftAdapter.notifyItemChanged(position)
                                rightAdapter.notifyItemChanged(position)
                                leftTitle.text = "红队 ${leftAdapter.getTotalVotes()}票"
                                rightTitle.text = "蓝队 ${rightAdapter.getTotalVotes()}票"
                            }
                        }
                    }
                    // This sits outside the callback, so it is reported for every vote tap with a
                    // usable user id, whether or not the vote succeeds.
                    KanasReporter.reportOperationTask("PK_VOTE_BUTTON")
                }
            }
        }
        leftAdapter.setOnItemClickListener(listener)
        rightAdapter.setOnItemClickListener(listener)
        onceAdapter.setOnItemClickListener(listener)
    }

    private fun observeData() {
        // The seat lists are read as current values and are not observed here, so a change to the
        // seats alone does not rebuild the rows until votedPlayerIds emits.
        voteViewModel.votedPlayerIds.observe(viewLifecycleOwner, Observer { votedIds ->
            if (mode == 0) {
                // First three seats of each team, then the remaining seats of each team
                val infos = mutableListOf<UserTicketInfo>()
                // Order is the first three red seats, the first three blue seats, then the rest of
                // each team. With five seats per team the rows are red 0 to 2, blue 0 to 2, red 3
                // and 4, blue 3 and 4, so the six-column grid puts both teams' top three on its
                // first line.
                teamPkViewModel.redSeats.value?.withIndex()
                    ?.filter { it.index < 3 }
                    ?.forEach {
                        val info = UserTicketInfo().apply { 
                            userInfo = it.value
                            votes = it.value.votes
                            if (!it.value.userId.isNullOrEmpty()) {
                                // A null set of voted ids gives false, and a seat with an empty
                                // user id keeps the default voted value of UserTicketInfo.
                                voted = votedIds?.contains(it.value.userId) ?: false
                            }
                        }
                        infos.add(info)
                    }
                teamPkViewModel.blueSeats.value?.withIndex()
                    ?.filter { it.index < 3 }
                    ?.forEach {
                        val info = UserTicketInfo().apply { 
                            userInfo = it.value
                            votes = it.value.votes
                            if (!it.value.userId.isNullOrEmpty()) {
                                voted = votedIds?.contains(it.value.userId) ?: false
                            }
                        }
                        infos.add(info)
                    }
                teamPkViewModel.redSeats.value?.withIndex()?.filter { it.index > 2 }?.forEach {
                    val info = UserTicketInfo().apply { 
                        userInfo = it.value
                        votes = it.value.votes
                        if (!it.value.userId.isNullOrEmpty()) {
                            voted = votedIds?.contains(it.value.userId) ?: false
                        }
                    }
                    infos.add(info)
                }
                teamPkViewModel.blueSeats.value?.withIndex()?.filter { it.index > 2 }?.forEach {
                    val info = UserTicketInfo().apply { 
                        userInfo = it.value
                        votes = it.value.votes
                        if (!it.value.userId.isNullOrEmpty()) {
                            voted = votedIds?.contains(it.value.userId) ?: false
                        }
                    }
                    infos.add(info)
                }
                onceAdapter.setData(infos)
            } else {
                val leftInfos = mutableListOf<UserTicketInfo>()
                // Team totals are summed as Long from the seat vote counts. Red seats with 3, 0
                // and 5 votes give the title "红队 8票".
                var leftVotes = 0L
                var rightVotes = 0L

                teamPkViewModel.redSeats.value?.forEach {
                    val info = UserTicketInfo().apply { 
                        userInfo = it
                        votes = it.votes
                        if (!it.userId.isNullOrEmpty()) {
                            voted = votedIds?.contains(it.userId) ?: false
                        }
                    }
                    leftVotes += info.userInfo.votes
                    leftInfos.add(info)
                }

                val rightInfos = mutableListOf<UserTicketInfo>()
                teamPkViewModel.blueSeats.value?.forEach {
                    val info = UserTicketInfo().apply { 
                        userInfo = it
                        votes = it.votes
                        if (!it.userId.isNullOrEmpty()) {
                            voted = votedIds?.contains(it.userId) ?: false
                        }
                    }
                    rightVotes += info.userInfo.votes
                    rightInfos.add(info)
                }

                leftAdapter.setData(leftInfos)
                rightAdapter.setData(rightInfos)
                leftTitle.text = "红队 ${leftVotes}票"
                rightTitle.text = "蓝队 ${rightVotes}票"
            }
        })

        // A null PK info does not dismiss, because the safe call yields null and that is not equal
        // to 0.
        teamPkViewModel.pkInfo.observe(viewLifecycleOwner, Observer {
            if (it?.status == 0) {
                dismiss()
            }
        })
    }

    private fun initView() {
        if (mode == 0) {
            teamPkLayout.visibility = View.GONE
            votesTitleView.visibility = View.GONE
            onceList.visibility = View.VISIBLE
            onceAdapter.smallStyle = true
            onceList.adapter = onceAdapter
            // The once adapter sets no span sizes here, so each item takes one of the six spans
            // and six seats share a line.
            onceList.layoutManager = GridLayoutManager(requireContext(), 6)
        } else {
            teamPkLayout.visibility = View.VISIBLE
            votesTitleView.visibility = View.VISIBLE
            onceList.visibility = View.GONE
            rightList.adapter = rightAdapter
            leftList.adapter = leftAdapter
            when (mode) {
                1 -> {
                    // Modes 1 and 2 use the short height, with one column and two columns per
                    // team.
                    leftList.layoutManager = GridLayoutManager(requireContext(), 1)
                    rightList.layoutManager = GridLayoutManager(requireContext(), 1)
                    teamPkLayout.layoutParams.height = SHORT_HEIGHT.dpToPxRoundedInt()
                }
                2 -> {
                    leftList.layoutManager = GridLayoutManager(requireContext(), 2)
                    rightList.layoutManager = GridLayoutManager(requireContext(), 2)
                    teamPkLayout.layoutParams.height = SHORT_HEIGHT.dpToPxRoundedInt()
                }
                3 -> {
                    // The first two positions take one span each and every later one takes both
                    // spans. With four seats this gives two side by side, then two full-width
                    // rows.
                    teamPkLayout.layoutParams.height = TALL_HEIGHT.dpToPxRoundedInt()
                    leftList.layoutManager = GridLayoutManager(
                        requireContext(), 2
                    ).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int = if (position < 2) 1 else 2
                        }
                    }
                    rightList.layoutManager = GridLayoutManager(
                        requireContext(), 2
                    ).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int = if (position < 2) 1 else 2
                        }
                    }
                }
                4 -> {
                    leftList.layoutManager = GridLayoutManager(requireContext(), 2)
                    rightList.layoutManager = GridLayoutManager(requireContext(), 2)
                    teamPkLayout.layoutParams.height = TALL_HEIGHT.dpToPxRoundedInt()
                }
                5 -> {
                    // Six spans: positions 0 to 2 take two spans each (three per line) and later
                    // ones take three (two per line). Five seats lay out as three, then two.
                    leftList.layoutManager = GridLayoutManager(
                        requireContext(), 6
                    ).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int = if (position < 3) 2 else 3
                        }
                    }
                    rightList.layoutManager = GridLayoutManager(
                        requireContext(), 6
                    ).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int = if (position < 3) 2 else 3
                        }
                    }
                    teamPkLayout.layoutParams.height = TALL_HEIGHT.dpToPxRoundedInt()
                    // Modes 5 and 6 switch both team adapters to the small style and set a 50 dp
                    // bottom margin on the divider; the margin is skipped if the divider's layout
                    // params carry no margins.
                    leftAdapter.smallStyle = true
                    rightAdapter.smallStyle = true
                    (dividerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                        50.dpToPxRoundedInt()
                }
                6 -> {
                    leftList.layoutManager = GridLayoutManager(requireContext(), 3)
                    rightList.layoutManager = GridLayoutManager(requireContext(), 3)
                    leftAdapter.smallStyle = true
                    rightAdapter.smallStyle = true
                    (dividerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                        50.dpToPxRoundedInt()
                    teamPkLayout.layoutParams.height = TALL_HEIGHT.dpToPxRoundedInt()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is missing, mode keeps its current value of 0.
        arguments?.let { mode = it.getInt("mode", mode) }
        setDialogStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_team_pk_vote, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            // The window is set in onStart because the dialog and its window exist by then: full
            // width, height wrapping the content, a transparent background and anchored to the
            // bottom.
            window.setLayout(-1, -2)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initAdapterListeners()
        observeData()
        // The lists are only filled when votedPlayerIds emits, and this asks for the vote status
        // of the current PK's vote id.
        voteViewModel.queryVoteStatus(teamPkViewModel.pkInfo.value?.voteId.toString())
    }
}
