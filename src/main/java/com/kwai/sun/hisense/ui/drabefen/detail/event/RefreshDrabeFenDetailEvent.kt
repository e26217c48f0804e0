package com.kwai.sun.hisense.ui.drabefen.detail.event

/**
 * 刷新超级战队详情
 */
class RefreshDrabeFenDetailEvent
