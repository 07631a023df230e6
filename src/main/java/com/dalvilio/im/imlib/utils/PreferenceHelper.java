package com.dalvilio.im.imlib.utils;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalvilio.im.imlib.service.ConfigManager;

/**
 * Keeps check boxes and the IM service's config in step: a box starts with the stored value and
 * stores each change.
 */
public class PreferenceHelper {
    private ConfigManager configManager;

    public void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void bindCheckBox(CheckBox checkBox, final String section, final String key, boolean defValue) {
        checkBox.setChecked(configManager.getBoolean(section, key, defValue));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                configManager.setBoolean(section, key, isChecked);
            }
        });
    }
}
