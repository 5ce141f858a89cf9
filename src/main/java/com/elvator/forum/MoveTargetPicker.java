/*
 * Takes the section picked on the move page and calls moveTopic on the TopicMenu behind
 * MoveSectionTask with that section's id. Values that are not sections are ignored.
 */
package com.elvator.forum;

import com.elvator.forum.bean.ForumSection;
import com.elvator.support.ui.ValueAcceptor;

class MoveTargetPicker implements ValueAcceptor {
	final MoveSectionTask owner;

	MoveTargetPicker(MoveSectionTask owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Object value) {
		if (value instanceof ForumSection) {
			ForumSection section = (ForumSection) value;
			this.owner.owner.moveTopic(section.getId());
		}
	}
}
