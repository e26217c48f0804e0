package com.caltetix.android.sticker.db.entity

/**
 * A type stored in the database as its integer value (RedSpotType, DataCacheType); the Room
 * converters write value and read it back with the type's own lookup.
 */
interface ValueProvider {
    val value: Int
}
