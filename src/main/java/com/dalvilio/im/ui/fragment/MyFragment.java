/*
 * Shows the signed-in user's profile tab: avatar, nickname, signature, and the current contact and
 * group counts, with rows that open further screens through listener objects that are each given
 * this fragment. The view is inflated once and reused across onCreateView calls. That first
 * inflation also connects to the IM service for two broadcast actions, and the connection is
 * released only in onDestroy. onResume reloads the profile and both counts from the login and
 * store singletons. onAction adds contacts that arrive in interaction notices to the shared
 * contact store and updates the contact count as it goes.
 */
package com.dalvilio.im.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.entity.User;
import com.dalvilio.im.imlib.ContactStore;
import com.dalvilio.im.imlib.DepartmentStore;
import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.imlib.entity.ChatMessage;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.im.tools.avatar.AvatarUtil;
import com.dalvilio.im.ui.activity.MainActivity;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.im.ui.widget.IMServiceListener;
import com.dalvilio.trends.common.image.ImageLoader;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能：我界面
 */
public class MyFragment extends MainTabFragment implements IMServiceListener {
    /**
     * Kept across view recreation so the layout is inflated and wired only once; whether it is
     * null decides if onCreateView reuses it or builds it.
     */
    private View rootView = null;
    private ImageView avatarView;
    private TextView nicknameView, signatureView, contactCountView, groupCountView;
    private View profileRow, contactsRow, groupsRow, departmentsRow, settingsRow, aboutRow, logoutRow;
    /**
     * Holds the IM service binding; it is connected in the first onCreateView and disconnected in
     * onDestroy, so it lives as long as the fragment rather than its view.
     */
    private ActivityHelper serviceConnector = new ActivityHelper();

    /**
     * Must run after rootView is inflated, since every lookup goes through it; the title is read
     * from the hosting MainActivity, so the fragment must be shown inside that activity.
     */
    private void initViews() {
        initTopBar(rootView);

        setTopTitle(((MainActivity)getActivity()).getTopTitle());
        setTopLeftIcon(R.drawable.sidebar_icon);
        topLeftIcon.setOnClickListener(new MyTopLeftClickListener(this));

        profileRow = rootView.findViewById(R.id.rl_profile);
        profileRow.setOnClickListener(new ProfileClickListener(this));

        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        nicknameView = (TextView) rootView.findViewById(R.id.nick_name);
        signatureView = (TextView) rootView.findViewById(R.id.signature);

        contactsRow = rootView.findViewById(R.id.rl_my_contacts);
        contactsRow.setOnClickListener(new ContactsClickListener(this));

        contactCountView = (TextView) rootView.findViewById(R.id.contact_count);

        groupsRow = rootView.findViewById(R.id.rl_my_groups);
        groupsRow.setOnClickListener(new GroupsClickListener(this));

        groupCountView = (TextView) rootView.findViewById(R.id.group_count);

        departmentsRow = rootView.findViewById(R.id.rl_my_subscriptions);
        departmentsRow.setOnClickListener(new DepartmentsClickListener(this));

        settingsRow = rootView.findViewById(R.id.rl_settings);
        settingsRow.setOnClickListener(new SettingsClickListener(this));

        aboutRow = rootView.findViewById(R.id.rl_about);
        aboutRow.setOnClickListener(new AboutClickListener(this));

        logoutRow = rootView.findViewById(R.id.rl_quit);
        logoutRow.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused rootView is still attached to the container from the previous pass; detaching
        // it first lets the framework add it again without a second parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        } else {
            // the layout is attached to the tab container, which is kept as the root view
            rootView = inflater.inflate(R.layout.tt_fragment_profile, tabContainer);
            initViews();
            List<String> actions = new ArrayList<>();
            actions.add("com.mogujie.tt.imlib.action.contact.ready");
            actions.add("com.dalvilio.im.action.interact_notify");
            // Only reached on first inflation, so the service is connected once per fragment
            // instance, matching the single disconnect in onDestroy.
            serviceConnector.connect(this.getActivity(), actions, -1, this);
        }
        return rootView;
    }

    @Override
    public void onIMServiceConnected() {
        // Nothing is loaded here; the check only logs when the contact manager reports its data as
        // not ready.
        if (rootView != null) {
            IMService service = serviceConnector.getIMService();
            if (service == null) {
                return;
            }

            if (!service.getContactManager().isContactsReady()) {
                logger.error("detail#contact data are not ready");
            }
        }
    }

    @Override
    public void onAction(String action, Intent intent, BroadcastReceiver receiver) {

        logger.debug("detail#onAction action:%s", action);
        // Only the interaction notice is handled; the contact-ready action is received but ignored
        // here.
        if (action.equals("com.dalvilio.im.action.interact_notify")) {
            String rlt = intent.getStringExtra("notify_content");
            logger.debug("MainActivity#receive action:%s, content:%s", action, rlt);

            try {
                // The extra holds a JSON array of entries; a malformed array or a missing field
                // throws JSONException, which ends the loop, but entries already stored stay in
                // the contact store.
                JSONArray array = new JSONArray(rlt);
                for (int i = 0; i < array.length(); i++) {
                    int tp = array.getJSONObject(i).getInt("type");
                    // Entries of any other type are skipped without touching the store or the
                    // count.
                    if (tp == 7 || tp == 8) {
                        ChatMessage msg = new ChatMessage();
                        msg.avatar = (array.getJSONObject(i).getString("avatar"));
                        msg.departId = (Integer.toString(array.getJSONObject(i).getInt("departId")));
                        msg.email = (array.getJSONObject(i).getString("email"));
                        msg.id = (Integer.toString(array.getJSONObject(i).getInt("id")));
                        msg.jobNum = (array.getJSONObject(i).getInt("jobNum"));
                        msg.userName = (array.getJSONObject(i).getString("uname"));
                        // A nickname that fails to decode leaves msg.nickName unset, and the name
                        // info below is then filled from that unset value.
                        try {
                            msg.nickName = (URLDecoder.decode(array.getJSONObject(i).getString("nickName"), "utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AvatarUtil.fillNameInfo(null, msg.nickName, msg.nameInfo);
                        msg.position = (array.getJSONObject(i).getString("position"));
                        msg.status = (array.getJSONObject(i).getInt("status"));
                        msg.sex = (array.getJSONObject(i).getInt("sex"));
                        msg.telephone = (array.getJSONObject(i).getString("telephone"));
                        msg.title = (array.getJSONObject(i).getString("title"));
                        msg.userType = (array.getJSONObject(i).getInt("userType"));
                        // Keyed by the id as a string, so a repeated id replaces the earlier
                        // entry: with 3 contacts stored and a notice carrying new id 10 and
                        // existing id 3, the count shown ends at 4, not 5.
                        ContactStore.getInstance().getContactMap().put(msg.id, msg);
                        contactCountView.setText(ContactStore.getInstance().getContactMap().size() + "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        // Released here rather than in onDestroyView because the connection, like the view, is
        // kept across view recreation.
        serviceConnector.disconnect(getActivity());
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again refreshes the title, which MainActivity owns and may have changed
        // while the tab was hidden.
        if (!hidden) {
            setTopTitle(((MainActivity)getActivity()).getTopTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reread on every resume so profile edits and store changes made on other screens appear;
        // the avatar URL is a fixed upload prefix with the user's avatar path appended.
        User user = LoginManager.getInstance().getLoginUser();
        setTopTitle(((MainActivity)getActivity()).getTopTitle());
        ImageLoader.displayImage(avatarView, "http://files.example/service/upload/avatar" + user.getAvatarUrl());
        nicknameView.setText(user.getNickName());
        signatureView.setText(user.getSignName());
        contactCountView.setText(ContactStore.getInstance().getContactMap().size() + "");
        groupCountView.setText(DepartmentStore.getInstance().getDepartmentMap().size() + "");
    }
}
