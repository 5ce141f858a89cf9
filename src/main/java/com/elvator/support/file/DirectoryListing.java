/*
 * One page of the directory picker. Its first row selects the shown directory through
 * SelectDirectoryListener. Each further row opens a writable subdirectory through
 * DirectoryItemListener.
 */
package com.elvator.support.file;

import com.elvator.support.AppUtil;
import com.elvator.support.ui.CallbackListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;

import java.io.File;
import java.util.List;

public class DirectoryListing extends ListPage {
	final DirectorySelector selector;
	final File directory;
	
	public DirectoryListing(DirectorySelector selector,
			CommonListActivity activity, File directory) {
		super(activity);
		this.selector = selector;
		this.directory = directory;
	}

	public void loadItems(List items) {
		// Null comes back for an unreadable directory. The select row is still added, so the page
		// always has at least one row.
		List children = this.selector.listDirectories(this.directory);
		items.add(new CallbackListItem("选择此目录", new SelectDirectoryListener(
				this)));
		if (AppUtil.isEmpty(children) == false) {
			File child;

			for (int i = 0; i < children.size(); i++) {
				child = (File) children.get(i);
				items.add(new CallbackListItem(child.getName(),
						new DirectoryItemListener(this, child)));
			}
		}
	}

	public String getTitle() {
		// Shows only the last path segment, not the full path.
		return "当前目录:" + directory.getName();
	}
}
