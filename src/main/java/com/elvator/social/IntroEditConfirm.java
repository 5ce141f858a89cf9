/*
 * Writes the confirmed dialog text into the shop's introduction and copies the stored value back
 * into the row, so the row shows what the shop holds. It then refreshes the list, and cancelling
 * leaves everything unchanged.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class IntroEditConfirm implements ResultListener {
  final ShopDetailPage owner;
  final EditTextDialog dlg;
  final SettingItem settingItem;

  IntroEditConfirm(ShopDetailPage owner, EditTextDialog dlg, SettingItem settingItem) {
    this.owner = owner;
    this.dlg = dlg;
    this.settingItem = settingItem;
  }

  @Override
  public void onResult(boolean result) {
    if (result) {
      owner.shop.setIntroduction(dlg.getText());
      settingItem.value = owner.shop.getIntroduction();
      owner.notifyDataChanged();
    }
  }
}
