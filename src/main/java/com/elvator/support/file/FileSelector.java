/*
 * Activity for picking one file, optionally limited by the "suffix" extra, starting in the "dir"
 * extra or the external storage root. An unreadable or empty start folder finishes at once with a
 * "result" message. Otherwise FileListing pages take over until a file is tapped.
 */
package com.elvator.support.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;
import com.elvator.support.ui.CommonListActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileSelector extends CommonListActivity {
	File currentDir;
	private FilenameFilter filter;

	/** Returns null when the directory can't be listed, which callers treat as empty. */
	List listFiles(File directory) {
		File[] files = directory.listFiles(this.filter);
		if (files == null) {
			return null;
		}
		List fileList = Arrays.asList(files);
		Collections.sort(fileList, new FileComparator(this));
		return fileList;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		promptText = "选择文件界面";
		Intent intent = getIntent();
		String path = intent.getStringExtra("dir");
		String suffix = intent.getStringExtra("suffix");
		// A missing or empty "dir" extra falls back to the primary external storage root.
		if (AppUtil.isEmpty(path)) {
			path = Environment.getExternalStorageDirectory().getPath();
		}
		DebugLog.debug(path);
		this.currentDir = new File(path);

		if (currentDir.exists() && currentDir.isDirectory() && currentDir.canRead()) {
			// The filter must exist before the first listFiles call; listing with a null filter
			// would let every entry through.
			this.filter = new FileNameFilter(this, suffix);
			List files = listFiles(this.currentDir);
			if (AppUtil.isEmpty(files)) {
				Intent resultIntent = new Intent();
				resultIntent
						.putExtra("result", "目录下没有符合要求的文件");
				// An empty folder is still reported as RESULT_OK. Callers tell it apart from a
				// pick by the "result" extra versus "file".
				setResult(RESULT_OK, resultIntent);
				finish();
			} else {
				pushPage(new FileListing(this, this, files));
			}
		} else {
			DebugLog.debug("无法访问");
			Intent resultIntent = new Intent();
			resultIntent.putExtra("result", "无法访问"
					+ path + "没有那个目录, 或者无法读取目录");

			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}
}
