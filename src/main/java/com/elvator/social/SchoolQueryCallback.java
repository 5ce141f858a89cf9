/*
 * Parses the school search reply as a bare JSON array of School objects and opens SchoolPickList
 * on the result.
 */
package com.elvator.social;

import com.alibaba.fastjson.JSON;
import com.elvator.social.bean.School;
import com.elvator.support.AppUtil;
import com.elvator.support.net.DefaultRequestHandler;

import java.util.List;

class SchoolQueryCallback extends DefaultRequestHandler
{
    List schools;
    final SchoolQueryMenu menu;

    SchoolQueryCallback(SchoolQueryMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean shouldSuppressSuccessToast()
    {
        // A selection goes through SchoolSelectCallback, which reaches the menu's schoolListener
        // via this object.
        this.menu.activity.pushPage(new SchoolPickList(this.menu.activity, this.schools, new SchoolSelectCallback(this)));
        return true;
    }

    @Override
    public boolean validateBody(String body)
    {
        this.schools = JSON.parseArray(body, School.class);
        // The body counts as valid only when at least one school was parsed.
        return !AppUtil.isEmpty(this.schools);
    }
}
