/*
 * Fetches the block list for the inbox page: validateBody parses the body into LetterForbidden
 * records, then the success hook either speaks that nobody is blocked or opens the block list
 * page.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.LetterForbidden;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class ForbiddenListTask extends DefaultRequestHandler {
  final LetterListPage page;
  List forbiddenList;

  ForbiddenListTask(LetterListPage letterListPage) {
    page = letterListPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    // Relies on validateBody having set the field; a reply of an empty JSON array gives an empty
    // list and takes the spoken branch.
    if (AppUtil.isEmpty(forbiddenList)) {
      AppUtil.speakIfEnabled("没有被屏蔽的圈友");
    } else {
      page.activity.pushPage(new ForbiddenLetterListPage(page.activity, forbiddenList));
    }

    return true;
  }

  @Override
  public boolean validateBody(String responseBody) {
    if (AppUtil.isEmpty(responseBody)) {
      return false;
    }
    forbiddenList = JSON.parseArray(responseBody, LetterForbidden.class);
    return forbiddenList != null;
  }
}
