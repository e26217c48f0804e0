/*
 * Empty class with no members or behaviour.
 */
package com.kwai.imsdk.internal.message;

public class ComposeKwaiMessageDataSourceManager {
}
