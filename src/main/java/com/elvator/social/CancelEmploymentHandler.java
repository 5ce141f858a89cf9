package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class CancelEmploymentHandler extends DefaultRequestHandler {
  final EmploymentDetailPage employmentList;

  CancelEmploymentHandler(EmploymentDetailPage employmentList) {
    this.employmentList = employmentList;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    // The optional handler receives the employment before the page is finished or navigated back.
    if (employmentList.handler != null) {
      employmentList.handler.accept(employmentList.employment);
    }
    employmentList.activity.finishOrBack();
    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
