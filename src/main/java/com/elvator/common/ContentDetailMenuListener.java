/*
 * Turns a click in the detail view's action dialog into one ContentDetailView action. The action
 * is chosen by the clicked SettingItem's index field, not by its list position, so the dialog can
 * show a subset of actions in any order. Indexes 0 to 11 cover copying or appending the selection
 * or current text, cancelling, setting a start point, dialing, email, browser and SMS. The dialog
 * is dismissed after every click, including one whose index has no case.
 */
package com.elvator.common;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ContentDetailMenuListener implements AdapterView.OnItemClickListener {
    final ContentDetailView detailView;
    final List items;
    final Dialog dialog;

    ContentDetailMenuListener(ContentDetailView detailView, List items, Dialog dialog) {
        this.detailView = detailView;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is used directly on items, so this list must be in the same order as the
        // dialog's adapter.
        SettingItem item = (SettingItem) this.items.get(position);
        switch (item.index) {
            case 0:
                this.detailView.copySelection(this.detailView.context);
                break;
            case 1:
                this.detailView.appendCopySelection(this.detailView.context);
                break;
            case 2:
                this.detailView.cancelSelection(this.detailView.context);
                break;
            case 3:
                this.detailView.cancelAction(this.detailView.context);
                break;
            case 4:
                this.detailView.copyCurrent(this.detailView.context);
                break;
            case 5:
                this.detailView.appendCopyCurrent(this.detailView.context);
                break;
            case 6:
                this.detailView.setStartPoint(this.detailView.context);
                break;
            case 7:
                this.detailView.dialNumber(this.detailView.context);
                break;
            case 8:
                this.detailView.sendEmail(this.detailView.context);
                break;
            case 9:
                this.detailView.openInBrowser(this.detailView.context);
                break;
            case 10:
                this.detailView.cancelAndReset(this.detailView.context);
                break;
            case 11:
                this.detailView.sendSms(this.detailView.context);
                break;
        }
        this.dialog.dismiss();
    }
}
