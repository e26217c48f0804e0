/*
 * An empty marker interface with no members; implementers add their own data.
 */
package com.kwai.module.component.media.gallery.config

interface PhotoPickResult
