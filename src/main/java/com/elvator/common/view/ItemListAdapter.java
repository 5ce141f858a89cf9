/*
 * Adapts a list of ListItem objects to CommonListView rows. getItemViewType adds 1 when an item
 * has an icon and 2 when it has a non-empty description, giving types 0 to 3. The type selects the
 * layout in itemLayouts and decides whether a recycled row, found through its ItemViewHolder tag,
 * can be reused. createItemView then applies the item's height, background, title, description and
 * icon, falling back to ListItem's shared defaults. onItemFocused applies the item's selected
 * fonts, and onItemBlurred restores the fonts they replaced.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvator.common.IconIds;
import com.elvator.common.LayoutIds;

import java.util.List;

public class ItemListAdapter extends CommonListAdapter {

    /**
     * Indexed by view type: 0 is title only, 1 adds an icon, 2 adds a description and 3 has both.
     * The array length is the view type count.
     */
    protected static final int itemLayouts[] = new int[] {
            LayoutIds.list_item_title,
            LayoutIds.list_item_icon,
            LayoutIds.list_item_description,
            LayoutIds.list_item_icon_description
    };

    /**
     * A raw list whose elements are each cast to ListItem, so any other element type fails with
     * ClassCastException.
     */
    protected List items = null;
    protected LayoutInflater inflater = null;
    private Context context = null;

    public ItemListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Sets the view's pixel size and color from font and returns the size and color it replaced,
     * so the caller can restore them. Returns null and changes nothing when the view or font is
     * null.
     */
    private TextFont applyFont(TextView textView, TextFont font) {
        TextFont result = null;
        if (textView != null && font != null) {
            float textSize = textView.getTextSize();
            int textColor = textView.getTextColors().getDefaultColor();
            result = (new TextFont(textSize, textColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.textSize);
            textView.setTextColor(font.textColor);
        }
        return result;
    }

    public View createItemView(int idx, boolean isSelected, View convertedView, ViewGroup viewGroup, boolean isScrollView) {
        ItemViewHolder itemViewHolder = null;
        ListItem item = (ListItem) this.items.get(idx);
        int viewType = getItemViewType(idx);
        int result = 0;
        if (convertedView != null) {
            // A recycled row comes from this adapter, so its tag is an ItemViewHolder. A different
            // stored type means a different layout, so a new row is inflated.
            itemViewHolder = (ItemViewHolder) convertedView.getTag();
            if (itemViewHolder.getViewType() == viewType) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }
        if (result != 0) {
            // Inflating with attachToRoot false still gives the row layout params from the parent,
            // and the height line below writes into them.
            convertedView = inflater.inflate(itemLayouts[viewType], viewGroup, false);
            itemViewHolder = new ItemViewHolder(convertedView);
            itemViewHolder.setViewType(viewType);
            convertedView.setTag(itemViewHolder);
        }
        // 应用高度
        convertedView.getLayoutParams().height = item.getItemHeight(this.context);
        // 应用背景
        Drawable def_bg_drawable = item.getBackground(this.context);
        convertedView.setBackgroundDrawable(def_bg_drawable == null ? ListItem.getDefBackground(this.context) : def_bg_drawable);
        // 应用标题
        Object title = item.getTransFormedCommonTitle();
        itemViewHolder.getTitleView().setText(title.toString());
        // 应用标题样式
        TextFont def_title_font = item.getTitleFont(this.context);
        if (def_title_font == null)
            def_title_font = ListItem.getDefTitleFont(this.context);
        applyFont(itemViewHolder.getTitleView(), def_title_font);
        // 应用描述
        if (viewType - 2 >= 0) {
            // Removes the description bit so the icon test below sees only bit 1. Type 3 becomes 1
            // and also gets an icon; type 2 becomes 0 and gets none.
            viewType -= 2;
            itemViewHolder.getDescView().setText(item.getCommonDescription().toString());
            TextFont def_des_font = item.getDesFont(this.context);
            if (def_des_font == null)
                def_des_font = ListItem.getDefDesFont(this.context);
            applyFont(itemViewHolder.getDescView(), def_des_font);
        }
        // 应用图标
        if (viewType - 1 >= 0) {
            ImageView imageView = itemViewHolder.getIconView();
            // A multi-selected item shows the multi-selected icon in place of its own, but only on
            // rows whose type includes an icon.
            Drawable iconDrawable = item.isMultiSelected() ? this.context.getResources().getDrawable(IconIds.icon_multi_selected) : item.getCommonIcon(this.context);
            // 没有图标Drawable时，使用图标ID获取图标Drawable
            if (iconDrawable == null) {
                try {
                    // A missing resource is ignored, which leaves iconDrawable null so that no
                    // image is set.
                    iconDrawable = this.context.getResources().getDrawable(item.getCommonIconId());
                } catch (Resources.NotFoundException notFountException) {
                }
            }
            // 设置图标
            if (iconDrawable != null)
                imageView.setImageDrawable(iconDrawable);
            // 调整图标大小
            Rect defIconSize;
            // Uses the item's icon size, or the shared default square when the item gives none.
            defIconSize = item.getIconSize(this.context);
            if (defIconSize == null)
                defIconSize = ListItem.getDefIconSize(this.context);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = defIconSize.width();
            layoutParams.height = defIconSize.height();
        }
        return convertedView;
    }

    @SuppressWarnings("unchecked")
    public CommonSpeakerBase getItemData(int index) {
        return (CommonSpeakerBase) items.get(index);
    }

    /**
     * These are the fonts replaced on the focused row. Only one pair is held, so focus and blur
     * must alternate for a single item.
     */
    private TextFont focusedTitleFont;
    private TextFont focusedDesFont;

    @Override
    public void onItemFocused(Context context, int index, View view) {
        if (view != null) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            ListItem item = (ListItem) items.get(index);
            // ListItem returns null here, so by default nothing changes and nothing is saved. A
            // subclass that returns a font has the previous font saved for onItemBlurred.
            TextFont selectedTitleFont = item.getSelectedTitleFont(context);
            focusedTitleFont = applyFont(holder.getTitleView(), selectedTitleFont);
            TextFont selectedDesFont = item.getSelectedDesFont(context);
            focusedDesFont = applyFont(holder.getDescView(), selectedDesFont);
        }
    }

    @Override
    public void onItemBlurred(Context context, int index, View view) {
        if (view != null) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            applyFont(holder.getTitleView(), focusedTitleFont);
            applyFont(holder.getDescView(), focusedDesFont);
        }
        // Cleared even when view is null, so a later blur cannot reapply stale fonts.
        focusedTitleFont = null;
        focusedDesFont = null;
    }

    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int index) {
        return getItemData(index);
    }

    public long getItemId(int index) {
        if (this.items != null && this.items.get(index) != null)
            return ((ListItem) this.items.get(index)).itemId;
        // Returned for a null entry or a null list.
        return -1L;
    }

    public int getItemViewType(int index) {
        ListItem item = (ListItem) items.get(index);
        int type = 0;
        // An icon counts when a drawable is set or iconId is not ICON_ID_NOT_SET.
        type += item.getCommonIcon(this.context) != null
                || item.getCommonIconId() != -1 ? 1 : 0;
        type += item.getCommonDescription() != null
                && item.getCommonDescription().toString().length() != 0 ? 2 : 0;
        return type;
    }

    public int getViewTypeCount() {
        // Must equal the number of types getItemViewType can return.
        return itemLayouts.length;
    }
}
