/*
 * Search form for job seekers' postings, laid out like the job-opportunity form but with its own
 * preference keys and endpoint. The constructor restores the last province and career ids, and the
 * pickers' callbacks replace province, career and the row values. Tapping the query row saves both
 * ids before queryEmployments sends them as headers, and EmploymentQueryCallback then shows the
 * matches.
 */
package com.elvator.social;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvator.common.SettingItem;
import com.elvator.group.R;
import com.elvator.social.bean.Career;
import com.elvator.social.bean.Province;
import com.elvator.support.AppConstants;
import com.elvator.support.AppUtil;
import com.elvator.support.net.RequestDialog;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ItemCallback;
import com.elvator.support.ui.ListPage;

import java.util.List;

public class JobSearchMenu extends ListPage
{
    SettingItem careerItem;
    Career career;
    /**
     * Field initialisers run before the constructor body, so these listeners exist by the time the
     * rows are built.
     */
    private ItemCallback careerListener = new JobSearchCareerListener(this);
    SettingItem provinceItem;
    private ItemCallback provinceListener = new JobSearchProvinceListener(this);
    private SettingItem queryItem;
    Province province;

    public JobSearchMenu(CommonListActivity activity) {
    	super(activity);
    	SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // Absent keys give 0, which goes straight to the lookups; a null result there would throw
        // on the getProvince or getName call below.
        int pid = shp.getInt("query_employ_province", 0);
        int cid = shp.getInt("query_employ_career", 0);
        this.province = SocialManager.findProvinceById(pid);
        this.career = SocialManager.findCareerById(cid);
        this.provinceItem = new CallbackListItem("选择地区", this.province.getProvince(), this.provinceListener);
        this.careerItem = new CallbackListItem("选择职位", this.career.getName(), this.careerListener);
        this.queryItem = new SettingItem(3, "查 询");
    }

    /**
     * The activity is passed in rather than read from the field; the only call shown passes
     * this.activity.
     */
    void queryEmployments(Activity activity)
    {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_employments);
        // currentPage is always the literal -1, while jobId and provinceId carry the current
        // selections.
        request.addHeader("currentPage", String.valueOf(-1));
        request.addHeader("jobId", String.valueOf(this.career.getId()));
        request.addHeader("provinceId", String.valueOf(this.province.getProvinceId()));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.startRequest(AppUtil.buildUrl("site/post/searchFindcompany"), new EmploymentQueryCallback(this));
    }

    @Override
    public void onGenericItemClick(SettingItem it)
    {
        switch (it.index)
        {
            case 3:
                SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this.activity);
                // Persisting first means the next JobSearchMenu opens with these choices even if
                // the request fails.
                shp.edit().putInt("query_employ_province", this.province.getProvinceId()).commit();
                shp.edit().putInt("query_employ_career", this.career.getId()).commit();
                queryEmployments(this.activity);
            default:
        }
    }

    @Override
    public void loadItems(List ret)
    {
        ret.add(this.provinceItem);
        ret.add(this.careerItem);
        ret.add(this.queryItem);
    }

    @Override
    public String getTitle()
    {
        return "求职信息查询界面";
    }
}
