/*
 * Shows a list of banned users given at construction; clicking one opens a confirmation naming the
 * user, and confirming hands the user's id to an UnforbidUserCallback.
 */
package com.elvator.forum;

import com.elvator.common.ListItem;
import com.elvator.social.bean.User;
import com.elvator.support.dialog.ConfirmDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class BannedUserListPage extends ListPage {
    private final List users;

    public BannedUserListPage(final CommonListActivity commonListActivity, final List users) {
        super(commonListActivity);
        this.users = users;
    }

    @Override
    public void onOtherItemClick(final ListItem listItem) {
        // Items that are not User objects are ignored.
        if (listItem instanceof User) {
            final User user = (User)listItem;
            final int id = user.getId();
            ConfirmDialog.show(this, "确定取消" + user.getNickname() + "的禁言吗?", new UnforbidUserCallback(this, id));
        }
    }

    @Override
    public void loadItems(final List list) {
        // Each load appends every entry of the list passed to the constructor.
        list.addAll(this.users);
    }

    @Override
    public String getTitle() {
        return "禁言用户列表界面";
    }
}
