package com.kwai.hisense.features.social.im.module.session_top.ui

import androidx.fragment.app.Fragment

/** The chat's top-session page; FinishActivityCallback and TopFragmentFinishCallback close its activity. */
class ChatSessionTopFragment : Fragment()
