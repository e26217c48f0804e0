package com.kwai.hisense.features.social.im.model

/**
 * The button of a system message with links (text, colour and click token): the same model as the
 * activity invite's button.
 */
typealias CommonNotifyButtonModel = KtvActivityInviteMsg.KtvActivityInvite.Button
