package com.elvator.support.tts;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ValueAcceptor;

/**
 * Stores the chosen voice effect, saves its id under "effect" and updates the list row. Values
 * that are not a VoiceOption are ignored.
 */
class VoiceEffectSelector implements ValueAcceptor {
	final EffectChooserAction owner;
	final CallbackListItem listItem;
	
	VoiceEffectSelector(EffectChooserAction owner, CallbackListItem item) {
		this.owner = owner;
		this.listItem = item;
	}
	
	@Override
	public void accept(Object value) {
		if(value instanceof VoiceOption) {
			int id = ((VoiceOption)value).getId();
			owner.settings.effect = InVoiceEffect.getById(id);
			
			// An id with no matching effect leaves effect null, so nothing is saved and
			// the row is not refreshed.
			if(owner.settings.effect != null) {
				owner.settings.prefs.edit().putInt("effect", owner.settings.effect.getId()).commit();
				// Runs after the commit so the prefix is built from the new effect id.
				VoiceParams.buildPrefix(owner.settings.prefs);
				listItem.value = owner.settings.effect.getName();
				owner.settings.notifyDataChanged();
			}
		}
	}

}
