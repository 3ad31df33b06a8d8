/*
 * Builds the book library screen: a tab bar over a ViewPager with one FragmentBook4SomeTab per
 * menu entry. onSafeActivityCreated calls getMenu, which reads the menu from the server, or from
 * the copy cached in SPUtil when there is no signal or the request fails. After a successful
 * request, initBookInfo compares the catalog checksum just saved against the one last stored. If
 * they differ, it replaces the BookInfo rows in Realm before calling initView to build the tabs.
 * menus is the state every step reads, and initView fills mFragmentList and titles from it.
 */
package com.brabevel.fragment.discovery.book;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.MyFragmentPagerAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.book.BookMenuInfo;
import com.brabevel.eventbus.FinishLibraryEvent;
import com.brabevel.eventbus.TabChangeDemmandEvent;
import com.brabevel.fragment.discovery.FragmentSearchBook;
import com.brabevel.local.IconicData;
import com.brabevel.local.SPConstants;
import com.brabevel.module.SUserBookManager;
import com.brabevel.module.SUserDataSyncManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.realm.model.BookInfo;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentBookLibrary extends BaseFragment {
    XTabLayout tab;
    ViewPager vp;
    RelativeLayout rlLoading;
    View viewRightMask;

    /**
     * mFragmentList and titles are parallel lists handed to MyFragmentPagerAdapter; initView
     * appends one entry to each per menu.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Replaced as a whole by getMenu or getMenuFromLocal; it stays empty if neither finds a menu,
     * which leaves no tabs.
     */
    List<BookMenuInfo> menus = new ArrayList<>();
    public static final String CHANPE_PRACTISE_PLAN = "CHANGE_PRACTISE_PLAN";
    /**
     * MINE and DISCOVERY are the values of IconicData's open-library source that onEventMainThread
     * acts on.
     */
    public static final String MINE = "mine";
    public static final String DISCOVERY = "discovery";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_library;
    }

    @Override
    public void onSafeActivityCreated() {
        getMenu();
    }

    public void onViewClicked() {
        start(new FragmentSearchBook());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishLibraryEvent event) {
        // Pops this screen first, then posts a TabChangeDemmandEvent chosen by where the library
        // was opened from; any other non-blank source is only cleared.
        pop();

        String openLibrarySource = IconicData.getInstance().getOpenLibrarySource();
        // Resetting the source to an empty string afterwards means a later FinishLibraryEvent
        // posts no tab change until a new source is set.
        if (StringUtils.isNotBlank(openLibrarySource)) {
            if (DISCOVERY.equals(openLibrarySource)) {//来自发现页的需要跳转学习
                EventBus.getDefault().post(new TabChangeDemmandEvent(0, 1));
            } else if (MINE.equals(openLibrarySource)) {
                //来自我的页面的需要跳转到修改学习计划
                EventBus.getDefault().post(new TabChangeDemmandEvent(3, 1));
            }
            //清空
            IconicData.getInstance().setOpenLibrarySource("");
        }

    }

    private void initView() {
        // Tabs are built only while the fragment is visible; otherwise the call does nothing and
        // is not retried here.
        if (isVisible()) {
            List<String> menuLabes = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            // menuLabes holds the tab titles and labels holds the label codes, both in menus
            // order, so index i of each matches menus.get(i).
            getTabtitlesFromMenu(menuLabes);
            getTabLabelFromMenu(labels);
            for (int i = 0; i < menuLabes.size(); i++) {
                String menu = JsonUtil.toJson(menus.get(i));
                mFragmentList.add(FragmentBook4SomeTab.newInstance(menu,labels.get(i)));
                titles.add(menuLabes.get(i));
            }
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragmentList, titles);
            // vp can be null when a network or Realm callback arrives after unbind has cleared the
            // views; the adapter is then built but not attached.
            if (vp != null) {
                vp.setAdapter(adapter);
                tab.setupWithViewPager(vp);
            }
        }
    }

    /**
     * 获取书籍的详细信息
     */
    private void initBookInfo() {
        String newBookInfoMd5 = SPUtil.getInstance().getString("U_NEW_BOOKINFO_MD5");
        String oldBookInfoMd5 = SPUtil.getInstance().getString("U_OLD_BOOKINFO_MD5");
        // The catalog is fetched again when no checksum was stored yet or when it differs from the
        // newest one saved by getMenu; equal non-blank values skip the request and build the tabs
        // at once.
        if (StringUtils.isBlank(oldBookInfoMd5) || !oldBookInfoMd5.equals(newBookInfoMd5)) {
            rlLoading.setVisibility(View.VISIBLE);
            HashMap<String, Object> paramsMap = ParamsUtil.makeOneByToken();
            addSubscription(ApiFactory.getInstance().getBookListNew(paramsMap, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject resultObj = JSON.parseObject(result);
                    if (resultObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                        String resList = resultObj.getString(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        List<BookInfo> bookInfoList = new ArrayList<>();
                        // parseResResult4BookInfo fills bookInfoList from the result string; if it
                        // stays empty, nothing is written and this callback never reaches
                        // initView.
                        SUserDataSyncManager.getInstance().parseResResult4BookInfo(resList, bookInfoList);
                        if (bookInfoList.size() > 0) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                // Deleting every BookInfo and inserting the new list in one
                                // transaction means books missing from the new catalog do not
                                // remain.
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.where(BookInfo.class).findAll().deleteAllFromRealm();
                                        realm.insertOrUpdate(bookInfoList);
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        // Runs only after the write commits. The SUserBookManager
                                        // cache is cleared so that it reads the new rows, and the
                                        // checksum is recorded last, so a failed write keeps the
                                        // old value and the next visit fetches again.
                                        SUserBookManager.getInstance().clear();
                                        SPUtil.getInstance().putString("U_OLD_BOOKINFO_MD5", newBookInfoMd5);
                                        initView();
                                        // rlLoading is checked because this can run after unbind.
                                        if (rlLoading != null)
                                            rlLoading.setVisibility(View.GONE);
                                    }
                                });
                            } finally {
                                if (realm != null) {
                                    realm.close();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failed catalog request is only logged; the loading view stays visible and
                    // no tabs are built.
                    TopLog.i("获取单词书信息失败：" + error.getMessage());
                }
            }));
        } else {
            initView();
        }
    }

    //服务端获取tab
    private void getMenu() {
        // Without signal the cached menu is used and tabs are built at once, without touching the
        // catalog.
        if (NetworkUtil.isNoSignal()) {
            getMenuFromLocal();
            initView();
        } else {
            rlLoading.setVisibility(View.VISIBLE);
            Map<String, Object> paramsMap = ParamsUtil.makeOneByToken();
            paramsMap.put(ConstUtil.PARAM_NAME_CONTAIN_FAV, true);
            addSubscription(ApiFactory.getInstance().getBookMenu(paramsMap, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jObj = JSON.parseObject(result);
                    // Both a success code and a result node are required; otherwise nothing
                    // happens and the loading view stays visible.
                    if (jObj.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS &&
                            jObj.containsKey(ConstUtil.REQ_RESULT_FIELD_RESULT)) {
                        JSONObject resList = jObj.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                        JSONArray menuList = resList.getJSONArray("labelList");
                        // The checksum and menu JSON are saved before initBookInfo reads the
                        // checksum and before any offline visit reads the menu.
                        String newBookInfoMd5 = resList.getString(ConstUtil.NODE_NAME_BOOKINFOMD5);
                        SPUtil.getInstance().putString("U_NEW_BOOKINFO_MD5", newBookInfoMd5);
                        SPUtil.getInstance().putString("U_BOOK_LIBRARY_MENU", menuList.toString());
                        menus = JsonUtil.fromJson(menuList.toString(), new TypeToken<CopyOnWriteArrayList<BookMenuInfo>>() {
                        }.getType());
                        // The loading view is hidden here, but initBookInfo shows it again when
                        // the catalog must be fetched.
                        rlLoading.setVisibility(View.GONE);
                        initBookInfo();
                        // Runs right after initBookInfo starts, since it needs only menus and not
                        // the catalog.
                        saveUserAlreadyBuyBookIds();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On error the cached menu is loaded, the tabs are built from it and the
                    // loading view is hidden.
                    getMenuFromLocal();
                    initView();
                    if (rlLoading != null)
                        rlLoading.setVisibility(View.GONE);
                    TopLog.i("获取词库menu失败" + e.getMessage());
                }
            }));
        }
    }

    //本地获取tab
    private void getMenuFromLocal() {
        String bookLibrayMenu = SPUtil.getInstance().getString("U_BOOK_LIBRARY_MENU");
        // With nothing cached, a toast is shown and menus keeps its previous value, which is empty
        // on first load, so initView adds no tabs.
        if (StringUtils.isNotBlank(bookLibrayMenu)) {
            menus = JsonUtil.fromJson(bookLibrayMenu, new TypeToken<CopyOnWriteArrayList<BookMenuInfo>>() {
            }.getType());
        } else {
            showToast("网络异常，请检查网络后重新进入");
        }
    }

    private void getTabtitlesFromMenu(List<String> titleList) {
        for (BookMenuInfo menu : menus) {
            titleList.add(menu.getLabelName());
        }
    }

    private void getTabLabelFromMenu(List<String> labelList) {
        for (BookMenuInfo menu : menus) {
            labelList.add(menu.getLabel());
        }
    }

    /**
     * 保存用户已购买的书籍ids
     */
    private void saveUserAlreadyBuyBookIds() {
        // If several menus have the label MY, the last one wins, and within it the book ids of the
        // last PURCHASE_SERIES relation are the ones saved; with none, the stored value is left
        // unchanged.
        List<BookMenuInfo.Relation> list = null;
        for (BookMenuInfo menu : menus) {
            if ("MY".equals(menu.getLabel())) {
                list = menu.getCategoryList();
            }
        }
        if (list != null && list.size() > 0) {
            for (BookMenuInfo.Relation relation : list) {
                if ("PURCHASE_SERIES".equals(relation.getCategory())) {
                    String bookIds = relation.getBookIds();
                    SPUtil.getInstance().putString("U_BOOK_ALREADY_BUY", bookIds);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the saved book-detail position when the view goes away, so it is not reused on
        // the next visit.
        SPUtil.getInstance().putString(SPConstants.THE_POSITION_TO_BOOKDETAIL,"");
    }
}
