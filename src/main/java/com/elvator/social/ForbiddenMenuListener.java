/*
 * Handles the inbox swipe menu: choosing the item with index 1 starts the block list request, and
 * any other index is ignored.
 */
package com.elvator.social;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.ItemSelectListener;

class ForbiddenMenuListener implements ItemSelectListener {
  final LetterListPage page;

  ForbiddenMenuListener(LetterListPage letterListPage) {
    page = letterListPage;
  }

  @Override
  public void onItemSelected(CallbackListItem item) {
    if (item.index == 1) {
      page.queryForbiddenLetters();
    }
  }
}
