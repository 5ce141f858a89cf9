/*
 * First page of the directory picker. It offers one row per storage path that exists and reports a
 * nonzero total size.
 */
package com.elvator.support.file;

import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.io.File;
import java.util.List;

public class StorageListing extends ListPage {
	final DirectorySelector selector;

	final String[] storagePaths;

	public StorageListing(DirectorySelector selector,
			CommonListActivity activity, String[] storagePaths) {
		super(activity);
		this.selector = selector;
		this.storagePaths = storagePaths;
	}

	public void loadItems(List items) {
		int index = 1;
		for (String path : this.storagePaths) {
			File child = new File(path);
			// Skipped paths use up no number. With three paths where only the second is present,
			// that one is labelled with number 1.
			if (child.exists() && child.getTotalSpace() > 0) {
				items.add(new CallbackListItem("存储卡" + index++,
						new StorageItemListener(this, child)));
			}
		}
	}

	public String getTitle() {
		return "请选择扩展存储卡";
	}

	@Override
	public String getTitleText() {
		return super.getTitleText();
	}
}
