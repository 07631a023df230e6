/*
 * Backs a picture grid in which each cell shows an ImageItem's thumbnail and a check mark read
 * from checkStates. Checking goes through setChecked, which keeps checkStates and the item's own
 * flag in step. toggle also updates imageMap and the count, while select and removeSelectAlbum
 * change only the flags and the count. Thumbnails are decoded on the shared AsyncTask pool into a
 * concurrent cache, and the owner's handler is told when one is ready.
 */
package com.dalvilio.im.adapter.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.emoji.BitmapLoader;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pictures of an album, each with its check mark. Thumbnails are decoded in the background
 * (not while the grid flings); the handler hears when one is ready. The image map holds the chosen
 * pictures by position, in the order they were chosen; the item listener hears each new count.
 */
public class AlbumAdapter extends ArrayAdapter<ImageItem> {

    public interface ItemListener {
        void onSelectCountChanged(int count);
    }

    private final Handler handler;
    /**
     * One entry per position, each filled with false in the constructor; getView unboxes it, so
     * every position must have an entry.
     */
    private final Map<Integer, Boolean> checkStates = new LinkedHashMap<Integer, Boolean>();
    /**
     * Insertion order is the order in which pictures were chosen. setSelectMap may replace it with
     * the caller's map, which is then shared, not copied.
     */
    private Map<Integer, ImageItem> imageMap = new LinkedHashMap<Integer, ImageItem>();
    /**
     * Written by pool threads and read on the UI thread, hence a concurrent map.
     */
    private final Map<String, Bitmap> thumbnails = new ConcurrentHashMap<String, Bitmap>();
    /**
     * Paths already sent for decoding, touched only from getView. Each path is decoded at most
     * once, so one whose load gave null stays blank.
     */
    private final Set<String> requested = new HashSet<String>();
    private int selectCount;
    private ItemListener itemListener;
    private boolean busy;

    public AlbumAdapter(Activity activity, List<ImageItem> items, Handler handler) {
        super(activity, 0, items);
        this.handler = handler;
        for (int i = 0; i < items.size(); i++) {
            checkStates.put(i, false);
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public Map<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    public void setChecked(int index, boolean checked) {
        checkStates.put(index, checked);
        getItem(index).setSelect(checked);
    }

    public void setSelectMap(Map<Integer, ImageItem> selectMap) {
        imageMap = selectMap != null ? selectMap : new LinkedHashMap<Integer, ImageItem>();
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public Map<Integer, ImageItem> getImageMap() {
        return imageMap;
    }

    /**
     * Chooses the picture at the position, or leaves it out when it was chosen.
     */
    public void toggle(int position) {
        ImageItem item = getItem(position);
        // setChecked flips the item's flag first, so the branch below reads the new state.
        // Example: with selectCount 2, toggling an unchosen position 5 puts 5 in imageMap and
        // reports 3.
        setChecked(position, !item.isSelected());
        if (item.isSelected()) {
            imageMap.put(position, item);
            countChanged(++selectCount);
        } else {
            imageMap.remove(position);
            countChanged(--selectCount);
        }
    }

    /**
     * Chooses again a picture of the image map; the map itself stays as it is.
     */
    public int select(ImageItem item) {
        // The item must be one of this adapter's items, since getPosition looks it up in the list.
        setChecked(getPosition(item), true);
        return countChanged(++selectCount);
    }

    /**
     * Leaves out a picture of the image map; the map itself stays as it is.
     */
    public int removeSelectAlbum(ImageItem item) {
        setChecked(getPosition(item), false);
        return countChanged(--selectCount);
    }

    private int countChanged(int count) {
        // Redraws first so the grid shows the new marks before the listener hears the count; the
        // listener must be set before any selection changes.
        notifyDataSetChanged();
        itemListener.onSelectCountChanged(count);
        return count;
    }

    /**
     * While busy, no thumbnail is decoded; when it ends the grid asks again for those it lacks.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        // Ending a fling redraws the grid, which makes getView request the thumbnails it skipped
        // during the fling.
        if (!busy) {
            notifyDataSetChanged();
        }
    }

    /**
     * A touch stops a fling.
     */
    public void onTouchDown() {
        setBusy(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.tt_item_image_grid, parent, false);
        // A missing thumbnail sets a null bitmap, clearing a recycled cell until the decode
        // arrives.
        final String path = getItem(position).getThumbnailPath();
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(thumbnails.get(path));
        ((ImageView) view.findViewById(R.id.checkmark)).setImageResource(
                checkStates.get(position) ? R.drawable.cb_checked : R.drawable.cb_normal);
        // Asks for a decode only when the grid is not flinging, the thumbnail is not cached and
        // the path was not requested before; Set.add returning false blocks a second request.
        if (!busy && !thumbnails.containsKey(path) && requested.add(path)) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapLoader.getInstance(getContext()).load(path);
                    if (bitmap != null) {
                        thumbnails.put(path, bitmap);
                        // Message 0 only says that a thumbnail is ready; the adapter does not
                        // redraw itself, so the handler's owner must refresh the grid.
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
        return view;
    }
}
