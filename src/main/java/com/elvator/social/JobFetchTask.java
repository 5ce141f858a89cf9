package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Job;
import com.elvator.support.net.DefaultRequestHandler;

/**
 * Opens the detail page for a job fetched by request; it reads the job that validateBody stored.
 */
class JobFetchTask extends DefaultRequestHandler {
  final LetterActionPage owner;
  Job job;
  JobFetchTask(LetterActionPage letterActionPage) {
    owner = letterActionPage;
  }

  @Override
  public boolean shouldSuppressSuccessToast() {
    // Relies on validateBody having already set job; the page gets no other menu.
    owner.activity.pushPage(new JobDetailMenu(owner.activity, job, null));
    return true;
  }

  @Override
  public boolean validateBody(String responseBody) {
    // Any body that parses to a job is accepted; an empty or null body fails the request.
    job = JSON.parseObject(responseBody, Job.class);
    return job != null;
  }
}
