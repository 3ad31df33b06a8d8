/*
 * Binds the user's favourite senses to list rows and handles each row's selection, uncollect,
 * expand and audio actions. getView fills a recycled row from a ViewHolder: an optional group
 * header taken from dividerIndex, item and group checkboxes backed by the static
 * FragmentFavouriteWord.chooseStatus, and, for positions in openIndex, a detail area with
 * pronunciations, definition, example and a sense count read from Realm. Playback methods set the
 * tranPosition/examplePosition flags and call notifyDataSetChanged, so the next bind decides which
 * horn shows its GIF. Callers expand a row with addOpenIndex, then setSelectIndex and a refresh,
 * which makes that row play its word once on its next bind.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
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

import com.brioal.selectabletextview.OnWordClickListener;
import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.bean.module.UserFavouriteSenseItem;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.eventbus.CancelCollectEvent;
import com.brabevel.eventbus.FavouriteWordChooseEvent;
import com.brabevel.fragment.study.FragmentFavouriteWord;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.GDateUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ScreenUtil;
import com.brabevel.util.StrUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class FavouriteWordAdapter extends BaseAdapter {
    /**
     * Set by setSelectIndex and cleared by the first bind of the selected open row, so the
     * automatic word playback happens once per call.
     */
    private boolean byClick;
    /**
     * Holders of the rows that last started example or definition audio; playDefine, the auto-play
     * branch of getView and stopAllSoundGif use them to put those horns back to their static
     * icons.
     */
    private ViewHolder lastExViewHolder;
    private ViewHolder lastDefViewHolder;
    /**
     * Row whose word plays automatically on expansion; -1 matches no position until setSelectIndex
     * is called.
     */
    private int selectIndex = -1;
    /**
     * Positions whose detail area is expanded; getView shows the details only for these, and
     * tv_fold removes a position again.
     */
    private Set<Integer> openIndex = new HashSet<>();

    /**
     * Only one of the two flags is set at a time through playDefine and playExample, so getView
     * shows at most one horn GIF per pass.
     */
    private int tranPosition;  //播放解释的item
    private boolean isPlayingTran;    //播放解释中
    private int examplePosition; //播放例句的item
    private boolean isPlayingExample;  //播放例句中

    public interface CrashCheckClickListener {
        void click();
    }

    public interface AllSenseClickListener {
        void click(String word);
    }

    private AllSenseClickListener allSenseClickListener;

    public void setAllSenseClickListener(AllSenseClickListener allSenseClickListener) {
        this.allSenseClickListener = allSenseClickListener;
    }

    private CrashCheckClickListener crashCheckClickListener;

    public void setCrashCheckClickListener(CrashCheckClickListener crashCheckClickListener) {
        this.crashCheckClickListener = crashCheckClickListener;
    }


    public interface WordClickListener {
        void clickSomeWord(String word);
    }

    private WordClickListener wordClickListener;

    public void setWordClickListener(WordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    private List<UserFavouriteSenseItem> senseItemList;
    /**
     * Maps a list position that starts a group to a "label#count" string, such as "A#12"; getView
     * draws a header only at these keys, and the group checkbox treats the next key as the group's
     * end.
     */
    private HashMap<Integer, String> dividerIndex;
    /**
     * Compared against three literal sort names in getView to choose how the header label is
     * built; other values leave the header text unchanged.
     */
    private String sortType;
    private Context context;
    private String studyType;
    private Typeface soundMarkTypeface;
    /**
     * 是否显示复选择框
     */
    private boolean isShowCrashCheck;

    public FavouriteWordAdapter(Context context, List<UserFavouriteSenseItem> senseItemList,
                                HashMap<Integer, String> dividerIndex, String studyType, String sortType, boolean isShowCrashCheck) {
        this.senseItemList = senseItemList;
        this.context = context;
        this.dividerIndex = dividerIndex;
        this.studyType = studyType;
        this.sortType = sortType;
        this.isShowCrashCheck = isShowCrashCheck;

        // Loaded once here and reused by setSoundMark on every bind, so no row looks the font up
        // again.
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(context);
    }

    public List<UserFavouriteSenseItem> getSenseItemList() {
        return senseItemList;
    }

    /**
     * Replacing the divider map redraws at once, because headers and group ranges are read from it
     * on every bind.
     */
    public void setDividerIndex(HashMap<Integer, String> dividerIndex) {
        this.dividerIndex = dividerIndex;
        notifyDataSetChanged();
    }

    public void setSenseItemList(List<UserFavouriteSenseItem> senseItemList) {
        this.senseItemList = senseItemList;
        notifyDataSetChanged();
    }

    public void setShowCrashCheck(boolean showCrashCheck) {
        isShowCrashCheck = showCrashCheck;
        notifyDataSetChanged();
    }

    public boolean isShowCrashCheck() {
        return isShowCrashCheck;
    }

    /**
     * 数据总长度
     */
    @Override
    public int getCount() {
        return senseItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return senseItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the order of the current list rather than the
        // sense.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder viewHolder;
        if (view == null) {
            // The row is inflated without a parent, and its holder is kept as the view's tag so a
            // recycled view skips the findViewById calls.
            view = LayoutInflater.from(context).inflate(R.layout.item_favourite_word, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Restores the horn state on every bind, since recycled views keep whatever a past row
        // showed; the definition GIF is checked first, and any row that matches neither playing
        // position gets both static icons.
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

        // The checkbox mode applies to all rows at once; setShowCrashCheck flips it and rebinds.
        if (isShowCrashCheck) {
            viewHolder.iv_check_item.setVisibility(View.VISIBLE);
            viewHolder.iv_check_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_check_item.setVisibility(View.GONE);
            viewHolder.iv_check_title.setVisibility(View.GONE);
        }
        final UserFavouriteSenseItem senseItem = senseItemList.get(position);
        final int senseId = senseItem.getSenseId();

        // Toggles this sense in the shared chooseStatus map and the item's selected flag, rebinds
        // so the group header can recompute, then posts FavouriteWordChooseEvent and calls the
        // optional listener.
        viewHolder.iv_check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragmentFavouriteWord.chooseStatus.get(senseId)) {
                    FragmentFavouriteWord.chooseStatus.delete(senseId);
                    senseItem.setSelected(false);
                } else {
                    FragmentFavouriteWord.chooseStatus.put(senseId, true);
                    senseItem.setSelected(true);
                }
                FavouriteWordAdapter.this.notifyDataSetChanged();
                EventBus.getDefault().post(new FavouriteWordChooseEvent());
                if (crashCheckClickListener != null) {
                    crashCheckClickListener.click();
                }
            }
        });

        // The group checkbox selects or clears every item from this header's position up to the
        // next divider key, or to the list's end for the last key. With keys 0, 5, 9 and 12 items,
        // a tap on the header at 5 changes items 5 to 8, and one at 9 changes items 9 to 11.
        viewHolder.iv_check_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (senseItem.isTitleSelected()) {
                    senseItem.setTitleSelected(false);
                    //反选
                    if (dividerIndex.containsKey(position)) {
                        Set<Integer> set = dividerIndex.keySet();
                        Iterator<Integer> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            Integer index = iterator.next();
                            // The iterator has to be on this key before the next call to next()
                            // can give the group's end.
                            if (index == position) {
                                //当前显示的item是属于最后一个字母时
                                if (!iterator.hasNext()) {
                                    for (int i = position; i < senseItemList.size(); i++) {
                                        senseItemList.get(i).setSelected(false);
                                        FragmentFavouriteWord.chooseStatus.delete(senseItemList.get(i).getSenseId());
                                    }
                                    break;
                                } else {
                                    // This call also advances the outer loop, so the next pass
                                    // starts after the end key.
                                    int nextIndex = iterator.next();
                                    for (int i = position; i < nextIndex; i++) {
                                        UserFavouriteSenseItem senseItem = senseItemList.get(i);
                                        senseItem.setSelected(false);
                                        FragmentFavouriteWord.chooseStatus.delete(senseItem.getSenseId());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    senseItem.setTitleSelected(true);
                    //正选
                    if (dividerIndex.containsKey(position)) {
                        Set<Integer> set = dividerIndex.keySet();
                        Iterator<Integer> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            Integer index = iterator.next();
                            if (index == position) {
                                //当前显示的item是属于最后一个字母时
                                if (!iterator.hasNext()) {
                                    for (int i = position; i < senseItemList.size(); i++) {
                                        senseItemList.get(i).setSelected(true);
                                        FragmentFavouriteWord.chooseStatus.put(senseItemList.get(i).getSenseId(), true);
                                    }
                                    break;
                                } else {
                                    int nextIndex = iterator.next();
                                    for (int i = position; i < nextIndex; i++) {
                                        UserFavouriteSenseItem senseItem = senseItemList.get(i);
                                        senseItem.setSelected(true);
                                        FragmentFavouriteWord.chooseStatus.put(senseItem.getSenseId(), true);
                                    }
                                }
                            }
                        }
                    }
                }
                // Rebinding redraws the item icons; the event and listener then pass the new
                // selection on.
                notifyDataSetChanged();
                if (crashCheckClickListener != null) {
                    crashCheckClickListener.click();
                }
                EventBus.getDefault().post(new FavouriteWordChooseEvent());
            }
        });
        // chooseStatus decides the selection: the item's own flag is overwritten from it here,
        // before setItemTitleStatus reads those flags.
        if (FragmentFavouriteWord.chooseStatus.get(senseId)) {
            viewHolder.iv_check_item.setImageResource(R.drawable.icon_radio_active);
            senseItem.setSelected(true);
        } else {
            viewHolder.iv_check_item.setImageResource(R.drawable.icon_radio_default);
            senseItem.setSelected(false);
        }

        // Must come after the selected flag is synced above, because the header icon below uses
        // the title flag this computes.
        setItemTitleStatus(position);

        if (senseItem.isTitleSelected()) {
            viewHolder.iv_check_title.setImageResource(R.drawable.icon_radio_active);
        } else {
            viewHolder.iv_check_title.setImageResource(R.drawable.icon_radio_default);
        }

        if (dividerIndex.containsKey(position)) {
            viewHolder.ll_headerview.setVisibility(View.VISIBLE);
            // For alphabetical order, "A#12" becomes "A 共12词"; a value with no "#" part only logs
            // its label and leaves the title as it was.
            if (sortType.equals("字母排序")) {
                String content = dividerIndex.get(position);
                String[] split = content.split("#");
                if (split.length <= 1) {
                    TopLog.i(split[0]);
                } else {
                    String title = split[0] + " " + "共" + split[1] + "词";
                    viewHolder.tv_title.setText(title);
                }
            }
            // For error-count order, "未#5" becomes "未训练 共5词" and "3#7" becomes "答错3次 共7词".
            if (sortType.equals("错次排序")) {
                String content = dividerIndex.get(position);
                String[] split = content.split("#");
                if ("未".equals(split[0])) {
                    String title = "未训练 " + "共" + split[1] + "词";
                    viewHolder.tv_title.setText(title);
                } else {
                    String title = "答错" + split[0] + "次 " + "共" + split[1] + "词";
                    viewHolder.tv_title.setText(title);
                }


            }
            // For time order, the label before "#" goes through StrUtil.getIntFromStr and
            // GDateUtil.getDateStrForFavouriteWord, followed by the count.
            if (sortType.equals("时间倒序")) {
                String content = dividerIndex.get(position);
                String[] split = content.split("#");
                String title = GDateUtil.getDateStrForFavouriteWord(StrUtil.getIntFromStr(split[0])) + " " + "共" + split[1] + "词";
                viewHolder.tv_title.setText(title);
            }

        } else {
            viewHolder.ll_headerview.setVisibility(View.GONE);
        }

        // Each favourite starts with the active icon on bind; a tap switches this row's icon to
        // the default one.
        viewHolder.ivCollect.setImageResource(R.drawable.collect_ignore_skin_active);
        viewHolder.rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.ivCollect.setImageResource(R.drawable.collect_ignore_skin_default);
                // Uncollecting saves the change through SUserWordDataManager, posts
                // CancelCollectEvent with the sense id, drops the sense from the selection and
                // posts FavouriteWordChooseEvent; the row stays in this adapter's list.
                SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), false);
                EventBus.getDefault().post(new CancelCollectEvent(String.valueOf(senseId)));
                FragmentFavouriteWord.chooseStatus.delete(senseId);
                EventBus.getDefault().post(new FavouriteWordChooseEvent());
            }
        });
        // A missing word is filled once, from FragmentFavouriteWord.wordMap when it has the sense
        // id and from SCollinsBasicDataManager otherwise, and is stored on the item so later binds
        // skip the lookup.
        if (senseItem.getWord() == null) {
            if (FragmentFavouriteWord.wordMap.containsKey(senseItem.getSenseId())) {
                senseItem.setWord(FragmentFavouriteWord.wordMap.get(senseItem.getSenseId()));
            } else {
                senseItem.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseItem.getSenseId()));
            }

        }
        viewHolder.tv_body.setText(senseItem.getWord());
        if (senseItem != null) {
            // The score is capped at 10 for display: 12 shows "10/10" and 7 shows "7/10".
            viewHolder.tv_grasp_degree.setText((senseItem.getScore() > 10 ? "10" : senseItem.getScore() + "") + "/10");
        } else {
            viewHolder.tv_grasp_degree.setText("0" + "/10");
        }


        if (openIndex.contains(position)) {
            // Only the row named by setSelectIndex plays, and only while byClick is set; clearing
            // it first stops later rebinds from playing the word again.
            if (byClick && selectIndex == position) {

                byClick = false;
                // Any horn still animating from earlier definition or example playback is set back
                // to its static icon before the word plays.
                if (lastDefViewHolder != null) {
                    lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
                    lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                }
                if (lastExViewHolder != null) {
                    lastExViewHolder.mGif_horn_example.setVisibility(View.GONE);
                    lastExViewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                }
                SAudioFileManager.getInstance().playWord(senseItem.getWord(), true);
            }
            viewHolder.rl_detail_area.setVisibility(View.VISIBLE);


            // Folding hides the detail area through hideBackground, which also clears both playing
            // flags and rebinds, then forgets the position.
            viewHolder.tv_fold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideBackground(viewHolder);
                    openIndex.remove(position);
                }
            });

        } else {
            viewHolder.rl_detail_area.setVisibility(View.GONE);
        }

        // Everything below runs only for expanded rows, so collapsed rows never load the full
        // sense data or query Realm.
        if (viewHolder.rl_detail_area.getVisibility() == View.VISIBLE) {
            final SenseFullData sense = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
            String def = sense.getDef();

            // The example and definition blocks are hidden when their text is empty, so no horn
            // shows without text to play.
            if (TextUtils.isEmpty(sense.getExampleEx())) {
                viewHolder.rl_example.setVisibility(View.GONE);
            } else {
                viewHolder.rl_example.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(def)) {
                viewHolder.mRl_answer_eng_tran.setVisibility(View.GONE);
            } else {
                viewHolder.mRl_answer_eng_tran.setVisibility(View.VISIBLE);
            }

            // The first pronunciation row plays the US code; both UK rows play the UK code, and
            // only one of them is visible at a time.
            viewHolder.rl_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(viewHolder, viewHolder.iv_sound,
                            sense.getWord(), SoundTypeEnum.US.getCode());

                }
            });
            viewHolder.rl_sound_am.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(viewHolder, viewHolder.iv_sound_am,
                            sense.getWord(), SoundTypeEnum.UK.getCode());

                }
            });
            viewHolder.rl_sound_am_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(viewHolder, viewHolder.iv_sound_am_1,
                            sense.getWord(), SoundTypeEnum.UK.getCode());

                }
            });

            // Screen width in pixels, used below to choose the layout of the pronunciation rows.
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            //设置美音英音音标
            setSoundMark(viewHolder, sense);
            // Both marks are set to size 14 before measuring, so the width check uses the same
            // size whatever the view held before.
            viewHolder.tv_sound_mark.setTextSize(14);
            viewHolder.tv_sound_mark_am.setTextSize(14);
            //根据Text宽度来调整布局
            int textWidth = (int) viewHolder.tv_sound_mark.getPaint().measureText(viewHolder.tv_sound_mark.getText().toString()) +
                    (int) viewHolder.tv_sound_mark_am.getPaint().measureText(viewHolder.tv_sound_mark_am.getText().toString()) +
                    ScreenUtil.dp2px(context, 150);
            if (textWidth > screenWidth) {

                viewHolder.rl_sound_am_1.setVisibility(View.VISIBLE);
                viewHolder.rl_sound_am.setVisibility(View.GONE);
            } else {
                viewHolder.rl_sound_am_1.setVisibility(View.GONE);
                viewHolder.rl_sound_am.setVisibility(View.VISIBLE);
            }


            String posp = sense.getPosp();
            boolean pospIsNull = TextUtils.isEmpty(posp);

            // The usage text is the example and its translation, each trimmed and stripped of
            // newlines, joined by one newline, with the headword and col_f85a44 passed to the
            // bolding helper.
            CommonUtil.setBoldWordIncludeOther(
                    StringUtils.trimToEmpty(sense.getExampleEx()).replace("\n", "") + "\n"
                            + StringUtils.trimToEmpty(sense.getExampleTran()).replace("\n", ""),
                    viewHolder.tv_usage, senseItem.getWord(),
                    context.getResources().getColor(R.color.col_f85a44),
                    null);

            // The definition text is "posp. def" (the prefix only when posp is not empty), a
            // newline, then the short part of speech and the translation with ";" replaced by the
            // full-width "；".
            CommonUtil.setBoldWordIncludeOther(
                    (pospIsNull ? "" : posp + ". ")
                            + StringUtils.trimToEmpty(sense.getDef()).replaceAll("\n", "") + "\n"
                            + sense.getShortPosp() + sense.getTran().trim().replaceAll(";", "；"),
                    viewHolder.tv_eng_tran, senseItem.getWord(),
                    context.getResources().getColor(R.color.col_f85a44),
                    null);


            viewHolder.tv_usage.setSelectTextBackColorRes(R.color.col_f6f6f7);
            viewHolder.tv_usage.setSelectTextFrontColorRes(R.color.col_5f5f64);
            // Tapping a word in the usage text passes it, trimmed, to wordClickListener; null
            // words and a missing listener are ignored.
            viewHolder.tv_usage.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String word) {
                    if (wordClickListener != null && word != null) {
                        String trim = word.trim();
                        wordClickListener.clickSomeWord(trim);
                    }
                }
            });

            viewHolder.tv_eng_tran.setSelectTextBackColorRes(R.color.col_f6f6f7);
            viewHolder.tv_eng_tran.setSelectTextFrontColorRes(R.color.col_323640);
            //定义
            viewHolder.tv_eng_tran.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String word) {
                    if (wordClickListener != null) {
                        String trim = word.trim();
                        wordClickListener.clickSomeWord(trim);
                    }
                }

            });


            // The definition and example areas start playback for this sense; the position is
            // passed so the next bind knows which row's GIF to show.
            viewHolder.rl_tran.setOnClickListener(v -> {
                playDefine(senseId, position, viewHolder);
            });

            viewHolder.rl_example.setOnClickListener(v -> {
                playExample(senseId, position, viewHolder);
            });

            // try-with-resources closes the Realm after counting the Sense rows whose WORD equals
            // this word; the count shows as "共N条释义 >".
            try (Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
                long count = realm.where(Sense.class).equalTo(RealmModelConst.WORD, sense.getWord()).count();
                viewHolder.tvAllSense.setText(String.format("共%d条释义 >", count));
            }
            // Opens all senses through the listener with this row's word and sets both horns on
            // this row back to static icons; the playing flags are left as they are.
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

        }


        return view;
    }

    /**
     * Fills the pronunciation marks with the phonetic typeface: "美音[...]" from getPronAm,
     * "英音[...]" from getPronEn, or the bare label when the pronunciation is blank. The UK text
     * goes into both UK views so that whichever row the width check shows has it.
     */
    private void setSoundMark(ViewHolder viewHolder, SenseFullData fullData) {

        viewHolder.tv_sound_mark.setTypeface(soundMarkTypeface);
        viewHolder.tv_sound_mark_am.setTypeface(soundMarkTypeface);
        viewHolder.tv_sound_mark_am_1.setTypeface(soundMarkTypeface);

        if (StringUtils.isNotBlank(fullData.getPronAm())) {
            viewHolder.tv_sound_mark.setText("美音[" + fullData.getPronAm() + "]");
        } else {
            viewHolder.tv_sound_mark.setText("美音");
        }

        if (StringUtils.isNotBlank(fullData.getPronEn())) {
            viewHolder.tv_sound_mark_am.setText("英音[" + fullData.getPronEn() + "]");
        } else {
            viewHolder.tv_sound_mark_am.setText("英音");
        }

        if (StringUtils.isNotBlank(fullData.getPronEn())) {
            viewHolder.tv_sound_mark_am_1.setText("英音[" + fullData.getPronEn() + "]");
        } else {
            viewHolder.tv_sound_mark_am_1.setText("英音");
        }
    }


    /**
     * Expects the tapped icon's background to be an AnimationDrawable. A tap during a running
     * animation is ignored; otherwise the animation runs for 1000 ms, then goes back to frame 0
     * and stops. The playing flags and this holder's horn icons are reset before SAudioFileManager
     * plays the word with the given sound code; the playback callbacks do nothing.
     */
    private void playWord(ViewHolder viewHolder, View view, String word, String soundCode) {
        final AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        if (animationDrawable.isRunning()) {
            return;
        }
        animationDrawable.start();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }, 1000);
        isPlayingExample = false;
        isPlayingTran = false;
        viewHolder.mGif_horn_tran.setVisibility(View.GONE);
        viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
        viewHolder.mGif_horn_example.setVisibility(View.GONE);
        viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);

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
        }, soundCode);
    }

    /**
     * 判断分组中是否全部为选中状态
     */
    private void setItemTitleStatus(int position) {
        //上一个index
        int lastIndex = 0;
        //下一个index
        int nextIndex = 0;
        // Uses each divider key as the end of the group that starts at the previous key, and sets
        // that group's first item's title flag to whether every item in it is selected. With keys
        // 0, 5, 9 the first pass checks an empty range, the next ones check items 0 to 4 and 5 to
        // 8, and each pass overwrites the flag left by the one before.
        for (Integer index : dividerIndex.keySet()) {
            boolean isAllSelected = true;
            nextIndex = index;
            for (int i = lastIndex; i < index; i++) {
                UserFavouriteSenseItem senseItem = senseItemList.get(i);
                if (!senseItem.isSelected()) {
                    isAllSelected = false;
                }
            }
            if (isAllSelected) {
                senseItemList.get(lastIndex).setTitleSelected(true);
            } else {
                senseItemList.get(lastIndex).setTitleSelected(false);
            }
            lastIndex = index;
        }

        // The group after the last key visited runs to the end of the list and is checked only
        // when the row being bound lies in it, e.g. positions 9 to 11 for keys 0, 5, 9. With an
        // empty map nextIndex stays 0, so the whole list is treated as one group starting at item
        // 0.
        if (position >= nextIndex) {
            boolean isAllSelected = true;
            for (int i = lastIndex; i < senseItemList.size(); i++) {
                UserFavouriteSenseItem senseItem = senseItemList.get(i);
                if (!senseItem.isSelected()) {
                    isAllSelected = false;
                }
            }
            if (isAllSelected) {
                senseItemList.get(lastIndex).setTitleSelected(true);
            } else {
                senseItemList.get(lastIndex).setTitleSelected(false);
            }
        }
    }

    /**
     * Caches a row's views once per inflated layout; getView stores it as the view tag and the
     * playback callbacks write to it directly.
     */
    private class ViewHolder {
        private RelativeLayout rlCollect;
        private ImageView ivCollect;
        ImageView iv_check_item;
        private SelectableTextView tv_eng_tran;
        private SelectableTextView tv_usage;
        private TextView tv_grasp_degree;
        private TextView tv_body;
        private TextView tv_title;
        private LinearLayout ll_headerview;
        private RelativeLayout rl_detail_area;
        private RelativeLayout rl_sound;   //美音
        private RelativeLayout rl_sound_am; //英音
        private RelativeLayout rl_sound_am_1;//英音1
        private TextView tv_sound_mark;  //美音音标
        private TextView tv_sound_mark_am;   //英音音标
        private TextView tv_sound_mark_am_1;   //英音音标
        GifView mGif_horn_tran;
        ImageView mIv_horn_tran;
        GifView mGif_horn_example;
        ImageView mIv_horn_example;
        private RelativeLayout mRl_answer_eng_tran;
        private RelativeLayout mRl_horn_example;
        private TextView tv_fold;
        ImageView iv_check_title;
        RelativeLayout rl_example;
        RelativeLayout rl_tran;
        TextView tvAllSense;
        private RelativeLayout rl_all_sense;
        private ImageView iv_sound;   //美音
        private ImageView iv_sound_am; //英音,
        private ImageView iv_sound_am_1; //英音,

        ViewHolder(View v) {
            // The definition text is bound to the layout's tv_def view.
            tv_eng_tran = v.findViewById(R.id.tv_def);
            tv_usage = v.findViewById(R.id.tv_usage);
            tv_grasp_degree = v.findViewById(R.id.tv_grasp_degree);
            tv_body = v.findViewById(R.id.tv_body);
            tv_title = v.findViewById(R.id.tv_title);
            rlCollect = v.findViewById(R.id.rl_collect);
            rl_all_sense = v.findViewById(R.id.rl_all_sense);
            ivCollect = v.findViewById(R.id.iv_collect);
            rl_detail_area = v.findViewById(R.id.rl_detail_area);
            ll_headerview = v.findViewById(R.id.ll_headerview);
            mGif_horn_example = v.findViewById(R.id.gif_horn_example);
            mIv_horn_example = v.findViewById(R.id.iv_horn_example);
            mGif_horn_tran = v.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = v.findViewById(R.id.iv_horn_tran);
            mRl_answer_eng_tran = v.findViewById(R.id.rl_answer_eng_tran);
            mGif_horn_tran = v.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = v.findViewById(R.id.iv_horn_tran);
            mRl_horn_example = v.findViewById(R.id.rl_horn_example);
            mGif_horn_example = v.findViewById(R.id.gif_horn_example);
            mIv_horn_example = v.findViewById(R.id.iv_horn_example);
            iv_check_title = v.findViewById(R.id.checkbox_title);
            iv_check_item = v.findViewById(R.id.img_check_all);
            tv_fold = v.findViewById(R.id.tv_fold);
            rl_example = v.findViewById(R.id.rl_example);
            rl_tran = v.findViewById(R.id.rl_tran);
            tvAllSense = v.findViewById(R.id.tv_all_sense);
            iv_sound = v.findViewById(R.id.iv_sound);
            iv_sound_am = v.findViewById(R.id.iv_sound_am);
            iv_sound_am_1 = v.findViewById(R.id.iv_sound_am_1);
            rl_sound = v.findViewById(R.id.rl_sound);
            rl_sound_am = v.findViewById(R.id.rl_sound_am);
            rl_sound_am_1 = v.findViewById(R.id.rl_sound_am_1);
            tv_sound_mark = v.findViewById(R.id.tv_sound_mark);
            tv_sound_mark_am = v.findViewById(R.id.tv_sound_marka_am);
            tv_sound_mark_am_1 = v.findViewById(R.id.tv_sound_marka_am_1);
        }
    }


    /**
     * Collapses only a row whose details are showing; clearing both flags before the rebind means
     * no row shows a playing GIF afterwards, and any exception is printed, not thrown.
     */
    private void hideBackground(ViewHolder viewHolder) {
        try {
            if (viewHolder.rl_detail_area.getVisibility() == View.VISIBLE) {
                viewHolder.rl_detail_area.setVisibility(View.GONE);
                isPlayingExample = false;
                isPlayingTran = false;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextColor(TextView textView, int grasp_degree) {
        if (grasp_degree >= 10) {
            textView.setTextColor(context.getResources().getColor(R.color.col_f85a44));
        } else
            textView.setTextColor(context.getResources().getColor(R.color.col_3f434f));
    }

    /**
     * Does not refresh by itself; the word plays when the row at selectIndex is next bound while
     * it is in openIndex.
     */
    public void setSelectIndex(int selectIndex) {
        byClick = true;
        this.selectIndex = selectIndex;
    }

    public void addOpenIndex(Integer index) {
        openIndex.add(index);
    }

    public void removeOpenIndex(Integer index) {
        openIndex.remove(index);
    }


    /**
     * Returns at once when CommonUtil.fastClick(1500) reports true. Otherwise it marks this
     * position as playing the example and rebinds so getView shows its GIF, then asks
     * SAudioFileManager for the example audio. Success resets this holder's icon and flag
     * directly; failure clears the flag and posts the icon reset to the GIF view. Any exception
     * while starting is printed and dropped.
     */
    private void playExample(int senseId, int position, final ViewHolder holder) {
        try {
            if (CommonUtil.fastClick(1500)) {
                return;
            }
            isPlayingExample = true;
            isPlayingTran = false;
            examplePosition = position;
            notifyDataSetChanged();

            SAudioFileManager.getInstance().playExAudio(senseId, 1, new PlayWorldCallback() {
                @Override
                public void loading() {
                }

                @Override
                public void play() {
                }

                @Override
                public void success() {
                    holder.mGif_horn_example.setVisibility(View.GONE);
                    holder.mIv_horn_example.setVisibility(View.VISIBLE);
                    isPlayingExample = false;
                }

                @Override
                public void failed() {
                    // Only the no-signal case shows a toast here.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                    isPlayingExample = false;
                    holder.mGif_horn_example.post(() -> {
                        holder.mGif_horn_example.setVisibility(View.GONE);
                        holder.mIv_horn_example.setVisibility(View.VISIBLE);
                    });
                }
            });
            // Recorded so stopAllSoundGif and the auto-play branch of getView can reset this
            // holder later.
            lastExViewHolder = holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like playExample for the definition audio, but first resets the previous definition
     * holder's horn, so only one definition GIF is left after the rebind.
     */
    private void playDefine(int senseId, int position, final ViewHolder holder) {
        try {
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

            SAudioFileManager.getInstance().playDefAudio(senseId, new PlayWorldCallback() {
                @Override
                public void loading() {
                }

                @Override
                public void play() {

                }

                @Override
                public void success() {
                    holder.mGif_horn_tran.setVisibility(View.GONE);
                    holder.mIv_horn_tran.setVisibility(View.VISIBLE);
                    isPlayingTran = false;
                }

                @Override
                public void failed() {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                    isPlayingTran = false;
                    holder.mGif_horn_tran.post(() -> {
                        holder.mGif_horn_tran.setVisibility(View.GONE);
                        holder.mIv_horn_tran.setVisibility(View.VISIBLE);
                    });
                }
            });
            lastDefViewHolder = holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not rebind; headers use the new sort type only on the next refresh, and dividerIndex
     * should match it by then.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Resets only the two holders that last started playback back to their static icons;
     * isPlayingTran and isPlayingExample are left unchanged, so a later rebind can show a GIF
     * again.
     */
    public void stopAllSoundGif() {
        if (lastDefViewHolder != null) {
            lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
            lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
        }
        if (lastExViewHolder != null) {
            lastExViewHolder.mGif_horn_example.setVisibility(View.GONE);
            lastExViewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
        }
    }
}
