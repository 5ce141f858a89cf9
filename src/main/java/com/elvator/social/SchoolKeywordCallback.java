/*
 * Copies the text confirmed in the keyword dialog into SchoolQueryMenu and shows it, or shows a
 * no-keyword notice when the text is empty.
 */
package com.elvator.social;

import com.elvator.support.AppUtil;
import com.elvator.support.dialog.EditTextDialog;
import com.elvator.support.dialog.ResultListener;

class SchoolKeywordCallback implements ResultListener
{
    final SchoolKeywordListener listener;
    final EditTextDialog dialog;

    SchoolKeywordCallback(SchoolKeywordListener listener, EditTextDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean ok)
    {
        // A cancelled dialog leaves the previous keyword untouched.
        if (ok)
        {
            this.listener.menu.keyword = this.dialog.getText();
            // An empty keyword is still stored, and querySchools then leaves out the keyword
            // header.
            this.listener.menu.keywordItem.value = AppUtil.isEmpty(this.listener.menu.keyword) ? "当前没有输入关键词,不限制学校名称" : this.listener.menu.keyword;
            this.listener.menu.notifyDataChanged();
        }
    }
}
