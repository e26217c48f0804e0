/*
 * Stand-in for the maker's middleware event bus's base event (com.kwai.middleware.skywalker, served by
 * no registry): the type that the bus's events extend; it adds no member.
 */
package com.kwai.middleware.skywalker.bus;

public class BaseMessageEvent {
}
