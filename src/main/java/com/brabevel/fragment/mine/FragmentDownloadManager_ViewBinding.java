/*
 * Binds the download manager fragment's three list views and two empty-state text views from an
 * inflated layout into the fragment's fields, and clears them again on unbind. The constructor
 * looks up every view at once. ButterKnife's Utils fails construction if an id is missing or has
 * the wrong type.
 */
package com.brabevel.fragment.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevel.R;

public class FragmentDownloadManager_ViewBinding implements Unbinder {
  private FragmentDownloadManager target;

  public FragmentDownloadManager_ViewBinding(FragmentDownloadManager target, View source) {
    this.target = target;

    target.listview_downloading = Utils.findRequiredViewAsType(source, R.id.listview_downloading, "field 'listview_downloading'", ListView.class);
    target.listview_wait_download = Utils.findRequiredViewAsType(source, R.id.listview_wait_download, "field 'listview_wait_download'", ListView.class);
    target.listview_downloaded = Utils.findRequiredViewAsType(source, R.id.listview_downloaded, "field 'listview_downloaded'", ListView.class);
    target.tv_no_downloading_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_downloading_tip, "field 'tv_no_downloading_tip'", TextView.class);
    target.tv_no_downloaded_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_downloaded_tip, "field 'tv_no_downloaded_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentDownloadManager target = this.target;
    // Unbinding works only once: the first call nulls target, so any later call throws instead of
    // touching a fragment that may be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_downloading = null;
    target.listview_wait_download = null;
    target.listview_downloaded = null;
    target.tv_no_downloading_tip = null;
    target.tv_no_downloaded_tip = null;
  }
}
