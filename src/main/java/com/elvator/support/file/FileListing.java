/*
 * One page of the file picker, listing the filtered, sorted entries of a single folder. Tapping a
 * file finishes the selector with its absolute path under "file". Tapping a folder pushes a new
 * page for it, or speaks a notice when nothing in it passes the filter.
 */
package com.elvator.support.file;

import android.app.Activity;
import android.content.Intent;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.io.File;
import java.util.List;

public class FileListing extends ListPage {
	final FileSelector selector;
	List files;

	public FileListing(FileSelector selector, CommonListActivity activity,
			List files) {
		super(activity);
		this.selector = selector;
		this.files = files;
	}

	@Override
	public void onGenericItemClick(SettingItem item) {
		// item.index is the position assigned in loadItems, so it indexes files directly.
		File child = (File) this.files.get(item.index);
		if (child.isFile()) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("file", child.getAbsolutePath());
			this.selector.setResult(Activity.RESULT_OK, resultIntent);
			this.selector.finish();
		} else {
			List files = this.selector.listFiles(child);
			if (AppUtil.isEmpty(files) == false) {
				this.selector.pushPage(new FileListing(this.selector,
						this.activity, files));
			} else {
				AppUtil.speak("目录中没有符合要求的文件");
			}
		}
	}

	public void loadItems(List items) {
		File child;

		for (int i = 0; i < this.files.size(); i++) {
			child = (File) this.files.get(i);
			items.add(new CallbackListItem(i, child.getName()));
		}
	}

	public String getTitle() {
		// Takes the name from the first entry's parent, so files must be non-empty. Every shown
		// caller pushes a page only for a non-empty list.
		return "当前目录:" + ((File) this.files.get(0)).getParentFile().getName();
	}
}
