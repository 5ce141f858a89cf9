package com.elvator.social;

import com.elvator.social.bean.Employment;

/**
 * Opens the detail page of an employment loaded from a push message.
 */
class PushEmploymentCallback implements EmploymentCallback {
  final PushMessageListPage page;

  PushEmploymentCallback(PushMessageListPage pushMessageListPage) {
    page = pushMessageListPage;
  }

  @Override
  public void onEmploymentSelected(Employment employment) {
    page.activity.pushPage(new EmploymentDetailPage(page.activity, employment, null));
  }
}
