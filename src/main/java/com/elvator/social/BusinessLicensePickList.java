/*
 * Shows a caller-supplied list of photos as a pick page and hands the tapped one to a
 * PhotoListener, but only after checking that its file is still readable on disk. loadItems fills
 * the page from the constructor's list. onOtherItemClick closes the page before it notifies the
 * listener.
 */
package com.elvator.social;

import com.elvator.common.ListItem;
import com.elvator.social.bean.Photo;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.io.File;
import java.util.List;

/**
 * 用户选择营业执照的列表
 */
public class BusinessLicensePickList extends ListPage {

    /**
     * Raw list that loadItems copies into the page; clicks only react to items that are Photo
     * instances.
     */
    private final List photos;
    private final PhotoListener listener;

    public BusinessLicensePickList(CommonListActivity activity, List photos, PhotoListener listener) {
        super(activity);
        this.listener = listener;
        this.photos = photos;
    }

    @Override
    public void onOtherItemClick(ListItem listItem) {
        if(listItem instanceof Photo) {
            Photo photo = (Photo)listItem;

            File file = new File(photo.getPath());
            // If the file is missing or unreadable, a toast is shown and the page stays open, so
            // no photo is returned.
            if(file.exists() && file.canRead()) {
                if (listener != null) {
                    activity.finishOrBack();
                    listener.onPhotoSelected(photo);
                }
            }
            else{
                AppUtil.showToast(activity, "您选择的文件已经被删除,请重新选择");
            }
        }
    }

    @Override
    public void loadItems(List list) {
        // Without a listener the page stays empty.
        if(listener != null){
            list.addAll(photos);
        }
    }

    @Override
    public String getTitle() {
        return "请选择营业执照";
    }
}
