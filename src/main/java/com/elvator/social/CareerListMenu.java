/*
 * List page offering the careers held in SocialManager.careers, optionally led by a catch-all
 * entry, and reporting a tapped career to its listener before leaving the page.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Career;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class CareerListMenu extends ListPage
{
    private final CareerSelectListener listener;
    private final boolean showAll;

    public CareerListMenu(CommonListActivity activity, boolean showAll, CareerSelectListener listener) {
    	super(activity);
        this.listener = listener;
        this.showAll = showAll;
    }

	@Override
	public void onOtherItemClick(ListItem item) {
		// Only Career rows react; with a null listener a tap does nothing and the page stays open.
		if ((item instanceof Career) && listener != null) {
			listener.onCareerSelected((Career) item);
			activity.finishOrBack();
		}
	}

    @Override
    public void loadItems(List ret)
    {
        // The id 0 entry appears only when both a listener and showAll are present.
        if (this.listener != null && this.showAll)
        {
            ret.add(new Career(0, "不限"));
        }
        ret.addAll(SocialManager.careers);
    }

    @Override
    public String getTitle()
    {
        return "请选择职位";
    }
}
