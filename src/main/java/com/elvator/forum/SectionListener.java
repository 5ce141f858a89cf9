package com.elvator.forum;

import java.util.List;

/**
 * SectionLoadTask calls this only with a non-empty section list.
 */
public abstract interface SectionListener {
	public abstract void onSectionsLoaded(List sections);
}
