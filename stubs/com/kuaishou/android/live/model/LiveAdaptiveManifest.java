// Stand-in for the live SDK's adaptive manifest model (outside code, not served): the room's pull
// response carries a list of them, which the project hands on to the player's data source unread.
package com.kuaishou.android.live.model;

import java.io.Serializable;

public class LiveAdaptiveManifest implements Serializable {
}
