/*
 * Parses a list response into Employment objects and hands them to an EmploymentListCallback.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.Employment;
import com.elvator.social.bean.QueryBean;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

final class EmploymentListResponseHandler extends DefaultRequestHandler
{

    final EmploymentListCallback callback;
    
    private List employments = null;

    EmploymentListResponseHandler(EmploymentListCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean shouldSuppressSuccessToast()
    {
        // Delivery happens inside this hook: the callback gets the list that validateBody stored,
        // which stays null until a list has been parsed.
        this.callback.onEmploymentsLoaded(this.employments);
        return true;
    }

    @Override
    public boolean validateBody(String str)
    {
        QueryBean queryBean = JSON.parseObject(str, QueryBean.class);
        if (queryBean != null && queryBean.getContent() != null)
        {
            // The content node is serialized back to JSON text and parsed again as an Employment
            // array; a missing body or missing content yields false.
            this.employments = JSON.parseArray(queryBean.getContent().toJSONString(), Employment.class);
            if (this.employments != null)
            {
                return true;
            }
        }
        return false;
    }
}
