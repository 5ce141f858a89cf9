/*
 * Lists the employments it was given. On a click, it fetches that employment's full record by id
 * before EmploymentSelectListener opens it.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Employment;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class EmploymentListPage extends ListPage {
	
	private List employments;

	public EmploymentListPage(CommonListActivity activity, List employments) {
		super(activity);
		this.employments = employments;
	}
	
	@Override
	public void loadItems(List items) {
		if(!AppUtil.isEmpty(employments)) {
			// The employments themselves are added as list items, which is why clicks arrive as
			// ListItem and are checked for Employment.
			items.addAll(employments);
		} else {
			// nothing left to show, leave this page
			activity.finishOrBack();
		}
	}
	
	@Override
	public String getTitle() {
		return "求职信息列表界面";
	}
	
	@Override
	public void onOtherItemClick(ListItem item) {
		// Other item types are ignored.
		if(item instanceof Employment) {
			Employment employment = (Employment)item;
			EmploymentApi.queryEmployment(activity, employment.getId(), new EmploymentSelectListener(this, employment));
		}
	}
}
