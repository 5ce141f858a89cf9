package com.elvator.social;

import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemCallback;

/**
 * Opens a text dialog pre-filled with the current keyword, or empty when none is set.
 * SchoolKeywordCallback is registered as its result listener.
 */
class SchoolKeywordListener implements ItemCallback
{
    final SchoolQueryMenu menu;

    SchoolKeywordListener(SchoolQueryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemSelected(CallbackListItem item)
    {
        EditTextDialog dialog = new EditTextDialog(this.menu.activity, "输入学校关键字");
        dialog.setPageTitle(this.menu.getTitle());
        dialog.setInitialText(this.menu.keyword != null ? this.menu.keyword : "");
        dialog.setListener(new SchoolKeywordCallback(this, dialog));
        dialog.show();
    }
}
