/*
 * Shows and edits the current user's profile: avatar, nickname, study goal, gender, birthday,
 * city, school and a short declaration. On activity creation it loads a city list from an asset
 * into parallel province and city lists, then fills the views from the cached UserDetailData. The
 * gender, birthday and city pickers write only into their TextViews; saveData later reads every
 * view back into the cached record, stores it and sends it to the server. Avatar and nickname
 * changes come back as ModifyUserInfoEvent, and goal changes arrive as a sticky
 * ChooseStudyTargetSucccessBean.
 */
package com.brabevel.fragment.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.CityListData;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.eventbus.ChooseStudyTargetSucccessBean;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.register.FragmentChooseIdentity;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.net.NetConstants;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FrescoImageLoader;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.LocalFileUtil;
import com.brabevel.util.SPUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

/**
 * 个人信息
 */

public class FragmentPersonalInfoSetting extends BaseFragment {
    SimpleDraweeView iv_avatar;
    TextView tv_nickname;
    RelativeLayout rl_loading;

    TextView tvHint;
    TextView tvGoalOne;
    TextView tvGoalTwo;
    TextView tvGoalThree;
    TextView tvGender;
    TextView tvBirthday;
    TextView tvCity;


    EditText etDeclaration;
    EditText etSchool;
    ScrollView scrollView;

    /**
     * Cached profile of the current user; each method that needs it fetches it again from
     * SUserCacheDataManager instead of reusing the old copy. It may be null, and then the profile
     * views keep their layout defaults.
     */
    private UserDetailData detailData;

    /**
     * Shared by the gender and city pickers; each choose call builds a new picker and replaces
     * this reference.
     */
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public int getTitle() {
        return R.string.personal_info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the date picker is closed here, so an open picker does not outlive the fragment's
        // views.
        if (pvTime != null) {
            pvTime.dismiss();
        }
    }

    @Override
    public void onSafeActivityCreated() {
        // sexItems is seeded with male then female, so picker index 0 maps to 男 and index 1 to 女.
        detailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        sexItems.add("男");
        sexItems.add("女");

        // Gson parses city.json into CityListData. For each entry, the province name goes to
        // provinceList and a copy of its city names goes to allDataList at the same index, so
        // allDataList.get(i) holds the cities of provinceList.get(i); these lists are only
        // appended to here.
        String json = LocalFileUtil.readAssetFileContent("city.json");
        Gson gson = new Gson();
        CityListData mCityData = gson.fromJson(json, CityListData.class);
        List<CityListData.City> cityList = mCityData.getData();
        for (CityListData.City city : cityList) {
            provinceList.add(city.getProvince());
            ArrayList<String> arrayList = new ArrayList<>();
            for (String city_list : city.getCity_list()) {
                arrayList.add(city_list);
            }
            allDataList.add(arrayList);
        }
        // The right title is set to the save label; the binding wires the tv_right_title view to
        // saveData.
        initData();
        setRightTitle(R.string.save, R.color.col_f85a44);
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment subscribes is still
     * delivered once it does. The method rereads the cache and redraws only the goal rows, using
     * the same rules as initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseFinish(ChooseStudyTargetSucccessBean chooseFinishBean) {
        detailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        if (detailData == null) {
            return;
        }
        //身份
        String identityName = detailData.getIdentityName();
        //目标
        String examTargetName = detailData.getExamTargetName();
        if (TextUtils.isEmpty(identityName)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("快来设定属于自己的学习目标吧");
            tvGoalOne.setVisibility(View.GONE);
            tvGoalTwo.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.GONE);
            tvGoalOne.setText(identityName);
            tvGoalOne.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(examTargetName)) {
                tvGoalTwo.setVisibility(View.GONE);
            } else {
                tvGoalTwo.setText(examTargetName);
                tvGoalTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Field initializers run at construction, so these lists exist before onSafeActivityCreated
     * fills them.
     */
    private ArrayList<String> sexItems = new ArrayList<>();
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> allDataList = new ArrayList<>();

    /**
     * Builds and shows a new date picker on every call; a choice only changes tvBirthday, and
     * nothing is stored until saveData.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so this preselects 10 October 2000.
        selectedDate.set(2000, 9, 10);
        // The type flags are year, month, day, hour, minute and second, so only the three date
        // wheels show, each with a matching label.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Guards against a view cleared by unbind or a null date from the picker.
                if (tvBirthday != null && date != null) {
                    tvBirthday.setText(GDateUtil.getShortDateStr(date));
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_countinue = (TextView) v.findViewById(R.id.tv_countinue);
                tv_countinue.setText("完成");
                tv_countinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The custom layout replaces the picker's own confirm button, so
                        // returnData is what fires onTimeSelect with the wheels' current date;
                        // dismiss then closes the picker.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(0xffeeeeee)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setOutSideColor(0x99000000)
                .setOutSideCancelable(true)
                .build();
        // The back key does not close this picker, but a tap outside it does, because outside
        // cancel is enabled in the builder.
        pvTime.setKeyBackCancelable(false);
        //弹出时期选择器
        pvTime.show(true);
    }

    /**
     * Builds a new one-column picker over sexItems; the picked index becomes 男 or 女 text in
     * tvGender.
     */
    private void initGenderPicker() {
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes sexItems; for example, index 1 gives 女.
                tvGender.setText(sexItems.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_countinue = (TextView) v.findViewById(R.id.tv_countinue);
                tv_countinue.setText("完成");
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                // The cancel button and the mask are hidden, so the 完成 button is the picker's only
                // control in its layout.
                tv_cancel.setVisibility(View.GONE);
                RelativeLayout rl_mask = (RelativeLayout) v.findViewById(R.id.rl_mask);
                rl_mask.setVisibility(View.GONE);
                tv_countinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current wheel position to onOptionsSelect before
                        // the picker closes.
                        if (pvOptions != null) {
                            pvOptions.returnData();
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        })
                .setContentTextSize(21)
                .setDividerColor(0xffeeeeee)
                .setSelectOptions(0, 1)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x99000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                }).build();

        pvOptions.setPicker(sexItems);//添加数据
        pvOptions.show();
    }

    /**
     * A two-column picker with provinces on the left and the chosen province's cities on the
     * right.
     */
    private void initCityPicker() {
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {//data: 分别对应 省、市、区iOptions1 Items,,iOptions2 Items.get(options1)
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the city name is kept: with province index 2 and city index 0, tvCity gets
                // allDataList.get(2).get(0), and the province name is dropped.
                tvCity.setText(allDataList.get(options1).get(option2));
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_countinue = (TextView) v.findViewById(R.id.tv_countinue);
                tv_countinue.setText("完成");
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tv_cancel.setVisibility(View.GONE);
                RelativeLayout rl_mask = (RelativeLayout) v.findViewById(R.id.rl_mask);
                rl_mask.setVisibility(View.GONE);
                tv_countinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setContentTextSize(21)
                .setDividerColor(0xffeeeeee)
                .setSelectOptions(0, 1)
                .setTextColorCenter(getResources().getColor(R.color.c_333333))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(0x99000000)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                }).build();

        // Passing two lists links the columns, so the right column shows allDataList.get(i) for
        // the province at i; both lists must keep the same length and order.
        pvOptions.setPicker(provinceList, allDataList);//添加数据
        pvOptions.show();
    }

    /**
     * Copies the edited views into the cached profile, saves it locally, then sends every profile
     * field with the user's token to the server.
     */
    public void saveData() {
        detailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        // With no cached profile, nothing is saved or sent.
        if (detailData == null) {
            return;
        }
        detailData.setLearn_declaration(etDeclaration.getText().toString());
        String gender = tvGender.getText().toString();
        // Only the exact labels 男 and 女 change the gender; an empty tvGender, as when no gender
        // was ever set, keeps the cached value.
        if (gender.equals("男")) {
            detailData.setGender("MALE");
        } else if (gender.equals("女")) {
            detailData.setGender("FEMALE");
        }
        // Birthday, city and school are copied verbatim from the views, empty strings included.
        detailData.setBirthday(tvBirthday.getText().toString());
        detailData.setCity(tvCity.getText().toString());
        detailData.setSchool(etSchool.getText().toString());

        // The cache is written before the request, so it keeps these values whatever the server
        // answers.
        SUserCacheDataManager.getInstance().saveUserDetailInfo(detailData);
        Map<String, Object> params = new HashMap<>();
        // current_learn_goal is not edited on this screen and is sent as cached.
        params.put("current_learn_goal", detailData.getCurrent_learn_goal());
        params.put("gender", detailData.getGender());
        params.put("learn_declaration", detailData.getLearn_declaration());
        params.put("birthday", detailData.getBirthday());
        params.put("city", detailData.getCity());
        params.put("school", detailData.getSchool());
        params.put("token", userInfo.getToken());
        addSubscription(ApiFactory.getInstance().modifyUserDetailData(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject resultObj = JSON.parseObject(response);
                // The response is parsed as JSON; any code other than 200 shows a failure toast
                // and posts no event.
                int resultCode = resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                if (resultCode != 200) {
                    showToast("保存失败");
                    return;
                }
                showToast("保存成功");
                // STUDY_GOAL tells other subscribers that the profile changed; this fragment's own
                // handler reacts only to AVATAR and NICKNAME.
                EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.STUDY_GOAL));
            }

            @Override
            public void onError(Throwable error) {
                showToast(R.string.connect_error_retry);
            }
        }));
    }

    public void chooseGender() {
        // The soft keyboard is hidden first so it does not stay over the picker; the birthday and
        // city choices below do the same.
        CommonUtil.hideKeyboard(getActivity());
        initGenderPicker();
    }

    public void chooseBirthday() {
        CommonUtil.hideKeyboard(getActivity());
        initTimePicker();
    }

    public void chooseCity() {
        CommonUtil.hideKeyboard(getActivity());
        initCityPicker();
    }


    /**
     * Fills the views once from the user record and the cached profile, then attaches length
     * warnings to the two edit fields.
     */
    public void initData() {
        /* 头像 */
        CommonUtil.setUserAvatar(getContext(), iv_avatar, userInfo.getPortrait());

        /* 昵称 */
        String nickName = userInfo.getUserName();
        tv_nickname.setText(nickName);

        /*  学习目标 (当前目标)*/
        detailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        // Without a cached profile, only the avatar and the nickname are shown.
        if (detailData != null) {
            //身份
            String identityName = detailData.getIdentityName();
            //目标
            String examTargetName = detailData.getExamTargetName();

            // An empty identity shows the hint and hides both goal rows. Otherwise row one shows
            // the identity, and row two appears only when the exam target is non-empty.
            if (TextUtils.isEmpty(identityName)) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("快来设定属于自己的学习目标吧");
                tvGoalOne.setVisibility(View.GONE);
                tvGoalTwo.setVisibility(View.GONE);
            } else {
                tvHint.setVisibility(View.GONE);
                tvGoalOne.setText(identityName);
                tvGoalOne.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(examTargetName)) {
                    tvGoalTwo.setVisibility(View.GONE);
                } else {
                    tvGoalTwo.setText(examTargetName);
                    tvGoalTwo.setVisibility(View.VISIBLE);
                }
            }
            /*  性别 */
            if (!TextUtils.isEmpty(detailData.getGender())) {
                // Any non-empty gender other than FEMALE shows 男; an empty gender leaves tvGender
                // as laid out.
                if (detailData.getGender().equals("FEMALE")) {
                    tvGender.setText("女");
                } else {
                    tvGender.setText("男");
                }
            }
            /* 生日 */
            tvBirthday.setText(detailData.getBirthday());
            /* 城市 */
            tvCity.setText(detailData.getCity());
            /*  学校 */
            if (TextUtils.isEmpty(detailData.getSchool())) {
                // An empty school shows a prompt as a hint, so no text is read back from the field
                // later.
                etSchool.setHint("填写你所在的学校吧");
            } else {
                etSchool.setText(detailData.getSchool());
            }
            /*  学习宣言 */
            if (TextUtils.isEmpty(detailData.getLearn_declaration())) {
                etDeclaration.setHint("写一句为自己加油的话吧");
            } else {
                etDeclaration.setText(detailData.getLearn_declaration());
            }
        }
        etDeclaration.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only shows a toast; it does not shorten the text, and it warns again on
                // every change at or past 40 characters.
                if (s.length() >= 40) {
                    showToast("训练宣言不得超过40个字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSchool.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same warning-only rule applies, with a limit of 20 characters.
                if (s.length() >= 20) {
                    showToast("学校名称不得超过20个字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void modifayAvatar() {
        CommonUtil.hideKeyboard(getActivity());
        // The new avatar is shown here only when an AVATAR event reaches onEventMainThread.
        start(new FragmentModifyAvatar());
    }

    public void modifyNickname() {
        CommonUtil.hideKeyboard(getActivity());
        //跳转修改昵称
        start(FragmentForWebView.newInstance(NetConstants.URL_MODIFY_NAME));
    }

    public void chooseGoal() {
        CommonUtil.hideKeyboard(getActivity());
        // Opens identity selection, then stores false under CHOOSE_STUDY_TARGET_FOR_REGISTER
        // through SPUtil; onChooseFinish redraws the goals when a ChooseStudyTargetSucccessBean
        // arrives.
        start(new FragmentChooseIdentity());
        SPUtil.getInstance().putBoolean("CHOOSE_STUDY_TARGET_FOR_REGISTER", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent event) {
        // AVATAR reloads the portrait and NICKNAME reloads the name; other types do nothing here.
        if (event.getModifyType() == ModifyUserInfoEvent.AVATAR) {
            /* 头像 */
            String avatarUrl = userInfo.getPortrait();
            if (!TextUtils.isEmpty(avatarUrl)) {
                // A portrait starting with default_ names a bundled default avatar; any other
                // value is a file name appended to the portrait CDN path. An empty portrait leaves
                // the current image in place.
                if (avatarUrl.startsWith("default_")) {
                    FrescoImageLoader.getImageLoader(getContext())
                            .displayDrawable(CommonUtil.getDefaultAvatar(getContext(), avatarUrl), iv_avatar);
                } else {
                    String avatarImgUrl = "http://static.cdn-host.example/portrait/" + userInfo.getPortrait();
                    FrescoImageLoader.getImageLoader(getContext()).displayImageFromUrl(avatarImgUrl, iv_avatar);
                }
            }
        } else if (event.getModifyType() == ModifyUserInfoEvent.NICKNAME) {
            /* 昵称 */
            String nickName = userInfo.getUserName();
            tv_nickname.setText(nickName);
        }
    }

}
