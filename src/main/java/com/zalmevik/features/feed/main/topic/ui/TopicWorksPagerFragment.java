/*
 * An empty final subclass that adds nothing to BaseFragment.
 */
package com.zalmevik.features.feed.main.topic.ui;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;

public final class TopicWorksPagerFragment extends BaseFragment {
}
