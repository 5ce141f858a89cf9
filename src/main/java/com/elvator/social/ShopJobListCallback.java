/*
 * Receives a job list for a shop detail page and drops jobs that belong to other shops. It then
 * opens a JobListPage or speaks that the shop has no postings.
 */
package com.elvator.social;

import com.elvator.social.bean.Job;
import com.elvator.support.AppUtil;

import java.util.Iterator;
import java.util.List;

class ShopJobListCallback implements JobListCallback {
    final ShopDetailPage owner;

    ShopJobListCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onJobsLoaded(List jobs) {
        // Keep only the jobs that belong to this shop
        if (!AppUtil.isEmpty(jobs)) {
            // Removes through the iterator, which edits the passed list in place. For example,
            // with shop id 7, job shop ids [7, 3, 7] leave [7, 7].
            Iterator i = jobs.iterator();

            while(i.hasNext()) {
                Job job = (Job)i.next();
                if (job.getShopid() != this.owner.shop.getId()) {
                    i.remove();
                }
            }
        }

        // The owner gets the job page even when no job remains, while other users hear a spoken
        // notice instead.
        if (!AppUtil.isEmpty(jobs) || this.owner.isOwner) {
            this.owner.activity.pushPage(new JobListPage(this.owner.activity, jobs, this.owner.shop));
        } else {
            AppUtil.speakIfEnabled("该公司还没有创建招聘信息");
        }

    }
}
