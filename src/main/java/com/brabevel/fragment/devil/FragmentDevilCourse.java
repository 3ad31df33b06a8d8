/*
 * Lists camp courses of one type. The type argument, NORA by default, is sent to getDevilCourses.
 * The result array is parsed into DevilCourseBean items, numbered by setOrderNum and handed to
 * DevilCourseAdapter by initView. The type also picks the page title and whether the numbers count
 * down or up. Tapping a row opens its page URL in FragmentForWebView.
 */
package com.brabevel.fragment.devil;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.devil.DevilCourseAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.devil.DevilCourseBean;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;

import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

/**
 * 展示训练营课程页（Nora精读课或魔鬼课堂）
 */
public class FragmentDevilCourse extends BaseFragment {
  /**
   * NORA selects the Nora course title and descending numbers. Any other value gets the other
   * title and ascending numbers.
   */
  private String type = "NORA";
  RecyclerView ryNoraCourseList;
  TextView tvTitle;
  private List<DevilCourseBean> mDevilCourseBeans;

  public static FragmentDevilCourse newInstance(String type) {
    FragmentDevilCourse devilCourse = new FragmentDevilCourse();
    Bundle args = new Bundle();
    args.putString(ConstUtil.PARAM_COURSE_TYPE, type);
    devilCourse.setArguments(args);
    return devilCourse;
  }

  @Override
  public void onSafeActivityCreated() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      type = arguments.getString(ConstUtil.PARAM_COURSE_TYPE);
    }
    // The request runs even without arguments, using the default type.
    initData();
  }

  private void initData() {
    Map<String, Object> params = ParamsUtil.makeOneByToken();
    params.put(ConstUtil.PARAM_COURSE_TYPE, type);
    addSubscription(ApiFactory.getInstance().getDevilCourses(params, new SingleSubscriber<String>() {
      @Override
      public void onSuccess(String json) {
        JSONObject resObj = JSON.parseObject(json);
        if (resObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
          JSONArray results = resObj.getJSONArray(ConstUtil.REQ_RESULT_FIELD_RESULT);
          if (results != null) {
            mDevilCourseBeans = JsonUtil.fromJson(results.toString(),
              new TypeToken<List<DevilCourseBean>>() {
              }.getType());
            // Numbering runs before initView, so the adapter receives beans that already carry
            // their order numbers.
            if (mDevilCourseBeans != null) {
              setOrderNum();
              initView();
            }
          }
        }
      }

      @Override
      public void onError(Throwable error) {
        Toast.makeText(getContext(), "课程加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
      }
    }));
  }

  private void initView() {
    if (type.equals("NORA")) {
      tvTitle.setText("Nora精读课");
    } else {
      tvTitle.setText("魔鬼课堂");
    }
    DevilCourseAdapter devilCourseAdapter = new DevilCourseAdapter(mDevilCourseBeans, type);
    devilCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mDevilCourseBeans directly, the same list the adapter was built with.
        FragmentDevilCourse.this.start(FragmentForWebView.newInstance(mDevilCourseBeans.get(position).getPageUrl()));
      }
    });
    ryNoraCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
    ryNoraCourseList.setAdapter(devilCourseAdapter);
  }

  private void setOrderNum() {
    // With three items, NORA gives 3, 2, 1 and any other type gives 1, 2, 3.
    for (int i = 0; i < mDevilCourseBeans.size(); i++) {
      //倒序显示
      if (type.equals("NORA"))
        mDevilCourseBeans.get(i).setOrderNum(mDevilCourseBeans.size() - i);
      else
        mDevilCourseBeans.get(i).setOrderNum(i + 1);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_devil_nora_course;
  }
}
