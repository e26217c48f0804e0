package com.facebook.react.config;

/**
 * Stand-in for the React Native (KRN) engine's snapshot switch model, which no registry serves: the app
 * only creates it as a default and receives it from the switch store.
 */
public class KrnSnapshotExJsModel {
}
