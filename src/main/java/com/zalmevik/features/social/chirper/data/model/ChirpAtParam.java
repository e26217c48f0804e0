/*
 * Subclass of AtParam that adds no members, giving chirp mentions their own type.
 */
package com.zalmevik.features.social.chirper.data.model;

import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;

public class ChirpAtParam extends AtParam {
}
