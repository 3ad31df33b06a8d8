/*
 * Binds a list of a user's word senses to expandable list rows, each with an optional group
 * header, selection checkboxes, a mastery score out of 10 and, when expanded, a detail panel with
 * phonetics, definition, example, a favourite toggle and audio buttons. getView rereads shared
 * adapter state on every bind: the divider map that marks where each group starts, the set of
 * expanded positions, the checkbox-mode flag, and the two playing flags with their row positions
 * that decide which horn shows its animated GIF. The playback methods set those flags and call
 * notifyDataSetChanged so the next bind shows the animation, and the audio callbacks clear them
 * again. Selection state lives on the UserBookSenseItem objects themselves, so hosts read it back
 * through getSenseItemList.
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

public class VocabularyAndRecordAdapterNew extends BaseAdapter {

    private Context context;
    private List<UserBookSenseItem> senseItemList;
    /**
     * Maps the list position where each group begins to a "label#count" string. Its keys also
     * delimit the ranges that the group checkbox selects and that setItemTitleStatus checks.
     */
    private HashMap<Integer, String> dividerIndex;
    /**
     * Armed by setSelectIndex and cleared by the first bind of the open row at selectIndex, so the
     * word audio plays once per request.
     */
    private boolean byClick;
    /**
     * -1 means no row has been requested through setSelectIndex.
     */
    private int selectIndex = -1;
    /**
     * When true, each row shows its own checkbox and the group checkbox beside its header.
     */
    private boolean isShowCrashCheck = false;
    private ChooseCheckClickListener mChooseCheckClickListener;
    private GetWordCallBack mGetWordCallBack;
    /**
     * Holder that last started example playback, kept so its horn can be reset from
     * stopAllSoundGif or when a row is opened through setSelectIndex.
     */
    private ViewHolder lastExViewHolder;

    //   是否正在播放整句的动画
    private boolean isPlayingTran, isPlayingExample;
    /**
     * Holder that last started definition playback, reset before a new definition plays and from
     * stopAllSoundGif.
     */
    private ViewHolder lastDefViewHolder;
    /**
     * Row whose definition horn animates. It is read only together with isPlayingTran, so its
     * initial 0 has no effect on its own.
     */
    private int tranPosition;
    /**
     * Row whose example horn animates, read only together with isPlayingExample.
     */
    private int examplePosition;
    private WordClickListener wordClickListener;
    private AllSenseClickListener allSenseClickListener;
    /**
     * Compared by value with three sort labels (alphabetical, by error count, newest first) to
     * choose the header text format. Any other value leaves the header title text unchanged.
     */
    private String sortType;
    /**
     * Loaded once here and reused for every phonetic TextView instead of being loaded on each
     * bind.
     */
    private Typeface soundMarkTypeface;

    /**
     * The list and map are stored by reference, so later changes the caller makes to them show up
     * at the next notifyDataSetChanged.
     */
    public VocabularyAndRecordAdapterNew(Context context, List<UserBookSenseItem> senseItemList, HashMap<Integer, String> dividerIndex, String type,String sortType) {
        this.senseItemList = senseItemList;
        this.context = context;
        this.dividerIndex = dividerIndex;
        this.studyType = type;
        this.sortType = sortType;
        this.soundMarkTypeface = CommonUtil.getSoundMarkTypeface(context);
    }

    /**
     * 外界需要选中状态时，可以通过getItem得到对象再获取状态
     */
    public List<UserBookSenseItem> getSenseItemList() {
        // Returns the live list, so the flags read from it reflect every checkbox tap made so far.
        return senseItemList;
    }


    /**
     * Replacing the map moves header rows and group ranges, so every row is rebound.
     */
    public void setDividerIndex(HashMap<Integer, String> dividerIndex) {
        this.dividerIndex = dividerIndex;
        notifyDataSetChanged();
    }

    /**
     * The new list is bound immediately. Positions already stored in openIndex are kept and now
     * refer to the new list's indices.
     */
    public void setSenseItemList(List<UserBookSenseItem> senseItemList) {
        this.senseItemList = senseItemList;
        notifyDataSetChanged();
    }

    /**
     * Refreshes every row so the checkboxes appear or disappear at once.
     */
    public void setShowCrashCheck(boolean showCrashCheck) {
        this.isShowCrashCheck = showCrashCheck;
        notifyDataSetChanged();
    }

    /**
     * No refresh follows. The callback only affects rows whose word is still null when they are
     * next bound.
     */
    public void setGetWordCallBack(GetWordCallBack getWordCallBack) {
        mGetWordCallBack = getWordCallBack;
    }

    @Override
    public int getCount() {
        // Drives how many rows the list asks for. A null list is not guarded here.
        return senseItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return senseItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    public void setAllSenseClickListener(AllSenseClickListener allSenseClickListener) {
        this.allSenseClickListener = allSenseClickListener;
    }

    public void setChooseCheckClickListener(ChooseCheckClickListener chooseCheckClickListener) {
        mChooseCheckClickListener = chooseCheckClickListener;
    }

    public void setWordClickListener(WordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    /**
     * Every part of the row is set on each call, because convertView may be a recycled row that
     * still carries another position's visibility, icons and listeners.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The layout is inflated without a parent, and the holder is cached in the view's tag so
        // later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_favourite_word, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 根据播放状态显示喇叭动画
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

        // The group checkbox is switched with the item checkbox, but it can only be seen when the
        // header layout is visible.
        if (isShowCrashCheck) {
            viewHolder.iv_check_item.setVisibility(View.VISIBLE);
            viewHolder.iv_check_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_check_item.setVisibility(View.GONE);
            viewHolder.iv_check_title.setVisibility(View.GONE);
        }

        // The listeners below capture this item and position. They are replaced on each bind, so a
        // recycled view never acts on its previous row.
        final UserBookSenseItem senseItem = senseItemList.get(position);
        int senseId = senseItem.getSenseId();

        //已加入错题集勾勾的点击事件
        viewHolder.iv_check_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only this item, then refreshes. The refresh rebinds the row, and
                // setItemTitleStatus recomputes the group checkbox there.
                boolean value = senseItem.isSelected();
                senseItem.setSelected(!value);
                notifyDataSetChanged();
                if (mChooseCheckClickListener != null) {
                    mChooseCheckClickListener.click();
                }
            }
        });
        viewHolder.iv_check_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击勾勾时，先获取其状态，再改变并刷新item
                if (senseItem.isTitleSelected()) {
                    senseItem.setTitleSelected(false);
                    //把这一段的item都置为selected = false;
                    if (dividerIndex.containsKey(position)) {
                        // The group runs from this header position up to the key that the map's
                        // iterator returns next, or to the end of the list when this is the last
                        // key returned. For example, with keys returned as 0, 5, 9 and 12 items, a
                        // tap on 5 sets items 5 to 8, and a tap on 9 sets items 9 to 11.
                        Set<Integer> keys = dividerIndex.keySet();
                        Iterator<Integer> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            int i = iterator.next();
                            if (i == position) {
                                if (iterator.hasNext()) {
                                    int j = iterator.next();
                                    for (int m = position; m < j; m++) {
                                        senseItemList.get(m).setSelected(false);
                                    }
                                } else {
                                    for (int m = position; m < senseItemList.size(); m++) {
                                        senseItemList.get(m).setSelected(false);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Same walk as above, with every item in the range set to selected.
                    senseItem.setTitleSelected(true);
                    if (dividerIndex.containsKey(position)) {
                        Set<Integer> keys = dividerIndex.keySet();
                        Iterator<Integer> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            int i = iterator.next();
                            if (i == position) {
                                if (iterator.hasNext()) {
                                    int j = iterator.next();
                                    for (int m = position; m < j; m++) {
                                        senseItemList.get(m).setSelected(true);
                                    }
                                } else {
                                    for (int m = position; m < senseItemList.size(); m++) {
                                        senseItemList.get(m).setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // After the refresh the host is told, so it can update any count or button that
                // depends on the selection.
                notifyDataSetChanged();
                if (mChooseCheckClickListener != null) {
                    mChooseCheckClickListener.click();
                }
            }
        });
        // 图标
        if (senseItem.isSelected()) {
            viewHolder.iv_check_item.setImageResource(R.drawable.icon_radio_active);
        } else {
            viewHolder.iv_check_item.setImageResource(R.drawable.icon_radio_default);
        }

        // Recomputes the group flag from the current item flags before it is read below, so a
        // single-item tap that completes or breaks a group is reflected in the header checkbox.
        setItemTitleStatus(position);

        if (senseItem.isTitleSelected()) {
            viewHolder.iv_check_title.setImageResource(R.drawable.icon_radio_active);
        } else {
            viewHolder.iv_check_title.setImageResource(R.drawable.icon_radio_default);
        }

        // Each header value is split on '#' into a label and a word count. The header is hidden on
        // every other row.
        if (dividerIndex.containsKey(position)) {
            viewHolder.ll_headerview.setVisibility(View.VISIBLE);
            // Alphabetical grouping: a value of "B#12" is shown as "B 共12词".
            if (sortType.equals("字母排序"))
            {
                String keyValue = dividerIndex.get(position);
                String[] strings = keyValue.split("#");
                String s =strings[0] + " 共" + strings[1] + "词";
                viewHolder.tv_title.setText(s);
            }
            // Error-count grouping: the label "未" marks words not yet trained, so "未#4" shows "未训练
            // 共4词" and "3#4" shows "答错3次 共4词". The length check only logs a value that has no
            // count part.
            if (sortType.equals("错次排序"))
            {
            // 头布局
            String keyValue = dividerIndex.get(position);
            String[] strings = keyValue.split("#");
            if ("未".equals(strings[0])){
                viewHolder.tv_title.setText("未训练 共"+strings[1]+"词");
            }else{
                if(strings.length <= 1){
                    TopLog.i(strings[0]);
                }
                viewHolder.tv_title.setText("答错"+strings[0]+"次 共"+strings[1]+"词");
            }}
            // Newest-first grouping: the label is parsed as an integer and GDateUtil turns it into
            // the date text, which is followed by the count as before.
            if (sortType.equals("时间倒序")) {
                String keyValue = dividerIndex.get(position);
                String[] strings = keyValue.split("#");
                String s =GDateUtil.getDateStrForFavouriteWord(StrUtil.getIntFromStr(strings[0])) + " 共" + strings[1] + "词";
                viewHolder.tv_title.setText(s);
            }
        } else
            viewHolder.ll_headerview.setVisibility(View.GONE);
        // The word is loaded lazily and stored on the item, so the lookup happens only on the
        // first bind. The host callback is preferred, and getWord is called only after haveWord
        // confirms it for this senseId. Otherwise the word is read from the Collins data by sense
        // id.
        if (senseItem.getWord() == null) {
            TopLog.i("word为空" + position);
            if (mGetWordCallBack != null && mGetWordCallBack.haveWord(senseId))
                senseItem.setWord(mGetWordCallBack.getWord(senseId));
            else
                senseItem.setWord(SCollinsBasicDataManager.getInstance().getWordBySenseId(senseId));
        }

        viewHolder.tv_body.setText(senseItem.getWord());
        // Scores above 10 are capped in the display: a score of 12 shows "10/10" and a score of 7
        // shows "7/10".
        if (senseItem!=null)
            viewHolder.tv_grasp_degree.setText((senseItem.getScore()>10?"10":senseItem.getScore()) + "/10");
        else
            viewHolder.tv_grasp_degree.setText("0/10");

        //部分监听
        if (openIndex.contains(position)) {
            // One-shot autoplay: the first bind of the requested open row resets the horns of the
            // holders that last played a definition or an example, then plays the word. Clearing
            // byClick first stops later rebinds from playing it again.
            if (byClick && selectIndex == position) {
                byClick = false;
                if (null != lastDefViewHolder) {
                    lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
                    lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                }
                if (null != lastExViewHolder) {
                    lastExViewHolder.mGif_horn_example.setVisibility(View.GONE);
                    lastExViewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                }
                // 播放声音
                SAudioFileManager.getInstance().playWord(senseItem.getWord(), true);

            }
            viewHolder.rl_detail_area.setVisibility(View.VISIBLE);
            // Folding hides the panel through hideBackground and removes the position from
            // openIndex, so later binds keep the row closed.
            viewHolder.tv_fold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 收起详情页
                    hideBackground(viewHolder);
                    openIndex.remove(position);
                }
            });
        } else {
            viewHolder.rl_detail_area.setVisibility(View.GONE);
        }

        //历史记录打开部分监听
        if (viewHolder.rl_detail_area.getVisibility() == View.VISIBLE) {
            // The favourite status is read again on every bind, so a change made elsewhere shows
            // up here.
            senseItem.setCollect(FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(senseId));
            if (senseItem.isCollect()) {                //是否加入收藏
                viewHolder.ivCollect.setImageResource(R.drawable.collect_ignore_skin_active);
            } else {
                viewHolder.ivCollect.setImageResource(R.drawable.collect_ignore_skin_default);
            }

            viewHolder.rlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a favourite updates the icon and the flag without checking the
                    // manager's result. Adding one changes them only when changeMyFavouriteSense
                    // returns true.
                    if (senseItem.isCollect()) {//如果要取消加入收藏
                        viewHolder.ivCollect.setImageResource(R.drawable.collect_ignore_skin_default);
                        SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), false);
                        senseItem.setCollect(false);
                    } else {//加入收藏
                        if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), true)) {
                            viewHolder.ivCollect.setImageResource(R.drawable.collect_ignore_skin_active);
                            senseItem.setCollect(true);
                        }
                    }
                }
            });


            // Full sense record for this id: definition, part of speech, example and its
            // translation, phonetics and Chinese translation.
            final SenseFullData sense = SCollinsBasicDataManager.getInstance().getSenseFullDataBySenseId(senseId);
            String definition = sense.getDef();

            //判断例句是否存在
            if (TextUtils.isEmpty(sense.getExampleEx())) {
                viewHolder.rl_example.setVisibility(View.GONE);
            } else {
                viewHolder.rl_example.setVisibility(View.VISIBLE);
            }

            //判断英英释义是否存在
            if (TextUtils.isEmpty(definition)) {
                viewHolder.mRl_answer_eng_tran.setVisibility(View.GONE);
            } else {
                viewHolder.mRl_answer_eng_tran.setVisibility(View.VISIBLE);
            }
            // This button plays the US recording, while the two UK buttons both play the UK
            // recording. Only one UK row is visible at a time.
            viewHolder.rl_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(viewHolder,viewHolder.iv_sound,sense.getWord(),SoundTypeEnum.US.getCode());
                }
            });
            viewHolder.rl_sound_am.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(viewHolder,viewHolder.iv_sound_am,sense.getWord(),SoundTypeEnum.UK.getCode());
                }
            });
            viewHolder.rl_sound_am_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(viewHolder,viewHolder.iv_sound_am_1,sense.getWord(),SoundTypeEnum.UK.getCode());
                }
            });
            // The screen width in pixels is compared below with the width the phonetic row needs.
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics out = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(out);
            int screenWidth = out.widthPixels;


            // The text size is fixed before measuring, so the measured widths match what is drawn.
            viewHolder.tv_sound_mark.setTextSize(14);
            viewHolder.tv_sound_mark_am.setTextSize(14);
            setSoundMark(viewHolder, sense);

            // Required width is both phonetic labels measured in their paint plus 150 dp. When it
            // exceeds the screen width, the second UK row is shown instead of the inline one. For
            // example, on a 1080 px screen at density 3, 150 dp is 450 px, and labels of 340 and
            // 320 px give 1110 px, so rl_sound_am_1 is used.
            int length = (int) viewHolder.tv_sound_mark.getPaint().measureText(viewHolder.tv_sound_mark.getText().toString())
                    + (int) viewHolder.tv_sound_mark_am.getPaint().measureText(viewHolder.tv_sound_mark_am.getText().toString())
                    + ScreenUtil.dp2px(context,150.0F);
            if (length > screenWidth) {
                viewHolder.rl_sound_am_1.setVisibility(View.VISIBLE);
                viewHolder.rl_sound_am.setVisibility(View.GONE);
            } else {
                viewHolder.rl_sound_am_1.setVisibility(View.GONE);
                viewHolder.rl_sound_am.setVisibility(View.VISIBLE);
            }

            //设置词性
            String pos = sense.getPosp();
            // An empty part of speech drops the "pos. " prefix from the definition text.
            boolean isPosNull = TextUtils.isEmpty(pos);

            //设置例句 + 翻译
            String setExample = sense.getExampleEx().trim().replace("\n", "") + "\n" + sense.getExampleTran().trim().replace("\n", "");
            CommonUtil.setBoldWordIncludeOther(setExample, viewHolder.tv_usage, senseItem.getWord(), context.getResources().getColor(R.color.col_f85a44), null);

            // The first line is the part of speech plus the English definition, for example "n. a
            // small pet". The second line is the short part of speech plus the translation, with
            // ASCII semicolons turned into full-width ones.
            String defBuild = (isPosNull ? "" : pos + ". ") + sense.getDef().trim().replaceAll("\n", "") + "\n" +
                    sense.getShortPosp() + sense.getTran().trim().replaceAll(";", "；");
            CommonUtil.setBoldWordIncludeOther(defBuild, viewHolder.tv_eng_tran, senseItem.getWord(), context.getResources().getColor(R.color.col_f85a44), null);
            viewHolder.tv_usage.setSelectTextBackColorRes(R.color.col_f6f6f7);
            viewHolder.tv_usage.setSelectTextFrontColorRes(R.color.col_5f5f64);
            // A tap on a word in the example passes the trimmed word to the host. Null words are
            // ignored.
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
            // Same tap handling for the definition text, passing the trimmed word to the host.
            viewHolder.tv_eng_tran.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String s) {
                    if (wordClickListener != null) {
                        String trim = s.trim();
                        wordClickListener.clickSomeWord(trim);
                    }
                }
            });


            // 播放整句
            viewHolder.rl_tran.setOnClickListener(v -> playDefine(senseId, position, viewHolder));
            viewHolder.rl_example.setOnClickListener(v -> playExample(senseId, position, viewHolder));

            // Counts every sense that shares this word for the "all senses" label. The Realm
            // instance is closed after success and also before the rethrow on failure. An error
            // from that close is swallowed so the original throwable propagates.
            Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig());
            try {
                long count = realm.where(Sense.class).equalTo(RealmModelConst.WORD, sense.getWord()).count();
                viewHolder.tvAllSense.setText(String.format("共%d条释义 >", count));
            } catch (Throwable throwable) {
                if (realm != null) {
                    try {
                        realm.close();
                    } catch (Throwable closeError) {

                    }
                }
                throw throwable;
            }
            if (realm != null) {
                realm.close();
            }
            // Hands the word to the host and resets both horns in this row to their static icons.
            viewHolder.rl_all_sense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allSenseClickListener != null)
                        allSenseClickListener.click(senseItem.getWord());
                    viewHolder.mGif_horn_example.setVisibility(View.GONE);
                    viewHolder.mGif_horn_tran.setVisibility(View.GONE);
                    viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                    viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                }
            });

        }

        return convertView;
    }

    /**
     * Each label shows the phonetic in brackets when it is not blank, otherwise only the accent
     * name. Both UK labels get the same text, so whichever UK row is visible reads the same.
     */
    private void setSoundMark(ViewHolder viewHolder, SenseFullData sense) {
        //使用音标字体
        viewHolder.tv_sound_mark.setTypeface(soundMarkTypeface);
        viewHolder.tv_sound_mark_am.setTypeface(soundMarkTypeface);
        viewHolder.tv_sound_mark_am_1.setTypeface(soundMarkTypeface);

        if (StringUtils.isNotBlank(sense.getPronAm()))
            viewHolder.tv_sound_mark.setText("美音[" + sense.getPronAm() + "]");
        else
            viewHolder.tv_sound_mark.setText("美音");
        if (StringUtils.isNotBlank(sense.getPronEn()))
            viewHolder.tv_sound_mark_am.setText("英音[" + sense.getPronEn() + "]");
        else
            viewHolder.tv_sound_mark_am.setText("英音");
        if (StringUtils.isNotBlank(sense.getPronEn()))
            viewHolder.tv_sound_mark_am_1.setText("英音[" + sense.getPronEn() + "]");
        else
            viewHolder.tv_sound_mark_am_1.setText("英音");
    }

    /**
     * The button's background must be an AnimationDrawable. A running animation means this button
     * was tapped less than a second ago, so the tap is ignored. The animation goes back to its
     * first frame and stops after 1000 ms, whatever the audio length. Starting a word also clears
     * both sentence flags and resets this row's horns, without refreshing the other rows.
     */
    private void playWord(ViewHolder viewHolder, View iv, String word,String soundType) {
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        boolean running = animationDrawable.isRunning();
        if (running) {
            //如果已经是开启的状态就不用再开启了
            return;
        } else
            animationDrawable.start();
        //一秒后停止播放动画
        iv.postDelayed(new Runnable() {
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
        // The callbacks are empty, so this playback changes no adapter state. soundType carries
        // the accent code chosen by the button.
        SAudioFileManager.getInstance().playWord(word, true, new PlayWorldCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failed() {

            }

            @Override
            public void loading() {

            }

            @Override
            public void play() {

            }
        },soundType);
    }

    /**
     * Recomputes each group's title flag: a group's first item gets true only when every item in
     * the group is selected. Groups are the spans between consecutive divider keys in the map's
     * iteration order.
     */
    private void setItemTitleStatus(int position) {
        //对于第一段
        int first = 0;
        //对于中间段
        int second = 0;
        int end;
        final Set<Integer> firstKeys = dividerIndex.keySet();
        boolean canSet;
        // With keys 0, 3, 7, the loop checks the ranges [0,0), [0,3) and [3,7), setting the flag
        // on items 0, 0 and 3. The empty first range briefly sets item 0 to true before the next
        // range overwrites it.
        for (Integer key : firstKeys) {
            second = key;
            canSet = true;
            for (int m = first; m < second; m++) {
                if (!senseItemList.get(m).isSelected())
                    canSet = false;
            }
            if (canSet)
                senseItemList.get(first).setTitleSelected(true);
            else
                senseItemList.get(first).setTitleSelected(false);
            first = second;
        }

        // 最后一段
        if (position >= second) {
            end = senseItemList.size();
            canSet = true;
            for (int m = first; m < end; m++) {
                if (!senseItemList.get(m).isSelected())
                    canSet = false;
            }
            if (canSet)
                senseItemList.get(first).setTitleSelected(true);
            else
                senseItemList.get(first).setTitleSelected(false);
        }
    }

    // 播放例句
    private void playExample(int senseId, int position, ViewHolder viewHolder) {
        // CommonUtil.fastClick(1500) drops taps that come too soon after a previous one. The flags
        // and examplePosition are set before notifyDataSetChanged, so the rebind shows the example
        // GIF on this row and the static definition horn on every row.
        try {

            if (CommonUtil.fastClick(1500)) return;
            isPlayingExample = true;
            isPlayingTran = false;
            this.examplePosition = position;
            notifyDataSetChanged();

            // On success this holder's horn is reset and the flag cleared, so later binds show the
            // static horn.
            SAudioFileManager.getInstance().playExAudio(senseId, 1, new PlayWorldCallback() {
                @Override
                public void success() {
                    viewHolder.mGif_horn_example.setVisibility(View.GONE);
                    viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                    isPlayingExample = false;
                }

                @Override
                public void failed() {
                    // The toast appears only when NetworkUtil reports no signal. failed() may run
                    // on a download thread, so the horn is reset on the view's thread.
                    isPlayingExample = false;
                    viewHolder.mGif_horn_example.post(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.mGif_horn_example.setVisibility(View.GONE);
                            viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                        }
                    });
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }

                }

                @Override
                public void loading() {

                }

                @Override
                public void play() {

                }
            });
            // Remembered so stopAllSoundGif and the select-and-open path can reset this horn.
            lastExViewHolder = viewHolder;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Works like playExample but for the definition audio. It first resets the horn of the holder
     * that last played a definition, because that row may still show its GIF.
     */
    private void playDefine(int senseId, int position, ViewHolder viewHolder) {
        try {
            if (CommonUtil.fastClick(1500)) return;
            //多次点击时,标记上一次
            if (null != lastDefViewHolder) {
                lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
                lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
            }

            isPlayingExample = false;
            isPlayingTran = true;
            this.tranPosition = position;
            notifyDataSetChanged();
            SAudioFileManager.getInstance().playDefAudio(senseId, new PlayWorldCallback() {
                @Override
                public void success() {
                    viewHolder.mGif_horn_tran.setVisibility(View.GONE);
                    viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                    isPlayingTran = false;
                }

                @Override
                public void failed() {
                    // The flag is cleared at once. The horn is reset through post, and the toast
                    // asking to go online only appears when NetworkUtil reports no signal.
                    isPlayingTran = false;
                    viewHolder.mGif_horn_tran.post(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.mGif_horn_tran.setVisibility(View.GONE);
                            viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                        }
                    });
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                }

                @Override
                public void loading() {

                }

                @Override
                public void play() {

                }
            });

            // Remembered for the next playDefine call and for stopAllSoundGif.
            lastDefViewHolder = viewHolder;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 隐藏详情页
    private void hideBackground(final ViewHolder viewHolder) {
        // Acts only when the panel is visible. Clearing both flags stops the GIF on whichever row
        // is playing at the refresh, not only on this row.
        try {
            if (viewHolder.rl_detail_area.getVisibility() == View.VISIBLE) {
                viewHolder.rl_detail_area.setVisibility(View.GONE);
                // 把已经是打开状态的收起,不需要播放任何声音
                isPlayingExample = false;
                isPlayingTran = false;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scores of 10 or more use the accent colour, matching the cap applied in the score text.
     */
    private void setTextColor(TextView textView, int score) {
        if (score >= 10)
            textView.setTextColor(context.getResources().getColor(R.color.col_f85a44));
        else
            textView.setTextColor(context.getResources().getColor(R.color.col_3f434f));
    }


    /**
     * Arms the one-shot autoplay but does not refresh. It waits for the next bind of that position
     * while the position is in openIndex.
     */
    public void setSelectIndex(int index) {
        this.byClick = true;
        selectIndex = index;
    }

    /**
     * Holds list indices, not items, so entries stay at their indices when the list is replaced or
     * reordered.
     */
    private Set<Integer> openIndex = new HashSet<>();

    /**
     * No refresh happens here, so the caller has to call notifyDataSetChanged before the panel
     * appears.
     */
    public void addOpenIndex(Integer position) {
        openIndex.add(position);
    }

    public void removeOpenIndex(Integer position) {
        openIndex.remove(position);
    }

    /**
     * No refresh happens here. The new format is used for headers at their next bind.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Resets only the two remembered holders and leaves the playing flags as they are, so any bind
     * while a flag is still true shows the GIF again.
     */
    public void stopAllSoundGif() {
        if (null != lastDefViewHolder) {
            lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
            lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
        }
        if (null != lastExViewHolder) {
            lastExViewHolder.mGif_horn_example.setVisibility(View.GONE);
            lastExViewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after either checkbox changes the selection, right after the refresh is requested.
     */
    public interface ChooseCheckClickListener {
        void click();
    }

    /**
     * Receives the row's headword when the all-senses area is tapped.
     */
    public interface AllSenseClickListener {
        void click(String word);
    }

    /**
     * Receives the trimmed word tapped in the example or definition text.
     */
    public interface WordClickListener {
        void clickSomeWord(String s);
    }

    /**
     * getWord is only called for a senseId after haveWord has returned true for it.
     */
    public interface GetWordCallBack {
        boolean haveWord(int senseId);

        String getWord(int senseId);
    }

    /***
     * item的ViewHolder
     */
    private class ViewHolder {

        private TextView tv_title;
        private TextView tv_body;
        private TextView tv_grasp_degree;
        private SelectableTextView tv_eng_tran;
        private SelectableTextView tv_usage;
        private LinearLayout ll_headerview;
        private ImageView ivCollect;
        private RelativeLayout rl_detail_area,rlCollect,rl_all_sense;
        ImageView iv_check_title;
        ImageView iv_check_item;
        private TextView tv_fold;
        RelativeLayout rl_example;
        RelativeLayout rl_tran;
        GifView mGif_horn_tran;
        ImageView mIv_horn_tran;
        GifView mGif_horn_example;
        ImageView mIv_horn_example;
        private RelativeLayout mRl_answer_eng_tran;
        private RelativeLayout mRl_horn_example;

        private TextView tv_sound_mark;
        private TextView tv_sound_mark_am;
        private TextView tv_sound_mark_am_1;
        private RelativeLayout rl_sound;
        private RelativeLayout rl_sound_am;
        private RelativeLayout rl_sound_am_1;
        private ImageView iv_sound;
        private ImageView iv_sound_am;
        private ImageView iv_sound_am_1;
        TextView tvAllSense;

        /**
         * Each view is looked up once per inflated row. tv_eng_tran is bound to the layout id
         * tv_def, and the UK phonetic labels to the ids tv_sound_marka_am and tv_sound_marka_am_1.
         */
        ViewHolder(View itemView) {
            tv_eng_tran = (SelectableTextView) itemView.findViewById(R.id.tv_def);
            tv_usage = (SelectableTextView) itemView.findViewById(R.id.tv_usage);
            tv_grasp_degree = (TextView) itemView.findViewById(R.id.tv_grasp_degree);
            tv_body = (TextView) itemView.findViewById(R.id.tv_body);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            rlCollect = (RelativeLayout) itemView.findViewById(R.id.rl_collect);
            rl_all_sense = (RelativeLayout) itemView.findViewById(R.id.rl_all_sense);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_collect);
            rl_detail_area = (RelativeLayout) itemView.findViewById(R.id.rl_detail_area);
            ll_headerview = (LinearLayout) itemView.findViewById(R.id.ll_headerview);
            mGif_horn_example = (GifView) itemView.findViewById(R.id.gif_horn_example);
            mIv_horn_example = (ImageView) itemView.findViewById(R.id.iv_horn_example);
            mGif_horn_tran = (GifView) itemView.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = (ImageView) itemView.findViewById(R.id.iv_horn_tran);
            mRl_answer_eng_tran = (RelativeLayout) itemView.findViewById(R.id.rl_answer_eng_tran);
            mGif_horn_tran = (GifView) itemView.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = (ImageView) itemView.findViewById(R.id.iv_horn_tran);
            mRl_horn_example = (RelativeLayout) itemView.findViewById(R.id.rl_horn_example);
            mGif_horn_example = (GifView) itemView.findViewById(R.id.gif_horn_example);
            mIv_horn_example = (ImageView) itemView.findViewById(R.id.iv_horn_example);
            iv_check_title = (ImageView) itemView.findViewById(R.id.checkbox_title);
            iv_check_item = (ImageView) itemView.findViewById(R.id.img_check_all);
            tv_fold = (TextView) itemView.findViewById(R.id.tv_fold);
            rl_example = (RelativeLayout) itemView.findViewById(R.id.rl_example);
            rl_tran = (RelativeLayout) itemView.findViewById(R.id.rl_tran);
            tvAllSense = (TextView) itemView.findViewById(R.id.tv_all_sense);
            iv_sound = (ImageView) itemView.findViewById(R.id.iv_sound);
            iv_sound_am = (ImageView) itemView.findViewById(R.id.iv_sound_am);
            iv_sound_am_1 = (ImageView) itemView.findViewById(R.id.iv_sound_am_1);
            rl_sound = (RelativeLayout) itemView.findViewById(R.id.rl_sound);
            rl_sound_am = (RelativeLayout) itemView.findViewById(R.id.rl_sound_am);
            rl_sound_am_1 = (RelativeLayout) itemView.findViewById(R.id.rl_sound_am_1);
            tv_sound_mark = (TextView) itemView.findViewById(R.id.tv_sound_mark);
            tv_sound_mark_am = (TextView) itemView.findViewById(R.id.tv_sound_marka_am);
            tv_sound_mark_am_1 = (TextView) itemView.findViewById(R.id.tv_sound_marka_am_1);
        }
    }

    private String studyType;

}
