package com.wellaren.explore;

import android.view.View;
import android.widget.AdapterView;

import com.wellaren.data.Module;

/**
 * Toggles a row: a chosen source is kept as a module keyed by its feed URL.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ExploreFragment fragment;

    ItemClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExploreSource source = this.fragment.sourceAdapter.getItem(position);
        source.selected = !source.selected;
        if (source.selected) {
            this.fragment.appContext.moduleManager.add(new Module(source.titleKey, source.feedUrl, source.iconUrl));
        } else {
            this.fragment.appContext.moduleManager.remove(source.feedUrl);
        }
        this.fragment.sourceAdapter.notifyDataSetChanged();
    }
}
