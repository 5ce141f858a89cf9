/*
 * Handles a click in the explorer list. A clicked directory is listed through FileExplorerFilter,
 * stored in pathStack at stackLevel and opened as a new list page filled by fileListLoader. A
 * clicked file ends the explorer with RESULT_OK and its absolute path in the "FilePathName" extra.
 */
package com.elvator.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FileExplorerItemListener implements AdapterView.OnItemClickListener {
    final FileExplorer explorer;

    FileExplorerItemListener(FileExplorer explorer) {
        this.explorer = explorer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry fe = (FileEntry) this.explorer.items.get(position);
        if (fe.file.isDirectory()) {
            // The listing is kept in currentFiles so FileListLoader reuses it instead of listing
            // again. An empty directory, or a null result from listFiles, only speaks a no-files
            // prompt and opens nothing.
            this.explorer.currentFiles = fe.file.listFiles(new FileExplorerFilter(this.explorer));
            if (this.explorer.currentFiles == null || this.explorer.currentFiles.length <= 0) {
                SpeakManager.getInstance().speakQueuedText("此目录下没有文件");
                return;
            }
            // An existing slot at stackLevel is overwritten, so a path left from earlier
            // navigation at that depth is replaced; otherwise the directory is appended.
            if (this.explorer.pathStack.size() > this.explorer.stackLevel) {
                this.explorer.pathStack.set(this.explorer.stackLevel, fe.file);
            } else {
                this.explorer.pathStack.add(fe.file);
            }
            SpeakManager.getInstance().speakQueuedText("进入");
            ListPickerConfig listPickerConfig = new ListPickerConfig(null, this.explorer.itemClickListener, this.explorer.fileListLoader, this.explorer.fileListLoader);
            // The page subtitle depends on invokeType; type 3 sets no title here.
            if (this.explorer.invokeType == 2) {
                listPickerConfig.setTitleAndSubtitle("", this.explorer.getString(StringIds.book_list_title) + "，该界面是个列表界面，列出了目录下的所有书目，如果书目条数超过一屏的显示，则显示多页。选中并单击一个书目，进入书目阅读界面。");
            } else if (this.explorer.invokeType == 1) {
                listPickerConfig.setTitleAndSubtitle("", this.explorer.getString(StringIds.music_list_title) + "，该界面是个列表界面，列出了目录下的所有音乐文件，如果音乐文件条数超过一屏的显示，则显示多页。选中单击一条音乐，进入音乐播放界面。");
            } else if (this.explorer.invokeType == 4) {
                listPickerConfig.setTitleAndSubtitle("VCF文件查找界面", "VCF文件查找界面，该界面是个列表界面，列出了目录下所有VCF联系人备份文件，选中单机一个文件，将会进行联系人导入");
            }
            this.explorer.openPage(this.explorer, listPickerConfig);
            this.explorer.announce();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("FilePathName", fe.file.getAbsolutePath());
        this.explorer.setResult(Activity.RESULT_OK, intent);
        this.explorer.finish();
    }
}
