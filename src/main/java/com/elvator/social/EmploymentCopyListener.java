/*
 * Writes values edited on a detail page back into the employment shown in the list, then refreshes
 * that list.
 */
package com.elvator.social;

import com.elvator.social.bean.Employment;
import com.elvator.support.ui.ValueAcceptor;

class EmploymentCopyListener implements ValueAcceptor {
	final EmploymentSelectListener parent;

	EmploymentCopyListener(EmploymentSelectListener selectListener) {
		this.parent = selectListener;
	}

	@Override
	public void accept(final Object obj) {
		// Values that are not an Employment are ignored.
		if (obj instanceof Employment) {
			// copy the edited values back into the listed employment
			Employment employment = (Employment) obj;
			// Only the location ids, salary and job are copied; the remark and other fields on the
			// list entry keep their old values.
			parent.employment.setAreaid(employment.getAreaid());
			parent.employment.setCityid(employment.getCityid());
			parent.employment.setProvinceid(employment.getProvinceid());
			parent.employment.setSalaryid(employment.getSalaryid());
			parent.employment.setSalaryname(employment.getSalaryname());
			parent.employment.setJobid(employment.getJobid());
			parent.employment.setJobname(employment.getJobname());
			parent.parent.notifyDataChanged();
		}
	}
}
