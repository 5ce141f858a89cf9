package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Employment;
import com.elvator.support.net.DefaultRequestHandler;

/**
 * Opens the detail page for an employment fetched by request.
 */
class EmploymentFetchTask extends DefaultRequestHandler {
  final LetterActionPage owner;
  Employment employment;

  EmploymentFetchTask(LetterActionPage letterActionPage) {
    owner = letterActionPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    // Uses the employment stored by validateBody; the page is opened with no handler.
    owner.activity.pushPage(new EmploymentDetailPage(owner.activity, employment, null));
    return true;
  }

  @Override
  public boolean validateBody(String responseBody) {
    // Any body that parses to a record is accepted; an empty or null body fails the request.
    employment = JSON.parseObject(responseBody, Employment.class);
    return employment != null;
  }
}
