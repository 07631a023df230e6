/*
 * Lists the albums from AlbumManager. Each row's cover is its first picture, loaded through
 * BitmapLoader inside getView, with PickPhotoActivity.defaultBitmap used when loading gives null.
 */
package com.dalvilio.im.adapter.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.activity.PickPhotoActivity;
import com.dalvilio.im.ui.emoji.BitmapLoader;

import java.util.List;

/**
 * The album list: the first picture of each album, its name and its number of pictures. A
 * selected row is shaded.
 */
public class PhotoAdapter extends ArrayAdapter<AlbumItem> {

    public PhotoAdapter(Context context, List<AlbumItem> albums) {
        super(context, 0, albums);
    }

    public void toggleSelection(int position) {
        AlbumItem album = getItem(position);
        // Only flips the flag; the caller must call notifyDataSetChanged for the shade to show.
        album.selected = !album.selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.tt_item_image_pick, parent, false);
        // The label reads, for example, "Camera (12)" for a folder named Camera that holds twelve
        // pictures.
        AlbumItem album = getItem(position);
        // Needs at least one picture in the album, which AlbumManager ensures for every album it
        // makes.
        Bitmap cover = BitmapLoader.getInstance(getContext()).load(album.images.get(0).getThumbnailPath());
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(cover != null ? cover : PickPhotoActivity.defaultBitmap);
        ((TextView) view.findViewById(R.id.name)).setText(album.name + " (" + album.images.size() + ")");
        // Unselected rows are set transparent so a recycled row does not keep an old shade.
        view.setBackgroundColor(album.selected ? Color.LTGRAY : Color.TRANSPARENT);
        return view;
    }
}
