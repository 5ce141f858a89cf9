package com.elvator.social;

import com.elvator.social.bean.Photo;
import com.elvator.support.AppUtil;

class PhotoSelectCallback implements PhotoListener {
    final ShopDetailPage owner;

    PhotoSelectCallback(ShopDetailPage owner) {
        this.owner = owner;
    }

    /**
     * If isEmpty reports the path empty, the user gets a toast and the photo is not changed.
     */
    @Override
    public void onPhotoSelected(Photo photo) {
        if (!AppUtil.isEmpty(photo.getPath())) {
            this.owner.updatePhoto(photo.getPath());
        } else {
            AppUtil.showToast(this.owner.activity, "无法访问您选择的图片");
        }

    }
}
