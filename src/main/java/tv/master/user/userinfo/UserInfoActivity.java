/*
 * Profile-editing screen that shows the session's cached UserInfo in setting cells and opens a
 * dialog, wheel picker or separate editor activity when a cell is clicked. The pick listener
 * classes write straight into the shared userInfo field and broadcast a UserInfoEvent. Results and
 * failures come back through @SignalSlot methods on executor 1, which redraw the cells or show a
 * toast. Area data is parsed from an asset on another thread and handed back through the
 * activity's handler, which then opens the area picker.
 */
package tv.master.user.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.property.change.ValueChange;
import com.duowan.ark.signal.SignalSlot;
import com.duowan.ark.util.BitmapUtil;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.report.StatisticsHelper;
import com.dallevex.keke.session.ErrorMessages;
import com.dallevex.keke.session.SessionCache;
import com.dallevex.keke.ui.DialogConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tv.master.common.base.BaseActivity;
import tv.master.common.ui.widget.SettingItemView;
import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.wheelpicker.OptionsPickerView;
import tv.master.common.ui.wheelpicker.TimePickerView;
import tv.master.common.ui.wheelpicker.util.AssetUtils;
import tv.master.common.ui.wheelpicker.util.DateConverter;
import tv.master.common.ui.wheelpicker.model.Province;
import tv.master.common.utils.BlurUtil;
import tv.master.common.utils.ImageUtils;
import tv.master.common.utils.ToastUtil;
import tv.master.user.R;
import tv.master.user.clip.ClipUtil;
import tv.master.user.login.LoginInterface;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private SettingItemView nicknameCell;
    /**
     * genderCell, birthdayCell and cityCell are package-private because GenderPickListener,
     * BirthdayPickListener and AreaPickListener write to them directly.
     */
    SettingItemView genderCell;
    private SettingItemView signCell;
    SettingItemView birthdayCell;
    SettingItemView cityCell;
    private ImageView avatarView;
    private RelativeLayout avatarLayout;
    private static final int FIRST_INDEX = 0;
    /**
     * Message codes for the activity's handler, read in onMessage.
     */
    private static final int AREA_LOADED_MSG = 2;
    private static final int AREA_LOAD_FAILED_MSG = 3;
    /**
     * Row preselected in the province column when userInfo has no area yet; the city column then
     * starts at FIRST_INDEX.
     */
    private static final int DEFAULT_PICK_INDEX = 4;

    /**
     * Read from the session cache when the activity is built and replaced in onUserInfoChanged.
     * The pick listeners edit this object in place, and refreshUserInfo fills no cells while it is
     * null.
     */
    UserInfo userInfo = SessionCache.userInfoCache.get();
    /**
     * cityNames.get(i) holds the city names of provinces.get(i); loadAreaData builds both lists in
     * the same order.
     */
    ArrayList<Province> provinces = new ArrayList<>();//地区数据
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//城市数据
    /**
     * Set only in onMessage; while it is false, openAreaPicker reads the asset again before
     * showing the picker.
     */
    private boolean areaLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Views must be bound before refreshUserInfo writes into them.
        initViews();
        refreshUserInfo();
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.avatar);
        avatarLayout = (RelativeLayout) findViewById(R.id.user_avatar_rl);
        nicknameCell = (SettingItemView) findViewById(R.id.nickname);
        genderCell = (SettingItemView) findViewById(R.id.gender);
        signCell = (SettingItemView) findViewById(R.id.sSign);
        birthdayCell = (SettingItemView) findViewById(R.id.iBirthday);
        cityCell = (SettingItemView) findViewById(R.id.sCity);
        // All six views send clicks to this activity's onClick, which dispatches by view id.
        avatarLayout.setOnClickListener(this);
        nicknameCell.setOnClickListener(this);
        genderCell.setOnClickListener(this);
        signCell.setOnClickListener(this);
        birthdayCell.setOnClickListener(this);
        cityCell.setOnClickListener(this);
    }

    /**
     * The chosen image's uri is resolved to a file path and shown locally as a circular avatar
     * through showAvatar.
     */
    @SignalSlot(executorID = 1)
    public void onClipImageChosen(ClipUtil.ClipImageEvent event) {
        Logger.debug("UPLOAD_AVATAR", "OnChoose--" + ImageUtils.getPathFromUri(BaseApp.gContext, event.uri));
        showAvatar(ImageUtils.getPathFromUri(BaseApp.gContext, event.uri));
    }

    /**
     * A cell is filled only when its field has a value, so empty fields leave the cell's current
     * content. A gender code other than 1 or 2 leaves the gender cell unchanged.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            loadAvatar(userInfo.sAvatar);
            if (!TextUtils.isEmpty(userInfo.sNick)) {
                nicknameCell.setContent(userInfo.sNick);
            }
            if (userInfo.iGender == 1) {
                genderCell.setContent("女");
            } else if (userInfo.iGender == 2) {
                genderCell.setContent("男");
            }

            // iBirthday is an int read as yyyyMMdd, for example 19980101, which is shown as
            // 1998/01/01; zero or less means unset.
            if (userInfo.iBirthday > 0) {
                birthdayCell.setContent(formatBirthday(userInfo.iBirthday + ""));
            }

            // Uses the same display rule as AreaPickListener: a city equal to its province is
            // shown once, otherwise as "province city".
            if (!TextUtils.isEmpty(userInfo.sCountry)) {
                if (userInfo.sCity.equals(userInfo.sCountry)) {
                    cityCell.setContent(userInfo.sCity);
                } else {
                    cityCell.setContent(userInfo.sCountry + " " + userInfo.sCity);
                }
            }

            if (!TextUtils.isEmpty(userInfo.sSign)) {
                signCell.setContent(userInfo.sSign);
            }
        }
    }

    /**
     * The item order fixes the positions AvatarSourceListener checks: 0 for the camera and 1 for
     * the album.
     */
    public void onAvatarClick() {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit/Avatar");
        String[] items = {"拍照", "从相册选择"};
        DialogConstants
                .createDialog(this)
                .setItems(items, new AvatarSourceListener(this))
                .setNegative("取消", null)
                .show();
    }

    /**
     * Every OK result goes to ClipUtil.handleActivityResult first. Request codes 400 and 401 then restart
     * camera capture or album pick with request code 1. Results that are not OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ClipUtil.handleActivityResult(this, requestCode, resultCode, data);
            if (requestCode == 400){
                ClipUtil.takePhoto(this, 1);
            }else if(requestCode == 401){
                ClipUtil.pickFromAlbum(this, 1);
            }
        }
    }

    /**
     * An empty path is ignored. The file is decoded with ClipUtil.CLIP_SIZE as both target
     * dimensions, then cropped to a circle.
     */
    private void showAvatar(String path) {
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = BlurUtil.decodeFile(path, ClipUtil.CLIP_SIZE, ClipUtil.CLIP_SIZE);
            avatarView.setImageBitmap(BitmapUtil.getCircle(bitmap));
        }
    }
    /**
     * Deletes any existing file at filePath and writes bm there as PNG. Exceptions are printed,
     * and the File object is returned either way.
     */
    public File saveBitmapToFile(String filePath, Bitmap bm) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private void loadAvatar(String url) {
        ImageLoader.loadWithTransform(this, avatarView, url, R.drawable.icon_personal_unlogin);
    }

    /**
     * overridePendingTransition is called right after startActivity so that the slide animation
     * applies to this transition.
     */
    public void openNickNameEditor() {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit/Nick");
        startActivity(new Intent(this, UpdateNickNameActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * sNick is read from the session cache, not from this activity's userInfo field.
     */
    @SignalSlot(executorID = 1)
    public void onNicknameUpdated(LoginInterface.SmsEvent event) {
        if (event != null) {
            nicknameCell.setContent(SessionCache.userInfoCache.get().sNick);
            ToastUtil.show("修改昵称成功");
        }
    }

    @SignalSlot(executorID = 1)
    @Override
    public void UpdateUserAvatarSuccessed(LoginInterface.SplashEvent event) {
        // Nothing happens if the event is null or avatarView is not yet bound; otherwise the
        // avatar is reloaded from the cached sAvatar url.
        if (event != null && null != avatarView) {
            loadAvatar(SessionCache.userInfoCache.get().sAvatar);
            ToastUtil.show(BaseApp.gContext.getString(R.string.user_modify_avatar_success));
        }
    }

    /**
     * ErrorInfo signals are received here and dropped.
     */
    @SignalSlot(executorID = 1)
    public void onIgnoredEvent(LoginInterface.ErrorInfo event) {
    }

    /**
     * Hides the progress dialog, then shows the mapped profile-edit message for the error code. It
     * falls back to the server's own message when no message is mapped.
     */
    @SignalSlot(executorID = 1)
    public void onRequestFailed(LoginInterface.ServerError event) {
        if (event != null) {
            dismissPregress();
            String error = ErrorMessages.getProfileEditErrorMessage(event.code, 1);
            if (TextUtils.isEmpty(error)) {
                ToastUtil.show(event.message);
            } else {
                ToastUtil.show(error);
            }
        }
    }

    /**
     * Converts yyyyMMdd text to yyyy/MM/dd, so 20010315 becomes 2001/03/15. SimpleDateFormat is
     * lenient by default, so out-of-range parts roll over rather than fail: 20011332 gives
     * 2002/02/01. Text that cannot be parsed yields an empty string.
     */
    public static String formatBirthday(String birthday) {
        String birthdayFormat = "";
        try {
            Date dateTmp = new SimpleDateFormat("yyyyMMdd").parse(birthday);
            birthdayFormat = new SimpleDateFormat("yyyy/MM/dd").format(dateTmp);
        } catch (Exception e) {//解析失败时返回空串
        }
        return birthdayFormat;
    }

    /**
     * If areas are loaded, the picker opens at once. Otherwise a progress dialog is shown and the
     * asset is read on another thread, and the picker opens later from onMessage. initHandler must
     * run before the load starts, because loadAreaData posts to the handler.
     */
    public void openAreaPicker() {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit/Area");
        if (areaLoaded) {
            showAreaPicker();
        } else {//读取中
            showPregress();
            initHandler();
            ThreadUtil.runOnOtherThread(new LoadAreaRunnable(this));
        }
    }

    /**
     * Needs provinces and cityNames filled. With a saved area, the first province containing
     * sCountry and, inside it, the first city containing sCity are preselected, and an index stays
     * 0 when nothing matches. Without a saved area, DEFAULT_PICK_INDEX and the first city are
     * used.
     */
    private void showAreaPicker(){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(UserInfoActivity.this, new AreaPickListener(this)).setItemsVisibleCount(0xFF000000).setTextColorCenter(0xFF000000).build();
        pvOptions.setPicker(provinces, cityNames);

        if(!TextUtils.isEmpty(userInfo.sCountry) && !TextUtils.isEmpty(userInfo.sCity)){//已有地区信息
            int provinceIndex = 0;
            int cityIndex = 0;
            for (int i = 0; i < provinces.size(); i++) {
                // This is a substring match, so sCountry "X" selects province "XY" if that
                // province comes before an exact "X".
                if (provinces.get(i).getP().contains(userInfo.sCountry)) {
                    provinceIndex = i;
                    break;
                }
            }
            List<String> cities = cityNames.get(provinceIndex);
            for (int j = 0; j < cities.size(); j++) {
                if (cities.get(j).contains(userInfo.sCity)) {
                    cityIndex = j;
                    break;
                }
            }
            pvOptions.setCurrentItems(provinceIndex, cityIndex);
        }else{//无地区信息,使用默认位置
            pvOptions.setCurrentItems(DEFAULT_PICK_INDEX,FIRST_INDEX);
        }
        pvOptions.show();
    }

    /**
     * The boolean array enables only the year, month and day columns, and the three time columns
     * get empty labels.
     */
    public void openBirthdayPicker() {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit/Birth");
        //生日选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new BirthdayPickListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerVisible(false)
                .setTextColorOut(0xFF444444)
                .setTextSize(21)
                .setDecorView((ViewGroup) null)
                .build();
        Calendar calendar = Calendar.getInstance();
        // A saved birthday preselects that date; otherwise the wheel opens at 1 January 1998,
        // since Calendar months start at 0.
        if (userInfo.iBirthday > 0) {
            calendar.setTime(DateConverter.parseDate(userInfo.iBirthday + ""));
            pvTime.setDate(calendar);
        } else {
            calendar.set(1998, 0, 1);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    public void openSignEditor() {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit/Signature");
        startActivity(new Intent(this, UpdateUserSignActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The item order fixes the codes GenderPickListener derives: 女 at position 0 becomes 1 and 男
     * at position 1 becomes 2.
     */
    public void openGenderPicker() {
        StatisticsHelper.getInstance().reportTimes("Click/PersonalPage/Edit/Sex");
        String[] items = {"女", "男"};
        DialogConstants
                .createDialog(this)
                .setItems(items, new GenderPickListener(this))
                .setNegative("取消", null)
                .show();
    }

    /**
     * Compares the clicked view's id with each cell's id; unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_avatar_rl) {
            onAvatarClick();
        } else if (v.getId() == R.id.nickname) {
            openNickNameEditor();
        } else if (v.getId() == R.id.gender) {
            openGenderPicker();
        } else if (v.getId() == R.id.sSign) {
            openSignEditor();
        } else if (v.getId() == R.id.iBirthday) {
            openBirthdayPicker();
        } else if (v.getId() == R.id.sCity) {
            openAreaPicker();
        }
    }

    /**
     * Hides the progress dialog and redraws the cells from the current userInfo object without
     * re-reading the session cache.
     */
    @SignalSlot(executorID = 1)
    public void onSignUpdated(LoginInterface.FinishEvent event) {
        if (event != null) {
            dismissPregress();
            refreshUserInfo();
        }
    }

    /**
     * Receives only signals marked mark_userInfo. userInfo is re-read from the session cache
     * before the cells are refreshed, which replaces the object that the pick listeners edit.
     */
    @SignalSlot(executorID = 1, mark = "mark_userInfo")
    public void onUserInfoChanged(ValueChange<UserInfo> change) {
        if (change != null) {
            dismissPregress();
            userInfo = SessionCache.userInfoCache.get();
            refreshUserInfo();
        }
    }

    /**
     * Runs off the UI thread. It parses area.json into Province objects and appends one list of
     * city names per province, in the same order. It then posts AREA_LOADED_MSG so the work
     * continues in onMessage, and it posts nothing when the parsed array is empty.
     */
    final void loadAreaData() {
        String jsonStr = AssetUtils.readAsset("area.json");
        ArrayList<Province> jsonBean = new ArrayList<Province>();
        jsonBean.addAll(JSON.parseArray(jsonStr, Province.class));
        if (jsonBean != null && jsonBean.size() > 0) {//解析数据成功
            provinces = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {
                ArrayList<String> cityList = new ArrayList<>();
                for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {
                    String cityName = jsonBean.get(i).getC().get(c).getN();
                    cityList.add(cityName);
                }
                cityNames.add(cityList);
            }
            handler.sendEmptyMessage(AREA_LOADED_MSG);
        }
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // areaLoaded turns true only here, after loadAreaData has filled both lists. The failure
        // case resets it so the next openAreaPicker loads the asset again.
        switch (msg.what) {
            case AREA_LOADED_MSG:
                areaLoaded = true;
                dismissPregress();
                showAreaPicker();
                break;
            case AREA_LOAD_FAILED_MSG:
                areaLoaded = false;
                dismissPregress();
                ToastUtil.show("获取城市信息出错,请重试");
                break;
            default:
                break;
        }

    }
}
