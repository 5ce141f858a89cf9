/*
 * Receives the text typed in NewTopicMenu's content dialog and stores it as the draft content. It
 * shows that text, or a placeholder when it is empty, on the list item, then redraws the page.
 */
package com.elvator.forum;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;
import com.elvator.support.dialog.TextCallback;

class ContentInputListener implements TextCallback {
    final NewTopicMenu page;
    final SettingItem item;

    ContentInputListener(NewTopicMenu page, SettingItem item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void onTextEntered(String text) {
        page.content = text;
        item.value = (AppUtil.isEmpty(page.content) ? "未输入"
                : page.content);
        page.notifyDataChanged();
    }
}
