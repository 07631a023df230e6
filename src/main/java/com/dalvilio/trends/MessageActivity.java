/*
 * Lists interaction messages stored in a local MessageDao table and refreshes them from the
 * server. initViews first shows the stored messages, then requests new ones with a response
 * handler that receives this activity. Pull-to-refresh repeats the request while no load is
 * running. A long press opens a menu whose delete item removes one message, and clearMessages
 * empties both the table and the list; each changes the list only after the database reports
 * deleted rows.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvilio.trends.adapter.MessageAdapter;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.db.dao.MessageDao;
import com.dalvilio.trends.ui.custmeview.LoadMoreListener;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseListActivity implements OnRefreshListener , LoadMoreListener
{
    final static String TAG = MessageActivity.class.getSimpleName ();
    MessageDao messageDb;
    MessageAdapter adapter;
    /**
     * Starts empty, and loadLocalData replaces it with the stored messages.
     */
    private List<MoodBean> moodBeans = new ArrayList<MoodBean> ();

    private void deleteMessage (int position)
    {
        // The list entry is removed only when the database reports at least one deleted row, which
        // keeps the list and the table in step; otherwise a toast reports the failure.
        if (messageDb.delete (moodBeans.get (position)) > 0)
        {
            moodBeans.remove (position);
            adapter.notifyDataSetChanged ();
        }
        else
        {
            Toast.makeText (context, R.string.delete_failure_tips, Toast.LENGTH_SHORT).show ();
        }
    }

    final void loadLocalData ()
    {
        // messageDb is first created here, so deleteMessage and clearMessages depend on this
        // method having run.
        messageDb = new MessageDao (context);
        moodBeans = messageDb.getAll ();
        // getAll may return null, and an empty list is used instead so the size log and the
        // adapter still work.
        if (moodBeans == null)
        {
            moodBeans = new ArrayList<MoodBean> ();
        }
        LogUtil.debug (TAG, "getLastData moodBeans.size(): " + moodBeans.size ());
        // A new adapter replaces the one from initViews because moodBeans now refers to a
        // different list.
        adapter = new MessageAdapter (context, moodBeans);
        listView.setAdapter (adapter);
        adapter.notifyDataSetChanged ();
    }
    final void clearMessages ()
    {
        // The in-memory list is cleared only when rows were deleted; a result of 0 keeps the list
        // and shows the failure toast.
        if (messageDb.deleteAll () > 0)
        {
            moodBeans.clear ();
            adapter.notifyDataSetChanged ();
        }
        else
        {
            Toast.makeText (context, R.string.delete_failure_tips, Toast.LENGTH_SHORT).show ();
        }
    }
    private JsonHttpResponseHandler responseHandler = new MessageResponseHandler (this);

    @Override
    public void onRefresh ()
    {
        if (!loading)
        {
            loadMessages ();
        }
    }

    @Override
    protected void initViews ()
    {
        super.initViews ();
        titleView.setText (R.string.my_message_tips);
        rightButton.setText (R.string.clean_message_tips);
        // This adapter wraps the initial empty list, and loadLocalData swaps it out.
        adapter = new MessageAdapter (context, moodBeans);
        swipeRefresh.setOnRefreshListener (this);
        listView.setXListViewListener (this);
        listView.setAdapter (adapter);
        rightIcon.setVisibility (View.GONE);
        rightButton.setOnClickListener (new ClearMessageClickListener (this));
        // Registering the list for a context menu is what lets a long press reach
        // onCreateContextMenu.
        registerForContextMenu (listView);
        // Stored messages are shown before the server request is sent.
        loadLocalData ();
        loadMessages ();
    }

    protected void loadMessages ()
    {
        MoodApi.getMessages (AppConfig.userId, responseHandler);
    }

    @Override
    public void onLoadMore ()
    {
    }

    @Override
    public boolean onContextItemSelected (MenuItem item)
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo ();
        switch (item.getItemId ())
        {
            case R.id.menu_delete:
                // The position the list reports for the pressed row is used directly as the index
                // into moodBeans.
                deleteMessage (info.position);
                break;
        }
        return super.onContextItemSelected (item);
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        MenuInflater inflater = getMenuInflater ();
        inflater.inflate (R.menu.message_long_press_menu, menu);
        super.onCreateContextMenu (menu, v, menuInfo);
    }
}
