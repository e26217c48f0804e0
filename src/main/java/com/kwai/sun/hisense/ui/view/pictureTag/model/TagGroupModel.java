package com.kwai.sun.hisense.ui.view.pictureTag.model;

/**
 * A group of picture tags: TagImageView keeps a list of them and names no member.
 */
public class TagGroupModel {
}
