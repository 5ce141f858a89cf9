/*
 * Application class that adds nothing to FrontiaApplication; onCreate only calls super.
 */
package com.elvator.group;

import com.baidu.frontia.FrontiaApplication;

public class GroupApplication extends FrontiaApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
