/*
 * Builds one flat row list for a ListView in which String rows are section titles and the other
 * rows are contacts (ChatMessage), groups or departments. Sections are inserted with setLoadTask,
 * which reapplies the current search key. filter leaves allRows intact and swaps shownRows, which
 * the BaseAdapter methods read. Titles are disabled and shaded, and only contact and group rows
 * react to taps. setCheckable must be called before bindListView, which reads it once to set the
 * choice mode.
 */
package com.dalvilio.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.imlib.entity.ChatMessage;
import com.dalvilio.im.imlib.entity.Department;
import com.dalvilio.im.imlib.entity.Group;
import com.dalvilio.im.ui.activity.GroupManagermentActivity;
import com.dalvilio.im.ui.activity.MessageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of contacts, groups and departments, each under its title. A search key shows only
 * the rows whose name or spelling holds it. A tap on a contact opens the chat with the contact, a
 * tap on a group its management screen.
 */
public class ContactAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * A section of the list: its title and its rows.
     */
    public static class LoadTask {
        final String title;
        final List<Object> rows;

        public LoadTask(String title, List<Object> rows) {
            this.title = title;
            this.rows = rows;
        }
    }

    private final Context context;
    /**
     * Every row of every section, titles included, in display order. While no key is set,
     * shownRows is this same list; otherwise it is a filtered copy.
     */
    private final List<Object> allRows = new ArrayList<Object>();
    private List<Object> shownRows = allRows;
    private boolean checkable;
    /**
     * Trimmed, lower-cased search key; empty means every row is shown.
     */
    private String key = "";

    public ContactAdapter(Context context) {
        this.context = context;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void bindListView(ListView listView) {
        // The choice mode is fixed here; a later setCheckable changes only the row layout chosen
        // in getView.
        listView.setChoiceMode(checkable ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(this);
    }

    /**
     * Puts the task's section at the given row.
     */
    public void setLoadTask(int index, LoadTask task) {
        // An empty section adds nothing, not even its title.
        if (task.rows.isEmpty()) {
            return;
        }
        // Example: with allRows empty, adding ("Groups", [g1, g2]) at 0 gives ["Groups", g1, g2];
        // then adding ("Contacts", [c1]) at 0 gives ["Contacts", c1, "Groups", g1, g2]. The index
        // counts title rows too.
        List<Object> section = new ArrayList<Object>(task.rows);
        section.add(0, task.title);
        allRows.addAll(index, section);
        // Reapplies the current key so that a search already typed also covers the new rows.
        filter(key);
    }

    public void filter(String key) {
        // The key must be non-null; it is trimmed and lower-cased once here, so matches compares
        // against this stored form.
        this.key = key.trim().toLowerCase();
        if (this.key.isEmpty()) {
            shownRows = allRows;
        } else {
            shownRows = new ArrayList<Object>();
            for (Object row : allRows) {
                // Titles are dropped while searching, so the results show as one list with no
                // headings.
                if (!(row instanceof String) && matches(row)) {
                    shownRows.add(row);
                }
            }
        }
        notifyDataSetChanged();
    }

    private boolean matches(Object row) {
        // A row matches when its lower-cased name contains the key, or, for a contact, when its
        // spelling contains the key as it stands; for example, key "li" matches the nickname "Li
        // Na".
        return nameOf(row).toLowerCase().contains(key) || row instanceof ChatMessage
                && String.valueOf(((ChatMessage) row).nameInfo.pinyin).contains(key);
    }

    private String nameOf(Object row) {
        if (row instanceof ChatMessage) {
            return ((ChatMessage) row).nickName;
        } else if (row instanceof Group) {
            return ((Group) row).name;
        } else if (row instanceof Department) {
            return ((Department) row).name;
        }
        // Any other row is a title string.
        return (String) row;
    }

    @Override
    public int getCount() {
        return shownRows.size();
    }

    @Override
    public Object getItem(int position) {
        return shownRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows can't be tapped or checked.
        return !(getItem(position) instanceof String);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(checkable
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, parent, false);
        Object row = getItem(position);
        view.setText(nameOf(row));
        // Only titles are shaded; other rows keep the layout's background.
        if (row instanceof String) {
            view.setBackgroundColor(Color.LTGRAY);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = getItem(position);
        if (row instanceof ChatMessage) {
            // Opens the chat and passes the contact id under "chat_user_id"; taps on departments
            // do nothing.
            context.startActivity(new Intent(context, MessageActivity.class)
                    .putExtra("chat_user_id", ((ChatMessage) row).id));
        } else if (row instanceof Group) {
            context.startActivity(new Intent(context, GroupManagermentActivity.class));
        }
    }
}
