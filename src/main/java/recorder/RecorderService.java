package recorder;

/**
 * A service of the recording screens that the record ServiceManager keeps, one per interface
 * (RecorderControl is one).
 */
public interface RecorderService {
}
