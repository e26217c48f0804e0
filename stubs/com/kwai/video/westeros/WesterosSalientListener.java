/* Stand-in for the Westeros engine's listener of salient-region data (com.kwai.video.westeros.WesterosSalientListener). */
package com.kwai.video.westeros;

import com.kwai.video.westeros.models.SalientData;

public interface WesterosSalientListener {
    void onSalientData(SalientData salientData);
}
