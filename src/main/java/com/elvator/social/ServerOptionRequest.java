/*
 * Applies the server configuration reply. validateBody parses the body as a map, feeds it to
 * SocialManager.applyServerOptions and rewrites the option file with the raw body. The success
 * hook then stores the token's lastVersion under server_option, so a later syncServerOptions can
 * load the file instead of asking again.
 */
package com.elvator.social;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.elvator.support.AppConstants;
import com.elvator.support.file.FileUtils;
import com.elvator.support.net.DefaultRequestHandler;

import java.io.File;
import java.util.HashMap;

final class ServerOptionRequest extends DefaultRequestHandler {
    final File optionFile;
    final Activity activity;

    ServerOptionRequest(File optionFile, Activity activity) {
        this.optionFile = optionFile;
        this.activity = activity;
    }

    @Override
    public boolean validateBody(String body) {
        HashMap options = JSON.parseObject(body, HashMap.class);
        boolean success = options != null;
        if (success) {
            SocialManager.applyServerOptions(options);
            if (optionFile.exists()) {
                optionFile.delete();
            }
            // Success depends on the file write, so a failed write reports failure even though the
            // options were already applied in memory.
            return FileUtils.writeFileText(optionFile.getAbsolutePath(), body);
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldSuppressSuccessToast() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("server_option", AppConstants.defaultToken.getLastVersion()).commit();
        return false;
    }
}
