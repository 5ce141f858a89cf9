/*
 * School search form built from a location row, a keyword row and a query row. The city and
 * keyword callbacks set location and keyword and update the rows' values. The query row needs a
 * province before querySchools sends the province, city, optional keyword and token headers. A
 * chosen school passes through SchoolQueryCallback and SchoolSelectCallback to the schoolListener
 * given to the constructor.
 */
package com.elvator.social;

import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.social.bean.City;
import com.elvator.social.bean.Location;
import com.elvator.social.bean.Province;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ItemCallback;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class SchoolQueryMenu extends ListPage
{
    private ItemCallback cityListener;
    Location location;
    SettingItem locationItem;
    private ItemCallback keywordListener;
    SettingItem keywordItem;
    String keyword;
    private SettingItem queryItem;
    /**
     * Receives the final pick, and is held here so SchoolSelectCallback can reach it through the
     * query callback.
     */
    final SchoolSelectListener schoolListener;

    public SchoolQueryMenu(CommonListActivity activity, SchoolSelectListener schoolListener) {
        super(activity);
        this.cityListener = new SchoolCityListener(this);
        this.keywordListener = new SchoolKeywordListener(this);
        this.schoolListener = schoolListener;
        // location and keyword are still null at this point, so both rows start with their
        // placeholder texts.
        this.locationItem = new CallbackListItem("选择地区", this.location != null ? this.location.getLocation() : "请选择地区", this.cityListener);
        this.keywordItem = new CallbackListItem("请输入学校关键词", AppUtil.isEmpty(this.keyword) ? "当前没有输入关键词,不限制学校名称" : this.keyword, this.keywordListener);
        this.queryItem = new SettingItem(3, "查 询");
    }

    @Override
    public void onGenericItemClick(SettingItem it)
    {
        switch (it.index)
        {
            case 3:
                // A missing location or province only shows a toast, and no request is sent.
                if (this.location == null || this.location.getProvince() == null)
                {
                    AppUtil.showToast(this.activity, "你需要至少选择学校所在的省份");
                }
                else
                {
                    querySchools();
                }
            default:
        }
    }

    @Override
    public void loadItems(List ret)
    {
        ret.add(this.locationItem);
        ret.add(this.keywordItem);
        ret.add(this.queryItem);
    }

    @Override
    public String getTitle()
    {
        return "学校查询界面";
    }

    void querySchools()
    {
        // Reached only after onGenericItemClick has confirmed that a province is set.
        Province province = this.location.getProvince();
        City city = this.location.getCity();
        RequestDialog request = new RequestDialog(this.activity, R.string.request_query_schools);
        request.addHeader("provinceId", String.valueOf(province.getProvinceId()));
        request.addHeader("cityId", String.valueOf(city.getCityId()));
        // A null or empty keyword sends no keyword header, which leaves the school name
        // unrestricted.
        if (!AppUtil.isEmpty(this.keyword))
        {
            request.addHeader("keyword", this.keyword);
        }
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.startRequest(AppUtil.buildUrl("site/getSchoolList"), new SchoolQueryCallback(this));
    }
}
