/*
 * Main screen of the app: a sliding side menu over a four-page ViewPager holding the schedule or
 * endurance page, the grasp page, the rank page and the settings page. On create it loads user and
 * device settings, reads the stored accent to choose the sound cache folders, and starts a
 * book/database task. menuStart does nothing until that task reports completion, and it builds the
 * pager on its first real run. Background jobs are started from onPrepareDialog when a numbered
 * progress dialog is shown, and they report through Handlers where a "total" of 100 or more means
 * finished and exactly 100 means success. The global page code Constants.menu is read and written
 * here to choose back-key, menu-key and resume behaviour.
 */
package com.brabevel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.adapter.MyOnPageChangeListener;
import com.brabevel.adapter.MyPagerAdapter;
import com.brabevel.book.Book;
import com.brabevel.book.BookUpdrade;
import com.brabevel.book.ProgressThreadBook;
import com.brabevel.concurrent.ATDownBook;
import com.brabevel.concurrent.LoginThread;
import com.brabevel.concurrent.ProgressThreadChangePlan;
import com.brabevel.concurrent.ProgressThreadModify;
import com.brabevel.concurrent.ProgressThreadRegister;
import com.brabevel.concurrent.ProgressThreadupdate;
import com.brabevel.endurance.EnduranceData;
import com.brabevel.grasp.GraspData;
import com.brabevel.grasp.GraspPageView;
import com.brabevel.grasp.ProgressThreadGrasp;
import com.brabevel.notification.TNotify;
import com.brabevel.offline.GetWordsTask;
import com.brabevel.offline.WordUploader;
import com.brabevel.perference.LocalSetting;
import com.brabevel.util.ActivityUtils;
import com.brabevel.perference.TEnviroment;
import com.brabevel.perference.ScreenCalculater;
import com.brabevel.perference.TGate;
import com.brabevel.rank.RankPage;
import com.brabevel.recite.ReciteNormal;
import com.brabevel.recite.SoundZipDownloader;
import com.brabevel.recite.WordQueue;
import com.brabevel.schedule.Schedule;
import com.brabevel.setting.BookListPop;
import com.brabevel.setting.OtherBackground;
import com.brabevel.setting.PlanChangePop;
import com.brabevel.setting.SettingView;
import com.brabevel.state.TState;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.user.User;
import com.brabevel.user.UserGuide;
import com.brabevel.util.ActivityUtil;
import com.brabevel.util.BaseUtil;
import com.brabevel.util.Constants;
import com.brabevel.util.IFactory;
import com.brabevel.util.OfflineUtil;
import com.brabevel.util.TError;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.SlidingMenuFragment;
import com.brabevel.view.slidingmenu.SlidingFragmentActivity;
import com.brabevel.view.slidingmenu.SlidingMenu;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class MainActivity extends SlidingFragmentActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    public static String notice = "";
    /**
     * Dialog ids passed to showDialog. onCreateDialog builds the ProgressDialog for each id, and
     * onPrepareDialog starts the worker whose Handler removes the dialog again.
     * PROGRESS_DIALOG_INDEX has no worker and is shown and removed inside initScheduleView.
     */
    public static final int PROGRESS_DIALOG_PLAN = 12;
    public static final int PROGRESS_DIALOG_BOOK = 13;
    public static final int PROGRESS_DIALOG_INDEX = 4;
    public static final int PROGRESS_DIALOG_GRASP = 21;
    public static final int PROGRESS_DIALOG_UPDATE = 25;
    static final int PROGRESS_DIALOG_REGISTER = 10;
    static final int PROGRESS_DIALOG_RELOGIN = 23;
    static final int PROGRESS_DIALOG_MODIFYUSER = 27;
    static final int PROGRESS_DIALOG_RETURN = 101;

    /**
     * Set by onCreateDialog for PROGRESS_DIALOG_INDEX and replaced each time that dialog is
     * recreated after removeDialog.
     */
    ProgressDialog progressDialogIndex;
    private ProgressDialog progressDialogGrasp;
    /**
     * Static handle set at the start of onCreate and returned by Inst(), so it always refers to
     * the most recently created instance.
     */
    private static MainActivity mInstant;
    /**
     * The one player used for word pronunciation. pronounceRelease, askShutdown and timeOut
     * release it and set it to null before anything else plays.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Reset to 0 by handlerRelogin after a successful relogin.
     */
    static int fromMenu = 0;
    private ProgressThreadChangePlan progressThreadPlan;
    ProgressDialog progressDialogPlan;

    private ProgressDialog progressDialogLogin;
    /**
     * Non-null while a grasp load is running. onPrepareDialog starts a new ProgressThreadGrasp
     * only when this is null, and handlerGrasp clears it.
     */
    private ProgressThreadGrasp progressThreadGrasp = null;

    private ProgressThreadRegister progressThreadRegister;
    ProgressDialog progressDialogRegister;
    private LoginThread progressThreadLogin;
    /**
     * Receives LoginThread results started by showReLogin. It shows and removes no dialog.
     */
    final Handler handlerLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            // A total of 100 or more counts as finished, so the sound file check runs even on
            // failure codes such as 199. Offline mode is turned off only for exactly 100.
            if (total >= 100) {
                WordQueue.Instant().checkSoundFile(WordQueue.WORD_ONLINE);
                if (total == 100)
                    LocalSetting.offlineMode = false;    // after relogin ,if success
            }
        }
    };

    static int downAfter = 0;

    private ProgressDialog progressDialogOffgetword;
    /**
     * Reused while it is running. startGetWords creates a new task only when this is null or has
     * reached FINISHED, so two fetches never run at once from here.
     */
    private GetWordsTask mGetWorkTask;

    // frame query word start
    private FrameQueryWord frameQueryWord;
    /**
     * Present only when the schedule page uses the non-endurance layout. With EnduranceData.isOn
     * it stays null, which is why onPageSelected checks it.
     */
    private EditText et_query_word;
    /**
     * Looked up again on every showTitleMain call. It swaps visibility with iv_back when the
     * query-word page opens or closes.
     */
    public ImageView sp_title_leftview;
    private ImageView iv_back;
    /**
     * The container FrameQueryWord is added to. It is found inside the main_schedule layout in
     * initViewPager.
     */
    private FrameLayout fl_fragment_container;
    /**
     * Null until the first menuStart that gets past the database check. That null test decides
     * whether the pager is built, and later menuStart calls keep the existing pager and its
     * current page.
     */
    private ViewPager _mPager;

    // frame query word end
    UserGuide _userGuide;
    SlidingMenuFragment mSlidMenu;
    /**
     * Created in onCreate before any menuStart can run, so menuStart, onWindowFocusChanged and the
     * handlers can use it without a null check.
     */
    Schedule mSchedule;
    /**
     * Fed every touch by dispatchTouchEvent while the side menu is closed. Only
     * gestureListener.onFling acts on what it detects.
     */
    private GestureDetector mDetector;

    private SettingView mSettingView;

    /**
     * doJob runs each time this window gains focus.
     */
    private final OtherBackground mOtherWork = new OtherBackground();

    public static MainActivity Inst() {
        return mInstant;
    }

    /**
     * Needs the pager that menuStart builds; before that _mPager is null.
     */
    public void setCurrentPage(int index) {
        _mPager.setCurrentItem(index);
    }

    // ChangeBooklist dialog listener
    public BookListPop.ChangeBookListener mChangeBookListener = new BookListPop.ChangeBookListener() {
        @Override
        public void OnBookChanged() {
            // Showing this id makes onPrepareDialog start ProgressThreadBook. Its result arrives
            // in handlerBook, which removes the dialog.
            showDialog(PROGRESS_DIALOG_BOOK);
        }
    };

    /**
     * Order matters here. The static instance and contexts are set first, then user data, resource
     * path and display settings are loaded. The content views are set up before goOn, because the
     * book task's completion calls menuStart, and menuStart looks up views in that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so code called during the rest of onCreate can reach this
        // activity through Inst().
        mInstant = this;
        LocalSetting.setContext(getApplicationContext());
        TEnviroment.setContext(this);
        SampleApplicationLike.registNetworkStateReceiver(this);

        Log.i("UserType", Constants.regType
                + " [0:email, 1:phone, 2:an, 3:sns]");

        mDetector = new GestureDetector(this, gestureListener);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        _userGuide = new UserGuide(this);
        // 计算屏幕信息
        new ScreenCalculater(this).run();

        mSchedule = new Schedule(this);

        User.initUserData();
        TopLog.d("内部版本号", String.valueOf(150));
        TopLog.d("用户ID", String.valueOf(User.id));

        // The resource path follows whether external storage is mounted. The dbError callback in
        // startGetWords recomputes it the same way.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            LocalSetting.setResourcePath(true);
        } else {
            LocalSetting.setResourcePath(false);
        }
        ActivityUtil.getLefthandStatus();
        ActivityUtil.getNightModeState();
        ActivityUtil.getVibrateConfig();
        resources = getResources();
        ActivityUtil.getScreenBrightness(this);

        // The "type" extra decides the start path. Type 0 starts normally. Type 1 also sets
        // showNoBook, so onWindowFocusChanged runs the no-book guide. Any other value skips goOn,
        // so no book task runs and menuStart stays blocked.
        int type = this.getIntent().getIntExtra("type", 0);
        WordUploader.shouldShowProgress = true;
        // Sets the behind view and the main layout (index1). Every later findViewById depends on
        // this running first.
        initSlidingMenu();
        if (type == 0) {
            goOn();
        } else if (type == 1) {
            _userGuide.showNoBook = true;
            goOn();
        }
        TNotify.getInstance().show(this);
        TopLog.e("用户id --- " + User.id + "课程id" + Book.id);
    }

    /**
     * 初始化滑动菜单，默认为关闭
     */
    private void initSlidingMenu() {
        // set the Behind View  显示一个activity 的左右边部
        setBehindContentView(R.layout.sidebar_frame);
        // set the Above View 设置某一个Activity主体内容的layout
        setContentView(R.layout.index1);
        // set the config menu
        FragmentTransaction t = this.getSupportFragmentManager()
                .beginTransaction();
        // setTowords gives the menu fragment this activity. The commit is asynchronous, so the
        // fragment is attached later, not inside this call.
        mSlidMenu = new SlidingMenuFragment();
        mSlidMenu.setTowords(this);
        t.replace(R.id.layout_sidebar_menu, mSlidMenu).commit();
        // customize the SlidingMenu 自定义SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setTouchModeAbove(1);
        sm.setFadeDegree(0.35f);
        setSlidingActionBarEnabled(true);
        sm.setBehindScrollScale(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        TopLog.e("OnResume--------");

        // Page code 201 (schedule) re-runs menuStart, which returns early until the database is
        // ready. Code 101 (grasp) shows the grasp dialog, and onPrepareDialog starts a reload
        // unless one is already running.
        if (Constants.menu == 201)
            menuStart(0);
        else if (Constants.menu == 101)
            showDialog(PROGRESS_DIALOG_GRASP);
    }

    @Override
    public void onPause() {
        super.onPause();
        TopLog.e("onPause--------");
    }

    /**
     * Unregisters the network receiver registered in onCreate and frees the pronunciation player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SampleApplicationLike.unRegistNetworkStateReceiver(this);
        pronounceRelease();
    }

    /**
     * Passes the type as a String extra to LaunchActivity and finishes this activity, so back does
     * not return here.
     */
    public void enterMain(String type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(this, LaunchActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sets the page code to schedule before the book task starts. An onResume before the database
     * is ready then calls menuStart, which returns early.
     */
    private void goOn() {
        Constants.menu = 201;

        // Defaults to 1. A missing or non-numeric "accent" cookie makes parseInt throw, and the
        // default is kept.
        int acc = 1;
        try {
            acc = Integer.parseInt(OfflineUtil.getCookie(
                    TowordsApp.getInstance().appContext, "accent"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.accent = acc;
        // Accent 2 selects the UK sound folders and accent 1 the US folders. Any other value
        // leaves the cache paths as they were.
        if (Constants.accent == 2) {
            Constants.innerCachePath = "/data/data/minimud.towords/sound"
                    + "/sounds_UK/";
            Constants.outterCachePath = "/sdcard/towords/sound" + "/sounds_UK/";
        }
        if (Constants.accent == 1) {
            Constants.innerCachePath = "/data/data/minimud.towords/sound"
                    + "/sounds_US/";
            Constants.outterCachePath = "/sdcard/towords/sound" + "/sounds_US/";
        }
        checkBookAndSound();
    }

    /**
     * The thread is held in a local variable, so the progressThreadLogin field keeps its previous
     * value.
     */
    public void showReLogin() {
        // Results go to handlerLogin, not handlerRelogin, so no book list is shown and no dialog
        // is removed.
        LoginThread progressThreadLogin = new LoginThread(handlerLogin);
        progressThreadLogin.start();
    }

    /**
     * Restarts the database/book check. Between this call and the listener firing, menuStart
     * ignores all calls.
     */
    public void checkBookAndSound() {
        try {
            // Cleared before the task starts. Any menuStart in the meantime, including the one in
            // the upgrade callback right after this method, returns at its first check.
            dbInitFinish = false;
            ATDownBook atDownBook = new ATDownBook(this, new ATDownBook.DBInitFinishListener() {
                @Override
                public void initFinish() {
                    dbInitFinish = true;
                    // runOnUiThread makes menuStart, which touches views, run on the UI thread
                    // whichever thread calls initFinish.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            menuStart(0);
                        }
                    });
                }
            });
            atDownBook.execute(0);
            // Any exception from starting the task or the sound check is only logged, and
            // dbInitFinish stays false.
            SoundZipDownloader.shouldDown(this);
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }
    }

    /**
     * The gate for menuStart. It becomes true only when ATDownBook reports that the database is
     * initialised.
     */
    private boolean dbInitFinish;

    /**
     * Builds the pager on the first call that passes the gate and refreshes the schedule on later
     * calls. The index sets the first page only when the pager is built; later calls do not move
     * the pager.
     */
    public void menuStart(int index) {
        if (!dbInitFinish) {
            TopLog.e("数据库未加载完成，不继续下面操作");
            return;
        }
        if (_mPager == null)
            initViewPager(index);

        // Set to schedule before setOtherView, which moves it to 101 when the current page is
        // grasp.
        Constants.menu = 201;

        // Prefetches words with no progress dialog and no completion listener.
        startGetWords(false);
        LocalSetting.setNightMode((ImageView) this
                .findViewById(R.id.imv_night_mask));

        // Snapshot of the book and accent in use. checkChange compares against it after a relogin
        // to report changes made elsewhere.
        Constants.bookId_history = Book.id;
        Constants.accent_history = Constants.accent;
        showTitleMain();

        // Only a start on the grasp page clears hasShow.
        if (index == 1)
            Constants.hasShow = false;
        // Errors from the schedule refresh or setOtherView are swallowed, so the upgrade check
        // below still runs.
        try {
            initScheduleView();
            setOtherView();
        } catch (Exception e) {
        }
        if (BookUpdrade.shouldUpgrade) {
            new BookUpdrade(MainActivity.this).setOnComplete(new IFactory.IWorker() {
                @Override
                public void dowork() {
                    // checkBookAndSound clears dbInitFinish, so this menuStart(0) returns at once.
                    // The real refresh comes from the ATDownBook listener when the database is
                    // ready again.
                    MainActivity.this.checkBookAndSound();
                    MainActivity.this.menuStart(0);
                }
            }).showUpdrade();
        }
    }

    /**
     * Sends the trimmed word to UserApi.queryWord. An empty input only shows a toast and makes no
     * request.
     */
    private void queryWord(String word) {
        if (TextUtils.isEmpty(word)) {
            ActivityUtil.toast("输入的内容不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("word", word);
            UserApi.queryWord(map, new SingleSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    TopLog.e("查询单词", s);
                    // The reply is raw JSON text. A reply containing an empty "meanings" array
                    // counts as not found, and so does any request error.
                    if (!s.contains("\"meanings\":[]")) {
                        toggleQueryWordPage(true);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment fragment = fragmentManager.findFragmentByTag("FrameQueryWord");
                        // The fragment is found by its tag. If one is already attached, nothing is
                        // added and the shown result is not replaced by the new reply.
                        if (fragment == null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            frameQueryWord = FrameQueryWord.getInstance(s);
                            transaction.add(R.id.fl_fragment_container, frameQueryWord, "FrameQueryWord");
                            // commitAllowingStateLoss keeps the commit from throwing if the
                            // network reply arrives after the activity has saved its state.
                            transaction.commitAllowingStateLoss();
                        }
                    } else {
                        ActivityUtil.toast("没有找到该单词");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    TopLog.e("查询单词", "onError");
                    ActivityUtil.toast("没有找到该单词");
                }
            });
        }
    }

    /**
     * Opening swaps the menu icon for the back arrow and shows the fragment container. Closing
     * reverses this and asks the current FrameQueryWord to finish.
     */
    public void toggleQueryWordPage(boolean show) {
        if (show) {
            iv_back.setVisibility(View.VISIBLE);
            sp_title_leftview.setVisibility(View.GONE);
            fl_fragment_container.setVisibility(View.VISIBLE);
        } else {
            if (frameQueryWord != null)
                frameQueryWord.finish();
            iv_back.setVisibility(View.GONE);
            sp_title_leftview.setVisibility(View.VISIBLE);
            fl_fragment_container.setVisibility(View.GONE);
        }
    }

    /**
     * Runs each time the window regains focus, including when a dialog closes or ReciteNormal
     * returns. The plan-date checks below are therefore repeated until the book has a valid plan
     * date.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            TopLog.e("OnWindowFocus-------focus");
            // Points the uploader's progress dialog at this activity, so it is not shown on a
            // context that has gone.
            if (WordUploader.shouldShowProgress)
                WordUploader.showContext = this; //reset the context for
            // progressdialog

            mOtherWork.doJob();

            TopLog.e("testtt1");
            // The schedule is refreshed only after the database is ready; before that mSchedule
            // has no data to show.
            if (mSchedule != null && dbInitFinish) {
                mSchedule.setScheduleView(true);
            }
            if (mSettingView != null) {
                mSettingView.updateGeneralInfo();
            }
            // A chosen book (id not 0) outside the no-book guide must have a plan date. Without
            // one, endurance mode shows its level pop when allowed, and otherwise a non-cancelable
            // plan dialog opens.
            if (!_userGuide.showNoBook && Book.id != 0) {
                if (TextUtils.isEmpty(Book.planDateText)) {
                    if (EnduranceData.isOn) {
                        if (EnduranceData.canShownLevelPop())
                            EnduranceData.showLevelPop(this);
                    } else {
                        TopLog.e("Chareles", "显示plan dialog");
                        new PlanChangePop(MainActivity.this)
                                .setCancelable(false).dialogDate(null, Book.name);
                    }
                } else if (!BaseUtil.compareDate(Book.planDateText)) {
                    // Reached when BaseUtil.compareDate rejects the stored plan date. The user
                    // must pick a new date in the same non-cancelable dialog.
                    ActivityUtil.toast("计划日期不能早于当前日期");
                    TopLog.e("Chareles", "显示plan dialog");
                    new PlanChangePop(MainActivity.this)
                            .setCancelable(false).dialogDate(null, Book.name);
                }

            } else
                _userGuide.noBook();

            mSlidMenu.reflashView();

        }
    }

    /**
     * Keeps the page code on grasp (101) when the current pager page is index 1. On other pages
     * the code stays as menuStart set it.
     */
    public void setOtherView() {
        if (currIndex == 1) {
            Constants.menu = 101;
        }
    }

    /**
     * Looks up the title views and attaches their listeners on each call, so repeated menuStart
     * calls replace the listeners.
     */
    public void showTitleMain() {
        sp_title_leftview = (ImageView) findViewById(R.id.sp_title_leftview);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleQueryWordPage(false);
            }
        });
        // The icon variant depends on whether the sound zip has been downloaded.
        if (!SoundZipDownloader.checkSoundZipDown())
            sp_title_leftview
                    .setImageResource(R.drawable.title_menu_new_default);
        else
            sp_title_leftview.setImageResource(R.drawable.title_menu_default);
        sp_title_leftview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side menu stays locked while the user guide is running.
                if (!UserGuide.isOn)
                    MainActivity.this.toggle();
                else {
                    ActivityUtil.toast("只有完成测试与新手任务后，才可以解锁菜单、努力榜、打卡等更多功能");
                }
            }
        });
    }

    /**
     * Shows and removes the index dialog around a synchronous schedule update. A failed update is
     * only logged, and the dialog is removed either way.
     */
    private void initScheduleView() {
        showDialog(PROGRESS_DIALOG_INDEX);
        try {
            mSchedule.updateView(true);
        } catch (Exception e) {
            Log.e("TWA", "进度显示 失败");
        }
        removeDialog(PROGRESS_DIALOG_INDEX);

    }

    /**
     * Starts at 1 and is overwritten with the initial page in initViewPager, then with each
     * selected page. setOtherView reads it.
     */
    private int currIndex = 1;
    private List<View> listViews;

    /**
     * The page order is fixed: 0 schedule or endurance, 1 grasp, 2 rank, 3 settings.
     * onPageSelected maps these positions to page codes 201, 101, 301 and 401.
     */
    private void initViewPager(int index) {
        currIndex = index;
        // A new pager must load grasp data on its first visit to page 1.
        GraspData.firstGetGrasp = true; // reset the value for showing grasp
        // pop
        _mPager = (ViewPager) findViewById(R.id.vPager);
        listViews = new ArrayList<>();
        LayoutInflater mInflater = getLayoutInflater();
        View sch;
        // Endurance mode uses its own layout. That layout has no search box or fragment container,
        // so et_query_word and fl_fragment_container are not set.
        if (EnduranceData.isOn) {
            sch = mInflater.inflate(R.layout.endurance_main, null);
            mSchedule.setEndurancePage(sch);
        } else {
            sch = mInflater.inflate(R.layout.main_schedule, null);
            fl_fragment_container = (FrameLayout) sch.findViewById(R.id.fl_fragment_container);
            et_query_word = (EditText) sch.findViewById(R.id.et_search_word);
            et_query_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Send, Done, or an Enter key-down runs the query and clears the box.
                    // Returning false lets the default editor handling continue.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        queryWord(v.getEditableText().toString().trim());
                        et_query_word.getEditableText().clear();
                    }
                    return false;
                }
            });
            mSchedule.setView(sch);
        }
        // The pager shows pages in the order they are added here.
        listViews.add(sch);


        mGraspPageView = new GraspPageView(this);
        listViews.add(mGraspPageView);
        listViews.add(mInflater.inflate(R.layout.main_rankview, null));

        mSettingView = new SettingView(this);
        listViews.add(mSettingView);
        _mPager.setAdapter(new MyPagerAdapter(listViews));
        // Set before the page-change listener is added, so the initial page does not fire
        // onPageSelected. Its page code comes from menuStart and setOtherView.
        _mPager.setCurrentItem(index);
        // consume all touches so pages are only switched programmatically
        _mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Each page change closes the query-word page and keyboard, resets the grasp arc menu,
        // sets the page code and title image, and records the position.
        _mPager.addOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (et_query_word != null) {
                    ActivityUtil.hideKeyboard(MainActivity.this);
                    et_query_word.clearFocus();
                    if (iv_back.getVisibility() == View.VISIBLE)
                        toggleQueryWordPage(false);
                }
                // The grasp page is always built, so this reset runs whatever page is selected.
                mGraspPageView.resetArcMenu();
                switch (position) {
                    case 0:
                        Constants.menu = 201; // Schedule Page
                        ((ImageView) findViewById(R.id.sp_title_img))
                                .setImageResource(R.drawable.new_title_progress);
                        break;
                    case 1:
                        Constants.menu = 101; // Grasp page
                        ((ImageView) findViewById(R.id.sp_title_img))
                                .setImageResource(R.drawable.new_title_handdle);
                        break;
                    case 2:
                        Constants.menu = 301; // RankView
                        ((ImageView) findViewById(R.id.sp_title_img))
                                .setImageResource(R.drawable.new_title_rank);
                        // The rank page is created on the first visit and its ranking is fetched
                        // on every visit.
                        initRankView();
                        _myRankPage.showRank();
                        break;
                    case 3:
                        Constants.menu = 401; // Mine Page
                        ((ImageView) findViewById(R.id.sp_title_img))
                                .setImageResource(R.drawable.new_title_setting);
                        break;
                    default:
                        break;
                }
                currIndex = position;
                // The first visit to grasp after firstGetGrasp is set shows the grasp dialog,
                // which starts the load. handlerBook sets the flag again after a book change.
                if (position == 1) {
                    Constants.menu = 101;
                    if (GraspData.firstGetGrasp) {
                        GraspData.firstGetGrasp = false;
                        showDialog(PROGRESS_DIALOG_GRASP);
                    }
                }

            }
        });
    }

    /**
     * Delegates to the schedule's endurance part. It expects endurance mode to be set up.
     */
    public void showPlanSetPop() {
        mSchedule.endurance.showPlanSetPop();
    }


    /**
     * View datas and events relative to grasp page
     */
    private GraspPageView mGraspPageView;
    /**
     * Created lazily by initRankView the first time page 2 is selected.
     */
    RankPage _myRankPage;

    private void initRankView() {
        if (_myRankPage == null)
            _myRankPage = new RankPage(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The menu and back keys are always consumed. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean nohandle = false;
        // The menu key toggles the side menu except on page codes 401, 403 and 404.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if ((Constants.menu != 401) && (Constants.menu != 404)
                    && (Constants.menu != 403)) {
                toggle();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back depends on the page code. Main pages (101, 201, 301, 501) and unknown codes ask
            // to quit. Codes 202, 203 and 401 return to the schedule. Codes 502 and 505 relogin.
            switch (Constants.menu) {
                case 101:
                    askShutdown();
                    break;
                // Clears hasShow and reloads grasp data instead of leaving the page.
                case 102:
                    Constants.hasShow = false;
                    showDialog(PROGRESS_DIALOG_GRASP);
                    break;

                case 201:
                    askShutdown();
                    break;

                // When online, sets the confirm flag before returning to the schedule.
                case 202:
                    if (!LocalSetting.offlineMode)
                        Constants.confirm = true;
                    showMenuFromOther();
                    break;

                case 203:
                    if (!LocalSetting.offlineMode)
                        Constants.confirm = true;
                    showMenuFromOther();
                    break;

                case 301:    // rank
                    askShutdown();
                    break;

                case 401: // in setting
                    showMenuFromOther();
                    break;

                case 501:
                    askShutdown();
                    break;
                // Uses showReLogin, so the result goes to handlerLogin.
                case 502:
                    showReLogin();
                    break;
                case 505:
                    showReLogin();
                    break;
                default:
                    askShutdown();
                    break;
            }
        } else {
            nohandle = true;
        }

        if (nohandle)
            return super.onKeyDown(keyCode, event);
        else
            return true;
    }

    /**
     * Does nothing when the page code is already 201.
     */
    public void showMenuFromOther() {
        if (Constants.menu != 201)
            menuStart(0);
    }

    /**
     * Clears the page code and starts a non-forced recite session.
     */
    public void back() {
        Constants.menu = 0;
        startQuestion(false);
    }

    /**
     * Non-cancelable notice showing Constants.notifyStr. Pressing OK clears webNotify.
     */
    public void notifyWeb() {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("拓词通知")
                .setMessage(Constants.notifyStr)
                .setPositiveButton("知道了",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                Constants.webNotify = false;
                            }
                        }).setCancelable(false).show();
    }

    private void askShutdown() {
        // Does nothing while the side menu is open.
        if (getSlidingMenu().isMenuShowing())
            return;

        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setCancelable(false);
        String title = "确认退出拓词";
        ad.setTitle(title);
        ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // Frees the player before exiting through ActivityUtils.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                ActivityUtils.getInstance().exit(MainActivity.this);
            }
        });
        ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // Cancelling on page code 202 resumes the recite session.
                if (Constants.menu == 202)
                    startQuestion(false);
            }
        });
        ad.show();
    }

    /**
     * Used by handlers for a total of 199. It stops any pronunciation, then logs in again through
     * handlerLogin.
     */
    private void timeOut() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;

        }
        showReLogin();
    }

    /**
     * Plays one pronunciation clip from a file descriptor. A null descriptor still stops and frees
     * the previous clip.
     */
    public void pronounceFromZip(final FileDescriptor fd) {
        try {
            // Frees the previous player first, so two clips never play over each other.
            pronounceRelease();
            // prepare() is synchronous, so start() runs only after the data is ready. Any failure
            // is only logged.
            if (fd != null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(fd);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                // The completion and error listeners reset and release the player but leave the
                // field set. pronounceRelease must therefore cope with an already released player.
                mMediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                mMediaPlayer.reset();
                                mMediaPlayer.release();
                            }
                        });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        mMediaPlayer.reset();
                        mMediaPlayer.release();
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            Log.e("error", "some thing error", e);
        }
    }

    /**
     * Stops the player if it is playing, then releases it and clears the field. With no player it
     * does nothing.
     */
    private void pronounceRelease() {
        if (mMediaPlayer != null) {
            boolean isPlaying = false;
            try {
                // isPlaying throws IllegalStateException on a player the listeners already
                // released. That failure is treated as not playing.
                isPlaying = mMediaPlayer.isPlaying();
            } catch (Exception e) {
            }
            if (isPlaying)
                mMediaPlayer.stop();

            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Maps an error code to a toast message. Codes not listed keep the default login-failure text.
     */
    public void showErr(int num) {
        String txt = "登录失败，请检查email、密码是否正确";
        if (num == 101)
            txt = "登陆失败，你的网络似乎不太稳定，请重新尝试登陆";
        if (num == 102)
            txt = "无法获取用户信息";
        if (num == 103)
            txt = "登陆名不能为空";
        if (num == 104)
            txt = "密码不能为空";
        if (num == 111)
            txt = "下载失败，请稍后重试";
        if (num == 112)
            txt = "解压失败";
        if (num == 0)
            txt = "预留功能，请等待下一版本";
        if (num == 1)
            txt = "未检测到SD卡";
        if (num == 121)
            txt = "请选择要下载的口音";
        if (num == 301)
            txt = "无法获取文件大小";
        if (num == 302) {
            // Needs twice the download size, in megabytes, plus 10% and truncated. For example, a
            // size of 52428800 bytes gives 104857600 / 1024 / 1024 = 100, then 100 × 1.1 = 110.
            int neededMb = (int) Math.ceil(Constants.downloadFileSize * 2 / 1024 / 1024);
            neededMb = (int) (neededMb * 1.1);
            txt = "SD卡容量不足\n至少需要" + neededMb + "M空间";
        }
        if (num == 303)
            txt = "取消下载";
        if (num == 305)
            txt = "取消解压缩";
        if (num == 105)
            txt = "单词解析失败";
        if (num == 999)
            txt = "请先付款再使用";
        if (num == 123)
            txt = "登陆失败，你的网络似乎不太稳定，请重新尝试登陆";
        if (num == 124)
            txt = "取词失败，你的网络似乎不太稳定，请重新尝试取词";
        ActivityUtil.toast(txt);
    }

    /**
     * Runs on each showDialog, so each show starts a new worker. The grasp worker is the
     * exception: it is started only when none is running. PROGRESS_DIALOG_INDEX starts nothing.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case PROGRESS_DIALOG_MODIFYUSER:
                progressThreadmodify = new ProgressThreadModify(handlerModify);
                progressThreadmodify.start();
                break;
            case PROGRESS_DIALOG_REGISTER:
                progressThreadRegister = new ProgressThreadRegister(
                        handlerRegister);
                progressThreadRegister.start();
                break;
            case PROGRESS_DIALOG_RELOGIN:
                progressThreadLogin = new LoginThread(
                        handlerRelogin);
                progressThreadLogin.start();
                break;

            case PROGRESS_DIALOG_PLAN:
                progressThreadPlan = new ProgressThreadChangePlan(
                        handlerPlan);
                progressThreadPlan.start();
                break;

            case PROGRESS_DIALOG_BOOK:
                progressThreadBook = new ProgressThreadBook(handlerBook, this);
                progressThreadBook.start();
                break;

            case PROGRESS_DIALOG_GRASP:
                // The null check and the assignment are made together. handlerGrasp clears the
                // field when it gets a message, and only then can a new load start.
                synchronized (this) {

                    if (progressThreadGrasp == null) {
                        progressThreadGrasp = new ProgressThreadGrasp(
                                handlerGrasp, this);
                        progressThreadGrasp.start();
                    }
                }

                break;

            case PROGRESS_DIALOG_UPDATE:
                progressThreadupdate = new ProgressThreadupdate(
                        handlerUpdate);
                progressThreadupdate.start();

                break;

            case PROGRESS_DIALOG_RETURN:
                progressThreadLogin = new LoginThread(
                        handlerReturn);
                progressThreadLogin.start();
                break;

        }
    }

    /**
     * Called when a dialog id has no existing dialog. The handlers use removeDialog, so each show
     * after a removal builds a fresh ProgressDialog. Unknown ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = null;
        switch (id) {
            case PROGRESS_DIALOG_MODIFYUSER:
                progressDialogmodify = new ProgressDialog(this);
                progressDialogmodify.setMessage("修改中...");
                dialog = progressDialogmodify;

                break;
            case PROGRESS_DIALOG_REGISTER:
                progressDialogRegister = new ProgressDialog(this);
                progressDialogRegister.setMessage("注册...");
                dialog = progressDialogRegister;

                break;
            // The relogin dialog has no message text.
            case PROGRESS_DIALOG_RELOGIN:
                progressDialogLogin = new ProgressDialog(this);
                dialog = progressDialogLogin;
                break;

            case PROGRESS_DIALOG_PLAN:
                progressDialogPlan = new ProgressDialog(this);
                progressDialogPlan.setMessage("保存计划日期...");
                dialog = progressDialogPlan;
                break;

            case PROGRESS_DIALOG_BOOK:
                progressDialogBook = new ProgressDialog(this);
                progressDialogBook.setMessage("准备课程...");
                dialog = progressDialogBook;
                break;

            case PROGRESS_DIALOG_GRASP:
                progressDialogGrasp = new ProgressDialog(this);
                progressDialogGrasp.setMessage("加载中...");
                dialog = progressDialogGrasp;
                break;

            case PROGRESS_DIALOG_UPDATE:
                progressDialogUpdate = new ProgressDialog(this);
                progressDialogUpdate.setMessage("同步数据....");
                dialog = progressDialogUpdate;
                break;

            case PROGRESS_DIALOG_RETURN:
                progressDialogReturn = new ProgressDialog(this);
                progressDialogReturn.setMessage("取词中...");
                dialog = progressDialogReturn;
                break;

            case PROGRESS_DIALOG_INDEX:
                progressDialogIndex = new ProgressDialog(this);
                progressDialogIndex.setMessage("更新学习信息");
                dialog = progressDialogIndex;
                break;

        }
        return dialog;
    }

    /**
     * Shown when registration reports 102. Yes sets the overwrite flag and registers again. No
     * logs in through showReLogin instead.
     */
    private void dialogLogin() {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("已经实名认证了，是否需要重新匿名覆盖登录")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Constants.isOverwrite = true;
                        showDialog(PROGRESS_DIALOG_REGISTER);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                showReLogin();
            }
        }).setCancelable(false).show();
    }

    // modify user start

    private ProgressDialog progressDialogmodify;
    private ProgressThreadModify progressThreadmodify;
    /**
     * Removes the dialog on the first message and toasts its "mess" text, whatever the total.
     */
    final Handler handlerModify = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            msg.getData().getInt("total");
            String mess = msg.getData().getString("mess");
            removeDialog(PROGRESS_DIALOG_MODIFYUSER);

            ActivityUtil.toast(mess);
        }
    };
    // modify user end

    static ProgressDialog progressDialogReturn;

    private ProgressThreadupdate progressThreadupdate;
    private ProgressDialog progressDialogUpdate;

    ProgressDialog progressDialogBook;
    private ProgressThreadBook progressThreadBook;


    /**
     * Totals under 100 are ignored. At 100 or more the dialog is removed, then 100 welcomes the
     * user, 102 asks about overwriting, and other codes toast the message.
     */
    final Handler handlerRegister = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            String mess = msg.getData().getString("mess");
            if (total >= 100) {
                removeDialog(PROGRESS_DIALOG_REGISTER);
                if (total == 100) {
                    ActivityUtil.toast((String) context.getResources()
                            .getText(R.string.welcome));

                } else if (total == 102) {
                    dialogLogin();
                } else {
                    ActivityUtil.toast(mess);
                }
            }

        }
    };

    /**
     * Assigned in onCreate from getResources().
     */
    Resources resources;

    /**
     * The outer if has no braces, so it covers only the inner if/else chain. dismiss runs for
     * every message, including progress totals under 100.
     */
    final Handler handlerPlan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            // Exactly 100 shows the guide suggestion during guide task 1. A total of 199 relogs in
            // through timeOut. Other codes only close the dialog.
            if (total >= 100)
                if (total == 100) {
                    if (_userGuide.NOW_TASK == 1)
                        _userGuide.showSuggest();
                } else if (total == 199) {
                    timeOut();
                }
            progressDialogPlan.dismiss();
        }
    };

    /**
     * At 100 or more it first checks the sound files. A missing book with a known user and a
     * non-empty book list opens a book list that cannot be closed, and this wins over the total.
     */
    final Handler handlerRelogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            if (total >= 100) {
                WordQueue.Instant().checkSoundFile(WordQueue.WORD_ONLINE);
                if ((Book.bookjson == null) && (User.name != null)
                        && (BookListPop.books != null)
                        && (BookListPop.books.size() > 0)) {
                    new BookListPop(MainActivity.this,
                            mChangeBookListener).setCanClose(false)
                            .show();
                } else if (total == 100) {
                    fromMenu = 0;
                    if (Constants.menu == 201)
                        initScheduleView();
                } else if (total == 199) {
                    timeOut();
                }
                // show exchange message after auto-login
                String show_msg = checkChange();
                // checkChange compares against the book and accent recorded in the last menuStart.
                // Its notice is shown only when something changed and the app is online.
                if (!show_msg.equals("") && !LocalSetting.offlineMode) {
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setMessage(show_msg)
                            .setPositiveButton("知道了", null)
                            .setCancelable(false).show();
                }
            }
        }
    };

// grasp start

    final Handler handlerGrasp = new Handler() {
        // Only totals of 100 or more close the dialog, and only exactly 100 refreshes the grasp
        // list.
        @Override
        public void handleMessage(Message msg) {

            int total = msg.getData().getInt("total");
            msg.getData().getLongArray("words");
            msg.getData().getString("date");

            if (total >= 100) {

                if (total == 100) {
                    GraspData.updateListDatas();
                    mGraspPageView.updateGrapList();
                }
                removeDialog(PROGRESS_DIALOG_GRASP);
            }
            // Cleared on every message from the grasp thread, not only the final one. The dialog
            // itself is removed on any final total of 100 or more.
            progressThreadGrasp = null;
        }
    };
// grasp end

    final Handler handlerBook = new Handler() {
        // Totals under 100 are ignored. At 100 or more the book dialog is removed first, then the
        // code decides what follows.
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            if (total >= 100) {
                removeDialog(PROGRESS_DIALOG_BOOK);

                if (total == 100) {
                    UserGuide.logEvent("B009_FinishSelectBookAlert");
                    SampleApplicationLike.reloadAfterBook();
                    // Restarts the database check. Its listener later calls menuStart(0), and the
                    // pager is sent to the schedule page straight after.
                    checkBookAndSound();
                    WordQueue.Instant().checkSoundFile(WordQueue.WORD_ONLINE);
                    GraspData.firstGetGrasp = true; // reset the flag
                    setCurrentPage(0);
                    mSettingView.updateGeneralInfo();
                } else if (total == 102) {
                    ActivityUtil.toast("您对本课程无权限");
                } else if (total == 199) {
                    timeOut();
                } else {
                    // For any other code the worker puts a TError under "message". After its
                    // toast, the book list opens again with the last cancelable setting.
                    TError t = (TError) msg.getData()
                            .getSerializable("message");
                    t.toast();
                    new BookListPop(MainActivity.this,
                            mChangeBookListener).setCanClose(BookListPop.lastCancelable)
                            .show();
                }
            }

        }
    };

    /**
     * 101 is checked before the book, so a failed login always shows that error. Next, a missing
     * book opens a book list that cannot be closed, even at 100. Only then does 100 start the
     * session and 199 relog in.
     */
    final Handler handlerReturn = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            if (total >= 100) {
                WordQueue.Instant().checkSoundFile(WordQueue.WORD_ONLINE);
                removeDialog(PROGRESS_DIALOG_RETURN);
                if (total == 101) {// login failed
                    showErr(101);
                } else if (Book.bookjson == null) { // no valid book choosed
                    new BookListPop(MainActivity.this,
                            mChangeBookListener).setCanClose(false)
                            .show();
                } else if (total == 100) {  // ok return 100

                    startQuestion(false);
                } else if (total == 199) {
                    timeOut();
                } else {
                    ActivityUtil.toast("登陆失败，你的网络似乎不太稳定，请重新尝试登陆，请重试");
                }
            }

        }
    };

    /**
     * This handler has no 100-or-more test. Exactly 100 is success, 102 is an init failure, and
     * any other total, including progress values, removes the dialog and reports a sync failure.
     */
    final Handler handlerUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            if (total == 100) {
                // update success, go on schedule page
                removeDialog(PROGRESS_DIALOG_UPDATE);
                // After a sync on the schedule page, menuStart refreshes the shown data.
                if (Constants.menu == 201)
                    menuStart(0);
                ActivityUtil.toast("数据同步成功");

            } else if (total == 102) {
                removeDialog(PROGRESS_DIALOG_UPDATE);
                ActivityUtil.toast("数据初始化失败");
            } else {
                removeDialog(PROGRESS_DIALOG_UPDATE);
                ActivityUtil.toast("数据同步失败");
            }

        }
    };
    /**
     * Set while the activity is constructed, so it always refers to this activity. The
     * AlertDialogs here use it as their context.
     */
    Context context = this;

    /**
     * Only onFling acts. The other callbacks return false, so dispatchTouchEvent passes those
     * touches through.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A left fling counts when the start is more than 150 px right of the end and the
            // vertical drift is under 100 px. For example, x 400 to 200 with y 300 to 340 gives
            // 200 > 150 and 40 < 100, so recite starts.
            if (e1.getX() - e2.getX() > 150 && Math.abs(e2.getY() - e1.getY()) < 100) {
                // 向左滑动并且Y轴上变动不大,执行向左滑动后的动作
                return flingLeft();

            }
            return false;
        }
    };

    /**
     * sliding
     */
    protected boolean flingLeft() {
        // Returns true even with no schedule, so a qualifying fling is always consumed.
        if (mSchedule != null) {
            mSchedule.onStartRecite();
        }
        return true;
    }

    /**
     * A pending state change shows the state dialog unless force is set. Otherwise offline mode or
     * the "localTowords" gate takes the offline path, and everything else opens ReciteNormal.
     */
    public void startQuestion(boolean force) {
        TopLog.e("startQuestion");
        // TState.getStateChanged returning anything but 0 counts as pending.
        if (TState.getStateChanged() != 0 && !force) {
            TState.dialogState(MainActivity.this);
        } else if (LocalSetting.offlineMode
                || TGate.getValue("localTowords"))
            startQuestionOffline();
        else {
            startQuestionOnline();
        }
    }

    /**
     * The result comes back to onActivityResult under ReciteNormal.CODE, where the endurance pop
     * is shown.
     */
    public void startQuestionOnline() {
        Intent intent = new Intent(MainActivity.this, ReciteNormal.class);
        startActivityForResult(intent, ReciteNormal.CODE);
    }

    // offline operation

    private void startGetWords(boolean show) {
        // Fetches course words in the background. With show set, a completion listener is attached
        // that closes the offline progress dialog.
        TopLog.e("开始准备课程中的取词。。。。");
        if (mGetWorkTask == null
                || mGetWorkTask.getStatus() == AsyncTask.Status.FINISHED) {
            mGetWorkTask = new GetWordsTask();
            mGetWorkTask.execute();
        }
        // The listener is attached even when an earlier task is still running, so that running
        // task reports to it.
        if (show)
            mGetWorkTask.setOnComplete(new GetWordsTask.StartReciteListener() {

                @Override
                public void startRecite() {
                    // The session starts only when the progress dialog exists, that is, when
                    // startQuestionOffline set it up.
                    if (progressDialogOffgetword != null) {
                        progressDialogOffgetword.dismiss();
                        startQuestion(false);
                    }
                }

                @Override
                public void dbError() {
                    if (progressDialogOffgetword != null) {
                        progressDialogOffgetword.dismiss();
                    }
                    // On a database error the resource path is recomputed from storage state. Then
                    // either a book must be chosen (id 0 or no book JSON) or the book check
                    // restarts.
                    LocalSetting.setResourcePath(android.os.Environment
                            .getExternalStorageState().equals(
                                    android.os.Environment.MEDIA_MOUNTED));
                    if (Book.id == 0 || Book.bookjson == null) // no valid book choosed
                        new BookListPop(MainActivity.this, mChangeBookListener)
                                .setCanClose(false).show();
                    else
                        checkBookAndSound();
                }
            });

    }

    /**
     * Words already queued offline, with no fetch required by the user guide, open ReciteNormal at
     * once. Otherwise a progress dialog is shown and the fetch starts with a completion listener.
     */
    public void startQuestionOffline() {
        if (WordQueue.Instant().sizeOffline() != 0
                && !UserGuide.shouldGetWord()) {
            startQuestionOnline();
        } else {
            // The dialog is created while holding GetWordsTask.LOCK. runOnUiThread runs the block
            // at once when called on the UI thread and posts it otherwise.
            synchronized (GetWordsTask.LOCK) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialogOffgetword = new ProgressDialog(
                                MainActivity.this);
                        progressDialogOffgetword.setMessage("正在为你准备课程，请稍候……");
                        progressDialogOffgetword.setCancelable(true);
                        progressDialogOffgetword.show();
                    }
                });
            }
            // When the fetch completes, startRecite closes this dialog and calls startQuestion
            // again.
            startGetWords(true);
        }

    }

    /**
     * Compare the change
     */
    private String checkChange() {
        // An accent change wins over a book change. With neither changed, the result is an empty
        // string, which handlerRelogin treats as nothing to show.
        String show_msg = "你已在网站或其他手机客户端";
        // Accent 1 picks the first label, and any other accent picks the second.
        if (Constants.accent_history != Constants.accent) {
            show_msg += "修改口音为"
                    + (Constants.accent == 1 ? "美音" : "英音");
        } else if (Constants.bookId_history != Book.id) {
            show_msg += "修改课程为" + Book.name;
            // A book changed elsewhere empties the local word queue as a side effect of building
            // the message.
            WordQueue.Instant().clear();
        } else
            show_msg = "";
        return show_msg;
    }

    /**
     * Routes results by request code: 100 applies score-wall points, 1 refreshes account info, and
     * ReciteNormal.CODE passes the result code to the endurance pop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                mSchedule.useScoreWallScore();
                break;
            case 1:
                mSettingView.updateAccountInfo();
                break;
            case ReciteNormal.CODE:
                mSchedule.showEndureancePop(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the side menu is open, the detector is skipped and the menu gets normal touches.
        // Otherwise, when the detector reports a qualifying left fling, the event is consumed
        // before any view sees it.
        if (getSlidingMenu().isMenuShowing() || !mDetector.onTouchEvent(event)) {
            return super.dispatchTouchEvent(event);
        }
        return true;

    }

}
