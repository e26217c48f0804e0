/*
 * Ranks sticker layers; LayerManager keys levels by value, so HIGH stickers follow LOW ones in its
 * flattened list.
 */
package com.xiaopo.flying.sticker.layer

enum class Level constructor(val value: Int) {
    LOW(1),
    NORMAL(2),
    HIGH(3);

    companion object
}
