/*
 * Lets the signed-in user edit their nickname and save it from an options-menu confirm item. The
 * field starts with the current nickname. Two text-watcher steps keep it clean: one strips a fixed
 * set of punctuation and control characters, and another deletes the character just before the
 * cursor if it falls outside the allowed ranges. On confirm, the name must be non-empty and weigh
 * 4 to 16 by getByteLength before UpdateUserInfo is called. Success stores the returned user
 * app-wide and finishes with AlterConfirmActivity.RESULT_CHANGED and a "user" extra.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class AlterNameActivity extends BaseActivity {


    @Bind(R.id.et_name)
    EditText mEtName;
    public static final int REQUEST_NAME_EDIT = 1;


    @Override
    int getLayoutId() {
        return R.layout.activity_alter_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Starts from the current nickname and puts the cursor at the end, so typing appends.
        mEtName.setText(App.getInstance().getUserBean().getNckname());
        mEtName.setSelection(mEtName.getText().length());

        mEtName.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the whole field, not just the inserted span. Setting new text fires this
                // watcher again, but the second pass finds nothing to strip, so the loop ends. For
                // example, "ab/c" becomes "abc" and the cursor moves to the end. Since
                // filterIllegalChars also trims, a leading or trailing space is removed as soon as
                // it is typed.
                String oldText = mEtName.getText().toString();
                String newText = filterIllegalChars(oldText.toString());
                if (!oldText.equals(newText)) {//把过滤后的从新赋值

                    mEtName.setText(newText);
                    mEtName.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Checks only the character just before the cursor, the one most likely just
                // typed. Deleting it fires the watcher again, which then checks the new preceding
                // character.
                int start = mEtName.getSelectionStart() - 1;

                if (start >= 0 && isInvalidChar(s.charAt(start))) {

                    mEtName.getText().delete(start, start + 1);
                }


            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alter_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toast shows for any menu item other than confirm, for an empty name, and for a
        // weight outside 4..16. For example, "abc" weighs 3 and is rejected, while "ab张" weighs 4
        // and is sent.
        if (item.getItemId() != R.id.confirm || TextUtils.isEmpty(mEtName.getText()) || getByteLength(mEtName.getText().toString()) < 4 || getByteLength(mEtName.getText().toString()) > 16) {
            Toast.makeText(this, "昵称不符合规范，请重新修改", Toast.LENGTH_SHORT).show();
        } else {

            Utils.OkHttp("user_info", ApiConfig.getUrl("UpdateUserInfo"), new RequestCallback() {
                @Override
                public void onSuccee(String result, JSONObject data) {
                    Toast.makeText(AlterNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    UserBean user = Utils.jsonBean(data, UserBean.class);
                    App.getInstance().setUserBean(user);

                    intent=new Intent();
                    intent.putExtra("user",user);
                    setResult(AlterConfirmActivity.RESULT_CHANGED,intent);

                    finish();
                }

                @Override
                public void onAbnorma(int code, String message) {
                    Toast.makeText(AlterNameActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }, "Userid", App.getInstance().getUserBean().getId() + "", "Token", App.getInstance().getToken(), "nickname", mEtName.getText().toString());
        }
        // Runs for every item and after the request is merely queued, so the superclass sees each
        // selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 判断是否为屏蔽字符
     *
     * @param codePoint 待判断的字符
     * @return 是否在不支持范围内
     */
    private boolean isInvalidChar(char codePoint) {
        // Valid chars are 0x0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Every other control
        // char, the surrogates 0xD800–0xDFFF (the halves of emoji pairs) and 0xFFFE–0xFFFF count
        // as invalid.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                ||((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * 过滤--》/ : * ? " < > | 换行 制表
     *
     * @param str 待过滤的字符串
     * @return 过滤之后的字符串
     * @throws PatternSyntaxException 抛出异常
     */
    public  String filterIllegalChars(String str) throws PatternSyntaxException {
        // In the regex the Java text "\\:" is an escaped colon, so backslash is not removed.
        // Example: " a*b\n" gives "ab" once trim removes the space. The pattern is compiled again
        // on every call.
        Pattern pattern = Pattern.compile("[/\\:*?<>|\"\n\t]");// 以上非法字符
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * 计算字符长度，单字节字符计1，其余计2
     * @param inputString 输入字符串
     * @return int 字节数
     */
    public int getByteLength(String inputString) {
        // Walks char indexes but reads code points: 0x00–0xFF count 1 and anything higher counts
        // 2, so "ab张" gives 1+1+2 = 4. A surrogate pair is visited at both halves and adds 2
        // twice, 4 in all.
        int valueLength = 0;
        for(int i = 0; i < inputString.length(); i ++) {
            int value = inputString.codePointAt(i);
            if(value >= 0x0 && value <= 0xFF) {
                valueLength += 1;
            } else {
                valueLength += 2;
            }
        }
        return valueLength;
    }
}
