/*
 * Stand-in for the maker's Leia network handler base (com.kwai.middleware.leia, served by no registry): the type that
 * azeroth's NetHandler extends; it adds no member.
 */
package com.kwai.middleware.leia.handler;

public abstract class LeiaHandler {
}
