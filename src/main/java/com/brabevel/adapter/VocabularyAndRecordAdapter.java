/*
 * Binds a list of word senses to ListView rows, drawing a group header where the row position is a
 * key of dividerIndex. Each row has a check box for the item and one for its group, a favourite
 * toggle, pronunciation buttons and a detail area that can be expanded. The detail area shows the
 * definition and the example, and either can be played as audio. getView rebuilds each row from
 * adapter state on every refresh: the selection flags on the items, the isPlaying flags with their
 * positions, and the openIndex set. Most click handlers change that state and then call
 * notifyDataSetChanged so that the visible rows redraw from it.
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
import com.brabevel.bean.module.UserBookSenseItem;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SCollinsBasicDataManager;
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

/**
 * Rows are recycled through convertView, so every visual property is set again on each bind
 * instead of being left over from a previous position.
 */
public class VocabularyAndRecordAdapter extends BaseAdapter {
    /**
     * Selection, group-title and favourite flags are written straight onto these items, so the
     * list holds the user's choices as well as the data to show.
     */
    private List<UserBookSenseItem> senseItemList;
    private Context context;
    /**
     * Keys are the row positions that start a group and so show a header, and values are the
     * header label text. A group runs from its key up to the next key returned when iterating the
     * map, or to the end of the list for the last key.
     */
    private HashMap<Integer, String> dividerIndex;

    /**
     * Only the two literal values checked in getView set the header text; any other value leaves
     * tv_title unset on bind.
     */
    private String sortType;
    private String studyType;
    /**
     * Controls whether both the item check box and the group check box are shown; their click
     * listeners are attached either way.
     */
    private boolean isShowCrashCheck;

    private AllSenseClickListener allSenseClickListener;
    private CrashCheckClickListener crashCheckClickListener;
    /**
     * Loaded once in the constructor and applied to all three phonetic labels in setSoundMark.
     */
    private Typeface soundMarkTypeface;
    /**
     * Together with examplePosition, this decides which row's example horn shows the animated GIF
     * in getView; the two positions only matter while their flag is true.
     */
    private boolean isPlayingExample;
    private boolean isPlayingTran;
    private int examplePosition;
    private int tranPosition;
    /**
     * The holders used for the most recent example and definition playback, kept so the horns can
     * be reset later from setSelectIndex auto-play, playDefine or stopAllSoundGif.
     */
    private ViewHolder lastExViewHolder;
    private ViewHolder lastDefViewHolder;

    /**
     * isFromRecord is stored but not read by any code in this class.
     */
    public VocabularyAndRecordAdapter(Context context, List<UserBookSenseItem> senseItemList, HashMap<Integer, String> dividerIndex, String studyType, String sortType, boolean isShowCrashCheck, boolean isFromRecord) {
        this.senseItemList = senseItemList;
        this.context = context;
        this.dividerIndex = dividerIndex;
        this.studyType = studyType;
        this.sortType = sortType;
        this.isShowCrashCheck = isShowCrashCheck;
        this.isFromRecord = isFromRecord;
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(context);
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see the selection flags that the rows
     * have set.
     */
    public List<UserBookSenseItem> getSenseItemList() {
        return senseItemList;
    }

    /**
     * Replacing the header map also changes the group bounds that both the title check box and
     * setItemTitleStatus use.
     */
    public void setDividerIndex(HashMap<Integer, String> dividerIndex) {
        this.dividerIndex = dividerIndex;
        notifyDataSetChanged();
    }

    public void setSenseItemList(List<UserBookSenseItem> senseItemList) {
        this.senseItemList = senseItemList;
        notifyDataSetChanged();
    }

    public void setShowCrashCheck(boolean showCrashCheck) {
        isShowCrashCheck = showCrashCheck;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is the item count; a header is not a separate row but a part of the row at
        // its key position.
        return senseItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return senseItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when the list is replaced.
        return position;
    }

    public void setAllSenseClickListener(AllSenseClickListener allSenseClickListener) {
        this.allSenseClickListener = allSenseClickListener;
    }

    public void setCrashCheckClickListener(CrashCheckClickListener crashCheckClickListener) {
        this.crashCheckClickListener = crashCheckClickListener;
    }

    /**
     * Binds one row: it sets the horn and check box state, wires the click handlers, fills in the
     * text, picks a layout for the phonetic labels and expands or collapses the detail area.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView;
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_vocabulary_record, null);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // The definition check comes first, so if both flags were true the definition horn would
        // win; playDefine and playExample each clear the other flag, so only one is set at a time.
        if (position == tranPosition && isPlayingTran) {
            holder.mGif_horn_tran.setVisibility(View.VISIBLE);
            holder.mIv_horn_tran.setVisibility(View.GONE);
            holder.mGif_horn_example.setVisibility(View.GONE);
            holder.mIv_horn_example.setVisibility(View.VISIBLE);
        } else if (position == examplePosition && isPlayingExample) {
            holder.mGif_horn_example.setVisibility(View.VISIBLE);
            holder.mIv_horn_example.setVisibility(View.GONE);
            holder.mGif_horn_tran.setVisibility(View.GONE);
            holder.mIv_horn_tran.setVisibility(View.VISIBLE);
        } else {
            holder.mGif_horn_example.setVisibility(View.GONE);
            holder.mIv_horn_example.setVisibility(View.VISIBLE);
            holder.mGif_horn_tran.setVisibility(View.GONE);
            holder.mIv_horn_tran.setVisibility(View.VISIBLE);
        }
        // Both check boxes are hidden or shown together.
        if (!isShowCrashCheck) {
            holder.iv_check_item.setVisibility(View.GONE);
            holder.iv_check_title.setVisibility(View.GONE);
        } else {
            holder.iv_check_item.setVisibility(View.VISIBLE);
            holder.iv_check_title.setVisibility(View.VISIBLE);
        }
        UserBookSenseItem senseItem = senseItemList.get(position);
        int senseId = senseItem.getSenseId();
        // Flips only this item's flag. The refresh that follows runs setItemTitleStatus, which
        // brings the group title check box back in line with the items.
        holder.iv_check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (senseItem.isSelected()) {
                    senseItem.setSelected(false);
                } else {
                    senseItem.setSelected(true);
                }
                notifyDataSetChanged();
                if (crashCheckClickListener != null)
                    crashCheckClickListener.click();
            }
        });
        // Group toggle: it flips the title flag and then sets every item in this row's group to
        // the new value. With keys 0, 5 and 9 and twelve items, tapping the title at row 5 sets
        // items 5 to 8, and tapping the one at row 9 sets items 9 to 11.
        holder.iv_check_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (senseItem.isTitleSelected()) {
                    senseItem.setTitleSelected(false);
                    // Nothing happens to the items unless this row starts a group. The walk looks
                    // for this row's key and takes the key that follows it as the exclusive end of
                    // the range.
                    if (dividerIndex.containsKey(position)) {
                        Iterator<Integer> iterator = dividerIndex.keySet().iterator();
                        while (iterator.hasNext()) {
                            int num = iterator.next();
                            if (num == position) {
                                if (iterator.hasNext()) {
                                    int nextTitlePosition = iterator.next();
                                    for (int i = position; i < nextTitlePosition; i++) {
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
                            int num = iterator.next();
                            if (num == position) {
                                if (iterator.hasNext()) {
                                    int nextTitlePosition = iterator.next();
                                    for (int i = position; i < nextTitlePosition; i++) {
                                        senseItemList.get(i).setSelected(true);
                                    }
                                } else {
                                    /*最后*/
                                    for (int i = position; i < senseItemList.size(); i++) {
                                        senseItemList.get(i).setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();
                if (crashCheckClickListener != null)
                    crashCheckClickListener.click();
            }
        });

        // Runs before the check box images are drawn, so the title image reflects the item flags
        // as they are now.
        setItemTitleStatus(position);
        if (senseItem.isSelected()) {
            holder.iv_check_item.setImageResource(R.drawable.selected);
        } else {
            holder.iv_check_item.setImageResource(R.drawable.unselected);
        }
        if (senseItem.isTitleSelected()) {
            holder.iv_check_title.setImageResource(R.drawable.selected);
        } else {
            holder.iv_check_title.setImageResource(R.drawable.unselected);
        }

        // The header label depends on the sort mode: it is the stored text itself, or "答错N次" with
        // the stored value as N.
        if (dividerIndex.containsKey(position)) {
            holder.ll_headerview.setVisibility(View.VISIBLE);
            if (sortType.equals("字母排序"))
                holder.tv_title.setText(String.valueOf(dividerIndex.get(position)));
            if (sortType.equals("错次排序"))
                holder.tv_title.setText("答错" + dividerIndex.get(position) + "次");
        } else {
            holder.ll_headerview.setVisibility(View.GONE);
        }
        // Sense text and phonetics come from the Collins data manager by sense id. The favourite
        // state is read again on every bind, so a change made elsewhere shows up at the next
        // refresh.
        SenseFullData sense = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
        String def = sense.getDef();
        String exampleEx = sense.getExampleEx();
        /*是否收藏*/
        boolean senseCollectStatus = FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(senseId);
        senseItem.setCollect(senseCollectStatus);

        holder.tv_body.setText(senseItem.getWord());

        // Scores above 10 show as full marks: 13 gives "10/10" and 7 gives "7/10".
        if (senseItem != null)
            holder.tv_grasp_degree.setText(senseItem.getScore() > 10 ? "10/10" : senseItem.getScore() + "/10");
        else
            holder.tv_grasp_degree.setText("0/10");

        if (senseItem.isCollect()) {
            holder.iv_collect.setImageResource(R.drawable.collect_ignore_skin_active);
        } else {
            holder.iv_collect.setImageResource(R.drawable.collect_ignore_skin_default);
        }
        // Removing a favourite always updates the icon and the flag. Adding one changes them only
        // when changeMyFavouriteSense returns true, so a failed add leaves the row unchanged. No
        // refresh is triggered, because the views are updated directly.
        holder.rl_collect.setOnClickListener((View v) -> {
            if (senseItem != null) {
                if (senseItem.isCollect()) {
                    holder.iv_collect.setImageResource(R.drawable.collect_ignore_skin_default);
                    SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseItem.getSenseId()), false);
                    senseItem.setCollect(false);
                } else {
                    if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseItem.getSenseId()), true)) {
                        holder.iv_collect.setImageResource(R.drawable.collect_ignore_skin_active);
                        senseItem.setCollect(true);
                    }
                }
            }
        });

        // The example area and the definition area are hidden when their text is empty.
        if (TextUtils.isEmpty(exampleEx))
            holder.rl_example.setVisibility(View.GONE);
        else
            holder.rl_example.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(def))
            holder.mRl_answer_eng_tran.setVisibility(View.GONE);
        else
            holder.mRl_answer_eng_tran.setVisibility(View.VISIBLE);
        // The US button uses the US sound type. The two UK buttons are alternative placements of
        // the same control and both play the UK sound.
        holder.rl_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWord(holder, holder.iv_sound, sense.getWord(), SoundTypeEnum.US.getCode());
            }
        });

        holder.rl_sound_am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWord(holder, holder.iv_sound_am, sense.getWord(), SoundTypeEnum.UK.getCode());
            }
        });
        holder.rl_sound_am_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWord(holder, holder.iv_sound_am_1, sense.getWord(), SoundTypeEnum.UK.getCode());
            }
        });
        /*判断手机屏幕宽度，默认显示一行，不够显示则换行;*/
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The text size is set before the labels are filled so that the measurement below uses
        // size 14.
        holder.tv_sound_mark.setTextSize(14);
        holder.tv_sound_mark_am.setTextSize(14);
        setSoundMark(holder, sense);
        // The widths of the US and UK labels are added up in pixels. If that sum plus 150 dp is
        // more than the screen width, the rl_sound_am_1 placement of the UK button is shown in
        // place of rl_sound_am. For example, on a 1080 px screen where 150 dp is 450 px, labels
        // totalling 700 px switch to the alternate placement.
        int soundMarksWidth = (int) (holder.tv_sound_mark.getPaint().measureText(holder.tv_sound_mark.getText().toString())) + (int) holder.tv_sound_mark_am.getPaint().measureText(holder.tv_sound_mark_am.getText().toString());
        if (soundMarksWidth + ScreenUtil.dp2px(context, 150) > screenWidth) {
            holder.rl_sound_am_1.setVisibility(View.VISIBLE);
            holder.rl_sound_am.setVisibility(View.GONE);
        } else {
            holder.rl_sound_am_1.setVisibility(View.GONE);
            holder.rl_sound_am.setVisibility(View.VISIBLE);
        }
        String posp = sense.getPosp();
        boolean pospIsEmpty = TextUtils.isEmpty(posp);
        // The usage text is the example and its translation, each trimmed with internal newlines
        // removed, joined by one newline, with the row's word highlighted in the accent colour.
        String spannableStringUsage = sense.getExampleEx().
                trim().replace("\n", "")
                + "\n" + sense.getExampleTran().
                trim().replace("\n", "");
        CommonUtil.setBoldWordIncludeOther(spannableStringUsage, holder.tv_usage, senseItem.getWord(), context.getResources().getColor(R.color.col_f85a44), null);

        // The definition text is "posp. " (only when posp is not empty), then the definition on
        // one line, then a newline, then shortPosp followed by the translation with ASCII
        // semicolons turned into full-width ones.
        String spannableStringDef = (pospIsEmpty ? "" : posp + ". ")
                + sense.getDef()
                .trim().replaceAll("\n", "") + "\n"
                + sense.getShortPosp() +
                sense.getTran()
                        .trim().replaceAll(";", "；");
        CommonUtil.setBoldWordIncludeOther(spannableStringDef, holder.tv_eng_tran, senseItem.getWord(), context.getResources().getColor(R.color.col_f85a44), null);

        holder.tv_usage.setSelectTextBackColorRes(R.color.col_f6f6f7);
        holder.tv_usage.setSelectTextFrontColorRes(R.color.col_323640);
        // Tapping a single word in either selectable text passes that word to the all-sense
        // listener.
        holder.tv_usage.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {
                if (allSenseClickListener != null)
                    allSenseClickListener.click(word);
            }
        });
        holder.tv_eng_tran.setSelectTextBackColorRes(R.color.col_f6f6f7);
        holder.tv_eng_tran.setSelectTextFrontColorRes(R.color.col_323640);
        holder.tv_eng_tran.setOnWordClickListener(new OnWordClickListener() {
            @Override
            protected void onNoDoubleClick(String word) {
                if (allSenseClickListener != null)
                    allSenseClickListener.click(word);
            }
        });

        // Tapping the definition or example area starts playback for this sense and passes this
        // row's position so that getView can move the GIF to it.
        holder.rl_tran.setOnClickListener((v) -> playDefine(senseId, position, holder));
        holder.rl_example.setOnClickListener((v) -> playExample(senseId, position, holder));

        // A row is expanded only if its position is in openIndex.
        if (openIndex.contains(position)) {
            /*自动发音*/
            if (byClick) {
                // Auto-play happens once. byClick is cleared when the row picked by setSelectIndex
                // is bound, so later refreshes of that row do not play the word again. Any GIFs
                // left from earlier definition or example playback are reset first.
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
            holder.rl_detail_area.setVisibility(View.VISIBLE);
            /*收起*/
            holder.tv_fold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Folding collapses the area and refreshes through hideBackground, and it also
                    // drops the position so the collapse survives later binds.
                    hideBackground(holder);
                    openIndex.remove(position);
                }
            });
        } else {
            holder.rl_detail_area.setVisibility(View.GONE);
        }
        /*该单词的所有释义数*/
        try (Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
            // A Realm instance is opened for this bind and closed by the try-with-resources. It
            // counts every Sense row with the same word, and the count is shown in the link to all
            // senses.
            long count = realm.where(Sense.class).equalTo(RealmModelConst.WORD, sense.getWord()).count();
            holder.tvAllSense.setText(String.format("共%d条释义 >", count));
        }

        // Passes the row's word to the listener and resets this holder's horns; the isPlaying
        // flags are not cleared here.
        holder.rl_all_sense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSenseClickListener != null) {
                    allSenseClickListener.click(senseItem.getWord());
                }
                holder.mGif_horn_example.setVisibility(View.GONE);
                holder.mGif_horn_tran.setVisibility(View.GONE);
                holder.mIv_horn_example.setVisibility(View.VISIBLE);
                holder.mIv_horn_tran.setVisibility(View.VISIBLE);
            }
        });
        return rowView;
    }

    /**
     * The US label uses the American pronunciation and both UK labels use the English one. When
     * the pronunciation is blank, a label shows only its prefix without brackets.
     */
    private void setSoundMark(ViewHolder holder, SenseFullData sense) {
        holder.tv_sound_mark.setTypeface(soundMarkTypeface);
        holder.tv_sound_mark_am.setTypeface(soundMarkTypeface);
        holder.tv_sound_mark_am_1.setTypeface(soundMarkTypeface);
        if (StringUtils.isNotBlank(sense.getPronAm())) {
            holder.tv_sound_mark.setText("美音[" + sense.getPronAm() + "]");
        } else {
            holder.tv_sound_mark.setText("美音");
        }
        if (StringUtils.isNotBlank(sense.getPronEn())) {
            holder.tv_sound_mark_am.setText("英音[" + sense.getPronEn() + "]");
        } else {
            holder.tv_sound_mark_am.setText("英音");
        }
        if (StringUtils.isNotBlank(sense.getPronEn())) {
            holder.tv_sound_mark_am_1.setText("英音[" + sense.getPronEn() + "]");
        } else {
            holder.tv_sound_mark_am_1.setText("英音");
        }
    }

    /**
     * The speaker icon's background must be an AnimationDrawable. A tap while it is running is
     * ignored, which limits playback to one per second for each icon. After 1000 ms the animation
     * goes back to its first frame and stops.
     */
    private void playWord(ViewHolder holder, View currentSound, String word, String soundType) {
        AnimationDrawable drawable = (AnimationDrawable) currentSound.getBackground();
        if (drawable.isRunning())
            return;
        drawable.start();
        currentSound.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawable.selectDrawable(0);
                drawable.stop();
            }
        }, 1000);
        // Word playback clears both phrase-playing flags and resets this holder's horns directly,
        // without a refresh, so other rows keep their views until the next bind.
        isPlayingExample = false;
        isPlayingTran = false;
        holder.mGif_horn_tran.setVisibility(View.GONE);
        holder.mIv_horn_tran.setVisibility(View.VISIBLE);
        holder.mGif_horn_example.setVisibility(View.GONE);
        holder.mIv_horn_example.setVisibility(View.VISIBLE);
        // The callback is empty, so load and play results do not change the UI.
        SAudioFileManager.getInstance().playWord(word, true, new PlayWorldCallback() {
            @Override
            public void loading() {
            }

            @Override
            public void play() {
            }

            @Override
            public void failed() {
            }

            @Override
            public void success() {
            }
        }, soundType);
    }

    /**
     * 设置item顶部标题状态
     *
     * @param currentPosition
     */
    private void setItemTitleStatus(int currentPosition) {

        // sumStartAll is the start of the current group and sumEndAll is the key being visited.
        // Each pass sets the title flag on the group's first item from that group's items, and an
        // empty range counts as all selected. With keys 0, 5 and 9: the first pass sets item 0 to
        // true from an empty range, the second sets item 0 again from items 0 to 4, and the third
        // sets item 5 from items 5 to 8.
        int sumStartAll = 0;
        int sumEndAll = 0;
        for (Integer key : dividerIndex.keySet()) {
            sumEndAll = key;
            int currentStatus = 1;
            for (int i = sumStartAll; i < sumEndAll; i++) {
                if (!senseItemList.get(i).isSelected())
                    currentStatus = 0;
            }
            if (currentStatus == 1)
                senseItemList.get(sumStartAll).setTitleSelected(true);
            else
                senseItemList.get(sumStartAll).setTitleSelected(false);
            // After the loop, sumStartAll is the last key, so the last group starts there.
            sumStartAll = sumEndAll;
        }
        /*最后*/
        if (currentPosition >= sumEndAll) {
            // The last group, from the last key to the end of the list, is recomputed only when
            // the row being bound is at or past that key. With no keys at all, this covers the
            // whole list and writes to item 0.
            sumEndAll = senseItemList.size();
            int lastStatus = 1;
            for (int i = sumStartAll; i < sumEndAll; i++) {
                if (!senseItemList.get(i).isSelected())
                    lastStatus = 0;
            }
            if (lastStatus == 1)
                senseItemList.get(sumStartAll).setTitleSelected(true);
            else
                senseItemList.get(sumStartAll).setTitleSelected(false);
        }
    }

    /**
     * When CommonUtil.fastClick(1500) returns true the call ends with no change. Otherwise the
     * flags point at this row and the refresh draws the example GIF here and static horns
     * everywhere else before the audio starts.
     */
    private void playExample(int senseId, int position, ViewHolder holder) {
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
                public void failed() {
                    // On failure, the playing flag is cleared. Without a network signal, a toast
                    // also asks the user to go online.
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                    // failed() may run on a download thread, so the horn is reset on the view's thread.
                    isPlayingExample = false;
                    holder.mGif_horn_example.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.mGif_horn_example.setVisibility(View.GONE);
                            holder.mIv_horn_example.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void success() {
                    // success clears the flag and resets only this holder's views, without calling
                    // notifyDataSetChanged.
                    holder.mGif_horn_example.setVisibility(View.GONE);
                    holder.mIv_horn_example.setVisibility(View.VISIBLE);
                    isPlayingExample = false;
                }
            });
            // Recorded after the playback request so that stopAllSoundGif and auto-play can reset
            // this holder's example horn.
            lastExViewHolder = holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as playExample, but for the definition audio. The previous definition holder's
     * horn is also reset before the flags move to this row.
     */
    private void playDefine(int senseId, int position, ViewHolder holder) {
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
                public void failed() {
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                    // The flag is cleared on the calling thread and the views are reset through
                    // post, as in playExample.
                    isPlayingTran = false;
                    holder.mGif_horn_tran.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.mGif_horn_tran.setVisibility(View.GONE);
                            holder.mIv_horn_tran.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void success() {
                    holder.mGif_horn_tran.setVisibility(View.GONE);
                    holder.mIv_horn_tran.setVisibility(View.VISIBLE);
                    isPlayingTran = false;
                }
            });
            lastDefViewHolder = holder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts when the detail area is visible. It stops both phrase GIFs by clearing the flags
     * and then refreshes.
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
     * Holds the row's views after one findViewById pass, stored as the row's tag. iv_check_item is
     * the per-item check box and iv_check_title is the group check box.
     */
    private class ViewHolder {
        private TextView tv_body;
        private TextView tv_grasp_degree;
        private TextView tv_title;
        private SelectableTextView tv_eng_tran;
        private SelectableTextView tv_usage;
        private RelativeLayout rl_collect;
        private RelativeLayout rl_all_sense;
        private ImageView iv_collect;
        private RelativeLayout rl_detail_area;
        private LinearLayout ll_headerview;
        private RelativeLayout mRl_horn_example;
        GifView mGif_horn_example;
        ImageView mIv_horn_example;
        private RelativeLayout mRl_answer_eng_tran;
        GifView mGif_horn_tran;
        ImageView mIv_horn_tran;
        ImageView iv_check_title;
        ImageView iv_check_item;
        private TextView tv_fold;
        RelativeLayout rl_example;
        RelativeLayout rl_tran;
        TextView tvAllSense;

        private TextView tv_sound_mark;
        private TextView tv_sound_mark_am;
        private TextView tv_sound_mark_am_1;
        private RelativeLayout rl_sound;
        private ImageView iv_sound;
        private RelativeLayout rl_sound_am;
        private ImageView iv_sound_am;
        private RelativeLayout rl_sound_am_1;
        private ImageView iv_sound_am_1;

        /**
         * Each field is bound to the layout id shown; the UK label fields use the tv_sound_marka
         * ids.
         */
        ViewHolder(View rowView) {
            tv_eng_tran = (SelectableTextView) rowView.findViewById(R.id.tv_def);
            tv_usage = (SelectableTextView) rowView.findViewById(R.id.tv_usage);
            tv_grasp_degree = (TextView) rowView.findViewById(R.id.tv_grasp_degree);
            tv_body = (TextView) rowView.findViewById(R.id.tv_body);
            tv_title = (TextView) rowView.findViewById(R.id.tv_title);
            rl_collect = (RelativeLayout) rowView.findViewById(R.id.rl_collect);
            rl_all_sense = (RelativeLayout) rowView.findViewById(R.id.rl_all_sense);
            iv_collect = (ImageView) rowView.findViewById(R.id.iv_collect);
            rl_detail_area = (RelativeLayout) rowView.findViewById(R.id.rl_detail_area);
            ll_headerview = (LinearLayout) rowView.findViewById(R.id.ll_headerview);
            mGif_horn_example = (GifView) rowView.findViewById(R.id.gif_horn_example);
            mIv_horn_example = (ImageView) rowView.findViewById(R.id.iv_horn_example);
            mGif_horn_tran = (GifView) rowView.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = (ImageView) rowView.findViewById(R.id.iv_horn_tran);
            mRl_answer_eng_tran = (RelativeLayout) rowView.findViewById(R.id.rl_answer_eng_tran);
            mGif_horn_tran = (GifView) rowView.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = (ImageView) rowView.findViewById(R.id.iv_horn_tran);
            mRl_horn_example = (RelativeLayout) rowView.findViewById(R.id.rl_horn_example);
            mGif_horn_example = (GifView) rowView.findViewById(R.id.gif_horn_example);
            mIv_horn_example = (ImageView) rowView.findViewById(R.id.iv_horn_example);
            iv_check_title = (ImageView) rowView.findViewById(R.id.checkbox_title);
            iv_check_item = (ImageView) rowView.findViewById(R.id.img_check_all);
            tv_fold = (TextView) rowView.findViewById(R.id.tv_fold);
            rl_example = (RelativeLayout) rowView.findViewById(R.id.rl_example);
            rl_tran = (RelativeLayout) rowView.findViewById(R.id.rl_tran);
            tvAllSense = (TextView) rowView.findViewById(R.id.tv_all_sense);
            iv_sound = rowView.findViewById(R.id.iv_sound);
            iv_sound_am = rowView.findViewById(R.id.iv_sound_am);
            iv_sound_am_1 = rowView.findViewById(R.id.iv_sound_am_1);
            rl_sound = rowView.findViewById(R.id.rl_sound);
            rl_sound_am = rowView.findViewById(R.id.rl_sound_am);
            rl_sound_am_1 = rowView.findViewById(R.id.rl_sound_am_1);
            tv_sound_mark = rowView.findViewById(R.id.tv_sound_mark);
            tv_sound_mark_am = rowView.findViewById(R.id.tv_sound_marka_am);
            tv_sound_mark_am_1 = rowView.findViewById(R.id.tv_sound_marka_am_1);
        }
    }

    /**
     * A score of 10 or more uses the accent colour and anything lower uses the normal text colour.
     */
    private void setTextColor(TextView holder, int score) {
        if (score >= 10) {
            holder.setTextColor(context.getResources().getColor(R.color.col_f85a44));
        } else {
            holder.setTextColor(context.getResources().getColor(R.color.col_3f434f));
        }
    }

    private boolean isFromRecord;

    /**
     * 点击单词展开后自动发音该单词。
     */
    private boolean byClick;
    /**
     * -1 matches no row, so nothing auto-plays until setSelectIndex is called.
     */
    private int selectIndex = -1;

    /**
     * Arms a single auto-play of the word. It fires on the next bind of this position, and only if
     * the position is also in openIndex. No refresh is triggered here.
     */
    public void setSelectIndex(int position) {
        this.byClick = true;
        this.selectIndex = position;
    }

    /**
     * Receives either the word tapped inside the usage or definition text, or the row's own word
     * from the link to all senses.
     */
    public interface AllSenseClickListener {
        void click(String word);
    }

    /**
     * The positions of expanded rows. These are positions, not sense ids, so they refer to
     * whichever items sit at those positions in the current list.
     */
    private Set<Integer> openIndex = new HashSet<>();

    /**
     * Neither add nor remove refreshes the list; the caller must call notifyDataSetChanged to
     * expand or collapse a row.
     */
    public void addOpenIndex(Integer position) {
        openIndex.add(position);
    }

    public void removeOpenIndex(Integer position) {
        openIndex.remove(position);
    }

    /**
     * Resets the views of the last definition and example holders only. The isPlaying flags stay
     * as they are, so the next refresh redraws the horns from those flags.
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

    /**
     * Called with no arguments after any check box change, so the listener has to read the
     * selection state from getSenseItemList.
     */
    public interface CrashCheckClickListener {
        void click();
    }
}
