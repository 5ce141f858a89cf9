/*
 * Handles the response to offering an interview from an EmploymentDetailPage: a body that parses
 * to a valid Token is accepted, and the override marks the employment as admitted, adds one to its
 * admit count and refreshes the page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class AdmitHandler extends DefaultRequestHandler {
  final EmploymentDetailPage detailPage;

  AdmitHandler(EmploymentDetailPage detailPage) {
    this.detailPage = detailPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    detailPage.employment.setAdmitalready(true);
    detailPage.employment.setAdmitnumber(detailPage.employment.getAdmitnumber()+1);
    detailPage.refresh();
    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
