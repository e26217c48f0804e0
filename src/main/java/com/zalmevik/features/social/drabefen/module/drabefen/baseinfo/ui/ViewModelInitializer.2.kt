package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import drabefen.TeamDetailViewModel

/**
 * Creates the activity-scoped [TeamDetailViewModel], using [factory] when one is given.
 **/
class ViewModelInitializer (
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment)
    : Function0<TeamDetailViewModel>
{
    /**
     * Must run while the fragment is attached; requireActivity() throws otherwise.
     */
    override fun invoke(): TeamDetailViewModel {
        val viewModel = if(factory == null){
            // The activity scope makes every fragment of the host share one instance.
            ViewModelProvider(fragment.requireActivity())[TeamDetailViewModel::class.java]
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(TeamDetailViewModel::class.java)
        }

        return viewModel
    }

}
