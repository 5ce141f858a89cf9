/*
 * Handles the response to withdrawing an interview offer: the body must parse to a valid Token,
 * and the override clears the admitted flag, lowers the admit count and refreshes the page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class AdmitCancelHandler extends DefaultRequestHandler {
  final EmploymentDetailPage detailPage;

  AdmitCancelHandler(EmploymentDetailPage detailPage) {
    this.detailPage = detailPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    detailPage.employment.setAdmitalready(false);
    // The guard keeps the count from going below zero, e.g. a count of 0 stays 0 instead of
    // becoming -1.
    if(detailPage.employment.getAdmitnumber()>0){
      detailPage.employment.setAdmitnumber(detailPage.employment.getAdmitnumber()-1);
    }
    detailPage.refresh();
    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
