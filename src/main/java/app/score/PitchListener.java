/*
 * Callback that receives each updated pitch value as an int.
 */
package app.score;

public interface PitchListener {

    void onUpdatePitch(int pitch);
}
