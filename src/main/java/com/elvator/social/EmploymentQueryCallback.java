/*
 * Handles the reply to the employment search started by JobSearchMenu. validateBody parses the
 * response's content field into Employment objects. The success hook then removes entries whose
 * user id equals the logged-in user's, and opens EmploymentListPage on what remains or shows a
 * not-found toast.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Employment;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.Iterator;
import java.util.List;

class EmploymentQueryCallback extends DefaultRequestHandler
{
    /**
     * Filled by validateBody and read later by shouldSuppressSuccessToast.
     */
    List employments;
    final JobSearchMenu menu;

    EmploymentQueryCallback(JobSearchMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean shouldSuppressSuccessToast()
    {
        if (!AppUtil.isEmpty(this.employments))
        {
            if (AppConstants.defaultToken.isLogin())
            {
                // An explicit Iterator is used so entries can be removed during the walk; removing
                // inside an enhanced for loop would throw ConcurrentModificationException.
                Iterator iterator = this.employments.iterator();
                while (iterator.hasNext())
                {
                    Employment employment = (Employment) iterator.next();
                    DebugLog.debug(employment.getUserid() + "       " + AppConstants.defaultToken.getUser().getId());
                    if (employment.getUserid() == AppConstants.defaultToken.getUser().getId())
                    {
                        iterator.remove();
                    }
                }
            }
            if (!AppUtil.isEmpty(this.employments))
            {
                this.menu.activity.pushPage(new EmploymentListPage(this.menu.activity, this.employments));
            }
        }
        else
        {
            AppUtil.showToast(this.menu.activity, "没有找到符合条件的求职信息");
        }
        return true;
    }

    @Override
    public boolean validateBody(String body)
    {
        boolean ret = false;
        QueryBean qb = JSON.parseObject(body, QueryBean.class);
        // A null parse result or a missing content field makes the body invalid; otherwise content
        // is re-serialised to JSON text and parsed as an Employment array.
        if (!(qb == null || qb.getContent() == null))
        {
            ret = true;
            this.employments = JSON.parseArray(qb.getContent().toJSONString(), Employment.class);
        }
        return ret;
    }
}
