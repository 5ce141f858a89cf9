package com.elvator.social;

import java.util.List;

/**
 * The list may be empty, so callers check it with isEmpty before use.
 */
public interface EmploymentListCallback {
    public void onEmploymentsLoaded(List employments);
}
