/*
 * Search form for job postings with a region row, a career row and a query row. The constructor
 * restores the last province and career ids from default SharedPreferences. The picker listeners'
 * callbacks replace province, career and the row values. Tapping the query row saves both ids,
 * then queryJobs sends them as headers and JobQueryCallback shows the result.
 */
package com.elvator.social;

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

public class JobOpportunityMenu extends ListPage {
    /**
     * Package-visible so the picker callbacks can replace the selection and its row value.
     */
    Career career;
    SettingItem careerItem;
    private ItemCallback careerListener;
    Province province;
    SettingItem provinceItem;
    private ItemCallback provinceListener;
    private SettingItem queryItem;

    public JobOpportunityMenu(CommonListActivity activity) {
        super(activity);
        this.province = new Province(0, "不限");
        this.career = new Career(0, "不限");
        this.provinceListener = new JobOpportunityProvinceListener(this);
        this.careerListener = new JobOpportunityCareerListener(this);
        SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // A missing preference yields id 0, which is passed to the lookups unchanged.
        this.province = SocialManager.findProvinceById(shp.getInt("query_job_province", 0));
        this.career = SocialManager.findCareerById(shp.getInt("query_job_career", 0));
        this.provinceItem = new CallbackListItem("选择地区", this.province.getProvince(), this.provinceListener);
        this.careerItem = new CallbackListItem("选择职位", this.career.getName(), this.careerListener);
        this.queryItem = new SettingItem(3, "查 询");
    }

    @Override
    public void onGenericItemClick(SettingItem it) {
        // Only index 3, the query row, does anything; after it, execution simply reaches the empty
        // default label.
        switch (it.index) {
            case 3:
                SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this.activity);
                // Saved before querying so the next construction of this menu starts with the same
                // choices.
                shp.edit().putInt("query_job_province", this.province.getProvinceId()).commit();
                shp.edit().putInt("query_job_career", this.career.getId()).commit();
                queryJobs();
            default:
        }
    }

    @Override
    public void loadItems(List ret) {
        ret.add(this.provinceItem);
        ret.add(this.careerItem);
        ret.add(this.queryItem);
    }

    @Override
    public String getTitle() {
        return "工作机会查询界面";
    }

    void queryJobs() {
        RequestDialog request = new RequestDialog(activity, R.string.request_query_jobs);
        // Ids come from the current selections, so picking the 不限 career sends jobId 0.
        request.addHeader("currentPage", String.valueOf(-1));
        request.addHeader("jobId", String.valueOf(this.career.getId()));
        request.addHeader("provinceId", String.valueOf(this.province.getProvinceId()));
        request.addHeader("token", AppConstants.defaultToken.getToken());
        request.startRequest(AppUtil.buildUrl("site/post/searchFindworker"), new JobQueryCallback(this));
    }
}
