/*
 * Search screen that lists departments, groups and contacts in a non-checkable ContactAdapter,
 * with a search box and a back button in the top bar. The layout is inflated once and reused, but
 * the IM service is connected on every onCreateView and disconnected in onDestroyView. When the
 * service connects, its reference is stored and loadAll builds the three lists from the service's
 * managers, handing each to the adapter as a load task.
 */
package com.dalvilio.im.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvilio.im.R;
import com.dalvilio.im.adapter.ContactAdapter;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.im.imlib.utils.ContactListBuilder;
import com.dalvilio.im.log.Logger;
import com.dalvilio.im.ui.base.BaseFragment;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.im.ui.widget.IMServiceListener;

import java.util.List;

/**
 * 功能：这个是搜索界面
 */
public class SearchFragment extends BaseFragment implements IMServiceListener {

    private Logger logger = Logger.getLogger(SearchFragment.class);
    private ListView listView;
    ContactAdapter adapter;

    private ActivityHelper serviceConnector = new ActivityHelper();
    /**
     * Null until onIMServiceConnected runs; every load method checks it, so nothing is loaded
     * before the service is bound.
     */
    IMService imService;
    private View rootView = null;

    /**
     * The top-bar resource id is passed as a raw number; the text watcher receives each edit made
     * in the search field, and the back listener is given this fragment.
     */
    private void initViews() {
        setTopBarRes(2131230748);
        showTopSearch();
        setTopLeftImage(R.drawable.tt_top_back);
        showTopLeft();
        topLeftImage.setOnClickListener(new SearchBackClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Requires rootView to be inflated; the adapter is both set on the list and handed the list,
     * so it can reach the view it feeds.
     */
    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.lv_contacts);
        adapter = new ContactAdapter(getActivity());
        adapter.setCheckable(false);
        listView.setAdapter(adapter);
        adapter.bindListView(listView);
    }

    /**
     * The service is connected with no actions, so no broadcasts are expected here.
     */
    @Override
    public void onAction(String action, Intent intent, BroadcastReceiver receiver) {

    }

    @Override
    public void onIMServiceConnected() {
        logger.debug("config#onIMServiceConnected");
        imService = serviceConnector.getIMService();
        loadAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before the reuse check, so every view creation reconnects; onDestroyView
        // disconnects, keeping one connection per view lifetime.
        serviceConnector.connect(getActivity(), null, Integer.MAX_VALUE, this);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        } else {
            // the layout is attached to the content container, which is kept as the root view
            rootView = inflater.inflate(R.layout.tt_fragment_shop, contentContainer);
            initViews();
            initListView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        serviceConnector.disconnect(getActivity());
        super.onDestroyView();
    }

    /**
     * Runs departments, then groups, then contacts; each step registers its task at adapter index
     * 0.
     */
    private void loadAll() {
        loadDepartments();
        loadGroups();
        loadContacts();
    }

    private void loadContacts() {
        if (imService != null) {
            List<Object> contactList = ContactListBuilder.buildContactList(imService.getContactManager().getContacts());
            ContactLoadTask contactsTask = new ContactLoadTask(this, contactList);
            adapter.setLoadTask(0, contactsTask);
        }
    }

    private void loadGroups() {
        if (imService != null) {
            List<Object> contactList = ContactListBuilder.buildGroupList(imService.getGroupManager().getGroups());
            GroupLoadTask groupTask = new GroupLoadTask(this, contactList);
            adapter.setLoadTask(0, groupTask);
        }
    }

    private void loadDepartments() {
        if (imService != null) {
            List<Object> departments = ContactListBuilder.buildDepartmentList(imService.getContactManager().getDepartments());
            DepartLoadTask task = new DepartLoadTask(this, departments);
            adapter.setLoadTask(0, task);
        }
    }

}
