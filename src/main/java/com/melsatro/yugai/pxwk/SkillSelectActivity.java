/*
 * Lets the user pick up to five skills with checkboxes and saves the choice. On creation it
 * fetches the skill list and checks the box whose position matches each entry with status 1. On
 * confirm it encodes the five checkbox states as a string of 0s and 1s and submits it. It finishes
 * on success, and the managing screen reloads when it returns.
 */
package com.melsatro.yugai.pxwk;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.YGCheckBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillSelectActivity extends BaseActivity {

    @Bind(R.id.cb_one)
    YGCheckBox mCbOne;
    @Bind(R.id.layout_one)
    RelativeLayout mLayoutOne;
    @Bind(R.id.cb_two)
    YGCheckBox mCbTwo;
    @Bind(R.id.layout_two)
    RelativeLayout mLayoutTwo;
    @Bind(R.id.cb_three)
    YGCheckBox mCbThree;
    @Bind(R.id.layout_three)
    RelativeLayout mLayoutThree;
    @Bind(R.id.cb_four)
    YGCheckBox mCbFour;
    @Bind(R.id.layout_four)
    RelativeLayout mLayoutFour;
    @Bind(R.id.cb_five)
    YGCheckBox mCbFive;
    @Bind(R.id.layout_five)
    RelativeLayout mLayoutFive;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;

    @Override
    int getLayoutId() {
        return R.layout.activity_skill_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The request starts right after binding, so the checkboxes exist when the callback sets
        // them.
        Utils.JavaHttp(ApiConfig.Url("FacilitatorSkillQuery"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                try {
                    JSONArray skills = data.getJSONArray("list");
                    // Mapping is by array position, not by any id in the entry: entry 0 drives
                    // mCbOne and entry 4 drives mCbFive. The switch ignores entries past the
                    // fifth.
                    for (int i = 0; i < skills.length(); i++) {
                        JSONObject object = skills.getJSONObject(i);
                        // Only status 1 checks a box. Other statuses leave the box as it was, and
                        // nothing is unchecked here.
                        if (object.getInt("status") == 1) {
                            switch (i) {
                                case 0:
                                    mCbOne.setChecked(true);
                                    break;
                                case 1:
                                    mCbTwo.setChecked(true);
                                    break;
                                case 2:
                                    mCbThree.setChecked(true);
                                    break;
                                case 3:
                                    mCbFour.setChecked(true);
                                    break;
                                case 4:
                                    mCbFive.setChecked(true);
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and if it fails partway, boxes set
                    // before the failure stay checked.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(SkillSelectActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    /**
     * 获取所有被选中特长的代码
     */
    private StringBuilder getSkillCode() {
        // Builds one character per checkbox in order one to five, "1" if checked and "0" if not.
        // For example, if only one and three are checked, the result is "10100".
        StringBuilder sb = new StringBuilder();

        if (mCbOne.isCheckedState()) {
            sb.append("1");
        } else
            sb.append("0");
        if (mCbTwo.isCheckedState()) {
            sb.append("1");
        } else
            sb.append("0");
        if (mCbThree.isCheckedState()) {
            sb.append("1");
        } else
            sb.append("0");
        if (mCbFour.isCheckedState()) {
            sb.append("1");
        } else
            sb.append("0");
        if (mCbFive.isCheckedState()) {
            sb.append("1");
        } else
            sb.append("0");

        // The string is always five characters long, so each position matches the same index in
        // the fetched list.
        return sb;
    }

    @OnClick(R.id.bt_confirm)
    public void onClick() {
        // The code string is computed when the button is tapped and sent as "specialty". On
        // failure the server's message is shown and the screen stays open for another try.
        Utils.JavaHttp(ApiConfig.Url("FacilitatorSkillUpdate"), new RequestCallback() {
            @Override
            public void onSuccee(String message, JSONObject data) {
                //返回服务技能列表页
                SkillSelectActivity.this.finish();
            }

            @Override
            public void onAbnorma(int code, String message) {
                Toast.makeText(SkillSelectActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, true, "specialty", getSkillCode().toString());
    }
}
