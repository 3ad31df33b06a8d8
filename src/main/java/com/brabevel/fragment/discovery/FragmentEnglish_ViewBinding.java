/*
 * Wires a FragmentEnglish instance to its inflated layout. The constructor looks up each required
 * view by id, casts it into the matching fragment field, and attaches debounced click listeners
 * that forward to onSearchViewClicked. unbind reverses that work by nulling the fragment's fields
 * and detaching the two listeners. The constructor must run before unbind, and unbind may run only
 * once per binding.
 */
package com.brabevel.fragment.discovery;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevel.R;

public class FragmentEnglish_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here marks the binding as already released.
   */
  private FragmentEnglish target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View flSearchHitView;
  private View llSearchWordView;

  public FragmentEnglish_ViewBinding(final FragmentEnglish target, View source) {
    this.target = target;

    View view;
    target.vpModule = Utils.findRequiredViewAsType(source, R.id.vp_module, "field 'vpModule'", ViewPager.class);
    target.rvAd = Utils.findRequiredViewAsType(source, R.id.rv_ad, "field 'rvAd'", RecyclerView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", LinearLayout.class);
    target.ivEquipmentOne = Utils.findRequiredViewAsType(source, R.id.iv_equipment_one, "field 'ivEquipmentOne'", ImageView.class);
    target.ivEquipmentTwo = Utils.findRequiredViewAsType(source, R.id.iv_equipment_two, "field 'ivEquipmentTwo'", ImageView.class);
    target.ivEquipmentThree = Utils.findRequiredViewAsType(source, R.id.iv_equipment_three, "field 'ivEquipmentThree'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.nsBody = Utils.findRequiredViewAsType(source, R.id.ns_body, "field 'nsBody'", NestedScrollView.class);
    // The same view fills fl_search_hit and also gets a click handler, so it is looked up once and
    // cast afterward; the description string names both uses and appears in the exception if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.fl_search_hit, "field 'fl_search_hit' and method 'onSearchViewClicked'");
    target.fl_search_hit = Utils.castView(view, R.id.fl_search_hit, "field 'fl_search_hit'", FrameLayout.class);
    flSearchHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchViewClicked();
      }
    });
    // This row has no fragment field of its own, only the click; tapping it or the frame above
    // both call onSearchViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_search_word, "method 'onSearchViewClicked'");
    llSearchWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentEnglish target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpModule = null;
    target.rvAd = null;
    target.rvCourse = null;
    target.vpIndicator = null;
    target.ivEquipmentOne = null;
    target.ivEquipmentTwo = null;
    target.ivEquipmentThree = null;
    target.refresh = null;
    target.nsBody = null;
    target.fl_search_hit = null;

    flSearchHitView.setOnClickListener(null);
    flSearchHitView = null;
    llSearchWordView.setOnClickListener(null);
    llSearchWordView = null;
  }
}
