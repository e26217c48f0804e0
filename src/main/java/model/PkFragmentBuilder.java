package model;

/** The search models' common type (TopicInfo, SearchBannerListInfo): a marker, nothing is called on it. */
public interface PkFragmentBuilder {
}
