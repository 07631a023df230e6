/*
 * Runs the community mood feed: a pull-to-refresh list that loads ten moods at a time through
 * MoodApi, where taps open detail, photo and like actions. A refresh asks for offset 0 and a
 * load-more asks from moodCount; both are skipped while loading is set, and each request gets a
 * new response handler. On resume the list is first filled from the host MainActivity's cached
 * moods and then refreshed. A broadcast receiver and an IM connection are opened in onCreate and
 * closed in onDestroy, and edits made in the detail screen come back through onActivityResult.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dalvilio.im.ui.activity.MainActivity;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.ui.custmeview.LoadMoreListener;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

public class CommunityFragment extends BaseMoodListFragment implements OnRefreshListener , MoodActionListener , LoadMoreListener
{
    final static String TAG = CommunityFragment.class.getSimpleName ();
    private ActivityHelper activityHelper = new ActivityHelper();
    View newMoodsLayout;
    TextView newMoodsText;

    /**
     * Opens the detail screen for one mood with request code 11, the only code onActivityResult
     * acts on.
     */
    private void showMoodInfo (MoodBean mood, int position)
    {
        Intent intent = new Intent ();
        intent.putExtra ("moodBean", mood);
        intent.putExtra ("position", position);
        intent.setClass (activity, MoodInfoActivity.class);
        startActivityForResult (intent, 11);
    }

    /**
     * Loads the first page without checking loading, unlike onRefresh, which skips while a load is
     * running.
     */
    final void refreshMoods ()
    {
        loadMoods ();
    }

    @Override
    public void onRefresh ()
    {
        if (!loading)
        {
            loadMoods ();
        }
    }

    @Override
    public void onMoodClick (int position)
    {
        showMoodInfo (moods.get (position), position);
    }

    @Override
    public void onPhotoClick (int moodPosition, int picPosition)
    {
        Intent intent = new Intent ();
        // The extra key is spelled "picpostion", and the photo screen must read that exact key.
        intent.putExtra ("picpostion", picPosition);
        intent.putExtra ("mood", moods.get (moodPosition));
        intent.setClass (activity, PhotoPagerActvity.class);
        startActivity (intent);
    }

    @Override
    public void onLikeClick (int position)
    {
            // like once only, and update the count locally
            if (!moods.get (position).isIslaud() && !moods.get (position).isLauded (AppConfig.userId))
            {
                // The request's reply is not read, and the count is raised locally straight away,
                // so a laudcount of 4 shows 5; both the local flag and isLauded for this user must
                // be false to get here.
                MoodApi.likeMood (moods.get (position).getId (), AppConfig.userId, new JsonHttpResponseHandler());
                moods.get (position).setIslaud (true);
                moods.get (position).setLaudcount (moods.get (position).getLaudcount () + 1);
                adapter.notifyDataSetChanged ();
            }
    }

    @Override
    protected void bindViews ()
    {
        super.bindViews ();
        setTitleIcon (R.drawable.community_title_view_icon);
        titleView.setOnClickListener (new CommunityTitleClickListener (this));
        // The adapter wraps the moods list, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new MoodListAdapter (moods, activity);
        listView.setAdapter (adapter);
        swipeRefresh.setOnRefreshListener (this);
        listView.setXListViewListener (this);
        listView.setOnItemClickListener (new CommunityMoodClickListener (this));
        adapter.setListener (this);
        emptyLayout.setOnClickListener (new CommunityEmptyClickListener (this));
        // Both fields end up referring to the same TextView.
        newMoodsLayout = newMoodsText = (TextView)rootView.findViewById (R.id.new_trends_text);
        newMoodsLayout.setOnClickListener (new CommunityEmptyClickListener (this));
    }

    protected void loadMoods ()
    {
        JsonHttpResponseHandler responseHandler = new MoodFragmentResponseHandler (this,
                true);
        // Passes true for this first-page request at offset 0 with page size 10, while
        // loadMoreMoods passes false.
        MoodApi.getMoods (AppConfig.userId,
                0,
                10,
                -1,
                responseHandler);
    }

    protected void loadMoreMoods ()
    {
        JsonHttpResponseHandler responseHandler = new MoodFragmentResponseHandler (this,
                false);
        // Uses moodCount as the offset, so with 20 moods loaded the next request starts at 20 and
        // asks for 10 more.
        MoodApi.getMoods (AppConfig.userId,
                moodCount,
                10,
                -1,
                responseHandler);
    }

    @Override
    public void onLoadMore ()
    {
        if (!loading)
        {
            loadMoreMoods ();
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        Log.d (TAG, "onActivityResult");
        super.onActivityResult (requestCode, resultCode, data);
        // Only result code 1 from the detail screen is applied; any other result leaves the list
        // unchanged.
        if (requestCode == 11 && resultCode == 1)
        {
            Log.d (TAG, "onActivityResult requestCode == MOOD_INFO_ACTIVITY_REQUEST_CODE");
            // replace the edited mood and rebuild the adapter
            int position = data.getIntExtra ("position", -1);
            MoodBean moodBean = (MoodBean)data.getSerializableExtra ("moodBean");
            moods.set (position, moodBean);
            adapter = new MoodListAdapter (moods, activity);
            // The new adapter must have this listener set again, or mood, photo and like taps
            // would no longer reach this fragment.
            adapter.setListener (this);
            listView.setAdapter (adapter);
            adapter.notifyDataSetChanged ();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The receiver registered here is unregistered in onDestroy, and the two calls must stay
        // paired.
        IntentFilter intentFilter = new IntentFilter("com.dalvilio.trends.action.REFRESH_MY_MOOD");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        ArrayList<String> actions = new ArrayList<String>();
        actions.add("com.dalvilio.im.action.interact_notify");
        // Subscribes to the interact_notify action through the helper; onDestroy disconnects it.
        activityHelper.connect(getActivity(), actions, -1, new CommunityIMListener (this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
        activityHelper.disconnect(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int menuItemId = item.getItemId();
        boolean result;
        switch (menuItemId)
        {
            // The map-mode item is consumed with no action, and every other item goes to the
            // superclass.
            case (R.id.action_map_mode):
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResume ()
    {
        super.onResume ();
        // Shows the host's cached moods before refreshing from the server; the cast requires the
        // host activity to be MainActivity.
        replaceMoods (( (MainActivity)getActivity () ).getCachedMoods ());
        ( (MainActivity)getActivity () ).setTabNotice (
                2, -1);
        refreshMoods ();
    }

    /**
     * Created along with the fragment, so it exists before onCreate registers it.
     */
    BroadcastReceiver refreshReceiver = new CommunityRefreshReceiver (this);

}
