/*
 * Settings screen with three notification check boxes stored through the IM service's config
 * manager, plus a logout button. The title bar is set up when the layout is first inflated. The
 * check boxes and logout button are wired only once the service connects, because the preference
 * helper needs the config manager before it can bind anything. The service is connected on each
 * onCreateView and released in onDestroyView.
 */
package com.dalvilio.im.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalvilio.im.R;
import com.dalvilio.im.imlib.service.IMService;
import com.dalvilio.im.imlib.utils.ContactListBuilder;
import com.dalvilio.im.imlib.utils.PreferenceHelper;
import com.dalvilio.im.log.Logger;
import com.dalvilio.im.ui.base.BaseFragment;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.im.ui.widget.IMServiceListener;

public class SettingFragment extends BaseFragment implements IMServiceListener {

    private Logger logger = Logger.getLogger(SettingFragment.class);
    private View rootView = null;
    private CheckBox noDisturbCheck, soundCheck, vibrateCheck;
    private View logoutButton;
    ActivityHelper serviceConnector = new ActivityHelper();
    /**
     * Has no config manager until onIMServiceConnected supplies one, so binding check boxes before
     * that would leave them with nothing to read or write.
     */
    PreferenceHelper preferences = new PreferenceHelper();

    private void initCheckBoxes() {

        noDisturbCheck = (CheckBox) rootView.findViewById(R.id.cb_no_disturb);
        soundCheck = (CheckBox) rootView.findViewById(R.id.cb_sound);
        vibrateCheck = (CheckBox) rootView.findViewById(R.id.cb_shock);
        // Each box is tied to a key in the "global" scope with false as its default, so a setting
        // that was never saved shows unchecked.
        preferences.bindCheckBox(noDisturbCheck, "global", "notification_no_disturb", false);
        preferences.bindCheckBox(soundCheck, "global", "notification_got_sound", false);
        preferences.bindCheckBox(vibrateCheck, "global", "notification_got_vibration", false);
    }

    private void initLogout() {
        logoutButton = rootView.findViewById(R.id.tt_panel_more_logout);
        // The button is optional in the layout; when it is absent, no listener or style is
        // applied.
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new SettingLogoutClickListener(this));
            ContactListBuilder.initButtonStyle(logoutButton);
        }
    }

    private void initTitleBar() {
        setTitleText((getActivity().getString(R.string.configuration)));
        setTopLeftImage(R.drawable.tt_top_back);
        topLeftLayout.setOnClickListener(new SettingBackClickListener(this));
        setTopLeftText(getResources().getString(
                R.string.back));
    }

    @Override
    public void onAction(String action, Intent intent, BroadcastReceiver receiver) {

    }

    @Override
    public void onIMServiceConnected() {
        logger.debug("config#onIMServiceConnected");
        IMService imService = serviceConnector.getIMService();
        // setConfigManager must come before initCheckBoxes; a reconnect repeats the whole setup
        // and rebinds the boxes against the new manager.
        if (imService != null) {
            preferences.setConfigManager(imService.getConfigManager());
            initCheckBoxes();
            initLogout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the reuse check, so every view creation reconnects, paired with the
        // disconnect in onDestroyView.
        serviceConnector.connect(getActivity(), null, Integer.MAX_VALUE, this);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        } else {
            // the layout is attached to the content container, which is kept as the root view
            rootView = inflater.inflate(R.layout.tt_setting_main, contentContainer);
            initTitleBar();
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
}
