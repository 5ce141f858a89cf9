/*
 * Receives the photo picked in BusinessLicensePickList after its file passed the readability
 * check.
 */
package com.elvator.social;

import com.elvator.social.bean.Photo;

public interface PhotoListener {
    void onPhotoSelected(Photo photo);
}
