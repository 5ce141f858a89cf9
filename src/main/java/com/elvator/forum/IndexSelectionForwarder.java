/*
 * Relays a chosen status unchanged to the owning TopicMenu's manageTopic.
 */
package com.elvator.forum;

class IndexSelectionForwarder implements StatusCallback {
	final TopicMenu owner;

	IndexSelectionForwarder(TopicMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onStatusSelected(int status) {
		this.owner.manageTopic(status);
	}
}
