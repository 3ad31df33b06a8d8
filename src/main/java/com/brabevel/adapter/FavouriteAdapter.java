/*
 * Shows a list of favourite word senses, grouped into sections, with each row able to expand to
 * show the definition, the example and playback buttons. The map passed in gives, for each
 * section, the list position where it starts and its header label. getView binds each row from
 * several sources: the item, sense data fetched by sense id, collect status, and a Realm count of
 * senses for the same word. Click handlers change shared adapter state, such as item selection
 * flags, the playing flags and positions, and the set of open positions, and then call
 * notifyDataSetChanged. The next getView pass then redraws horn icons, check boxes and open areas
 * from that state. Audio goes through SAudioFileManager, and a row opened through setSelectIndex
 * plays its word once on its next bind.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.ChangeFavoriteList;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;

import io.realm.Realm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Row state is kept by list position rather than by sense id, so replacing or reordering the list
 * leaves open positions and playing positions pointing at whatever item now sits there.
 */
public class FavouriteAdapter extends BaseAdapter {
    private MediaPlayer exampleMediaPlayer;
    private MediaPlayer tranMediaPlayer;
    private AllSenseClickListener allSenseClickListener;
    private FavoriteListener favoriteListener;
    private CrashCheckClickListener crashCheckClickListener;
    private List<UserBookSenseItem> senseItemList;
    /**
     * Keys are the list positions where sections start, and values are header labels. A section
     * runs from one key up to the next key met while iterating keySet, and the last section runs
     * to the end of the list.
     */
    private HashMap<Integer, String> dividerIndex;
    private Context context;
    private Typeface soundMarkTypeface;
    /**
     * Set by setSelectIndex and cleared in getView the first time the open row at selectIndex is
     * bound, so its word plays only once per request.
     */
    private boolean byClick;
    /**
     * After playExample or playDefine, at most one of the two playing flags is true, and getView
     * uses it with the matching position to show the animated horn.
     */
    private boolean isPlayingExample;
    private boolean isPlayingTran;
    private int examplePosition;
    private int tranPosition;
    /**
     * Holders that last started example or definition audio. Their horn icons are reset directly,
     * without waiting for a rebind.
     */
    private ViewHolder lastExViewHolder;
    private ViewHolder lastDefViewHolder;
    /**
     * When true, every row shows both the item check box and the section check box.
     */
    private boolean isShowCrashCheck;
    /**
     * -1 until setSelectIndex is called.
     */
    private int selectIndex = -1;
    /**
     * Positions whose detail area is expanded. Adding or removing a position does not refresh the
     * list by itself.
     */
    private Set<Integer> openIndex = new HashSet<>();

    /**
     * The phonetic typeface is loaded once here and reused for every bind, and the US/UK
     * preference is read once from the user cache.
     */
    public FavouriteAdapter(Context context, List<UserBookSenseItem> senseItemList, HashMap<Integer, String> dividerIndex) {
        super();
        this.senseItemList = senseItemList;
        this.context = context;
        this.dividerIndex = dividerIndex;
        this.soundMarkTypeface = CommonUtil.getSoundMarkTypeface(context);
        isUs = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
    }

    /**
     * Refreshes at once so every visible row shows or hides its check boxes.
     */
    public void setShowCrashCheck(boolean showCrashCheck) {
        isShowCrashCheck = showCrashCheck;
        notifyDataSetChanged();
    }

    public List<UserBookSenseItem> getFavouriteSenseIdList() {
        return senseItemList;
    }

    /**
     * Only the list reference is replaced. The divider map, open positions and playing positions
     * are kept, so they must still match the new list.
     */
    public void setFavouriteSenseIdList(List<UserBookSenseItem> senseItemList) {
        this.senseItemList = senseItemList;
        notifyDataSetChanged();
    }

    public void setAllSenseListener(AllSenseClickListener allSenseClickListener) {
        this.allSenseClickListener = allSenseClickListener;
    }

    public void setFavoriteListener(FavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;

    }

    public void setCrashCheckClickListener(CrashCheckClickListener crashCheckClickListener) {
        this.crashCheckClickListener = crashCheckClickListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is the row count.
        return senseItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return senseItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, since items have no stable id in this adapter.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // The layout is inflated without a parent, so layout parameters come from the list
            // when the view is attached.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vocabulary_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The score area is hidden on every row in this list.
        viewHolder.ll_score.setVisibility(View.GONE);
        // The definition horn takes precedence if both conditions hold. Any row not playing gets
        // static icons, which clears animations left on recycled views.
        if (position == tranPosition && isPlayingTran) {
            viewHolder.mGif_horn_tran.setVisibility(View.VISIBLE);
            viewHolder.mIv_horn_tran.setVisibility(View.GONE);
            viewHolder.mGif_horn_example.setVisibility(View.GONE);
            viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
        } else if (position == examplePosition && isPlayingExample) {
            viewHolder.mGif_horn_example.setVisibility(View.VISIBLE);
            viewHolder.mIv_horn_example.setVisibility(View.GONE);
            viewHolder.mGif_horn_tran.setVisibility(View.GONE);
            viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGif_horn_example.setVisibility(View.GONE);
            viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
            viewHolder.mGif_horn_tran.setVisibility(View.GONE);
            viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
        }
        // The item and section check boxes are shown or hidden together.
        if (isShowCrashCheck) {
            viewHolder.iv_check_item.setVisibility(View.VISIBLE);
            viewHolder.iv_check_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_check_item.setVisibility(View.GONE);
            viewHolder.iv_check_title.setVisibility(View.GONE);
        }

        // The item and its id are captured by the click handlers below, so each handler acts on
        // the item bound at this moment.
        final UserBookSenseItem senseItem = senseItemList.get(position);
        final Integer senseId = senseItem.getSenseId();

        //勾选崩溃单词的监听
        viewHolder.iv_check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's selection. The refresh reruns setItemTitleStatus, which
                // recomputes the section check box from the new item states.
                if (senseItem.isSelected()) {
                    senseItem.setSelected(false);
                } else {
                    senseItem.setSelected(true);
                }
                notifyDataSetChanged();
                if (crashCheckClickListener != null) {
                    crashCheckClickListener.click();
                }
            }
        });
        //勾选索引项的监听
        viewHolder.iv_check_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the section check, and if this position starts a section, sets every item
                // in it to the same state. For example, with keys 0 and 5 met in that order,
                // clicking the header at 0 changes items 0 to 4. For the last key, the change runs
                // to the end of the list.
                if (senseItem.isTitleSelected()) {
                    //设置自己和自己之下的，直至到下一个索引那一段的状态为非选中
                    senseItem.setTitleSelected(false);
                    if (dividerIndex.containsKey(position)) {
                        Iterator<Integer> iterator = dividerIndex.keySet().iterator();
                        while (iterator.hasNext()) {
                            int headerPosition = iterator.next();
                            if (headerPosition == position) {
                                if (iterator.hasNext()) {
                                    int nextIndex = iterator.next();
                                    for (int i = position; i < nextIndex; i++) {
                                        senseItemList.get(i).setSelected(false);
                                    }
                                } else {
                                    for (int i = position; i < senseItemList.size(); i++) {
                                        senseItemList.get(i).setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    senseItem.setTitleSelected(true);
                    if (dividerIndex.containsKey(position)) {
                        Iterator<Integer> iterator = dividerIndex.keySet().iterator();
                        while (iterator.hasNext()) {
                            int headerPosition = iterator.next();
                            if (headerPosition == position) {
                                if (iterator.hasNext()) {
                                    int nextIndex = iterator.next();
                                    for (int i = position; i < nextIndex; i++) {
                                        senseItemList.get(i).setSelected(true);
                                    }
                                } else {
                                    for (int i = position; i < senseItemList.size(); i++) {
                                        senseItemList.get(i).setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();
                if (crashCheckClickListener != null) {
                    crashCheckClickListener.click();
                }
            }
        });
        //判断是否需要修改一段的选中状态
        setItemTitleStatus(position);
        //是否改变非索引项选中状态的UI
        if (senseItem.isSelected()) {
            viewHolder.iv_check_item.setImageResource(R.drawable.selected);
        } else {
            viewHolder.iv_check_item.setImageResource(R.drawable.unselected);
        }
        //是否改变索引项选中状态的UI
        if (senseItem.isTitleSelected()) {
            viewHolder.iv_check_title.setImageResource(R.drawable.selected);
        } else {
            viewHolder.iv_check_title.setImageResource(R.drawable.unselected);
        }

        //配置相应崩溃题目位置索引的标题栏
        if (dividerIndex.containsKey(position)) {
            viewHolder.ll_headerview.setVisibility(View.VISIBLE);
            // The "#" label gets a fixed pinned-section title, and any other label is shown as
            // given.
            if (dividerIndex.get(position).equals("#")) {
                viewHolder.tv_title.setText("置顶");
            } else {
                viewHolder.tv_title.setText(String.valueOf(dividerIndex.get(position)));
            }
        } else {
            viewHolder.ll_headerview.setVisibility(View.GONE);
        }
        // Full sense data is looked up on every bind. Its definition and example decide which
        // parts of the detail area are visible.
        final SenseFullData sense = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
        final String def = sense.getDef();
        final String exampleEx = sense.getExampleEx();
        viewHolder.tv_body.setText(senseItem.getWord());
        // The collect icon is read from FavouriteWordAndCrashUtil, and the click below writes
        // through SUserWordDataManager.
        if (FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(senseId)) {
            setFavoriteView(viewHolder.iv_collect, true);
        } else {
            setFavoriteView(viewHolder.iv_collect, false);
        }
        // Toggles the favourite and updates the icon at once, without a rebind. It also stops
        // players, tells the listener the sense id and position, and posts ChangeFavoriteList so
        // EventBus subscribers can reload.
        viewHolder.rl_collect.setOnClickListener(v -> {
            if (FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(senseId)) {
                SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), false);
                setFavoriteView(viewHolder.iv_collect, false);
            } else {
                SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), true);
                setFavoriteView(viewHolder.iv_collect, true);
            }
            releaseMediaPlayer();
            favoriteListener.click(senseId, position);
            EventBus.getDefault().post(new ChangeFavoriteList());
        });
        // TextUtils.isEmpty is true for both null and "", so either hides the example block.
        if (TextUtils.isEmpty(exampleEx)) {
            viewHolder.rl_example.setVisibility(View.GONE);
        } else {
            viewHolder.rl_example.setVisibility(View.VISIBLE);
        }
        // The definition block is hidden the same way when there is no definition.
        if (TextUtils.isEmpty(def)) {
            viewHolder.mRl_answer_eng_tran.setVisibility(View.GONE);
        } else {
            viewHolder.mRl_answer_eng_tran.setVisibility(View.VISIBLE);
        }

        // This button plays the US recording. The two UK buttons below are the inline and wrapped
        // variants, and only one of them is visible at a time.
        viewHolder.rl_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWord(viewHolder, viewHolder.iv_sound, sense.getWord(), SoundTypeEnum.US.getCode());
            }
        });

        viewHolder.rl_sound_am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWord(viewHolder, viewHolder.iv_sound_am, sense.getWord(), SoundTypeEnum.UK.getCode());
            }
        });

        viewHolder.rl_sound_am_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWord(viewHolder, viewHolder.iv_sound_am_1, sense.getWord(), SoundTypeEnum.UK.getCode());
            }
        });

        // The screen width is read on every bind to decide where the UK pronunciation goes.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // Labels and text size are set before measuring, so the widths reflect this row's phonetic
        // text.
        setSoundMark(viewHolder, sense);
        viewHolder.tv_sound_mark.setTextSize(14);
        viewHolder.tv_sound_mark_am.setTextSize(14);
        int soundMarkWidth = (int) viewHolder.tv_sound_mark.getPaint().measureText(viewHolder.tv_sound_mark.getText().toString());
        int soundMarkAmWidth = (int) viewHolder.tv_sound_mark_am.getPaint().measureText(viewHolder.tv_sound_mark_am.getText().toString());

        //英音和美音的hint
        int allTextWidth = soundMarkWidth + soundMarkAmWidth + ScreenUtil.dp2px(context, 150);
        // The two label widths plus 150dp of room for icons are compared with the screen width.
        // For example, 300px + 280px + 450px (150dp at density 3) = 1030px, which fits on a 1080px
        // screen. At 400px + 300px + 450px = 1150px it does not fit, so the wrapped UK row is used
        // instead.
        if (allTextWidth > screenWidth) {
            //横向放不下就把英音换行放入
            viewHolder.rl_sound_am_1.setVisibility(View.VISIBLE);
            viewHolder.rl_sound_am.setVisibility(View.GONE);
        } else {
            viewHolder.rl_sound_am_1.setVisibility(View.GONE);
            viewHolder.rl_sound_am.setVisibility(View.VISIBLE);
        }

        String posp = sense.getPosp();
        boolean posEmpty;
        // posEmpty drops the "posp. " prefix from the definition text when the part of speech is
        // empty.
        if (TextUtils.isEmpty(posp)) {//若词性为null,词性大括号包住的部分不显示
            posEmpty = true;
        } else {
            posEmpty = false;
        }
        // Single-word selection is turned off on both selectable text views.
        viewHolder.tv_usage.setEnableSingleSelect(false);
        viewHolder.tv_eng_tran.setEnableSingleSelect(false);

        //设置例句
        String exampleDesc = StringUtils.trimToEmpty(sense.getExampleEx()).replace("\n", "") + "\n" + StringUtils.trimToEmpty(sense.getExampleTran()).replace("\n", "");
        // The example line and its translation each have line breaks removed, then are joined by
        // one newline. CommonUtil highlights the word in col_f85a44.
        CommonUtil.setBoldWordIncludeOther(exampleDesc, viewHolder.tv_usage, senseItem.getWord(), context.getResources().getColor(R.color.col_f85a44), null);
        //设置释义和翻译
        String defineInfo = (posEmpty ? "" : (posp + ". ")) + StringUtils.trimToEmpty(sense.getDef()).replaceAll("\n", "")
                + "\n" + sense.getShortPosp()
                + sense.getTran().trim().replaceAll(";", "；");
        // Built as "posp. def" on one line and shortPosp followed by the translation on the next.
        // ASCII semicolons in the translation become full-width ones, so "a;b" shows as "a；b".
        CommonUtil.setBoldWordIncludeOther(defineInfo, viewHolder.tv_eng_tran, senseItem.getWord(), context.getResources().getColor(R.color.col_f85a44), null);


        //发音
        viewHolder.rl_tran.setOnClickListener(view -> playDefine(senseId, position, viewHolder));

        // Each tap passes the current position and holder, so the callbacks later reset this row's
        // horn.
        viewHolder.rl_example.setOnClickListener(view -> playExample(senseId, position, viewHolder));

        //是否展开这一项的控制
        if (openIndex.contains(position)) {
            // Players are released on every bind of an open row. When byClick is set and this row
            // is selectIndex, the flag is cleared first so later rebinds do not replay, the last
            // holders' horns are reset, and the word is played.
            releaseMediaPlayer();
            if (byClick) {
                if (selectIndex == position) {
                    byClick = false;
                    if (lastDefViewHolder != null) {
                        lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
                        lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                    }
                    if (lastExViewHolder != null) {
                        lastExViewHolder.mGif_horn_example.setVisibility(View.GONE);
                        lastExViewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                    }
                    SAudioFileManager.getInstance().playWord(sense.getWord(), true);
                }
            }
            // Folding hides the detail area through hideBackground, drops the position from
            // openIndex and stops players. Only hideBackground refreshes the list, and only when
            // the area was visible.
            viewHolder.rl_detail_area.setVisibility(View.VISIBLE);
            viewHolder.tv_fold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideBackground(viewHolder);
                    openIndex.remove(position);
                    releaseMediaPlayer();
                }
            });
        } else {
            // A closed row also releases players, so binding any row stops both media players.
            viewHolder.rl_detail_area.setVisibility(View.GONE);
            releaseMediaPlayer();
        }

        // Opens Realm with the base config to count Sense rows that share this word, and shows the
        // total in tvAllSense. The instance is closed in finally. A failure while closing is
        // swallowed, so an earlier exception still reaches the caller unchanged. This runs on
        // every bind.
        Realm realm = null;
        try {
            realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
            Long senseCount = realm.where(Sense.class).equalTo(RealmModelConst.WORD, sense.getWord()).count();
            viewHolder.tvAllSense.setText(String.format("共%d条释义 >", senseCount));
        } catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                try {
                    realm.close();
                } catch (Throwable e) {
                    // 异常丢弃，不影响原始异常上抛
                }
            }
        }

        // Passes the word to the listener if one is set, and resets this row's horns whether or
        // not a listener exists.
        viewHolder.rl_all_sense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSenseClickListener != null) {
                    allSenseClickListener.click(senseItem.getWord());
                }
                viewHolder.mGif_horn_example.setVisibility(View.GONE);
                viewHolder.mGif_horn_tran.setVisibility(View.GONE);
                viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
            }
        });
        return convertView;
    }

    /**
     * Only the image changes here. The stored favourite state is changed by the caller.
     */
    private void setFavoriteView(ImageView iv, boolean isSelect) {
        iv.setImageResource(isSelect ? R.drawable.collect_ignore_skin_active : R.drawable.collect_ignore_skin_default);
    }

    /**
     * Set in the constructor from the cached sound type.
     */
    boolean isUs;

    /**
     * All three phonetic views use the phonetic typeface. A label includes the phonetic in
     * brackets only when it is not blank: pronAm "dɑɡ" gives "美音[dɑɡ]", and a blank value gives
     * the label alone. Both UK views get the same text, so either layout variant reads the same.
     */
    private void setSoundMark(ViewHolder viewHolder, SenseFullData sense) {
        viewHolder.tv_sound_mark.setTypeface(soundMarkTypeface);
        viewHolder.tv_sound_mark_am.setTypeface(soundMarkTypeface);
        viewHolder.tv_sound_mark_am_1.setTypeface(soundMarkTypeface);
        //播放图标旁的音标显示
        if (StringUtils.isNotBlank(sense.getPronAm())) {
            viewHolder.tv_sound_mark.setText("美音[" + sense.getPronAm() + "]");
        } else {
            viewHolder.tv_sound_mark.setText("美音");
        }
        if (StringUtils.isNotBlank(sense.getPronEn())) {
            viewHolder.tv_sound_mark_am.setText("英音[" + sense.getPronEn() + "]");
        } else {
            viewHolder.tv_sound_mark_am.setText("英音");
        }

        if (StringUtils.isNotBlank(sense.getPronEn())) {
            viewHolder.tv_sound_mark_am_1.setText("英音[" + sense.getPronEn() + "]");
        } else {
            viewHolder.tv_sound_mark_am_1.setText("英音");
        }
    }

    private void playWord(ViewHolder viewHolder, View view, String word, String soundTypeCode) {
        // The view's background must be an AnimationDrawable. While it is running, taps are
        // ignored, which limits replays to one per second.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        boolean running = animationDrawable.isRunning();
        if (running) return;
        animationDrawable.start();
        // After 1000 ms the animation returns to its first frame and stops, whether or not the
        // audio has finished.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }, 1000);
        // Only one player is released: the definition player if it exists, otherwise the example
        // player.
        if (tranMediaPlayer != null) {
            tranMediaPlayer.release();
            tranMediaPlayer = null;
        } else if (exampleMediaPlayer != null) {
            exampleMediaPlayer.release();
            exampleMediaPlayer = null;
        }
        // Both playing flags are cleared without a refresh. This row's horns are reset here, and
        // other rows update on their next bind.
        isPlayingExample = false;
        isPlayingTran = false;
        viewHolder.mGif_horn_tran.setVisibility(View.GONE);
        viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
        viewHolder.mGif_horn_example.setVisibility(View.GONE);
        viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
        // The sound type code chooses the US or UK recording, and the callback does nothing at any
        // stage.
        SAudioFileManager.getInstance().playWord(word, true, new PlayWorldCallback() {
            @Override
            public void loading() {

            }

            @Override
            public void play() {

            }

            @Override
            public void success() {
            }

            @Override
            public void failed() {

            }
        }, soundTypeCode);
    }


    //根据list中数据的索引判断每一段的父索引项应该的状态
    private void setItemTitleStatus(int position) {
        // Walks section keys in keySet order. For each key, it checks whether every item from the
        // previous key, starting at 0, up to this key is selected, and writes the result to the
        // section-start item's title flag. The last section is checked only when position is at or
        // past the last key. For example, with keys 0 and 3 and six items, the first pass has an
        // empty range, which marks item 0 true. The second pass sets item 0 from items 0 to 2, and
        // position 4 then sets item 3 from items 3 to 5. With no keys, the whole list decides item
        // 0. The whole list is scanned on each bind.
        int positionEnd = 0;
        int positionStart = 0;
        for (Integer headerPosition : dividerIndex.keySet()) {
            positionEnd = headerPosition;
            int i = positionStart;
            boolean isAllSeleted = true;
            while (i < positionEnd) {
                if (!senseItemList.get(i).isSelected()) {
                    isAllSeleted = false;
                    break;
                }
                i++;
            }
            if (isAllSeleted) {
                senseItemList.get(positionStart).setTitleSelected(true);
            } else {
                senseItemList.get(positionStart).setTitleSelected(false);
            }
            positionStart = positionEnd;
        }
        if (position >= positionEnd) {
            int i = positionStart;
            boolean isAllSeleted = true;
            while (i < senseItemList.size()) {
                if (!senseItemList.get(i).isSelected()) {
                    isAllSeleted = false;
                    break;
                }
                i++;
            }
            if (isAllSeleted) {
                senseItemList.get(positionStart).setTitleSelected(true);
            } else {
                senseItemList.get(positionStart).setTitleSelected(false);
            }

        }

    }

    /**
     * Taps within 1500 ms are ignored by CommonUtil.fastClick. The flags and position are set,
     * then the list is refreshed so this row shows the animated example horn. Code 1 is passed as
     * given to playExAudio. On success the flag and this holder's horn are reset directly. Any
     * exception is printed and ignored.
     */
    private void playExample(int senseId, int position, ViewHolder viewHolder) {
        try {
            //连续点击
            if (CommonUtil.fastClick(1500)) {
                return;
            }
            isPlayingExample = true;
            isPlayingTran = false;
            examplePosition = position;
            notifyDataSetChanged();

            int code = 1;

            SAudioFileManager.getInstance().playExAudio(senseId, code, new PlayWorldCallback() {
                @Override
                public void loading() {
                }

                @Override
                public void play() {

                }

                @Override
                public void success() {
                    isPlayingExample = false;
                    viewHolder.mGif_horn_example.setVisibility(View.GONE);
                    viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                }

                // On failure, isPlayingExample is reset; without a signal a toast also says
                // whole-sentence audio is synthesised online and needs a connection.
                @Override
                public void failed() {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                    isPlayingExample = false;
                }
            });
            // Recorded after the request is made, so the next word playback or row expansion can
            // reset this holder's example horn.
            lastExViewHolder = viewHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like playExample for the definition audio. The previous definition holder's horn is
     * reset first, because the refresh may not rebind that holder's view.
     */
    private void playDefine(int senseId, int position, ViewHolder viewHolder) {
        try {
            //过快点击
            if (CommonUtil.fastClick(1500)) {
                return;
            }
            if (lastDefViewHolder != null) {
                lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
                lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
            }
            isPlayingExample = false;
            isPlayingTran = true;
            tranPosition = position;
            notifyDataSetChanged();
            // Success resets the flag and this holder's horn directly, without a refresh.
            SAudioFileManager.getInstance().playDefAudio(senseId, new PlayWorldCallback() {
                @Override
                public void loading() {
                }

                @Override
                public void play() {

                }

                @Override
                public void success() {
                    isPlayingTran = false;
                    viewHolder.mGif_horn_tran.setVisibility(View.GONE);
                    viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                }

                @Override
                public void failed() {
                    // On failure, isPlayingTran is reset; without a signal the same toast as for
                    // example audio is shown.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                    isPlayingTran = false;
                }
            });
            // Kept so the next definition tap or row expansion can reset this horn.
            lastDefViewHolder = viewHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when the detail area is visible. It then clears both playing flags and refreshes,
     * so every row returns to static horns.
     */
    private void hideBackground(ViewHolder holder) {
        try {
            if (holder.rl_detail_area.getVisibility() == View.VISIBLE) {
                holder.rl_detail_area.setVisibility(View.GONE);
                isPlayingExample = false;
                isPlayingTran = false;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grades of 10 or more use col_f85a44, and lower grades use col_3f434f.
     */
    private void setTextColor(TextView tv, int grade) {
        if (grade >= 10) {
            tv.setTextColor(context.getResources().getColor(R.color.col_f85a44));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.col_3f434f));
        }
    }

    /**
     * Does not refresh. The caller must also add the position to openIndex and refresh before the
     * word plays.
     */
    public void setSelectIndex(int selectIndex) {
        this.byClick = true;
        this.selectIndex = selectIndex;
    }

    /**
     * Takes effect on the next bind, after the caller refreshes.
     */
    public void addOpenIndex(Integer openIndex) {
        this.openIndex.add(openIndex);
    }

    public void removeOpenIndex(Integer openIndex) {
        this.openIndex.remove(openIndex);
    }


    /**
     * Caches view lookups for one inflated row, so getView avoids calling findViewById on each
     * bind.
     */
    private class ViewHolder {
        private SelectableTextView tv_eng_tran, tv_usage;
        private GifView mGif_horn_tran, mGif_horn_example;
        private TextView tv_grasp_degree, tv_body, tv_title, tv_fold;
        private RelativeLayout rl_collect, rl_example, rl_tran, rl_all_sense;
        private ImageView iv_collect, iv_sound, iv_sound_am, iv_sound_am_1;
        private RelativeLayout rl_detail_area, rl_sound, rl_sound_am, rl_sound_am_1,
                mRl_answer_eng_tran, mRl_horn_example;
        private LinearLayout ll_headerview, ll_score;
        private TextView tv_sound_mark, tv_sound_mark_am, tv_sound_mark_am_1, tvAllSense;
        private ImageView mIv_horn_tran, mIv_horn_example, iv_check_title, iv_check_item;

        ViewHolder(View convertView) {
            tv_eng_tran = ((SelectableTextView) convertView.findViewById(R.id.tv_def));
            tv_usage = ((SelectableTextView) convertView.findViewById(R.id.tv_usage));
            tv_grasp_degree = ((TextView) convertView.findViewById(R.id.tv_grasp_degree));
            tv_body = ((TextView) convertView.findViewById(R.id.tv_body));
            tv_title = ((TextView) convertView.findViewById(R.id.tv_title));
            rl_collect = ((RelativeLayout) convertView.findViewById(R.id.rl_collect));
            rl_all_sense = ((RelativeLayout) convertView.findViewById(R.id.rl_all_sense));
            iv_collect = ((ImageView) convertView.findViewById(R.id.iv_collect));
            rl_detail_area = ((RelativeLayout) convertView.findViewById(R.id.rl_detail_area));
            ll_headerview = ((LinearLayout) convertView.findViewById(R.id.ll_headerview));
            mGif_horn_example = ((GifView) convertView.findViewById(R.id.gif_horn_example));
            mIv_horn_example = ((ImageView) convertView.findViewById(R.id.iv_horn_example));
            mGif_horn_tran = ((GifView) convertView.findViewById(R.id.gif_horn_tran));
            mIv_horn_tran = ((ImageView) convertView.findViewById(R.id.iv_horn_tran));
            mRl_answer_eng_tran = ((RelativeLayout) convertView.findViewById(R.id.rl_answer_eng_tran));
            mGif_horn_tran = ((GifView) convertView.findViewById(R.id.gif_horn_tran));
            mIv_horn_tran = ((ImageView) convertView.findViewById(R.id.iv_horn_tran));
            mRl_horn_example = ((RelativeLayout) convertView.findViewById(R.id.rl_horn_example));
            mGif_horn_example = ((GifView) convertView.findViewById(R.id.gif_horn_example));
            mIv_horn_example = ((ImageView) convertView.findViewById(R.id.iv_horn_example));
            iv_check_title = (ImageView) convertView.findViewById(R.id.checkbox_title);
            iv_check_item = (ImageView) convertView.findViewById(R.id.img_check_all);
            tv_fold = (TextView) convertView.findViewById(R.id.tv_fold);
            rl_example = (RelativeLayout) convertView.findViewById(R.id.rl_example);
            rl_tran = (RelativeLayout) convertView.findViewById(R.id.rl_tran);
            tvAllSense = (TextView) convertView.findViewById(R.id.tv_all_sense);

            iv_sound = (ImageView) convertView.findViewById(R.id.iv_sound);
            iv_sound_am = (ImageView) convertView.findViewById(R.id.iv_sound_am);
            iv_sound_am_1 = (ImageView) convertView.findViewById(R.id.iv_sound_am_1);
            rl_sound = (RelativeLayout) convertView.findViewById(R.id.rl_sound);
            rl_sound_am = (RelativeLayout) convertView.findViewById(R.id.rl_sound_am);
            rl_sound_am_1 = (RelativeLayout) convertView.findViewById(R.id.rl_sound_am_1);
            tv_sound_mark = (TextView) convertView.findViewById(R.id.tv_sound_mark);
            tv_sound_mark_am = (TextView) convertView.findViewById(R.id.tv_sound_marka_am);
            tv_sound_mark_am_1 = (TextView) convertView.findViewById(R.id.tv_sound_marka_am_1);
            ll_score = (LinearLayout) convertView.findViewById(R.id.ll_score);
        }
    }

    /**
     * Receives the sense id and list position after the favourite state changes. It is called
     * without a null check, so it must be set before the collect button is tapped.
     */
    public interface FavoriteListener {
        void click(int senseId, int position);
    }

    /**
     * Receives the row's word when the all-senses entry is tapped.
     */
    public interface AllSenseClickListener {
        void click(String word);
    }

    /**
     * Called after any check box changes, once the refresh has been requested.
     */
    public interface CrashCheckClickListener {
        void click();
    }

    /**
     * Stops each player that is playing, then releases it and sets it to null, so calling this
     * again does nothing. An IllegalStateException, for example from isPlaying on a player in an
     * error state, is printed and not thrown.
     */
    public void releaseMediaPlayer() {
        try {
            if (exampleMediaPlayer != null) {
                if (exampleMediaPlayer.isPlaying()) {
                    exampleMediaPlayer.stop();
                }
                exampleMediaPlayer.release();
                exampleMediaPlayer = null;
            }
            if (tranMediaPlayer != null) {
                if (tranMediaPlayer.isPlaying()) {
                    tranMediaPlayer.stop();
                }
                tranMediaPlayer.release();
                tranMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
