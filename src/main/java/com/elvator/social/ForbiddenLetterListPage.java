/*
 * Shows the blocked senders and, when one is tapped, asks whether to lift that block, handing the
 * chosen entry to an UnblockConfirmListener.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.LetterForbidden;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 站内信屏蔽列表
 */
public class ForbiddenLetterListPage extends ListPage {
  private final List forbiddenList;

  public ForbiddenLetterListPage(CommonListActivity activity, List forbiddenList) {
    super(activity);
    this.forbiddenList = forbiddenList;
  }

  @Override
  public void onOtherItemClick(ListItem li) {
    if (li instanceof LetterForbidden) {
      LetterForbidden item = (LetterForbidden)li;
      ConfirmDialog.show(this, "是否撤销对" + item.getSendername() + "的站内信屏蔽", new UnblockConfirmListener(this, item));
    }
  }

  @Override
  public void loadItems(List items) {
    // Shown as given; ForbiddenListTask opens this page only when the list is non-empty.
    items.addAll(forbiddenList);
  }

  @Override
  public String getTitle() {
    return "站内信屏蔽列表";
  }
}
