/*
 * Receives the chosen salary range, possibly the 面谈 entry with id 0.
 */
package com.elvator.social;

import com.elvator.social.bean.Salary;

public interface SalaryListener {
    void onSalarySelected(Salary salary);
}
