/*
 * Handles the response to ending a job search: the body must parse to a valid Token, and the
 * override passes the employment to the page's optional ValueAcceptor, leaves through finishOrBack
 * and returns true, whereas the sibling handlers return false.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class CloseEmploymentHandler extends DefaultRequestHandler {
  final EmploymentDetailPage detailPage;

  CloseEmploymentHandler(EmploymentDetailPage detailPage) {
    this.detailPage = detailPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    if (detailPage.handler != null) {
      detailPage.handler.accept(detailPage.employment);
    }
    detailPage.activity.finishOrBack();
    return true;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
