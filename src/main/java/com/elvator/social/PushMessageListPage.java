/*
 * Lists push messages and, on tap, sends each one by its type to a loader whose callback opens the
 * matching detail page, or else shows the message content.
 */
package com.elvator.social;

import com.baidu.push.PushMessage;
import com.elvator.common.ListItem;
import com.elvator.forum.ForumApi;
import com.elvator.forum.bean.Topic;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.util.List;

/**
 * 点名圈推送消息的通用列表页面。根据消息类型，跳转到相应的列表或详情
 */
public class PushMessageListPage extends ListPage {
  private final List listItems;

  public PushMessageListPage(CommonListActivity activity, List li) {
    super(activity);
    listItems = li;
  }

  @Override
  public void onOtherItemClick(ListItem li) {
    if(li instanceof PushMessage) {
      PushMessage item = (PushMessage)li;
      // Messages without a positive target id do nothing on tap, and this includes the content
      // fallback.
      if (item.getTargetId() > 0) {
        // Type 1 is a forum topic, 2 a job, 3 an employment, 4 a shop; other types show
        // the message content.
        switch(item.getType()) {
          case 1:
            // Builds a stub topic with both ids set to the target id and aid 0, which is enough to
            // request its thread.
            Topic topic = new Topic();
            topic.setId(item.getTargetId());
            topic.setTid(item.getTargetId());
            topic.setAid(0);

            // Requests the thread with arguments 0 and 20; PushTopicCallback opens the result and
            // opens nothing if the result is empty.
            ForumApi.loadThreadRange(activity, topic, 0, 20, new PushTopicCallback(this));
            break;
          case 2:
            JobService.queryJob(activity, item.getTargetId(),
                new PushJobCallback(this));
            break;
          case 3:
            EmploymentApi.queryEmployment(activity, item.getTargetId(), new PushEmploymentCallback(this));
            break;
          case 4:
            ShopApi.queryShop(activity, item.getTargetId(), new PushShopCallback(this));
            break;
          default:
            AppUtil.openContentDetail(activity, item.getContent());
            break;
        }
      }
    }
  }

  @Override
  public void loadItems(List list) {
    list.addAll(listItems);
  }

  @Override
  public String getTitle() {
    return "点名圈推送内容界面";
  }
}
