/*
 * Declares no members of its own; it only extends NoProguard, giving RefTag a shared marker type.
 */
package com.zalmevik.framework.common.ui.middleware.model.tag;

import com.zalmevik.framework.common.model.modules.middleware.model.NoProguard;

public interface IRefTag extends NoProguard {

}
