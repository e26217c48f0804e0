package feed.model;

public interface TimedCaption extends Comparable<TimedCaption> {

    long getPosition();

    int getDuration();

    String getText();

    long getTimeStamp();
}
