/*
 * Opens the thread menu for a push-message topic, using the first loaded entry as the topic and
 * the whole list as its content; an empty list opens nothing.
 */
package com.elvator.social;

import com.elvator.forum.TopicListListener;
import com.elvator.forum.TopicThreadMenu;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppUtil;

import java.util.List;

class PushTopicCallback implements TopicListListener {
  final PushMessageListPage page;

  PushTopicCallback(PushMessageListPage pushMessageListPage) {
    page = pushMessageListPage;
  }

  @Override
  public void onTopicsLoaded(List topics) {
    if (!AppUtil.isEmpty(topics)) {
      Topic t = (Topic)topics.get(0);
      page.activity.pushPage(new TopicThreadMenu(page.activity, t, topics));
    }
  }
}
