/*
 * Opens the job detail menu for a job loaded from a push message, with null as the third argument.
 */
package com.elvator.social;

import com.elvator.social.bean.Job;

class PushJobCallback implements JobCallback {
  final PushMessageListPage page;

  PushJobCallback(PushMessageListPage pushMessageListPage) {
    page = pushMessageListPage;
  }

  @Override
  public void onJobLoaded(Job job) {
    page.activity.pushPage(new JobDetailMenu(page.activity, job, null));
  }
}
