package config

import kopconfig.KopConfig

/** Hands Kop its default config when none was set (the service registered under Kop's id). */
interface BaseCommentViewHolder {
    fun get(): KopConfig
}
