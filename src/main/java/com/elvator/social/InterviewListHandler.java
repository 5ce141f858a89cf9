/*
 * Handles the response listing interviews received for an EmploymentDetailPage's employment.
 * validateBody parses the body as a JobEmployer array into employers and accepts any non-null
 * result, even an empty one. The override then opens an EmployerListPage or, when the list is
 * empty, speaks that no company was found.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Employment;
import com.elvator.social.bean.JobEmployer;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class InterviewListHandler extends DefaultRequestHandler {
  final EmploymentDetailPage detailPage;
  /**
   * Null until validateBody runs; the override treats null the same as an empty list.
   */
  List employers;

  InterviewListHandler(EmploymentDetailPage detailPage) {
    this.detailPage = detailPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    if (!AppUtil.isEmpty(employers)) {
      for (JobEmployer employer : (List<JobEmployer>) employers) {
        // Every employer is marked closed when the employment is Finished, and open for any other
        // status.
        employer.setClosed(detailPage.employment.getStatus() == Employment.State.Finished);
      }
      detailPage.activity.pushPage(new EmployerListPage(detailPage.activity, employers));
    } else {
      AppUtil.speakIfEnabled("没有找到符合条件的公司");
    }
    return true;
  }

  @Override
  public boolean validateBody(String responseBody) {
    employers = JSON.parseArray(responseBody, JobEmployer.class);
    return employers != null;
  }
}
