/*
 * A settings row whose spoken text is built from its title, description and, in verbose mode,
 * extraInfo. Subclasses override isImportant and handleClick; a true result from handleClick lets
 * ListPage.onItemClick consume the click.
 */
package com.elvator.support.ui;

import com.elvator.common.SettingItem;
import com.elvator.support.AppUtil;
import com.elvator.support.DebugLog;

public class TextListItem extends SettingItem {

	public String extraInfo;
	
	public boolean isImportant()
	{
		return false;
	}
	
	public boolean handleClick(TextListItem which)
	{
		return false;
	}
	
	@Override
	protected String getSpeakString() {
		
		final String item = getItem();

		StringBuilder sb = new StringBuilder();

		if (isImportant()) {
			// Important rows get this tag pair placed before the title.
			sb.append("[n1][h1]");
}
			sb.append(item);
			
			if (getDescription() != null) {
				sb.append(",");
				sb.append(getDescription());
			}

			
			// extraInfo is appended only when AppUtil.verbose is set and it is non-empty, giving
			// for example "Title,Desc,Extra".
			if(AppUtil.verbose && !AppUtil.isEmpty(extraInfo)) {
				sb.append(",");
				sb.append(extraInfo);
			}
			

		DebugLog.debug(sb.toString());

		return sb.toString();
	}

}
