/*
 * Shows the shared SocialManager.recruitNumbers list, optionally headed by a 不限 entry, and passes
 * the tapped RecruitNumber to the listener. Unlike the location pickers, this page notifies the
 * listener before it closes.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.RecruitNumber;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 雇主招聘人数列表
 */
public class RecruitNumberPickList extends ListPage {
    private final boolean allowUnlimited;
    private final RecruitNumberListener listener;

    public RecruitNumberPickList(CommonListActivity activity, boolean allowUnlimited, RecruitNumberListener listener) {
        super(activity);
        this.listener = listener;
        this.allowUnlimited = allowUnlimited;
    }

    @Override
    public void onOtherItemClick(ListItem listItem) {
        if(listItem instanceof RecruitNumber) {
            if(listener != null){
                listener.onRecruitNumberSelected((RecruitNumber)listItem);
                activity.finishOrBack();
            }
        }
    }

    @Override
    public void loadItems(List list) {
        // The 不限 entry uses id 0 and appears only when a listener is set and the caller allows it.
        if(listener != null && allowUnlimited){
            list.add(new RecruitNumber(0, "不限"));
        }
        list.addAll(SocialManager.recruitNumbers);
    }

    @Override
    public String getTitle() {
        return "请选择招聘人数范围";
    }
}
