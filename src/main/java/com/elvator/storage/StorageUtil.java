package com.elvator.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the device keeps files for the user: the storage roots the file pickers start from.
 */
public class StorageUtil {

	/**
	 * The absolute paths of the storage roots, the primary external storage first, then each
	 * further volume (an SD card). Never null. Every caller passes false for the flag.
	 */
	public static String[] getStoragePaths(Context context, boolean flag) {
		List<String> paths = new ArrayList<String>();
		paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			for (File dir : context.getExternalFilesDirs(null)) {
				if (dir == null)
					continue;
				// An app's folder on a volume lies under <root>/Android/data/<package>.
				String path = dir.getAbsolutePath();
				int i = path.indexOf("/Android/data/");
				if (i > 0)
					path = path.substring(0, i);
				if (!paths.contains(path))
					paths.add(path);
			}
		}
		return paths.toArray(new String[paths.size()]);
	}
}
