/*
 * Payload-free EventBus signal posted after a successful ChirperDataClient follow.
 */
package com.zalmevik.features.social.chirper.module.feed.event

class RefreshFollowEvent
