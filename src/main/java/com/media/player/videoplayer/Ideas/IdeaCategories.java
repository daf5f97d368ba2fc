/*
 * Builds the category screen in code from the categories string array, with no layout file.
 * Tapping a row starts ideaGrid with that row's string as the url_path extra.
 */
package com.media.player.videoplayer.Ideas;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.media.player.videoplayer.R;

/**
 * The launcher: lists the image categories and opens ideaGrid on the one tapped, as url_path.
 */
public class IdeaCategories extends LocalActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is final so that the click lambda can index the same strings the adapter
        // shows. Row positions map one to one onto array indices.
        final String[] categories = getResources().getStringArray(R.array.categories);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent grid = new Intent(getActivity(), ideaGrid.class);
            grid.putExtra("url_path", categories[position]);
            startActivity(grid);
        });
        setContentView(list);
    }
}
