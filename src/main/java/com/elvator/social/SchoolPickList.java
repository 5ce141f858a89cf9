/*
 * Shows a caller-supplied school list and, on a tap, closes the page before handing the School to
 * the listener.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.School;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class SchoolPickList extends ListPage {

    private final SchoolListener listener;
    /**
     * Copied into the page only when a listener is present, so a page without one is empty.
     */
    private List schools;

    public SchoolPickList(CommonListActivity activity, List schools, SchoolListener listener) {
        super(activity);
        this.listener = listener;
        this.schools = schools;
    }

    @Override
    public void onOtherItemClick(ListItem listItem) {
        // Items that are not School are ignored.
        if(listItem instanceof School && listener != null){
            activity.finishOrBack();
            listener.onSchoolSelected((School)listItem);
        }
    }

    @Override
    public void loadItems(List list) {
        if(listener != null){
            list.addAll(schools);
        }
    }

    @Override
    public String getTitle() {
        return "请选择学校";
    }
}
