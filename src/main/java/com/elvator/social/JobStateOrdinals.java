package com.elvator.social;

import com.elvator.social.bean.Job;

// Maps each job state to its case index in the job state switch.
class JobStateOrdinals {
	/**
	 * Indexed by state ordinal. A state left at 0 matches no case in the switch.
	 */
	static final int[] STATE_INDEX = new int[Job.State.values().length];

	static {
		// Each entry has its own try, so a missing constant skips only that entry.
		try {
			STATE_INDEX[Job.State.VerifyFailed.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			STATE_INDEX[Job.State.Finished.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			STATE_INDEX[Job.State.New.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			STATE_INDEX[Job.State.Verify.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			STATE_INDEX[Job.State.Publish.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
}
