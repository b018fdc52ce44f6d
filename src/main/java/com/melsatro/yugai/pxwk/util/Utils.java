/*
 * Static helpers used across the app: form-encoded POST requests whose JSON replies carry a
 * state_code and a message, string storage in the private "MySetting" preferences, input checks,
 * unit and date formatting, dialogs and pickers, image shrinking and Base64 encoding, and file
 * downloads that are then opened or installed. Each of the three request methods saves any
 * returned token into the App instance before it reads state_code. Each then passes code 200 to
 * onSuccee, and any other code to onAbnorma and then onAbnormaData. saveUserInfo uses takeData and
 * the keyed OkHttp variant to log in again from saved preferences, then stores the resulting
 * UserBean. The update path runs updateApk, then contrastVersion, then showNotify, which downloads
 * the APK and starts installation only when isSignedLikeApp accepts the file.
 */
package com.melsatro.yugai.pxwk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

import com.easemob.easeui.ui.EaseShowBigImageActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsatro.yugai.pxwk.LoginActivity;
import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.widget.TimePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有静态方法集中管理
 */

public class Utils {


    /**
     * Log tag shared by every Log call in this class.
     */
    private static final String TAG = "Utils";

    /**
     * 静态请求接口网络
     * @param BaseUrl
     * @param mCallback
     * @param params
     */
    public static void OkHttp(String BaseUrl, final RequestCallback mCallback, String... params) {
        Log.i(TAG, "OkHttp: "+BaseUrl);
        Log.i(TAG, "OkHttp: "+params);
        // The varargs are read as flat name/value pairs, so the count must be even. For example
        // ("a","1","b","2") adds a=1 and b=2, while ("a","1","b") reads params[3] and throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseUrl);
        for (int i = 0; i < params.length; i = i + 2) {
            builder = builder.addParams(params[i], params[i + 1]);
        }
        // The request runs asynchronously, and the outcome reaches the caller only through
        // mCallback, in one of the two overrides below.
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A transport failure shows a short toast on the application context and then
                // calls onFail. The response parsing below is skipped in this case.
                Toast.makeText(App.getInstance(), "网络出现问题", Toast.LENGTH_SHORT).show();
                mCallback.onFail();
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "parseNetworkResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // 回调中带有 token 时保存
                    if (jsonObject.has("token")) {
                        // The token is saved before state_code is checked, so a reply with a
                        // non-200 code still replaces the stored token when it carries one.
                        App.getInstance().setToken(jsonObject.getString("token"));
                    }
                    // state_code is read as a string and parsed. A missing key throws
                    // JSONException, which the catch below handles by printing only, so no
                    // callback fires.
                    int state_code = Integer.parseInt(jsonObject.getString("state_code"));
                    // optString yields an empty string when "message" is absent, so a reply
                    // without a message still reaches the callbacks here.
                    String msg = jsonObject.optString("message");
                    // 200 is the only success code. Every other code reaches onAbnorma with the
                    // message and then onAbnormaData with the whole parsed object, in that order.
                    if (state_code == 200) {
                        mCallback.onSuccee(msg, jsonObject);
                    } else {
                        mCallback.onAbnorma(state_code, msg);
                        mCallback.onAbnormaData(state_code, jsonObject);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON ends here with only a stack trace, and
                    // mCallback receives none of its methods.
                    e.printStackTrace();
                }

            }


        });
    }

    /**
     * 静态请求接口网络,请求JSONObject里嵌套多一层
     * @param keys
     * @param BaseUrl
     * @param mCallback
     * @param params
     */
    public static void OkHttp(final String keys, String BaseUrl, final RequestCallback mCallback, String... params) {
        Log.i(TAG, "OkHttp: "+BaseUrl);
        // Same pairing rule as the first OkHttp: params must hold an even number of entries, with
        // names at even indexes.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseUrl);
        for (int i = 0; i < params.length; i = i + 2) {
            // 只记录参数名，参数值可能是密码
            Log.i(TAG, "OkHttp: "+params[i]);
            builder = builder.addParams(params[i], params[i + 1]);
        }
        // This reply handling differs from the first variant in two ways: message is required, and
        // on success only the object nested under keys is passed on.
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(App.getInstance(), "网络出现问题", Toast.LENGTH_SHORT).show();
                mCallback.onFail();
            }

            @Override
            public void onResponse(String response) {
                    Log.i(TAG, "parseNetworkResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // 回调中带有 token 时保存
                    if (jsonObject.has("token")) {
                        // The token is stored even when state_code is not 200.
                        App.getInstance().setToken(jsonObject.getString("token"));
                    }
                    // 请求结果状态码
                    int state_code = Integer.parseInt(jsonObject.getString("state_code"));
                    // 请求状态码的消息解释
                    String msg = jsonObject.getString("message");
                    // Because message is read with getString, a reply without "message" throws
                    // JSONException before this branch, and no callback is called.
                    if (state_code == 200) {
                        // 请求成功后取出 keys 对应的内容
                        JSONObject jsondata = jsonObject.getJSONObject(keys);
                        // onSuccee receives only the inner object. For example,
                        // {"state_code":"200","message":"ok","user_info":{...}} with keys
                        // "user_info" delivers the user_info object. If that key is missing or is
                        // not an object, JSONException is thrown and caught below, and no callback
                        // runs.
                        mCallback.onSuccee(msg, jsondata);
                    }else {
                        mCallback.onAbnorma(state_code, msg);
                        // On a non-200 code the full envelope goes to onAbnormaData, not the
                        // nested object.
                        mCallback.onAbnormaData(state_code, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 接口请求,可附带登录用户信息
     * @param BaseUrl
     * @param mCallback
     * @param isUserInformation 是否需要用户信息
     * @param params
     */
    public static void JavaHttp(String BaseUrl, final RequestCallback mCallback,boolean isUserInformation, String... params) {
        Log.i(TAG, "OkHttp: "+BaseUrl);
        Log.i(TAG, "OkHttp: "+params);
        // Builds the same kind of form POST as OkHttp. Pairs whose name is null are skipped below,
        // together with their value.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseUrl);
        for (int i = 0; i < params.length; i = i + 2) {
            Log.i(TAG, "OkHttp: "+params[i]+"----------"+params[i + 1]);
            // A null name drops the whole pair, so callers can pass optional parameters as (null,
            // value) without changing the pairing of later entries.
            if (params[i]!=null){
                builder = builder.addParams(params[i], params[i + 1]);
            }
        }
        // With isUserInformation set, user_id and token are appended after the caller's
        // parameters.
        if (isUserInformation){
            // When no user is stored, the method returns here: no request is sent and mCallback
            // gets no call at all, not even onFail.
            if (App.getInstance().getUserBean()==null)return;
            // user_id is the stored bean's id as text, and token is the value saved by earlier
            // replies.
            builder = builder.addParams("user_id",App.getInstance().getUserBean().getId()+"").addParams("token",App.getInstance().getToken());
        }
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(App.getInstance(), "网络出现问题", Toast.LENGTH_SHORT).show();
                mCallback.onFail();
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "parseNetworkResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // 回调中带有 token 时保存
                    if (jsonObject.has("token")) {
                        App.getInstance().setToken(jsonObject.getString("token"));
                    }
                    int state_code = Integer.parseInt(jsonObject.getString("state_code"));
                    String msg = jsonObject.optString("message");
                            // As in the first OkHttp, 200 delivers the whole envelope to onSuccee,
                            // and other codes go to both failure callbacks.
                            if (state_code == 200) {
                                mCallback.onSuccee(msg, jsonObject);
                            } else {
                                mCallback.onAbnorma(state_code, msg);
                                mCallback.onAbnormaData(state_code, jsonObject);
                            }
                } catch (JSONException e) {
                    // Parse failures are printed only, and the caller gets no callback.
                    e.printStackTrace();
                }

            }


        });
    }


    //判断程序是否在前台运行
    public static boolean isRunningForeground(Context context) {
        // Reads the top activity of the first task returned by getRunningTasks(1).
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();

        // Returns true only when that activity's package name is non-empty and equals this app's
        // package name.
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }


    /**
     * 读取assets里的文本文件
     * @param context     context
     * @param assetsFileName    asset文件
     * @return：String类型
     */
    public static String readText(Context context, String assetsFileName) {
        // Any failure to open or read the asset is logged and turned into an empty string, so
        // callers cannot tell a missing file from an empty one.
        String text;
        LogUtils.debug("read assets file as text: " + assetsFileName);
        try {
            InputStream is = context.getAssets().open(assetsFileName);
            // The whole asset is converted to one String by ConvertUtils.
            text = ConvertUtils.toString(is);
        } catch (Exception e) {
            LogUtils.error(e);
            text = "";
        }
        return text;
    }


    /***********************************各种逻辑判断**************************************/

    /**
     * 验证是否为6到16位字母与数字组成
     * @param pass
     * @return
     */
    public static boolean isPass(String pass) {
        // The two lookaheads require at least one ASCII letter and at least one digit, and the
        // body allows only letters and digits, 6 to 16 long. "abc123" passes, while "abcdef" (no
        // digit) and "abc12!" (symbol) fail. A null input throws NullPointerException.
        return pass.matches("^(?=.*?[a-zA-Z])(?=.*?[0-9])[a-zA-Z0-9]{6,16}$");
    }

    /**
     * 截取手机号--去中间
     * @param phone
     * @return
     */
    public static String subPhone(String phone) {
        // Keeps the first 3 and the last 4 characters around "***". For example, "13812345678"
        // becomes "138***5678". Input shorter than 4 characters throws
        // StringIndexOutOfBoundsException.
        return phone.substring(0, 3) + "***" + phone.substring(phone.length() - 4, phone.length());
    }

    /**
     * 验证手机号
     *
     * @param inputStr
     * @return
     */
    public static boolean isPhoneNumberValid(String inputStr) {
        // The first alternative accepts 11-digit mobile numbers beginning 13, 15, 17 or 18, such
        // as 13812345678. The other alternatives accept forms that begin with 0, have an optional
        // hyphen after the leading digits, and in two cases a trailing extension of 1 to 4 digits.
        Pattern pattern = Pattern
                .compile("((^(13|15|17|18)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9] {1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-? \\d{7,8}-(\\d{1,4})$))");
        Matcher matcher = pattern.matcher(inputStr);
        // matches() requires the whole input to fit one alternative, not just a substring.
        return matcher.matches();
    }

    /**
     * 身份证验证
     *
     * @param idCard
     * @return
     */
    public static boolean isCard(String idCard) {
        // Only the length is checked: 15 or 18 characters pass whatever they contain, so
        // "abcdefghijklmno" returns true.
        if (idCard.length() == 15 || idCard.length() == 18) {
            return true;
        } else {
            return false;
        }
    }


    /***********************************UI**************************************/

    /**
     * 跳转到登陆界面
     *
     * @param activity
     */
    public static void toLogini(Activity activity) {
        // Request code 0, so the caller's onActivityResult receives the login result with
        // requestCode 0.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 0);
    }

    /**
     * 静默登陆
     * @param activity
     * @param saveUser
     */
    public static void saveUserInfo(final Activity activity, final SaveUser saveUser){
        // 判断是第三方登录还是 账号密码登录
        if (takeData(activity,"escrow")!=null&&takeData(activity,"escrow").equals("yes")) {
            // An "escrow" preference equal to "yes" selects the third-party login with the saved
            // openid and type. The null check first keeps equals from being called on null when
            // the key was never saved.
            OkHttp("user_info", ApiConfig.getUrl("OtherLogin"), new RequestCallback() {
                @Override
                public void onSuccee(String msg, JSONObject data) {

                    // data is the object nested under "user_info", because the keyed OkHttp
                    // variant unwraps it before calling onSuccee.
                    UserBean userBean = jsonBean(data, UserBean.class);
                    // The bean is stored before saveUser.onSuccess, so the callback can already
                    // read the refreshed user from App.
                    App.getInstance().setUserBean(userBean);
                    saveUser.onSuccess();
                }
                @Override
                public void onAbnorma(int error_code, String msg) {
                    // Failures are only logged, and saveUser is never notified in that case.
                    Log.i(TAG, "onAbnorma: "+msg);
                }
            },"Openid", takeData(activity,"openid"),"otherLoginType",takeData(activity,"type"));

        }else {
            // The account path reuses the current bean's getNckname as loginName, so a user bean
            // must already be stored. Otherwise getUserBean() returns null and the call throws
            // before any request is sent.
            OkHttp("user_info", ApiConfig.getUrl("Login"), new RequestCallback() {
                @Override
                public void onSuccee(String msg, JSONObject data) {
                    UserBean userBean = jsonBean(data, UserBean.class);
                    App.getInstance().setUserBean(userBean);
                    saveUser.onSuccess();
                }
                @Override
                public void onAbnorma(int error_code, String msg) {

                    Log.i(TAG, "onAbnorma: "+msg);
                }
            },"loginName", App.getInstance().getUserBean().getNckname(), "pwd", takeData(activity,"password"));
        }

    }


    /***********************************ENCRYPT**************************************/

    /**
     * 用md5加密字符串
     * @param string
     * @return
     */
    public static String MD5(String string) {
        byte[] hash;
        try {
            // Hashes the UTF-8 bytes of the input, and a null input throws NullPointerException.
            hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown as RuntimeException, so callers need no try
            // block.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // MD5 gives 16 bytes, so the builder is sized for 32 hex characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF maps a signed byte to 0–255, for example -1 to 255, which prints as "ff".
            // Integer.toHexString drops a leading zero, so values below 0x10 get one first: 0x0A
            // prints as "0a", not "a". The result is always 32 lowercase hex characters.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }


    /**
     * 用来保存stirng到Preferences里边，传入键值对的map，一次性全部保存
     *
     * @param context
     * @param data
     */
    public static void saveData(Context context, Map<String, String> data) {
        // "MySetting" is the same file that takeData reads and that contrastVersion writes
        // updateTime into.
        SharedPreferences saving = context.getSharedPreferences(
                "MySetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saving.edit();
        // All entries go into one editor. An empty map commits no changes, and a null value stored
        // with putString removes that key.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 用来从Preferences里边获取String数据
     *
     * @param context
     * @param key
     * @return
     */
    public static String takeData(Context context, String key) {
        SharedPreferences reading = context.getSharedPreferences(
                "MySetting", Context.MODE_PRIVATE);
        // Returns null when the key was never saved. A key stored with another type, such as the
        // long updateTime, makes getString throw ClassCastException.
        return reading.getString(key, null);
    }

    /**
     * 转px值
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 转dp值
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse. For example, 100px at density 3 gives 33.33 + 0.5, which
        // truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * json转JavaBean对象
     */
    public static <T> T jsonBean(JSONObject json, Class<T> classOf) {
        T t = null;
        Gson gson = new GsonBuilder().serializeNulls().create();
        // Only the null check has an effect here. A null json returns null after logging, instead
        // of throwing.
        if (json != null && !json.equals("") && !json.equals("null")) {
            // The object goes through its JSON text into Gson, so bean fields are filled by
            // matching JSON keys. Keys with no matching field are ignored.
            t = gson.fromJson(json.toString(), classOf);
        } else {
            Log.i(TAG, "jsonBean: gson为空");
        }
        return t;
    }


    /**
     * 判断EditText是否为空
     */

    public static boolean isEmptyEdit(EditText... editTexts) {
        // Returns true as soon as one field's text has length zero. Whitespace-only text counts as
        // filled, and calling with no fields returns false.
        boolean isEmpty = false;
        for (int i = 0; i < editTexts.length; i++) {
            if (TextUtils.isEmpty(editTexts[i].getText())) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * 时间戳转时间
     *
     * @param timestamp
     * @return
     */
    public static String formatDate(long timestamp) {
        // The timestamp is in milliseconds and is formatted in the device's default time zone,
        // with date only and no time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String newDate = formatter.format(new Date(timestamp));
        return newDate;
    }


    /**
     * Always prints exactly two decimals and at least one integer digit, with no grouping. For
     * example, 3.14159 gives "3.14", 0.5 gives "0.50" and 5 gives "5.00". The decimal separator
     * follows the default locale.
     */
    public static String saveTwoDouble(double num){
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");
        return decimalFormat.format(num);//format 返回的是字符串
    }

    /**
     * 显示dialog
     * @param context
     * @param dp
     * @param dialogSelect
     * @param layoutId
     * @param id
     */
    public static void showDialog(final Activity context, int dp, final OnDialog dialogSelect, @LayoutRes int layoutId, @IdRes int... id) {

        // Inflated with a null parent, so the layout's root size is ignored, and the width is set
        // on the window below.
        View inflate = context.getLayoutInflater().inflate(layoutId, null);
        // show() runs before the window is adjusted, so getWindow() returns the created window
        // here.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(inflate).show();
        //去除系统默认的背景部分
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dp width is converted to pixels. For example, 300 at density 2 gives 600px.
        layoutParams.width = dip2px(context, dp);
        // A dp of 0 keeps the dialog's default width, because the computed width is never applied.
        if (dp != 0) {
            dialog.getWindow().setAttributes(layoutParams);
        }
        // Every listed id gets the same listener. An id not present in the layout makes
        // findViewById return null and throws NullPointerException.
        for (int i = 0; i < id.length; i++) {
            inflate.findViewById(id[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's id is reported before the dialog is dismissed, so the
                    // handler runs while the dialog is still shown.
                    dialogSelect.onDialogSelect(v.getId());
                    dialog.dismiss();
                }
            });
        }

    }


    /**
     * Receives the id of the view clicked in a dialog built by showDialog. After it returns, that
     * dialog is dismissed.
     */
    public interface OnDialog {
        void onDialogSelect(@IdRes int id);
    }

    /**
     * 保存图片文件
     * @param bitmap
     * @return
     */
    public static File saveBitmapFile(Bitmap bitmap){
        // The file is returned even if writing failed.
        String path = Environment.getExternalStorageDirectory()+"/"+java.util.UUID.randomUUID()+".jpg";
        // A random UUID name at the external storage root means each call writes a new file and
        // never overwrites an earlier one.
        File file=new File(path);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Encodes as JPEG at quality 100, so any transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 缩小图片
     * @param pictureName 图片路径
     * @return  压缩后的图片
     */
    public static Bitmap compressImageFromFile(String pictureName) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        // With inJustDecodeBounds set, this decode returns no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(pictureName, newOpts);
        // Cleared so that the final decode below loads pixels.
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float maxHeight = 800f;
        float maxWidth = 480f;
        //缩放比
        int sampleSize = 1;
        // Landscape images are scaled against a width of 480 and portrait ones against a height of
        // 800. Square images (w == h) match neither branch and keep rate 1. For example, 1920x1080
        // gives 1920/480 = 4, and 1080x1920 gives (int) 2.4 = 2.
        if (w > h && w > maxWidth) {
            sampleSize = (int) (newOpts.outWidth / maxWidth);
        } else if (w < h && h > maxHeight) {
            sampleSize = (int) (newOpts.outHeight / maxHeight);
        }
        // Keeps the sample rate at 1 or more before it is applied.
        if (sampleSize <= 0) sampleSize = 1;
        // The rate shrinks each dimension. A rate of 4 on 1920x1080 decodes to about 480x270.
        newOpts.inSampleSize = sampleSize;
            //设置采样率
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        //该模式是默认的,可不设
        newOpts.inPurgeable = true;
        //同时设置才会有效
        newOpts.inInputShareable = true;
        //当系统内存不够时候图片自动被回收

        return BitmapFactory.decodeFile(pictureName, newOpts);
    }


    /**
     * bitmap转成base64字符串
     * @param bm
     * @return
     */
    public static String bitmapToBase64(Bitmap bm) {

        // A null bitmap returns null without writing anything.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bm != null) {

                baos = new ByteArrayOutputStream();
                // JPEG at quality 100, so any alpha channel is dropped from the encoded bytes.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream keeps its bytes after close, so reading them here still
                // works.
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output. Callers that need a single
                // line must strip them.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes again. A second flush and close on a ByteArrayOutputStream
            // has no effect.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;
    }


    /**
     * 文件转base64串
     * @param filePath
     * @return
     * @throws Exception
     */
    public static String encodeBase64File(String filePath) throws Exception {
        File file = new File(filePath);
        // A missing file throws FileNotFoundException, which passes to the caller through the
        // throws clause.
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the whole file, so the entire file is held in memory before
        // encoding.
        byte[] buffer = new byte[(int)file.length()];

        inputFile.read(buffer);
        inputFile.close();
        // Encoded with Base64.DEFAULT, so the output contains line breaks, as in bitmapToBase64.
        return Base64.encodeToString(buffer,Base64.DEFAULT);

    }




    /**
     * 获得图标字体
     * @param context
     * @param resId
     * @param text
     * @param isNoFloating 是否不需要顶部全局通知栏
     * @return
     */
    public static View getIkonView(final Context context, int resId, String text, boolean isNoFloating){
        // Inflated without a parent, so callers must attach the returned view themselves.
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_ikon,null);
        // When isNoFloating is true, the app bar in the layout is hidden.
        if (isNoFloating)
            inflate.findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
        ((ImageView) inflate.findViewById(R.id.img)).setBackgroundResource(resId);
        ((TextView) inflate.findViewById(R.id.text)).setText(text);
        // The icon is set as the image view's background, not its source, and the text goes into
        // the text view below it.
        return inflate;
    }


    /**
     * Called by saveUserInfo only after a successful login has stored the new UserBean. Failed
     * logins never call it.
     */
    public interface SaveUser{
        public void onSuccess();
    }

    /**
     * 选择打开文件系统
     */
    public static void openFile(final Context context, String url) {
        // Default MIME type. Each supported extension in the switch below replaces it.
        String type = "application/zip";
        // One toast is created and reused, so each progress update replaces its text instead of
        // stacking new toasts.
        final Toast toast  =Toast.makeText(App.getInstance(), "正在下载文件", Toast.LENGTH_SHORT);

        //截取文件的扩展名
        String pathType = url.substring(url.lastIndexOf(".") + 1,url.length());
        pathType = pathType.toLowerCase();
        Log.i(TAG, "openFile: "+url);
        //根据扩展名设置文件类型
        switch (pathType) {
            /***相册打开****/
            case "jpg":
            case "jpeg":
            case "png":
                //跳转到相册
                Intent intent = new Intent(context, EaseShowBigImageActivity.class);
                intent.putExtra("secret", url);
                intent.putExtra("remotepath", url);
                intent.putExtra("em_revoke_messageId", "0");
                context.startActivity(intent);
                return;
            /**** 打开手机系统的音视频播放 ****/
            case "mp3": {
                type = "audio/*";
                break;
            }
            case "mid":
                type = "audio/*";    //音频midi文件
                break;

            case "xmf":
                type = "audio/*";    //来自音频eaks的声音文件
                break;

            case "ogg":
                type = "audio/*";    //OGG音频文件
                break;

            case "wav":
                type = "audio/*";    //WAVE音频文件
                break;

            case "3gp":
                type = "audio/*";    //3gp格式的声音文件
                break;

            case "mp4": {
                type = "video/*";
                break;
            }
            /****** 打开手机系统的文件打开 ******/
            case "doc":
            case "docx":
                type = "application/msword";
                break;

            case "xls":
            case "xlsx":
                type = "application/vnd.ms-excel";
                break;

            case "ppt":
            case "pptx":
                type = "application/vnd.ms-powerpoint";
                break;

            case "txt":
                type = "text/plain";
                break;
            case "pdf":
            case "pdfx":
                type = "application/pdf";
                break;
            case "chm":
                type = "application/x-chm";
                break;
            case "zip":
            case "rar":
                type = "application/zip";
                break;
            // Unlisted extensions show a toast and return before any download starts.
            default:
                Toast.makeText(context, "暂不支持该文件格式", Toast.LENGTH_SHORT).show();
                return;
        }



        // Copied into a final local so that the anonymous callback below can use it.
        final String finalMimeType = type;
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), url.substring(url.lastIndexOf("/"),url.length())) {
            @Override
            public void inProgress(float progress, long total) {
                // progress is a fraction from 0 to 1, scaled here to a percentage. For example,
                // 0.42 shows as "42%".
                int result = (int) (100 * progress);
                toast.setText(result+"%");
                toast.show();
                Log.i(TAG, "inProgress: "+progress);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i(TAG, "onError: "+e);
                Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File response) {
                Toast.makeText(context, "文件下载成功，文件位置"+response.getPath(), Toast.LENGTH_SHORT).show();
                //打开
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // FLAG_ACTIVITY_NEW_TASK lets the view intent start when context is not an
                // Activity.
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewIntent.setDataAndType(Uri.fromFile(response), finalMimeType);
                context.startActivity(viewIntent);
            }
        });
    }

    /**
     * 软件更版处理
     * @param context
     */
    public static void updateApk(final Context context){
        // isUserInformation is false, so no user_id or token is added and the check works before
        // login. The server receives is_ios=0 and app_type=1.
        JavaHttp(ApiConfig.Url("version/queryVersion"),new RequestCallback() {
            @Override
            public void onSuccee(String msg, JSONObject data) {
                try {
                    // The reply must hold a "version" object. Missing fields throw JSONException,
                    // which is printed, and no dialog appears.
                    JSONObject jsonData = data.getJSONObject("version");
                    int versionId = Integer.parseInt(jsonData.getString("versionId"));
                    String descript = jsonData.getString("descript");
                    String downloadUrl = jsonData.getString("downloadUrl");
                    int priority = jsonData.getInt("priority");
                    // Hands the parsed fields to contrastVersion, which compares them with the
                    // installed version code.
                    contrastVersion(context ,versionId, descript, downloadUrl, priority);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int error_code, String msg) {
                // A non-200 reply shows the server's message as a toast.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        },false,"is_ios","0","app_type","1");
    }

    /**
     * 对比版本处理
     * @param context
     * @param versionId  服务器上的版本号
     * @param descript   更新的内容
     * @param download   下载地址
     * @param priority   是否强制更新
     */
    public static void contrastVersion(final Context context, final int versionId, String descript, final String download, int priority) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
        // The installed app's integer versionCode, compared with the server's versionId below.
        int code = pi.versionCode;
        Log.i(TAG, "contrastVersion: "+(versionId+"---------"+code));
        // A dialog appears only when the server version is strictly higher. For example, 12
        // against an installed 11 shows the dialog, while 11 against 11 does nothing.
        if (versionId>code){
            // setCancelable(false) keeps the back button and outside taps from closing the dialog,
            // so only its buttons can dismiss it.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("检查到新的版本")
                    .setMessage(descript).setCancelable(false)
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing upgrade starts the APK download shown in the notification
                            // bar.
                            showNotify(context,download);
                            dialog.dismiss();
                        }
                    });
            //判断是否强制更新
            if (priority!=0){
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //记录取消更新的时间
                        SharedPreferences sp = context.getSharedPreferences("MySetting", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        // The cancel time is stored as a long in "MySetting", in milliseconds
                        // since the epoch.
                        edit.putLong("updateTime",System.currentTimeMillis());
                        edit.commit();
                        dialog.dismiss();
                    }
                });
            }

            dialog.create().show();
        }
    }

    /**
     * 显示通知栏
     */
    public static void showNotify(final Context context, String requestUrl){

        // Notification id 0 is used for posting, updating and cancelling, so all three calls refer
        // to the same entry.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(App.getInstance()).setContentTitle("下载中")
                .setContentText("正在下载最新版本").setTicker("正在下载最新版本").setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT).setOngoing(true).setSmallIcon(R.drawable.ic_launcher).setProgress(100,0,false);
        mNotificationManager.notify(0,mBuilder.build());
        // Always saved as "pxwk.apk" at the external storage root.
        OkHttpUtils.get().url(requestUrl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "pxwk.apk") {
            @Override
            public void inProgress(float progress, long total) {

                int result = (int) (100 * progress);
                // The bar is re-posted only when the percentage is a multiple of 10. For example,
                // 37 is skipped and 40 is posted. Several callbacks that round to the same
                // multiple each post again.
                if (result%10==0) {
                    mBuilder.setProgress(100, result, false);
                    mNotificationManager.notify(0, mBuilder.build());
                }
                Log.i(TAG, "inProgress: "+progress);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i(TAG, "onError: "+e);
                //取消通知
                mNotificationManager.cancel(0);
                Toast.makeText(App.getInstance(), "文件下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File response) {
                //取消通知
                mNotificationManager.cancel(0);
                // The download is checked against the installed app before installing. A file that
                // fails is deleted, and the user sees the same failure toast as a network error.
                if (!isSignedLikeApp(context, response)) {
                    response.delete();
                    Toast.makeText(App.getInstance(), "文件下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                context.startActivity(intent);
                Toast.makeText(App.getInstance(), "更新成功，正在安装"+response.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns true only when the archive can be parsed, declares this app's package name, has
     * non-null signatures, and those signatures equal the installed package's signatures element
     * by element, in the same order. Any other outcome, including a NameNotFoundException, returns
     * false.
     */
    private static boolean isSignedLikeApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 显示年月日，然后跳转时间点
     * @param context
     * @param onTimeSetListener
     */
    public static void showDate(final Activity context, final OnTimeSetListener onTimeSetListener) {
        // A one-element array works as a mutable flag the anonymous listener can change. It lets
        // repeated onDateSet calls for this dialog open only one TimePicker.
        final Boolean[] isShow = {false};
        // The picker starts on today's date, taken from a Calendar created with the China locale.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();//取时间
        c.setTime(date);
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH is zero-based, and DatePickerDialog expects the same convention.
        int mMonth = c.get(Calendar.MONTH);// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                Log.d("TAG", "onDateSet() called with: view = [" + view + "], year = [" + year + "], monthOfYear = [" + monthOfYear + "], dayOfMonth = [" + dayOfMonth + "]");
                if (!isShow[0]) {

                    TimePicker timePicker = new TimePicker(context, 0);
                    timePicker.setTopLineVisible(false);
                    timePicker.setOnTimePickedListener(new TimePicker.OnTimePickedListener() {
                        @Override
                        public void onTimePicked(String hour) {
                            // monthOfYear is zero-based, so 1 is added. Month and day are not
                            // zero-padded, and the picked hour string is inserted as given,
                            // followed by ":00:00".
                            onTimeSetListener.onTimeSet(year+"-"+(monthOfYear+1)+"-"+dayOfMonth+" "+hour+":00:00");
                        }
                    });
                    timePicker.show();
                    // Set after showing, so a second onDateSet from the same dialog does nothing.
                    isShow[0] =true;

                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }




    /**
     * Receives the "year-month-day hour:00:00" string built by showDate once a date and an hour
     * have been picked.
     */
    public interface OnTimeSetListener{
        void onTimeSet(String time);
    }

}
