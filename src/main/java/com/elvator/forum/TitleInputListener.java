/*
 * Receives the text typed in NewTopicMenu's title dialog and stores it as the draft title. It
 * shows that text, or a placeholder when it is empty, on the item, then redraws the page.
 */
package com.elvator.forum;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.TextCallback;

class TitleInputListener implements TextCallback {
    final NewTopicMenu page;
    final SettingItem item;

    TitleInputListener(NewTopicMenu page, SettingItem item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void onTextEntered(String text) {
        page.title = text;
        item.value = (AppUtil.isEmpty(page.title) ? "未输入" : page.title);
        page.notifyDataChanged();
    }
}
