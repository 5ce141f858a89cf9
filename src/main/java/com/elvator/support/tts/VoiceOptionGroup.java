/*
 * List page for choosing one VoiceOption: loadItems adds one VoiceOptionItem per option in array
 * order, each wired to a VoiceOptionSelector, while the acceptor given to the constructor goes to
 * ListPage and the title string is returned as the page title.
 */
package com.elvator.support.tts;

import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.ListPage;
import com.elvator.support.ui.ValueAcceptor;

import java.util.List;

public class VoiceOptionGroup extends ListPage
{
    private final VoiceOption[] options;
    private final String title;

    public VoiceOptionGroup(CommonListActivity activity, VoiceOption[] options, String title, ValueAcceptor acceptor)
    {
        super(activity, acceptor);
        this.options = options;
        this.title = title;
    }

    @Override
    public void loadItems(List items)
    {
        for (VoiceOption option : options)
        {
            items.add(new VoiceOptionItem(this, option.getName(), new VoiceOptionSelector(this, option), option));
        }
    }

    @Override
    public String getTitle()
    {
        return title;
    }
}
