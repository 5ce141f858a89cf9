package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class AdmitCancelHandler extends DefaultRequestHandler {
  final EmploymentDetailPage employmentList;

  AdmitCancelHandler(EmploymentDetailPage employmentList) {
    this.employmentList = employmentList;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    // Clears the offer flag so 提供面试 can be listed again; the count is lowered only while above 0,
    // so it never goes negative.
    employmentList.employment.setAdmitalready(false);
    if(employmentList.employment.getAdmitnumber()>0){
      employmentList.employment.setAdmitnumber(employmentList.employment.getAdmitnumber()-1);
    }
    employmentList.refresh();
    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
