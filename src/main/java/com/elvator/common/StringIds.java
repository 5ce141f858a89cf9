package com.elvator.common;

import com.elvator.group.R;

/**
 * String resource ids of the common views. bookListTitle and musicListTitle are the same strings
 * as book_list_title and music_list_title, under the names FileExplorerItemListener uses.
 */
public final class StringIds {
	public static final int positionFormat = R.string.positionFormat;
	public static final int positionPrefix = R.string.positionPrefix;
	public static final int separator = R.string.separator;
	public static final int title_description_separator = R.string.title_description_separator;
	public static final int content_detail_title = R.string.content_detail_title;
	public static final int content_detail_help = R.string.content_detail_help;
	public static final int content_empty = R.string.content_empty;
	public static final int dialog_title = R.string.dialog_title;
	public static final int book_list_title = R.string.book_list_title;
	public static final int music_list_title = R.string.music_list_title;
	public static final int bookListTitle = R.string.book_list_title;
	public static final int musicListTitle = R.string.music_list_title;
}
