package vocalalign;

/**
 * The room's vocal alignment calculator (IxreNixAlignHelper, IxreNixOpenSlAlignCalculator; the
 * arya RecordModeController forwards to the one in use): it takes the measured vocal offsets and
 * gives the offset the recording is aligned by.
 */
public interface VocalAlignController {

    /** A measured offset (ms) between the sung vocal and the accompaniment. */
    void correctAutoAlignDiff(int offset);

    /** The alignment offset (ms) for the current headset. */
    int getAlignOffset();

    /** The averaged Bluetooth headset offset (ms). */
    int getBluetoothAverage();

    /** Forgets every stored offset. */
    void resetAllAutoAlignValue();

    /** getAlignOffset less the recording lead (ms), at least 0. */
    int getRecordAlignOffset();
}
