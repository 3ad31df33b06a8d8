/*
 * Binds challenge result rows into a RecyclerView list, one row per ChallengeSenseData. Each row
 * shows the word, a score capped at 10, US and UK pronunciations, the definition with its
 * translation, the example with its translation, a favourite toggle and a count of the word's
 * senses read from Realm. State that must outlive view recycling is kept on the adapter rather
 * than on the holders: openIndex, favouriteIds, the two playing flags, and the positions and
 * holders of the last definition and example playback. Each Holder's listeners update that shared
 * state and then call setHornView to redraw the horn icons. setFavouriteIds must be called before
 * any row binds, because favouriteIds is read without a null check.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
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
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.module.ChallengeSenseData;
import com.brabevel.bean.module.SenseFullData;
import com.brabevel.callback.AllSenseClickListener;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.realm.model.base.RealmModelConst;
import com.brabevel.realm.model.base.Sense;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.log.TopLog;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class PkResultAdapter extends BaseRecyclerViewAdapter<ChallengeSenseData> {

    /**
     * Optional receiver for tapped words and the all-senses link; every call site checks it for
     * null first.
     */
    private AllSenseClickListener allSenseClickListener;

    /**
     * Position of the row the user last expanded, or -1 when no row is selected; a bind compares
     * it with its own position.
     */
    private int selectIndex = -1;

    /**
     * Row positions whose definition (tran) or example audio was started last; setHornView
     * animates a row only when its position matches and the matching flag is set.
     */
    private int tranPosition;
    private int examplePosition;

    /**
     * Holders that last started definition or example audio, kept so another row's setHornView can
     * reset their horns to static icons.
     */
    private Holder lastDefViewHolder;
    private Holder lastExViewHolder;

    /**
     * Set to true when playback starts, and set back to false on success, on failure, when a word
     * is played or when the row is folded.
     */
    private boolean isPlayingExample;
    boolean isPlayingTran;
    private Typeface soundMarkTypeface;
    private String studyType;
    private boolean wrong;
    /**
     * Read once from the cached sound-type setting at construction; the word-row click checks the
     * setting again at tap time instead.
     */
    boolean isUs;

    /**
     * Also sets byClick so that the next bind of the selected row resets the horn icons once.
     */
    public void setSelectIndex(int selectIndex) {
        byClick = true;
        this.selectIndex = selectIndex;
    }

    /**
     * One-shot flag: set by setSelectIndex and cleared by the first bind whose position equals
     * selectIndex and is open.
     */
    private boolean byClick;
    /**
     * Adapter positions whose detail area is expanded; binds read it, so the expanded state
     * survives holder recycling.
     */
    private Set<Integer> openIndex = new HashSet<>();
    /**
     * The same list object that is passed in; collect clicks add ids to it and remove ids from it
     * in place.
     */
    private List<Integer> favouriteIds;

    /**
     * The typeface and the initial sound type are looked up once here, not per row.
     */
    public PkResultAdapter(Context context, String studyType, List<ChallengeSenseData> list, boolean wrong) {
        super(list);
        setContext(context);
        this.studyType = studyType;
        this.wrong = wrong;
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(context);
        isUs = SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US);
        setLayoutId(R.layout.item_vocabulary_record);
    }

    public void setAllSenseListener(AllSenseClickListener allSenseClickListener) {
        this.allSenseClickListener = allSenseClickListener;
    }

    @Override
    public BaseRecyclerViewHolder<ChallengeSenseData> onCreateViewHolder(View view, int i) {
        return new Holder(view);
    }

    /**
     * Stores the caller's list reference; with isReflush set to true, every row rebinds to show
     * the new favourite icons.
     */
    public void setFavouriteIds(List<Integer> favouriteIds, boolean isReflush) {
        this.favouriteIds = favouriteIds;
        if (isReflush) {
            notifyDataSetChanged();
        }
    }

    /**
     * Listeners are set again on each bind, and each captures that bind's position and
     * SenseFullData.
     */
    class Holder extends BaseRecyclerViewHolder<ChallengeSenseData> {
        private TextView tv_body;
        private ImageView iv_collect;
        private LinearLayout ll_bg;
        private RelativeLayout rl_collect;
        private SelectableTextView tv_eng_tran;
        private SelectableTextView tv_usage;
        private RelativeLayout rl_detail_area;
        private LinearLayout ll_headerview;
        private RelativeLayout rl_all_sense;
        private TextView tvAllSense;
        private ImageView mIv_expand;
        private RelativeLayout mRl_answer_eng_tran;
        private GifView mGif_horn_tran;
        private ImageView mIv_horn_tran;
        private RelativeLayout mRl_horn_example;
        private GifView mGif_horn_example;
        private ImageView mIv_horn_example;
        private ImageView iv_check_title;
        private ImageView iv_check_item;
        private TextView tv_fold;
        private RelativeLayout rl_example;
        private RelativeLayout rl_tran;
        private TextView tv_grasp_degree;
        private ImageView iv_sound;
        private ImageView iv_sound_am;
        private ImageView iv_sound_am_1;
        private RelativeLayout rl_word;
        private RelativeLayout rl_sound;
        private RelativeLayout rl_sound_am;
        private RelativeLayout rl_sound_am_1;
        private TextView tv_sound_mark;
        private TextView tv_sound_mark_am;
        private TextView tv_sound_mark_am_1;
        private TextView tv_title;
        private TextView tv_my_spell;
        private LinearLayout ll_score;

        Holder(View view) {
            super(view);
            tv_eng_tran = view.findViewById(R.id.tv_def);
            tv_usage = view.findViewById(R.id.tv_usage);
            tv_grasp_degree = view.findViewById(R.id.tv_grasp_degree);
            tv_body = view.findViewById(R.id.tv_body);
            tv_my_spell = view.findViewById(R.id.tv_my_spell);
            tv_title = view.findViewById(R.id.tv_title);
            rl_collect = view.findViewById(R.id.rl_collect);
            rl_word = view.findViewById(R.id.rl_word);
            rl_all_sense = view.findViewById(R.id.rl_all_sense);
            iv_collect = view.findViewById(R.id.iv_collect);
            rl_detail_area = view.findViewById(R.id.rl_detail_area);
            ll_headerview = view.findViewById(R.id.ll_headerview);
            mGif_horn_example = view.findViewById(R.id.gif_horn_example);
            mIv_horn_example = view.findViewById(R.id.iv_horn_example);
            mGif_horn_tran = view.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = view.findViewById(R.id.iv_horn_tran);
            mIv_expand = view.findViewById(R.id.iv_expand);
            mRl_answer_eng_tran = view.findViewById(R.id.rl_answer_eng_tran);
            mGif_horn_tran = view.findViewById(R.id.gif_horn_tran);
            mIv_horn_tran = view.findViewById(R.id.iv_horn_tran);
            mRl_horn_example = view.findViewById(R.id.rl_horn_example);
            mGif_horn_example = view.findViewById(R.id.gif_horn_example);
            mIv_horn_example = view.findViewById(R.id.iv_horn_example);
            iv_check_title = view.findViewById(R.id.checkbox_title);
            iv_check_item = view.findViewById(R.id.img_check_all);
            tv_fold = view.findViewById(R.id.tv_fold);
            rl_example = view.findViewById(R.id.rl_example);
            rl_tran = view.findViewById(R.id.rl_tran);
            tvAllSense = view.findViewById(R.id.tv_all_sense);
            iv_sound = view.findViewById(R.id.iv_sound);
            iv_sound_am = view.findViewById(R.id.iv_sound_am);
            iv_sound_am_1 = view.findViewById(R.id.iv_sound_am_1);
            rl_sound = view.findViewById(R.id.rl_sound);
            rl_sound_am = view.findViewById(R.id.rl_sound_am);
            rl_sound_am_1 = view.findViewById(R.id.rl_sound_am_1);
            tv_sound_mark = view.findViewById(R.id.tv_sound_mark);
            tv_sound_mark_am = view.findViewById(R.id.tv_sound_marka_am);
            tv_sound_mark_am_1 = view.findViewById(R.id.tv_sound_marka_am_1);
            ll_score = view.findViewById(R.id.ll_score);
            ll_bg = view.findViewById(R.id.ll_bg);
        }

        @Override
        public void onBindViewHolder(ChallengeSenseData challengeSenseData, int position) {
            // Rows in this list never show the header or the check boxes, and they always show the
            // expand arrow.
            ll_headerview.setVisibility(View.GONE);
            mIv_expand.setVisibility(View.VISIBLE);
            iv_check_item.setVisibility(View.GONE);
            iv_check_title.setVisibility(View.GONE);
            SenseFullData senseFullData = challengeSenseData.getSenseFullData();
            int senseId = senseFullData.getSenseId();
            String def = senseFullData.getDef();
            String exampleEx = senseFullData.getExampleEx();
            // The user's spelling is shown only for the SPELL study type when the adapter was
            // built for wrong answers.
            if (MMStudyTypeEnum.SPELL.getCode().equalsIgnoreCase(studyType)) {
                if (wrong) {
                    tv_my_spell.setVisibility(View.VISIBLE);
                    tv_my_spell.setText(String.format("我的拼读：%s", challengeSenseData.getMySpell()));
                } else {
                    tv_my_spell.setVisibility(View.GONE);
                }
            } else {
                tv_my_spell.setVisibility(View.GONE);
            }
            tv_body.setText(senseFullData.getWord());
            // Scores above 10 show as 10, so 12 gives "10/10分" and 7 gives "7/10分".
            tv_grasp_degree.setText(String.format("%d/10分", challengeSenseData.getScore() < 10 ? challengeSenseData.getScore() : 10));
            setFavoriteView(senseId);
            // Removing a favourite updates the local list whatever the manager returns, while
            // adding one updates it only when changeMyFavouriteSense returns true.
            rl_collect.setOnClickListener(view -> {
                if (favouriteIds.contains(senseId)) {
                    SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), false);
                    // The cast to Integer selects remove(Object). Without it, remove(int) would
                    // treat senseId as an index, so 1234 would be read as position 1234 instead of
                    // the value.
                    favouriteIds.remove((Integer) senseId);
                    setFavoriteView(senseId);
                } else {
                    if (SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(senseId), true)) {
                        favouriteIds.add(senseId);
                        setFavoriteView(senseId);
                    }
                }
            });
            // TextUtils.isEmpty treats both null and "" as empty, so a missing example or
            // definition hides its whole block.
            if (TextUtils.isEmpty(exampleEx)) {
                rl_example.setVisibility(View.GONE);
            } else {
                rl_example.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(def)) {
                mRl_answer_eng_tran.setVisibility(View.GONE);
            } else {
                mRl_answer_eng_tran.setVisibility(View.VISIBLE);
            }
            // The first sound row plays US audio; the two rows below it both play UK audio, and
            // only one of those two is visible at a time.
            rl_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(iv_sound, senseFullData.getWord(), SoundTypeEnum.US.getCode());
                }
            });
            rl_sound_am.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(iv_sound_am, senseFullData.getWord(), SoundTypeEnum.UK.getCode());
                }
            });
            rl_sound_am_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWord(iv_sound_am_1, senseFullData.getWord(), SoundTypeEnum.UK.getCode());
                }
            });
            String pronEn = senseFullData.getPronEn();
            String pronAm = senseFullData.getPronAm();
            // Null pronunciations become "" so that the length sum below cannot throw.
            pronAm = null == pronAm ? "" : pronAm;
            pronEn = null == pronEn ? "" : pronEn;
            // When the combined pronunciation length is over 22, the alternate UK row is shown
            // instead, so lengths of 12 and 11 give 23 and select rl_sound_am_1.
            if ((pronEn.length() + pronAm.length()) > 22) {
                rl_sound_am_1.setVisibility(View.VISIBLE);
                rl_sound_am.setVisibility(View.GONE);
            } else {
                rl_sound_am_1.setVisibility(View.GONE);
                rl_sound_am.setVisibility(View.VISIBLE);
            }
            setSoundMark(senseFullData);

            String posp = senseFullData.getPosp();
            boolean isNull = TextUtils.isEmpty(posp);

            tv_eng_tran.setSelectTextBackColor(getColor(R.color.white));
            tv_eng_tran.setSelectTextFrontColor(getColor(R.color.col_323640));
            tv_usage.setSelectTextBackColor(getColor(R.color.white));
            tv_usage.setSelectTextFrontColor(getColor(R.color.col_94949b));
            // Usage text is the example, a newline, then the example translation, with inner
            // newlines removed from each part; the challenge word is bolded in col_f85a44.
            CommonUtil.setBoldWordIncludeOther(StringUtils.trimToEmpty(senseFullData.getExampleEx()).replace("\n", "") +
                    "\n" + StringUtils.trimToEmpty(senseFullData.getExampleTran()).replace("\n", ""), tv_usage, challengeSenseData.getWord(), getColor(R.color.col_f85a44), null);
            // Definition text is an optional "posp. " prefix, the definition without newlines, a
            // newline, then the short part of speech and the translation with ASCII ';' replaced
            // by full-width '；'.
            CommonUtil.setBoldWordIncludeOther((isNull ? "" : (posp + ". ")) + StringUtils.trimToEmpty(senseFullData.getDef()).replaceAll("\n", "") + "\n" + senseFullData.getShortPosp() + senseFullData.getTran().trim().replaceAll(";", "；"), tv_eng_tran, challengeSenseData.getWord(), getColor(R.color.col_f85a44), null);
            // Tapping a word in either text view forwards that single word to the all-senses
            // listener.
            tv_eng_tran.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String selectedString) {
                    if (allSenseClickListener != null) {
                        allSenseClickListener.click(selectedString);
                    }
                }
            });
            tv_usage.setOnWordClickListener(new OnWordClickListener() {
                @Override
                protected void onNoDoubleClick(String selectedString) {
                    if (allSenseClickListener != null) {
                        allSenseClickListener.click(selectedString);
                    }
                }
            });
            // Plays the definition audio. The flags and tranPosition are set before setHornView so
            // that this row animates at once, and fastClick(1500) drops repeated taps.
            mRl_answer_eng_tran.setOnClickListener(view -> {

                try {
                    if (CommonUtil.fastClick(1500)) {
                        return;
                    }
                    isPlayingExample = false;
                    isPlayingTran = true;
                    tranPosition = position;
                    setHornView(position);
                    SAudioFileManager.getInstance().playDefAudio(senseId, new PlayWorldCallback() {
                        @Override
                        public void success() {
                            isPlayingTran = false;
                            // success() redraws directly, while failed() below posts the redraw
                            // onto itemView's message queue.
                            setHornView(position);
                        }

                        @Override
                        public void failed() {
                            // The toast is shown only when there is no network signal.
                            if (NetworkUtil.isNoSignal()) {
                                ToastUtils.show("整句发音需在线合成，请联网后再试");
                            }
                            isPlayingTran = false;
                            itemView.post(() -> setHornView(position));
                        }

                        @Override
                        public void loading() {

                        }

                        @Override
                        public void play() {

                        }
                    });


                    // Recorded after playback starts, so a later setHornView from another row can
                    // reset this row's definition horn.
                    lastDefViewHolder = Holder.this;
                } catch (Exception e) {
                    // Failures are only logged, so a throwing audio call leaves the flags as
                    // already set.
                    TopLog.e(e.getMessage());
                }
            });
            mRl_horn_example.setOnClickListener(view -> {
                playExample(senseId, position);
            });
            tv_fold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideBackground(position);
                }
            });
            // Expanded state comes from openIndex. On the first bind of the selected row after a
            // tap, byClick is cleared and every horn is reset through position -1.
            if (openIndex.contains(position)) {
                if (byClick && selectIndex == position) {
                    byClick = false;
                    setHornView(-1);
                }
                rl_detail_area.setVisibility(View.VISIBLE);
            } else {
                rl_detail_area.setVisibility(View.GONE);
            }
            // Opens a Realm instance on each bind and closes it with try-with-resources; it counts
            // Sense records with this word, so 3 matches show "共3条释义 >".
            try (Realm realm = Realm.getInstance(TowordsApp.getInstance().getBaseRealmConfig())) {
                long total = realm.where(Sense.class).equalTo(RealmModelConst.WORD, senseFullData.getWord()).count();
                String allSenseString = String.format("共%d条释义 >", total);
                tvAllSense.setText(allSenseString);
            }
            // Besides forwarding the word, this click resets the horns, because -1 never matches a
            // playing position.
            rl_all_sense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allSenseClickListener != null) {
                        allSenseClickListener.click(senseFullData.getWord());
                    }
                    setHornView(-1);
                }
            });
            // Toggles the detail area. Collapsing clears the selection and the ll_bg background;
            // expanding records the position and plays the word in the sound type cached at click
            // time.
            rl_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rl_detail_area.getVisibility() == View.VISIBLE) {
                        openIndex.remove(position);
                        setSelectIndex(-1);
                        ll_bg.setBackground(null);
                        rl_detail_area.setVisibility(View.GONE);
                    } else {
                        openIndex.add(position);
                        setSelectIndex(position);
                        rl_detail_area.setVisibility(View.VISIBLE);
                        if (SUserCacheDataManager.getInstance().checkCurSoundType(SoundTypeEnum.US)) {
                            playWord(iv_sound, senseFullData.getWord(), SoundTypeEnum.US.getCode());
                        } else {
                            playWord(iv_sound_am, senseFullData.getWord(), SoundTypeEnum.UK.getCode());
                        }
                    }
                }
            });
        }

        /**
         * US marks go to tv_sound_mark and UK marks go to both alternate UK views; brackets are
         * added only when the pronunciation is not blank.
         */
        private void setSoundMark(SenseFullData senseFullData) {
            tv_sound_mark.setTypeface(soundMarkTypeface);
            tv_sound_mark_am.setTypeface(soundMarkTypeface);
            tv_sound_mark_am_1.setTypeface(soundMarkTypeface);
            if (StringUtils.isNotBlank(senseFullData.getPronAm())) {
                tv_sound_mark.setText("美音" + "[" + senseFullData.getPronAm() + "]");
            } else {
                tv_sound_mark.setText("美音");
            }
            if (StringUtils.isNotBlank(senseFullData.getPronEn())) {
                tv_sound_mark_am.setText("英音" + "[" + senseFullData.getPronEn() + "]");
            } else {
                tv_sound_mark_am.setText("英音");
            }
            if (StringUtils.isNotBlank(senseFullData.getPronEn())) {
                tv_sound_mark_am_1.setText("英音" + "[" + senseFullData.getPronEn() + "]");
            } else {
                tv_sound_mark_am_1.setText("英音");
            }
        }

        /**
         * Active icon when the sense id is in favouriteIds, default icon otherwise.
         */
        private void setFavoriteView(int senseId) {
            iv_collect.setImageResource(favouriteIds.contains(senseId) ? R.drawable.collect_ignore_skin_active : R.drawable.collect_ignore_skin_default);
        }

        /**
         * Animates the tapped horn for 1000 ms, then returns it to frame 0 and stops it. While the
         * horn is running, new taps are ignored. Playing a word clears both sentence flags, and
         * the word callback leaves horn state untouched.
         */
        private void playWord(View v, String word, String soundType) {
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            if (null != animationDrawable && animationDrawable.isRunning()) return;
            animationDrawable.start();
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            }, 1000);
            isPlayingExample = false;
            isPlayingTran = false;
            // Position -1 matches no row, so this holder and the last definition and example
            // holders all show static horns.
            setHornView(-1);
            SAudioFileManager.getInstance().playWord(word, true, new PlayWorldCallback() {
                @Override
                public void success() {

                }

                @Override
                public void loading() {

                }

                @Override
                public void play() {

                }

                @Override
                public void failed() {

                }
            }, soundType);
        }

        /**
         * Follows the same steps as the definition click handler, but uses the example flag,
         * examplePosition and lastExViewHolder.
         */
        private void playExample(int senseId, int position) {
            try {
                if (CommonUtil.fastClick(1500)) {
                    return;
                }
                isPlayingExample = true;
                isPlayingTran = false;
                examplePosition = position;
                setHornView(position);
                SAudioFileManager.getInstance().playExAudio(senseId, 1, new PlayWorldCallback() {
                    @Override
                    public void success() {
                        isPlayingExample = false;
                        setHornView(position);
                    }

                    @Override
                    public void failed() {
                        if (NetworkUtil.isNoSignal()) {
                            ToastUtils.show("整句发音需在线合成，请联网后再试");
                        }
                        isPlayingExample = false;
                        itemView.post(() -> setHornView(position));
                    }

                    @Override
                    public void loading() {

                    }

                    @Override
                    public void play() {

                    }
                });
                lastExViewHolder = Holder.this;
            } catch (Exception e) {
                TopLog.e(e.getMessage());
            }
        }

        /**
         * A row animates the horn for the audio kind playing at its position and shows the static
         * icon for the other kind. Then the holders that last started definition or example audio,
         * when they are not this row, get static icons.
         */
        final void setHornView(int position) {
            // For example, with isPlayingTran set and tranPosition at 2, binding row 2 shows the
            // definition animation and row 5 shows static icons.
            if (isPlayingTran && tranPosition == position) {
                mGif_horn_tran.setVisibility(View.VISIBLE);
                mIv_horn_tran.setVisibility(View.GONE);
                mGif_horn_example.setVisibility(View.GONE);
                mIv_horn_example.setVisibility(View.VISIBLE);
            } else if (isPlayingExample && examplePosition == position) {
                mGif_horn_example.setVisibility(View.VISIBLE);
                mIv_horn_example.setVisibility(View.GONE);
                mGif_horn_tran.setVisibility(View.GONE);
                mIv_horn_tran.setVisibility(View.VISIBLE);
            } else {
                mGif_horn_example.setVisibility(View.GONE);
                mIv_horn_example.setVisibility(View.VISIBLE);
                mGif_horn_tran.setVisibility(View.GONE);
                mIv_horn_tran.setVisibility(View.VISIBLE);
            }
            if (lastDefViewHolder != null && lastDefViewHolder != this) {
                lastDefViewHolder.mGif_horn_tran.setVisibility(View.GONE);
                lastDefViewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
            }
            if (lastExViewHolder != null && lastExViewHolder != this) {
                lastExViewHolder.mGif_horn_example.setVisibility(View.GONE);
                lastExViewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Clears both playing flags but does not redraw the horns; the detail area is hidden
         * through the base class's setDisplay.
         */
        private void hideBackground(int position) {
            openIndex.remove(position);
            setDisplay(rl_detail_area, false);
            isPlayingExample = false;
            isPlayingTran = false;
        }
    }
}
