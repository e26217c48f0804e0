/*
 * Lets an implementer expose the multi-track operation controller used for subtitle interaction.
 */
package app.editor.history;

import app.editor.transform.MultiTrackOpController;

public interface SubtitleHost {
    MultiTrackOpController getSubtitleInteractHelper();
}
