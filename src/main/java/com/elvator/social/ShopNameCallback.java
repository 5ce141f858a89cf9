/*
 * Dialog listener that applies a new shop name from a text dialog. On confirm it sets the name on
 * the detail page's shop, shows it in the setting row, speaks it and redraws the page.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class ShopNameCallback implements ResultListener {
    final ShopDetailPage owner;
    final EditTextDialog dialogInput;
    final SettingItem target;

    ShopNameCallback(ShopDetailPage owner, EditTextDialog dialogInput, SettingItem target) {
        this.owner = owner;
        this.dialogInput = dialogInput;
        this.target = target;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            this.owner.shop.setName(this.dialogInput.getText());
            // The row value is read back from the shop rather than from the dialog, so it matches
            // what was stored.
            this.target.value = this.owner.shop.getName();
            SpeakManager.getInstance().speak(this.target.value);
            this.owner.notifyDataChanged();
        }

    }
}
