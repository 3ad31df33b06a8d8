/*
 * Builds the sign-up step where the user picks a grade, a textbook edition and an exam target,
 * with the sections shown depending on the identity passed in through newInstance. onCreate reads
 * that identity and onSafeActivityCreated loads the cached user details before initData sets up
 * the lists. Each pick writes into the cached UserDetailData and saves it at once. Three flags
 * record which sections are satisfied, and checkBtnEnable turns on the register button only when
 * all three are true. The button sends the picks to the server. On success it either opens the
 * plan page or returns to the personal info screen, while backing out wipes the picks from the
 * cache.
 */
package com.brabevel.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.adapter.BookTypeAdapter;
import com.brabevel.adapter.ExamAdapter;
import com.brabevel.adapter.GradeAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.bean.register.BookTypeData;
import com.brabevel.bean.register.ExamData;
import com.brabevel.bean.register.GradeData;
import com.brabevel.bean.register.Identity;
import com.brabevel.callback.SelectListener;
import com.brabevel.eventbus.ChooseStudyTargetSucccessBean;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.fragment.mine.FragmentPersonalInfoSetting;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.BusinessLogicUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentChooseTarget extends BaseFragment {
    //年级
    TextView tvNecessityGrade;
    LinearLayout llGradeTitle;
    RecyclerView rvGrade;
    LinearLayout llGrade;
    //教材
    TextView tvNecessityBookType;
    LinearLayout llBookTypeTitle;
    RecyclerView rvBookType;//教材
    LinearLayout llBookType;
    //考试目标
    TextView tvNecessity;
    LinearLayout llExamTitle;
    RecyclerView rvExam;
    LinearLayout llExam;
    //底部按钮
    Button btnRegister;
    RelativeLayout rlBack;

    /**
     * Read from the arguments in onCreate. While it is null, initData configures no section and
     * the button stays disabled.
     */
    private Identity identity;
    /**
     * Holds the paramValue of the latest grade pick; bookType and exam below work the same way.
     * All three stay null until a pick is made, and onViewClicked sends only the non-blank ones.
     */
    private String grade;
    private String bookType;
    private String exam;
    /**
     * Set to true by a pick, or preset in initData for sections the identity does not require;
     * checkBtnEnable needs all three to be true.
     */
    private boolean chooseGrade;
    private boolean chooseBookType;
    private boolean chooseExam;
    /**
     * Cached record shared by every selection listener; each listener mutates it and saves it
     * straight back to SUserCacheDataManager.
     */
    private UserDetailData userDetailData;


    /**
     * Stores the identity under the "identity" key, which onCreate reads back.
     */
    public static FragmentChooseTarget newInstance(Identity identity) {
        FragmentChooseTarget fragment = new FragmentChooseTarget();
        Bundle bundle = new Bundle();
        bundle.putSerializable("identity", identity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitleStr() {
        return "量身定制训练计划";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_target;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be built through newInstance, since the arguments bundle
        // is used without a null check.
        Bundle args = getArguments();
        identity = (Identity) args.getSerializable("identity");
    }

    @Override
    public void onSafeActivityCreated() {
        userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userInfo.getUserId());
        // The button starts disabled because no path through initData presets all three flags. For
        // example, a pupil still needs a grade pick, and an identity value not matched in initData
        // never enables the button.
        btnRegister.setEnabled(false);
        initData();
    }

    /**
     * Sections hidden for an identity have their flag preset to true so they never block the
     * button.
     */
    private void initData() {
        if (identity != null) {
            String paramValue = identity.getParamValue();
            // Pupils see grade and exam, but only grade is required: book type is hidden and the
            // exam is optional, so one grade pick enables the button.
            if ("PUPIL".equalsIgnoreCase(paramValue)) {
                //小学生
                llGrade.setVisibility(View.VISIBLE);
                llBookType.setVisibility(View.GONE);
                llExam.setVisibility(View.VISIBLE);
                chooseBookType = true;
                chooseExam = true;

                setGradeData();
                setExamData();
            } else if ("JUNIOR_SCHOOL_STUDENT".equalsIgnoreCase(paramValue) || "HIGH_SCHOOL_STUDENT".equalsIgnoreCase(paramValue)) {
                //初高中生
                llGrade.setVisibility(View.VISIBLE);
                llBookType.setVisibility(View.VISIBLE);
                llExam.setVisibility(View.VISIBLE);
                // The exam stays optional here, so grade and book type are the two picks that
                // enable the button.
                chooseExam = true;

                setGradeData();
                setBookTypeData();
                setExamData();
            } else if ("COLLEGE_STUDENT".equalsIgnoreCase(paramValue) || "LIFE_LONG_LEARNER".equalsIgnoreCase(paramValue)
                    || "OFFICE_WORKER".equalsIgnoreCase(paramValue) || "SELF_EMPLOYED".equalsIgnoreCase(paramValue)) {
                //大学生
                llGrade.setVisibility(View.GONE);
                llBookType.setVisibility(View.GONE);
                llExam.setVisibility(View.VISIBLE);
                // The exam title row is hidden as well, leaving only the exam list on screen.
                llExamTitle.setVisibility(View.GONE);
                // College students, lifelong learners, office workers and the self-employed see only
                // the exam list, so an exam pick is what enables the button.
                chooseGrade = true;
                chooseBookType = true;
                setExamData();
            }
        }
    }

    private void setGradeData() {
        if (identity != null) {
            List<GradeData> gradeDataList = identity.getGradeData();
            if (gradeDataList != null) {
                GradeAdapter gradeAdapter = new GradeAdapter(gradeDataList);
                // Grade options are laid out in a three-column grid, like the other two lists.
                rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvGrade.setAdapter(gradeAdapter);
                gradeAdapter.setListener(new SelectListener() {
                    @Override
                    public void select(int position) {
                        // The flag is set and the button rechecked before the list lookup, so the
                        // button can enable even when the item at that position is null.
                        chooseGrade = true;
                        checkBtnEnable();
                        // The position indexes the same list given to the adapter, so it maps
                        // directly to the tapped item.
                        GradeData gradeData = gradeDataList.get(position);
                        if (gradeData != null) {
                            grade = gradeData.getParamValue();
                            // Saving at once keeps the grade in the cache until
                            // resetUserDetailInfo clears it on back navigation.
                            userDetailData.setGrade(grade);
                            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                        }
                    }
                });

            }
        }
    }

    private void setBookTypeData() {
        if (identity != null) {
            List<BookTypeData> bookTypeDataList = identity.getBookTypeData();
            if (bookTypeDataList != null) {
                BookTypeAdapter bookTypeAdapter = new BookTypeAdapter(bookTypeDataList);
                rvBookType.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvBookType.setAdapter(bookTypeAdapter);
                bookTypeAdapter.setListener(new SelectListener() {
                    @Override
                    public void select(int position) {
                        chooseBookType = true;
                        checkBtnEnable();
                        // Like the grade list, only a non-null item updates bookType and the
                        // cache.
                        BookTypeData bookTypeData = bookTypeDataList.get(position);
                        if (bookTypeData != null) {
                            bookType = bookTypeData.getParamValue();
                            userDetailData.setBookType(bookType);
                            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                        }
                    }
                });

            }
        }
    }

    private void setExamData() {
        if (identity != null) {
            List<ExamData> examDataList = identity.getExamData();
            if (examDataList != null) {
                ExamAdapter examAdapter = new ExamAdapter(examDataList);
                rvExam.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvExam.setAdapter(examAdapter);
                examAdapter.setListener(new ExamAdapter.ExamSelectListener() {
                    @Override
                    public void select(int position) {
                        // An exam pick always marks the exam as satisfied, even for identities
                        // where it was already preset.
                        chooseExam = true;
                        checkBtnEnable();
                        ExamData examData = examDataList.get(position);
                        if (examData != null) {
                            exam = examData.getParamValue();
                            userDetailData.setExamTarget(exam);
                            // The button title is cached next to the exam's paramValue so both can
                            // be shown without another lookup.
                            userDetailData.setExamTargetName(examData.getBtnTitle());
                            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                            // The ACCOMPANY_CHILDREN target pushes the child-grade screen after
                            // the choice has been saved.
                            if ("ACCOMPANY_CHILDREN".equalsIgnoreCase(exam)){
                                start(new FragmentChooseChildGrade());
                            }
                        }
                    }

                    @Override
                    public void unSelect(int position) {
                        // Deselecting clears both the cached target and the exam field kept for
                        // the request.
                        exam = "";
                        userDetailData.setExamTarget("");
                        userDetailData.setExamTargetName("");
                        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                        // Only exam-only identities lose the exam flag on deselection. For
                        // example, an office worker who deselects gets a disabled button, while a
                        // pupil's button state is unchanged.
                        String paramValue = identity.getParamValue();
                        if ("COLLEGE_STUDENT".equalsIgnoreCase(paramValue) || "LIFE_LONG_LEARNER".equalsIgnoreCase(paramValue)
                                || "OFFICE_WORKER".equalsIgnoreCase(paramValue) || "SELF_EMPLOYED".equalsIgnoreCase(paramValue)) {
                            chooseExam = false;
                        } else {
                            chooseExam = true;
                        }
                        checkBtnEnable();
                    }
                });

            }
        }
    }

    private void checkBtnEnable() {
        // Swaps both the background drawable and the enabled state, so the look always matches
        // whether the button can be clicked.
        if (chooseGrade && chooseBookType && chooseExam) {
            btnRegister.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rad25_colff6d6d));
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setBackground(getContext().getResources().getDrawable(R.drawable.button_login_corner_view_disable));
            btnRegister.setEnabled(false);
        }
    }


    public void onViewClicked() {
        // Returns early when CommonUtil.fastClick(300) reports a repeated click, so a double tap
        // cannot send two requests.
        if (CommonUtil.fastClick(300)) {
            return;
        }
        // Request parameters start from the token-based map built by ParamsUtil.makeOneByToken.
        Map<String, Object> params = ParamsUtil.makeOneByToken();
        if (userDetailData != null) {
            params.put("gender", userDetailData.getGender());
            params.put("identity", userDetailData.getIdentity());
        }
        // Grade and teaching_material are left out when blank, but exam_target is always present
        // and is sent as an empty string when no exam is chosen.
        if (StringUtils.isNotBlank(grade)) {
            params.put("grade", grade);
        }
        if (StringUtils.isNotBlank(bookType)) {
            params.put("teaching_material", bookType);
        }
        if (StringUtils.isNotBlank(exam)) {
            params.put("exam_target", exam);
        } else {
            params.put("exam_target", "");
        }
        addSubscription(ApiFactory.getInstance().saveUserDetailInfo(params, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                JSONObject jsonObject = JSON.parseObject(value);
                // Only a response code of 200 counts as success; any other code shows the retry
                // toast.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                    if (userDetailData != null) {
                        // The record is marked as having a complete identity before the cache is
                        // saved, so later screens see this step as done.
                        userDetailData.setCompleteIdentity(true);
                        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                        // When the flag was never stored it defaults to true, so it means the
                        // registration flow unless the personal info screen stored false.
                        boolean chooseStudyTargetFlag = SPUtil.getInstance().getBoolean("CHOOSE_STUDY_TARGET_FOR_REGISTER", true);
                        //是小学生的话 要设置一些默认配置
                        if (ConstUtil.PUPIL.equals(userDetailData.getIdentity()) && chooseStudyTargetFlag) {
                            BusinessLogicUtil.setPupilConfig();
                        }
                        //如果是从注册页面过来的，这里就不应该通知学习目标的fragment刷新数据，而是直接进入智能制定计划页
                        if (chooseStudyTargetFlag) {
                            start(new FragmentSmartMakePlan());
                        } else {
                            //如果是从个人信息界面选中的考试目标，当再一次选择有没有选考试目标的时候应该重置考试目标的本地数据
                            if (StringUtils.isBlank(exam)) {
                                userDetailData.setExamTarget("");
                                userDetailData.setExamTargetName("");
                                SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
                            }
                            //从个人信息设置页跳过来的，保存个人信息后要通知修改学习目标的界面刷新界面
                            SPUtil.getInstance().putBoolean("CHOOSE_STUDY_TARGET_FOR_REGISTER", true);
                            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.STUDY_GOAL));
                            EventBus.getDefault().post(new ChooseStudyTargetSucccessBean());
                            popTo(FragmentPersonalInfoSetting.class, false);
                        }
                    }
                } else {
                    showToast(R.string.connect_error_retry);
                }
            }

            @Override
            public void onError(Throwable error) {
                TopLog.e(error.getMessage());
                showToast(R.string.connect_error_retry);
            }
        }));
    }

    @Override
    protected void onBackEvent() {
        // Wires the title-bar back button so it also clears the picks before popping, matching
        // onBackPressedSupport.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetUserDetailInfo();
                pop();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // The system back key resets the cached picks before the default back handling runs, so a
        // later visit starts clean.
        resetUserDetailInfo();
        return super.onBackPressedSupport();
    }

    /**
     * 离开界面的时候，重置除了性别和身份外的字段信息
     */
    private void resetUserDetailInfo() {
        // The null check covers a cache lookup that returned nothing in onSafeActivityCreated.
        if (userDetailData != null) {
            userDetailData.setGrade("");
            userDetailData.setBookType("");
            userDetailData.setExamTarget("");
            userDetailData.setExamTargetName("");
            SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);
        }
    }


}
