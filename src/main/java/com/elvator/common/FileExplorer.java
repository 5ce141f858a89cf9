/*
 * A directory browser list screen. onCreate validates InvokeType; type 3 also needs a Suffix. It
 * turns TargetPath into a stack of directories from a root placeholder down to the target. It then
 * fills the inherited pageHistory with one ListPickerConfig per level, so back navigation can
 * climb toward the storage list. The storage and file loaders fill items for each page.
 * onBackPressed keeps pathStack in step with the inherited stack by popping both together.
 */
package com.elvator.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.elvator.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;

public class FileExplorer extends ListTouchFormActivity    
{
	// 1 music, 2 text, 3 others
	int invokeType = 0;			
	/**
	 * After onCreate its size equals stackLevel and pageHistory.size(). onBackPressed removes one
	 * entry each time goBack removes a page.
	 */
	ArrayList pathStack = new ArrayList();
	
	ActionCallback fileListLoader = new FileListLoader(this);
	File[] currentFiles = null;
	
	AdapterView.OnItemClickListener itemClickListener = new FileExplorerItemListener(this);
	String suffix = null;
	
	ActionCallback storageListLoader = new StorageListLoader(this);
	
	/**
	 * Walks upward from the target, prepending each directory, until one equals a storage path;
	 * then it prepends "/" and stops. Example with storage "/storage/emulated/0" and target
	 * ".../0/Music/Pop": the stack is [/, .../0, .../0/Music, .../0/Music/Pop]. The walk also
	 * stops before "/mnt", or after the real root when the parent is null.
	 */
	private void buildPathStack(String targetPath)
	{		
		String[] storages = StorageUtil.getStoragePaths(this, false);
		
		File f = new File(targetPath);
		
		// An empty filtered listing leaves pathStack empty, so onCreate falls back to a single
		// "/".
		File[] files = f.listFiles(new FileExplorerFilter(this));
		if (files == null || files.length == 0)
			return;

		if (storages == null ||
			storages.length == 0)
			return;
		
		if (!f.isDirectory())
			return;

		/**
		 * 遍历pathStack,当pathStack中目录从自己开始，不包含根目录时一直递归。
		 * */
		do {
			pathStack.add(0, f);
			
			boolean posFound = false;
			for (String s : storages) 
			{
				if (s.equals(f.getAbsolutePath())) 
				{
					pathStack.add(0, new File("/"));
					posFound = true;
					break;
				}
			}

			if (posFound) break;
			f = f.getParentFile();
		} while (f != null && f.getAbsolutePath() != null && !f.getAbsolutePath().equals("/mnt"));
	}
	
	@Override
	protected void announceCurrent(int selection, int startRange, int endRange)
	{
		// Level 1 is the storage list and announces a directory count. Deeper levels announce
		// books or music by type. Types 3 and 4 say nothing here, and the inherited title
		// announcement is not used.
		if (stackLevel == 1)
		{
			if (invokeType == 2)
				announceCount(selection, startRange, endRange, "目录文件列表界面", "个目录"); 
			else if (invokeType == 1)
				announceCount(selection, startRange, endRange, "目录文件列表界面", "个目录");
		}
		else
		{
			if (invokeType == 2)
				announceCount(selection, startRange, endRange, "目录文件列表界面", "本书目"); 
			else if (invokeType == 1)
				announceCount(selection, startRange, endRange, "目录文件列表界面", "个音乐");
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		if (stackLevel == 1) {
			setResult(RESULT_CANCELED);			
			SpeakManager.getInstance().speakQueuedText("返回");
			finish();
		}
		else
		{
			announce();			
			currentFiles = null;
			// Popped before goBack so the loaders see the parent directory as the last element.
			pathStack.remove(pathStack.size() - 1);
			goBack(this);
			
			announce();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		
		String initTargetPath = intent.getStringExtra("TargetPath");
		invokeType = intent.getIntExtra("InvokeType", 0);
		// Type 3 needs Suffix. Without it the screen finishes cancelled, and the return skips all
		// page setup.
		if(invokeType == 3)
		{
			suffix = intent.getStringExtra("Suffix");
			if(suffix == null)
			{
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		}
		// A missing InvokeType gives 0, which finishes without building any page.
		if (invokeType == 0)
		{
			setResult(RESULT_CANCELED);			
			finish();
		}
		else
		{
			pathStack.clear();
			
			File f;
			boolean found = false;
			// Ends after one or two passes. A valid directory builds the stack and breaks. An
			// invalid one nulls the path, and the next pass breaks.
			while (!found)
			{
				if (initTargetPath != null)
				{
					f = new File(initTargetPath);
					if (f.exists() && f.isDirectory())
					{
						buildPathStack(initTargetPath);
						break;
					}
					else
						initTargetPath = null;
				}
				else
					break;
			}
			
			if (pathStack.size() == 0)
				pathStack.add(new File("/"));
			
			// One less than pathStack's size because openPage increments it. Example: a 4-entry
			// stack gives 3 here and 4 after openPage.
			stackLevel = pathStack.size() - 1;
			
			// storageListLoader is passed for both loader arguments. Titles are set for types 1, 2
			// and 4 only.
			ListPickerConfig config = new ListPickerConfig(null, itemClickListener, storageListLoader, storageListLoader); 
			if (invokeType == 2)
				config.setTitleAndSubtitle(getString(StringIds.book_list_title), "，该界面是个列表界面，列出了目录下的所有书目，如果书目条数超过一屏的显示，则显示多页。选中并单击一个书目，进入书目阅读界面。");
			else if (invokeType == 1)
				config.setTitleAndSubtitle(getString(StringIds.music_list_title), "，该界面是个列表界面，列出了目录下的所有音乐文件，如果音乐文件条数超过一屏的显示，则显示多页。选中单击一条音乐，进入音乐播放界面。");
			else if (invokeType == 4)
				config.setTitleAndSubtitle("VCF文件查找界面", "VCF文件查找界面，该界面是个列表界面，列出了目录下所有VCF联系人备份文件，选中单机一个文件，将会进行联系人导入");
			
			/**构建路径栈中间的ListPickerConfig对象*/
			for (int i = 0; i < pathStack.size() - 1; i++)
			{
				// Only the first level uses the storage-list callbacks. Every deeper level shares
				// one fileListLoader config. With a single path the loop never runs, and openPage
				// receives the storage-list config.
				if (i == 0)
				{
					pageHistory.add(config);
					config = new ListPickerConfig(null, itemClickListener, fileListLoader, fileListLoader);
				}
				else
					pageHistory.add(config);
			}
			
			// With three or more path entries, the fileListLoader config opened here is the same
			// object already stored at the deeper history levels. Those levels therefore share its
			// saved selection.
			openPage(this, config);
		}
	}
}
