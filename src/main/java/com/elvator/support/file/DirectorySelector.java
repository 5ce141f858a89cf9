/*
 * Activity for picking a writable directory. It starts from a page of storage volumes and drills
 * down through DirectoryListing pages until a select row returns the path.
 */
package com.elvator.support.file;

import android.os.Bundle;

import com.elvator.storage.StorageUtil;
import com.elvator.support.ui.CommonListActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DirectorySelector extends CommonListActivity {
	private final FilenameFilter filter = new DirectoryFilter(this);

	List listDirectories(File directory) {
		// listFiles returns null when the directory cannot be read, and callers treat null as no
		// children.
		if (directory.listFiles(filter) == null) {
			return null;
		}
		List directoryList = Arrays.asList(directory.listFiles(filter));
		// Arrays.asList gives a fixed-size list backed by the array, which sorting in place
		// allows.
		Collections.sort(directoryList, new DirectoryComparator(this));
		return directoryList;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		promptText = "选择目录界面,右划选择当前目录";

		String[] paths = StorageUtil.getStoragePaths(this, false);
		pushPage(new StorageListing(this, this, paths));
	}
}
