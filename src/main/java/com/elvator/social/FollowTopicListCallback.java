package com.elvator.social;

import com.elvator.forum.PostListPage;
import com.elvator.forum.TopicListListener;
import com.elvator.support.AppUtil;

import java.util.List;

class FollowTopicListCallback implements TopicListListener {
  final MyCenterList outer;

  FollowTopicListCallback(MyCenterList myCenterList) {
    this.outer = myCenterList;
  }

  @Override
  public void onTopicsLoaded(List result) {
    // An empty or null topic list gives a hint toast instead of opening an empty post list.
    if(!AppUtil.isEmpty2(result)) {
      outer.activity.pushPage(new PostListPage(outer.activity, result, "我关注的帖子列表"));
    } else {
      AppUtil.showToast(outer.activity, "您当前没有关注任何帖子,你可以在晨星论坛中的帖子详细的界面中进行关注");
    }
  }
}
