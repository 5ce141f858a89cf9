package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.support.dialog.TextCallback;

/**
 * Callback from showEditDialog. It stores the entered phone on the shop and shows it in the row.
 */
class PhoneEditInput implements TextCallback {
  final ShopDetailPage owner;
  final SettingItem settingItem;

  PhoneEditInput(ShopDetailPage owner, SettingItem settingItem) {
    this.owner = owner;
    this.settingItem = settingItem;
  }

  @Override
  public void onTextEntered(String phone) {
    owner.shop.setPhone(phone);

    settingItem.value = owner.shop.getPhone();
    owner.notifyDataChanged();
  }
}
