package service;

/** State of the song list shared by its tabs. */
public interface MusicSelectService {
    /** Whether the recommendation tabs should load again when they are shown again. */
    boolean shouldRefreshReco();
}
