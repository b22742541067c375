/*
 * Adapts ExploreSource items into list rows with an icon, a translated title and a check mark
 * showing whether the item is selected. Rows are reused through a view holder stored in the view
 * tag, and the title color follows the theme of the fragment's application context.
 */
package com.wellaren.explore;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellaren.helper.TextHelper;
import com.wellaren.util.ErrorLogger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.online.clinic.R;

public final class ExploreSourceAdapter extends ArrayAdapter<ExploreSource> {
    final ExploreFragment exploreFragment;

    private Context context;

    public ExploreSourceAdapter(ExploreFragment exploreFragment, Context context) {
        // Resource id 0 because getView inflates its own row layout, so the base adapter's default
        // row creation is never used.
        super(context, 0);
        this.exploreFragment = exploreFragment;
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExploreSource item = getItem(position);
        View view;
        ExploreSourceViewHolder holder;

        // A new row is inflated and its holder cached in the tag only when no recycled view is
        // given; a recycled row reuses its holder, so every field is set again below to replace
        // the previous item's state.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.explore_source_row, null);
            holder = new ExploreSourceViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
            holder.checkbox = (ImageView) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ExploreSourceViewHolder) view.getTag();
        }

        if (holder.icon != null) {
            // A null URL or a parsing exception falls back to the default feed icon.
            if (item.iconUrl != null) {
                try {
                    Uri uri = Uri.parse(item.iconUrl);
                    holder.icon.setImageURI(uri);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                    holder.icon.setImageResource(R.drawable.ic_app_menu_feed);
                }
            } else {
                holder.icon.setImageResource(R.drawable.ic_app_menu_feed);
            }
        }

        holder.title.setText(TextHelper.translate(context, item.titleKey));
        // Same theme rule as the fragment: "DARK" picks the dark-theme text color, any other value
        // the light one.
        if (exploreFragment.appContext.settings.theme.PrimaryBgColor.equals("DARK")) {
            holder.title.setTextColor(exploreFragment.getResources().getColor(R.color.main_text_dark));
        } else {
            holder.title.setTextColor(exploreFragment.getResources().getColor(R.color.main_text_light));
        }


        // Selected items get the filled box and unselected ones the empty outline, each with its
        // own ARGB tint at alpha 200 out of 255.
        if (item.selected) {
            holder.checkbox.setImageResource(R.drawable.ic_check_box_grey600_24dp);
            holder.checkbox.setColorFilter(Color.argb(200, 60, 178, 239));
        } else {
            holder.checkbox.setImageResource(R.drawable.ic_check_box_outline_blank_grey600_24dp);
            holder.checkbox.setColorFilter(Color.argb(200, 200, 200, 200));
        }

        return view;
    }
}
