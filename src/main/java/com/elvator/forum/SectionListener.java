/*
 * Receives the non-empty section list parsed by SectionLoadTask.
 */
package com.elvator.forum;

import java.util.List;

public interface SectionListener {
	void onSectionsLoaded(List sections);
}
