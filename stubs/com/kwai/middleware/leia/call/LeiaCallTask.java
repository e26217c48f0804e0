/*
 * Stand-in for the maker's Leia network call task base (com.kwai.middleware.leia, served by no registry): the type
 * that azeroth's NetCallTask extends; it adds no member.
 */
package com.kwai.middleware.leia.call;

public abstract class LeiaCallTask {
}
