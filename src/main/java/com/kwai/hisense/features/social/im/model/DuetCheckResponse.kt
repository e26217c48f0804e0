package com.kwai.hisense.features.social.im.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Reply of the duet check; its arrival means the check passed (a failed check comes back as an
 * error, 103 asking for identity verification).
 */
class DuetCheckResponse : BaseItem()
