/*
 * Stand-in for the maker's azeroth middleware account (com.kwai.middleware.azeroth, served by no registry): the type
 * that AppAccountChangedEvent carries; no caller reads a member of it.
 */
package com.kwai.middleware.azeroth;

public class AzerothAccount {
}
