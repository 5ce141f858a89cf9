/*
 * Handles the response to submitting an employment: a body that parses to a valid Token is
 * accepted, and the override hands the employment to the page's ValueAcceptor when one is set,
 * then leaves the page through finishOrBack.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.forum.bean.Token;
import com.elvator.support.net.DefaultRequestHandler;

class CommitEmploymentHandler extends DefaultRequestHandler {
  final EmploymentDetailPage detailPage;

  CommitEmploymentHandler(EmploymentDetailPage detailPage) {
    this.detailPage = detailPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    if (detailPage.handler != null) {
      detailPage.handler.accept(detailPage.employment);
    }
    detailPage.activity.finishOrBack();
    return false;
  }

  @Override
  public boolean validateBody(String responseBody) {
    Token result = JSON.parseObject(responseBody, Token.class);
    return result != null && result.valid();
  }
}
