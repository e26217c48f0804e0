/*
 * Shows a list of wealth powers in a vertical RecyclerView and lets the user toggle those that
 * carry a switch. The host pushes rows and the current level through updateData into the adapter,
 * which works even before the view exists because the adapter is created with the fragment.
 * onViewCreated attaches the adapter to the list and registers the switch listener, so taps are
 * handled here. The switch flips at once, a rights notice may pop up, and the new state goes to
 * the view model, whose callback reports success or failure.
 */
package com.kwai.sun.hisense.ui.wealth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.adapter.WealthPowerListAdapter
import com.kwai.sun.hisense.ui.wealth.model.WealthPower
import app.wealth.level.WealthIconViewModel

class WealthPowerListFragment : BaseFragment() {

    private val adapter =
        WealthPowerListAdapter()
    lateinit var mPowerList: RecyclerView

    /**
     * Created on first use and scoped to this fragment, so the same view model serves every
     * toggle.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(WealthIconViewModel::class.java)
    }

    /**
     * Cached notice dialog and the text it was built with, compared on each switch-on to decide
     * whether the dialog can be reused.
     */
    private var rightsDialog: AlertDialog? = null
    private var rightsDialogText: CharSequence? = null

    private fun initSwitchListener() {
        adapter.setOnSwitchClickListener(object :
            WealthPowerListAdapter.OnItemSwitchClickListener {
            // Int is the row position the adapter passed in; a row whose isSwitch is null is
            // ignored, since the else branch does nothing.
            override fun onSwitchClick(
                Int: Int,
                bean: WealthPower
            ) = if (bean.isSwitch != null) {
                // Flips the state before the update answers so the row redraws right away; false
                // becomes true and is sent as 1.
                bean.isSwitch = !bean.isSwitch!!
                // The notice appears only when switching on and only if the row has non-empty
                // rights text; switching off never shows it.
                if (bean.isSwitch!! && !TextUtils.isEmpty(bean.rightsText)) {
                    // Built on first need and rebuilt when the rights text differs.
                    if (rightsDialog == null || rightsDialogText != bean.rightsText) {
                        rightsDialogText = bean.rightsText
                        rightsDialog = AlertDialog.Builder(requireContext())
                            .setTitle("提示")
                            .setMessage(bean.rightsText)
                            .setPositiveButton("确认") { di, _ -> di?.dismiss() }
                            .create()
                    }
                    rightsDialog?.show()
                }
                // Rebinds just this row so the toggle shows the new state.
                adapter.notifyItemChanged(Int)

                // Sends 1 for on and 0 for off; on failure the callback flips the flag back, so
                // true returns to false and the row is redrawn.
                viewModel.updateStatus(
                    if (bean.isSwitch!!) 1 else 0
                ) { isSuccess ->
                    // revert the switch when the update failed
                    if (!isSuccess) {
                        bean.isSwitch = !bean.isSwitch!!
                        adapter.notifyItemChanged(Int)
                    }
                }
            } else {
            }
        })
    }

    private fun initRecyclerView(view: View) {
        mPowerList = view.findViewById(R.id.list_power)
        mPowerList.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mPowerList.adapter = adapter
    }


    /**
     * setData already requests a full rebind, and the selected index is set right after without
     * its own notify, so it is in place when rows rebind; calling setSelectedIndex alone would not
     * redraw.
     */
    fun updateData(data: List<WealthPower>?, currentLevel: Int) {
        adapter.setData(data)
        adapter.setSelectedIndex(currentLevel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_wealth_power_list, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView(view)
        initSwitchListener()
    }


    companion object {

        /**
         * Creates the fragment with an empty arguments bundle; no values are passed through it.
         */
        fun create(): WealthPowerListFragment {
            return WealthPowerListFragment().also {
                it.arguments = Bundle().apply {

                }
            }
        }

    }
}
