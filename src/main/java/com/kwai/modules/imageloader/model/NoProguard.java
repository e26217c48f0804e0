/*
 * @Keep marks this interface to be kept by code shrinking; implementers also become Serializable.
 */
package com.kwai.modules.imageloader.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public interface NoProguard extends Serializable {}
