/*
 * Offers the shared SocialManager.salaries list for picking a salary range and passes the tapped
 * Salary to the listener before closing the page.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Salary;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 选择薪资范围的列表
 */
public class SalaryPickList extends ListPage {

    private final boolean allowUnlimited;
    private final SalaryListener listener;

    public SalaryPickList(CommonListActivity activity, boolean allowUnlimited, SalaryListener listener) {
        super(activity);
        this.listener = listener;
        this.allowUnlimited = allowUnlimited;
    }

    @Override
    public void onOtherItemClick(ListItem listItem) {
        // Taps on items that are not Salary, or taps made while no listener is set, are ignored.
        if(listItem instanceof Salary) {
            if(listener != null){
                listener.onSalarySelected((Salary)listItem);
                activity.finishOrBack();
            }
        }
    }

    @Override
    public void loadItems(List list) {
        if(listener != null && allowUnlimited){
            // When unlimited choices are allowed, the head entry is labelled 面谈 rather than 不限,
            // still with id 0.
            list.add(new Salary(0, "面谈"));
        }
        list.addAll(SocialManager.salaries);
    }

    @Override
    public String getTitle() {
        return "请选择薪资范围";
    }
}
