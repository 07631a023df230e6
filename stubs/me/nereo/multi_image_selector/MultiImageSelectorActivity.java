package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the multi-image picker library: lists the image files on the device's external
 * storage, lets the user tick up to the given count (one in single mode, where a tap returns at
 * once) and returns their paths in the "select_result" extra. It offers no camera entry.
 */
public class MultiImageSelectorActivity extends Activity {
    static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_MODE = "select_count_mode";
    static final String EXTRA_DEFAULT = "default_list";
    static final int MODE_SINGLE = 0;

    ListView listView;
    final ArrayList<String> images = new ArrayList<String>();

    /** Opens the picker: mode 0 picks one image, 1 up to maxCount; selected paths start ticked. */
    public static void start(Activity activity, int requestCode, int maxCount, int mode, boolean showCamera,
            ArrayList<String> selected) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_COUNT, maxCount);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putStringArrayListExtra(EXTRA_DEFAULT, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int mode = getIntent().getIntExtra(EXTRA_MODE, 1);
        final int maxCount = getIntent().getIntExtra(EXTRA_COUNT, 9);
        // Walks the storage folders at most four levels down and lists bare paths, where the
        // library reads the media store and shows thumbnails.
        collect(Environment.getExternalStorageDirectory(), 4);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        listView = new ListView(this);
        listView.setChoiceMode(mode == MODE_SINGLE ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, images));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT);
        if (selected != null) {
            for (String path : selected) {
                int i = images.indexOf(path);
                if (i >= 0) {
                    listView.setItemChecked(i, true);
                }
            }
        }
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (mode == MODE_SINGLE) {
                    finishWith();
                } else if (listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith();
            }
        });
        root.addView(done);
        root.addView(listView);
        setContentView(root);
    }

    void finishWith() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            if (listView.isItemChecked(i)) {
                result.add(images.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        finish();
    }

    private void collect(File dir, int depth) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth > 0) {
                collect(f, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                images.add(f.getAbsolutePath());
            }
        }
    }
}
