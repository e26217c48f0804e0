package bridge

/** Something a page's render export can be extended with, such as an activity-result listener. */
interface RenderExtension
