/*
 * Shows the signed-in user's profile and lets them change the avatar or open screens to edit the
 * name and binding. loadUserInfo posts the stored user_id as JSON, parses the reply into userInfo
 * and fills the name, avatar, id, binding and phone views. onEvent re-runs that load when a
 * "syshuaxin" or "zfbshuaxin" event arrives over EventBus. An avatar change runs as a chain of
 * activity results: a ChoiceDialog starts the camera (request 2) or album (request 1),
 * onActivityResult hands the first path to cropImage, and the crop returns under request 3.
 * uploadAvatar then sends the file and posts "syshuaxin" on success, which loops back into
 * loadUserInfo.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.EventBean;
import com.milefen.bean.UserInfoBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.DelayUtils;
import com.milefen.utils.LogUtils;
import com.milefen.utils.SpUtils;
import com.milefen.view.ChoiceDialog;
import com.liji.circleimageview.CircleImageView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.user_btimg_back)
    ImageView userBtimgBack;
    @BindView(R.id.user_btimg_icon)
    CircleImageView userBtimgIcon;
    @BindView(R.id.user_text_id)
    TextView userTextId;
    @BindView(R.id.user_btrl_id)
    RelativeLayout userBtrlId;
    @BindView(R.id.user_text_name)
    TextView userTextName;
    @BindView(R.id.user_rl_name)
    RelativeLayout userRlName;
    @BindView(R.id.user_text_zfbbd)
    TextView userTextZfbbd;
    @BindView(R.id.user_btrl_ckzfb)
    RelativeLayout userBtrlBdzfb;
    @BindView(R.id.user_text_showsjh)
    TextView userTextShowsjh;
    @BindView(R.id.user_btrl_shoujihao)
    RelativeLayout userBtrlShoujihao;
    @BindView(R.id.user_shishejie)
    GifImageView userShishejie;
    /**
     * Holds the last parsed profile and stays null until a reply with result_code 200 is parsed;
     * the name and binding rows do nothing while it is null.
     */
    private UserInfoBean userInfo;
    @BindView(R.id.user_btrl_icon)
    RelativeLayout userBtrlIcon;
    /**
     * Kept in a field so the anonymous option listener can dismiss it; a new dialog is built on
     * each tap of the avatar row.
     */
    private ChoiceDialog photoDialog;
    /**
     * One Gson instance serves both for building the JSON request body and for parsing the profile
     * reply.
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Registration lets onEvent receive refresh events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, so the reload starts from the UI thread. Both
     * message strings lead to the same reload, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        if (bean.getMsg().equals("syshuaxin")) {
            loadUserInfo();
        } else if (bean.getMsg().equals("zfbshuaxin")) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        //获取用户信息
        HashMap<String, String> mapData = new HashMap<>();
        // SpUtils supplies an empty-string default, so a missing stored id is still sent as an
        // empty user_id and the request is not skipped.
        mapData.put("user_id", SpUtils.getString(UserInfoActivity.this, AppConstants.USER_ID, ""));
        // The body is a JSON object with the single key user_id, for example {"user_id":"42"},
        // sent with a UTF-8 JSON media type. The reply arrives later in one of the two callbacks
        // below.
        OkHttpUtils
                .postString()
                .url(AppConstants.USER_INFO_URL)
                .content(gson.toJson(mapData))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the generic error string and leaves the views
                        // and userInfo as they were.
                        Toast.makeText(UserInfoActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An answer that comes after the screen is gone is dropped: the image
                        // library takes no load for a destroyed activity.
                        if (response != null && !isDestroyed()) {
                            try {
                                // Turns each char back into one byte under ISO-8859-1 and decodes
                                // those bytes as UTF-8. This restores text whose UTF-8 bytes were
                                // read one byte per char: the two chars Ã© (bytes C3 A9) become é.
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws JSONException when result_code is missing or not a
                                // number, and the catch below only prints the trace. A code other
                                // than 200 leaves the screen unchanged.
                                int result_code = jsonObject.getInt("result_code");
                                if (result_code == 200) {
                                    LogUtils.log("qwe", result);
                                    // The same text is parsed again into UserInfoBean so the view
                                    // code can use typed getters from getResult_user().
                                    userInfo = gson.fromJson(result, UserInfoBean.class);
                                    if (userInfo.getResult_code() == 200) {
                                        userTextName.setText(userInfo.getResult_user().getNickname());
                                        // dontAnimate shows the image without a fade-in, and
                                        // DiskCacheStrategy.SOURCE keeps the downloaded original
                                        // on disk.
                                        Glide.with(UserInfoActivity.this).load(userInfo.getResult_user().getHead()).dontAnimate()
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(userBtimgIcon);
                                        userTextId.setText(userInfo.getResult_user().getId());
                                        // Only the value 1 counts as bound and gets the dark text
                                        // color; any other value gets the unbound label in red.
                                        if (userInfo.getResult_user().isIs_accredit() == 1) {
                                            userTextZfbbd.setText("已绑定");
                                            userTextZfbbd.setTextColor(getResources().getColor(R.color.color_text_222222));
                                        } else {
                                            userTextZfbbd.setText("未绑定");
                                            userTextZfbbd.setTextColor(getResources().getColor(R.color.red));
                                        }
                                        userTextShowsjh.setText(userInfo.getResult_user().getPhone());
                                    } else {
                                        Toast.makeText(UserInfoActivity.this, userInfo.getResult_message(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Every bound click arrives here, forwarded by the generated binding class, and the branch is
     * chosen by the clicked view's id.
     */
    @OnClick({R.id.user_btimg_back, R.id.user_btrl_icon, R.id.user_btrl_id, R.id.user_rl_name, R.id.user_btrl_ckzfb, R.id.user_btrl_shoujihao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_btimg_back:
                finish();
                break;
            case R.id.user_btrl_icon:
                // The labels are given in order, so position 0 in the listener is the first label
                // and position 1 the second.
                photoDialog = new ChoiceDialog(this);
                photoDialog.setOptions("拍照", "相册");
                photoDialog.show();
                photoDialog.setOnOptionSelectedListener(new ChoiceDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position) {
                        // The dialog closes before either picker starts.
                        photoDialog.dismiss();
                        switch (position) {
                            case 0:
                                //拍照
                                Album.camera(UserInfoActivity.this)
                                        .start(2);  // 拍照返回码。
                                break;
                            // The album picker returns under request code 1. camera(true) also
                            // lets the user shoot from inside the grid, and that result still
                            // comes back under code 1.
                            case 1:
                                //相册
                                Album.album(UserInfoActivity.this)
                                        .toolBarColor(getResources().getColor(R.color.zhudiaocolor))
                                        .statusBarColor(getResources().getColor(R.color.zhudiaocolor))
                                        .navigationBarColor(getResources().getColor(R.color.black))
                                        .title("图库")
                                        .columnCount(2)
                                        .camera(true)
                                        .start(1);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.user_btrl_id:
                break;
            case R.id.user_rl_name:
                // userInfo is null until the first successful load, so taps before then are
                // ignored instead of dereferencing it.
                if (userInfo != null) {
                    // The current nickname goes along as info_nick, together with the bind type
                    // "name".
                    startActivity(new Intent(UserInfoActivity.this, BoundActivity.class).putExtra(AppConstants.BIND_TYPE_KEY, "name")
                            .putExtra("info_nick", userInfo.getResult_user().getNickname()));
                }
                break;
            case R.id.user_btrl_ckzfb:
                if (userInfo != null) {
                    // With isIs_accredit equal to 1 the row opens MyZfbActivity with the stored
                    // account and real name; otherwise it opens BoundActivity in "zfb" mode. The
                    // label is refreshed when a "zfbshuaxin" event arrives.
                    if (userInfo.getResult_user().isIs_accredit() == 1) {
                        startActivity(new Intent(UserInfoActivity.this, MyZfbActivity.class)
                                .putExtra("zfbzh", userInfo.getResult_user().getAlipaynum())
                                .putExtra("zfbname", userInfo.getResult_user().getReal_name()));
                    } else {
                        startActivity(new Intent(UserInfoActivity.this, BoundActivity.class).putExtra(AppConstants.BIND_TYPE_KEY, "zfb"));
                    }
                }
                break;
            case R.id.user_btrl_shoujihao:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 come from the pickers started in onViewClicked, and 3 comes from
        // cropImage. A result that is not RESULT_OK, such as a cancel, does nothing.
        switch (requestCode) {
            case 1: // 选择照片回调。
                if (resultCode == RESULT_OK) {
                    // Only the first returned path is passed on to cropImage.
                    List<String> pathList = Album.parseResult(data);
                    cropImage(pathList.get(0));
                }
                break;
            case 2: // 拍照回调。
                if (resultCode == RESULT_OK) {
                    List<String> pathList = Album.parseResult(data);
                    cropImage(pathList.get(0));
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The GIF indicator shows at once. The Runnable given to DelayUtils with 1000
                    // then starts the upload and hides the indicator right away, because the
                    // upload is queued asynchronously and run() does not wait for it.
                    userShishejie.setVisibility(View.VISIBLE);
                    // paths is final so the anonymous Runnable can capture it; only its first
                    // entry is uploaded.
                    final ArrayList<String> paths = Durban.parseResult(data);
                    DelayUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadAvatar(new File(paths.get(0)));
                            userShishejie.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the crop screen for one image with a square 1:1 frame, output capped at 500 by 500 and
     * saved as JPEG at quality 90. The result comes back under request code 3, which must match
     * the case in onActivityResult.
     */
    private void cropImage(String path) {
        Durban.with(this)
                .title("Crop")
                .statusBarColor(getResources().getColor(R.color.zhudiaocolor))
                .toolBarColor(getResources().getColor(R.color.zhudiaocolor))
                .navigationBarColor(getResources().getColor(R.color.black))
                .inputImagePaths(new String[]{path})
                .maxWidthHeight(500, 500)
                .aspectRatio(1f, 1f)  // 裁剪宽高比。
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)  // 是否显示旋转按钮。
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                .requestCode(3)
                .start();  // 开始裁剪。
    }

    /**
     * Multipart POST with the image in the "img" field and user_id as a form parameter. On 200 it
     * posts "syshuaxin", so onEvent reloads the profile and the new avatar appears. Non-200 replies
     * show nothing.
     */
    private void uploadAvatar(File imageFile) {
        // user_id is read the same way as in loadUserInfo, with an empty default.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        LogUtils.log("上传图片信息", imageFile.getName() + "===" + imageFile);
        // Unlike the profile request, this is a multipart form post rather than a JSON body, and
        // the file part carries the file's own name.
        OkHttpUtils.post()
                .url(AppConstants.UPLOAD_IMAGE_URL)
                .addFile("img", imageFile.getName(), imageFile)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(UserInfoActivity.this, "上传失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Applies the same ISO-8859-1 to UTF-8 re-decoding as loadUserInfo.
                            String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                            LogUtils.log("图片上传返回数据", result);
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without result_code throws JSONException, which is only
                            // printed.
                            int result_code = jsonObject.getInt("result_code");
                            if (result_code == 200) {
                                EventBus.getDefault().post(new EventBean("syshuaxin"));
                                Toast.makeText(UserInfoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus keeps no reference to the destroyed
        // activity and delivers no more events to it.
        EventBus.getDefault().unregister(this);
    }
}
