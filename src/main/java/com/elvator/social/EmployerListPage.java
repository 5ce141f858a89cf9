/*
 * Shows the given JobEmployer objects as rows. Tapping one opens an EmployerActionPage with an
 * EmployerSelectListener, which writes the accepted choice back into this page's employers list.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.JobEmployer;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class EmployerListPage extends ListPage {

	final List employers;

	public EmployerListPage(CommonListActivity cla, List e) {
		super(cla);
		employers = e;
	}

	@Override
	public void onOtherItemClick(final ListItem li) {
		if (li instanceof JobEmployer) {
			final JobEmployer e = (JobEmployer) li;
			// The listener shares this page's list, so a successful selection updates the flags of
			// the same objects shown here.
			activity.pushPage(new EmployerActionPage(activity, e,
					new EmployerSelectListener(this)));
		}
	}

	@Override
	public void loadItems(final List items) {
		// The rows are the list's own objects, not copies.
		items.addAll(employers);
	}

	@Override
	public String getTitle() {
		return "邀请店面列表";
	}

}
