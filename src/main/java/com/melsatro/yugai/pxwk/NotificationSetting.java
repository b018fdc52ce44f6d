/*
 * Shows two switches for notification sound and shake and keeps them in step with stored values
 * under the keys "sound" and "shake". onCreate reads each key through Utils.takeData before the
 * listeners are added, so setting the initial state writes nothing back. Each later toggle saves
 * "yes" or "no" through Utils.saveData.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.util.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class NotificationSetting extends BaseActivity {
    @Override
    int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @Bind(R.id.switch_sound)
    SwitchButton mSwitchSound;
    @Bind(R.id.switch_shake)
    SwitchButton mSwitchShake;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing key leaves the switch at its layout default; any stored value other than "no"
        // counts as on.
        if (Utils.takeData(this, "sound") != null) {
            if (Utils.takeData(this, "sound").equals("no")) {
                mSwitchSound.setChecked(false);
            } else {
                mSwitchSound.setChecked(true);
            }
        }
        if (Utils.takeData(this, "shake") != null) {
            if (Utils.takeData(this, "shake").equals("no")) {
                mSwitchShake.setChecked(false);
            } else {
                mSwitchShake.setChecked(true);
            }
        }

        mSwitchSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, String> params = new HashMap<>();
                if (isChecked) {
                    params.put("sound", "yes");
                } else {
                    params.put("sound", "no");
                }
                Utils.saveData(NotificationSetting.this, params);
            }
        });
        mSwitchShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This map is a field of the listener object, so it is reused across toggles, while
            // the sound listener builds a new map each time. With a single key, it holds only the
            // latest value either way.
            Map<String, String> params = new HashMap<>();

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    params.put("shake", "yes");
                } else {
                    params.put("shake", "no");
                }
                Utils.saveData(NotificationSetting.this, params);
            }
        });
    }
}
