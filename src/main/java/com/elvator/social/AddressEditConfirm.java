/*
 * Applies the address typed into the edit dialog once it is confirmed. The text goes onto the
 * page's shop, the row then shows the value the shop stores, that value is spoken aloud and the
 * list is redrawn. A declined dialog changes nothing.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.common.SpeakManager;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class AddressEditConfirm implements ResultListener {
  final ShopDetailPage owner;
  final EditTextDialog dlg;
  final SettingItem settingItem;

  AddressEditConfirm(ShopDetailPage owner, EditTextDialog dlg, SettingItem settingItem) {
    this.owner = owner;
    this.dlg = dlg;
    this.settingItem = settingItem;
  }

  @Override
  public void onResult(boolean result) {
    if (result) {
      owner.shop.setAddress(dlg.getText());
      settingItem.value = owner.shop.getAddress();
      SpeakManager.getInstance().speak(settingItem.value);
      owner.notifyDataChanged();
    }
  }
}
