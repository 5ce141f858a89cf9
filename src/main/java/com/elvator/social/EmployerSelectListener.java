/*
 * Marks one accepted employer in the list page: given a JobEmployer, each list entry equal to it
 * gets flag 1 and every other entry gets flag 0.
 */
package com.elvator.social;

import com.elvator.social.bean.JobEmployer;
import com.elvator.support.ui.ValueAcceptor;

import java.util.Iterator;

class EmployerSelectListener implements ValueAcceptor {
	final EmployerListPage page;

	EmployerSelectListener(EmployerListPage e) {
		page = e;
	}

	@Override
	public void accept(Object t) {
		// Values that are not JobEmployer are ignored, leaving all flags unchanged.
		if (t instanceof JobEmployer) {
			JobEmployer target = (JobEmployer) t;
			Iterator it = page.employers.iterator();
			while (it.hasNext()) {
				JobEmployer employer = (JobEmployer) it.next();
				// Matching uses equals, so whether an entry counts as accepted depends on
				// JobEmployer's equality.
				if (employer.equals(target))
					employer.setFlag(1);
				else
					employer.setFlag(0);
			}
		}
	}

}
