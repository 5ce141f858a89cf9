/*
 * Handles the reply to the job query started by JobOpportunityMenu. validateBody turns the content
 * field into Job objects. The success hook drops postings made by the logged-in user, then either
 * pushes JobListPage or shows a not-found toast.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Job;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.Iterator;
import java.util.List;

class JobQueryCallback extends DefaultRequestHandler
{
    List jobs;
    final JobOpportunityMenu menu;

    JobQueryCallback(JobOpportunityMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean shouldSuppressSuccessToast()
    {
        // Filtering runs only for a logged-in user; otherwise every parsed job is listed.
        if (!AppUtil.isEmpty(this.jobs) && AppConstants.defaultToken.isLogin())
        {
            Iterator iterator = this.jobs.iterator();
            while (iterator.hasNext())
            {
                if (((Job) iterator.next()).getUserid() == AppConstants.defaultToken.getUser().getId())
                {
                    iterator.remove();
                }
            }
        }
        // The emptiness check comes after filtering, so a list that filtering empties still gets
        // the toast.
        if (!AppUtil.isEmpty(this.jobs))
        {
            this.menu.activity.pushPage(new JobListPage(this.menu.activity, this.jobs, null));
        }
        else
        {
            AppUtil.showToast(this.menu.activity, "没有找到符合条件的招聘信息");
        }
        return true;
    }

    @Override
    public boolean validateBody(String body)
    {
        boolean ret = false;
        QueryBean qb = JSON.parseObject(body, QueryBean.class);
        if (!(qb == null || qb.getContent() == null))
        {
            this.jobs = JSON.parseArray(qb.getContent().toJSONString(), Job.class);
            ret = this.jobs != null;
        }
        return ret;
    }
}
