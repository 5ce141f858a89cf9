package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class AdmitHandler extends DefaultRequestHandler {
  final EmploymentDetailPage employmentList;

  AdmitHandler(EmploymentDetailPage employmentList) {
    this.employmentList = employmentList;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    // Marks the offer as made and adds one to the invite count, e.g. 3 becomes 4, before the rows
    // are refreshed.
    employmentList.employment.setAdmitalready(true);
    employmentList.employment.setAdmitnumber(employmentList.employment.getAdmitnumber()+1);
    employmentList.refresh();
    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
