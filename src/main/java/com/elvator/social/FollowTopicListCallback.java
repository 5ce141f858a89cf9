/*
 * Receives the followed topics loaded for MyCenterList: a non-empty list opens a PostListPage with
 * the followed-posts title, and an empty or null one shows a toast on how to follow posts.
 */
package com.elvator.social;

import com.elvator.forum.PostListPage;
import com.elvator.forum.TopicListListener;
import com.elvator.support.AppUtil;

import java.util.List;

class FollowTopicListCallback implements TopicListListener {
  final MyCenterList page;

  FollowTopicListCallback(MyCenterList myCenterList) {
    this.page = myCenterList;
  }

  @Override
  public void onTopicsLoaded(List result) {
    if(!AppUtil.isEmpty(result)) {
      page.activity.pushPage(new PostListPage(page.activity, result, "我关注的帖子列表"));
    } else {
      AppUtil.showToast(page.activity, "您当前没有关注任何帖子,你可以在晨星论坛中的帖子详细的界面中进行关注");
    }
  }
}
