/*
 * A RecyclerView adapter that lists words split into parts, colours the part that matches a known
 * affix, and lets the user expand one row at a time to see that word's sense detail. Expanding a
 * row normalises the word, plays it, and requests its detail from the API. The holder's loading
 * panel is tagged with the word, so a reply that comes back after the row has been collapsed or
 * reused is ignored. Once loaded, a row can play US or UK pronunciation, read the definition or
 * example sentence aloud, and toggle a favourite. Fields record the expanded position and the last
 * holders whose definition or example horn was animated, so starting new playback resets the old
 * indicator.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brioal.selectabletextview.SelectableTextView;
import com.cunoraz.gifview.library.GifView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.SenseDetailWithAffix;
import com.brabevel.callback.AllSenseClickListener;
import com.brabevel.callback.PlayWorldCallback;
import com.brabevel.enums.SoundTypeEnum;
import com.brabevel.module.SAudioFileManager;
import com.brabevel.module.SUserWordDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.FavouriteWordAndCrashUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

/**
 * Each data item is one word string, where "-" and "|" mark how the word splits into parts; affix
 * holds the affixes to highlight.
 */
public class AffixWordAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Holder that was last expanded; it is collapsed when a different row expands.
     */
    private Holder lastViewHolder;
    /**
     * Holder whose example horn was last used; its indicator is reset when any new playback
     * starts.
     */
    private Holder lastExViewHolder;
    /**
     * Holder whose definition horn was last used; it is reset the same way as lastExViewHolder.
     */
    private Holder lastDefViewHolder;
    /**
     * Adapter position of the expanded row, or -1 when no row is expanded. onBindViewHolder
     * compares each position against it.
     */
    private int focus;
    /**
     * Loaded once from the context and applied to all three phonetic labels of every row.
     */
    private Typeface soundMarkTypeface;
    private List<String> affix;
    private AllSenseClickListener allSenseClickListener;

    public AffixWordAdapter(Context context, List<String> datas, List<String> affix) {
        super(datas);
        this.affix = affix;
        soundMarkTypeface = CommonUtil.getSoundMarkTypeface(context);
        // No row starts out expanded.
        this.focus = -1;
        setLayoutId(R.layout.item_affix_word);
    }

    @Override
    public BaseRecyclerViewHolder<String> onCreateViewHolder(View v, int position) {
        // The position argument is not used; a Holder only needs the inflated row view.
        return new Holder(v);
    }

    public void setAllSenseClickListener(AllSenseClickListener allSenseClickListener) {
        this.allSenseClickListener = allSenseClickListener;
    }

    /**
     * 展开或折叠
     *
     * @param holder
     * @param word
     * @param position
     */
    private void loadDetail(final Holder holder, String word, final int position) {
        // A row counts as collapsed only when both the detail block and the loading/fail panel are
        // hidden. A row that is still loading or has failed therefore collapses on the next tap
        // instead of sending a second request.
        if (holder.mLl_bg.getVisibility() == View.GONE && holder.mRl_loading_or_fail.getVisibility() == View.GONE) {
            initLastHolder(holder, position);
            showDetail(holder, word);
        } else {
            // Collapsing resets the views, clears the tag and releases the player; focus -1 then
            // stops any rebind from expanding the row again.
            initViewHolder(holder);
            focus = -1;
        }
    }

    private void showDetail(final Holder holder, String word) {
        // The split markers are removed before the word is sent or played, e.g. "un-|do|able"
        // becomes "undoable".
        final String normalWorld = word.replaceAll("-", "").replaceAll("\\|", "");
        SAudioFileManager.getInstance().playWord(normalWorld, true);
        holder.mIv_fold.setImageResource(R.drawable.up_arrow);
        holder.mGif_loading.setVisibility(View.VISIBLE);
        holder.mIv_fail.setVisibility(View.GONE);
        holder.mTv_tip.setText("");
        // The tag records which word this holder is currently waiting for; both callbacks compare
        // it against their own word before touching any views.
        holder.mRl_loading_or_fail.setTag(normalWorld);
        holder.mRl_loading_or_fail.setVisibility(View.VISIBLE);
        // The request map starts from the token parameters returned by ParamsUtil, and the word is
        // added under search_body.
        Map<String, Object> map = ParamsUtil.makeOneByToken();
        map.put("search_body", normalWorld);
        ApiFactory.getInstance().getSenseDetailByWord(map, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply is dropped when the holder has since been collapsed (tag null) or
                // bound to another word, so late replies never fill in the wrong row.
                if (!normalWorld.equals(holder.mRl_loading_or_fail.getTag())) {
                    return;
                }
                //解析数据
                JSONObject jsonObject = JSON.parseObject(s);
                // A non-success code is shown as a load failure. A success code whose result or
                // bean is null changes nothing in the row.
                if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == ConstUtil.HTTP_CODE_SUCCESS) {
                    JSONObject result = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (result != null) {
                        SenseDetailWithAffix bean = JsonUtil.fromJson(result.toString(), SenseDetailWithAffix.class);
                        if (bean != null) {
                            // Single selection is switched off on both selectable texts before new
                            // content goes into them.
                            holder.mTv_def.setEnableSingleSelect(false);
                            holder.mTv_usage.setEnableSingleSelect(false);

                            holder.mLl_bg.setVisibility(View.VISIBLE);
                            //设置音标的逻辑
                            String enPron = bean.getEnPron();
                            String amPron = bean.getAmPron();
                            if (amPron == null) {
                                amPron = "";
                            }
                            if (enPron == null) {
                                enPron = "";
                            }
                            // When the two phonetic strings together are longer than 22
                            // characters, the alternate UK row is shown instead of the normal one.
                            // For example, 12 plus 11 characters makes 23, which picks
                            // mRl_sound_am_1; exactly 22 keeps mRl_sound_am.
                            if (amPron.length() + enPron.length() > 22) {
                                holder.mRl_sound_am_1.setVisibility(View.VISIBLE);
                                holder.mRl_sound_am.setVisibility(View.GONE);
                            } else {
                                holder.mRl_sound_am_1.setVisibility(View.GONE);
                                holder.mRl_sound_am.setVisibility(View.VISIBLE);
                            }
                            // The labels are filled from the raw bean values rather than the
                            // null-defaulted locals above; setSoundMark does its own blank checks.
                            setSoundMark(holder, bean);
                            // A missing example hides the whole example block; otherwise newlines
                            // are removed and the text is passed to setBoldWordWithB with the
                            // accent colour.
                            if (TextUtils.isEmpty(bean.getExampleEx())) {
                                holder.mRl_example.setVisibility(View.GONE);
                            } else {
                                holder.mRl_example.setVisibility(View.VISIBLE);
                                CommonUtil.setBoldWordWithB(bean.getExampleEx().trim().replace("\n", ""), holder.mTv_usage, Color.parseColor("#5C7DD6"));
                                holder.mTv_examTran.setText(bean.getExampleTran().trim().replace("\n", ""));
                            }

                            if (TextUtils.isEmpty(bean.getDef())) {
                                holder.mRl_tran.setVisibility(View.GONE);
                            } else {
                                holder.mRl_tran.setVisibility(View.VISIBLE);
                                CommonUtil.setBoldWordWithB(bean.getDef().trim().replaceAll("\n", ""), holder.mTv_def, Color.parseColor("#5C7DD6"));
                                // ASCII semicolons in the translation are replaced with full-width
                                // ones.
                                holder.mTv_tran.setText(bean.getTran().trim().replaceAll(";", "；"));
                            }
                            // Listeners are attached again on every successful load and capture
                            // this load's normalised word, so a tap always plays the word
                            // currently shown.
                            holder.mRl_sound.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    playWord(holder, holder.mIv_sound, normalWorld, SoundTypeEnum.US.getCode());
                                }
                            });
                            //播放sound_am
                            holder.mRl_sound_am.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    playWord(holder, holder.mIv_sound_am, normalWorld, SoundTypeEnum.UK.getCode());
                                }
                            });
                            //播放sound_am_1
                            holder.mRl_sound_am_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    playWord(holder, holder.mIv_sound_am_1, normalWorld, SoundTypeEnum.UK.getCode());
                                }
                            });
                            // Definition and example playback go by sense id instead of by word
                            // text.
                            holder.mRl_answer_eng_tran.setOnClickListener(v -> playDefine(bean.getSenseId(), holder));
                            holder.rlHornExample.setOnClickListener(v -> playExample(bean.getSenseId(), holder));
                            // The loading panel is hidden only after the detail is fully filled
                            // in. Together with mLl_bg being visible, this marks the row as
                            // expanded for loadDetail.
                            holder.mRl_loading_or_fail.setVisibility(View.GONE);

                            //收藏相关
                            holder.setFavoriteView(FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(bean.getSenseId()));
                            holder.rlCollect.setOnClickListener(v -> {
                                // The current status is read again on every tap instead of being
                                // captured, so repeated taps alternate correctly.
                                boolean collected = FavouriteWordAndCrashUtil.getInstance().getSenseCollectStatus(bean.getSenseId());
                                boolean changed = SUserWordDataManager.getInstance().changeMyFavouriteSense(String.valueOf(bean.getSenseId()), !collected);
                                // The icon is flipped only when the manager reports the change
                                // succeeded; otherwise it keeps showing the old state.
                                if (changed) {
                                    //改显示
                                    holder.setFavoriteView(!collected);
                                }
                            });
                        }
                    }
                } else {
                    holder.mGif_loading.setVisibility(View.GONE);
                    holder.mIv_fail.setVisibility(View.VISIBLE);
                    holder.mTv_tip.setText("加载失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Same stale check as onSuccess; a failure for a word that is no longer shown
                // leaves the row alone.
                if (!normalWorld.equals(holder.mRl_loading_or_fail.getTag())) {
                    return;
                }
                holder.mGif_loading.setVisibility(View.GONE);
                holder.mIv_fail.setVisibility(View.VISIBLE);
                holder.mTv_tip.setText("加载失败");
            }
        });
    }

    /**
     * Records the newly expanded position and collapses the previously expanded holder, so at most
     * one row shows detail at a time.
     */
    private void initLastHolder(Holder holder, int focus) {
        this.focus = focus;
        if (lastViewHolder != null) {
            initViewHolder(lastViewHolder);
        }
        // The new holder is stored even when it is the same object as before.
        lastViewHolder = holder;
    }

    /**
     * Puts a holder back into its collapsed look and stops any audio that is playing.
     */
    private void initViewHolder(Holder holder) {
        holder.mLl_bg.setVisibility(View.GONE);
        holder.mRl_loading_or_fail.setVisibility(View.GONE);
        holder.mIv_fold.setImageResource(R.drawable.down_arrow);
        // A null tag makes any reply still in flight for this holder fail the stale check in
        // showDetail.
        holder.mRl_loading_or_fail.setTag(null);
        SAudioFileManager.getInstance().releaseMediaPlayer();
    }

    /**
     * Row view holder. Its annotated fields are filled in by the matching ViewBinding class before
     * onBindViewHolder runs.
     */
    class Holder extends BaseRecyclerViewHolder<String> {
        @BindView(R.id.tv_word)
        TextView mTv_word;
        @BindView(R.id.iv_fold)
        ImageView mIv_fold;
        @BindView(R.id.rl_word)
        RelativeLayout mRl_word;

        @BindView(R.id.gif_loading)
        GifView mGif_loading;
        @BindView(R.id.iv_fail)
        ImageView mIv_fail;
        @BindView(R.id.tv_tip)
        TextView mTv_tip;
        @BindView(R.id.rl_loading_or_fail)
        RelativeLayout mRl_loading_or_fail;

        @BindView(R.id.iv_sound)
        ImageView mIv_sound;
        @BindView(R.id.tv_sound_mark)
        TextView mTv_sound_mark;
        @BindView(R.id.rl_sound)
        RelativeLayout mRl_sound;
        @BindView(R.id.iv_sound_am)
        ImageView mIv_sound_am;
        @BindView(R.id.tv_sound_marka_am)
        TextView mTv_sound_marka_am;
        @BindView(R.id.rl_sound_am)
        RelativeLayout mRl_sound_am;
        @BindView(R.id.iv_sound_am_1)
        ImageView mIv_sound_am_1;
        @BindView(R.id.tv_sound_marka_am_1)
        TextView mTv_sound_marka_am_1;
        @BindView(R.id.rl_sound_am_1)
        RelativeLayout mRl_sound_am_1;

        //释义
        @BindView(R.id.gif_horn_tran)
        GifView mGif_horn_tran;
        @BindView(R.id.gif_def_loading)
        GifView mGif_def_loading;
        @BindView(R.id.iv_horn_tran)
        ImageView mIv_horn_tran;
        @BindView(R.id.rl_answer_eng_tran)
        RelativeLayout mRl_answer_eng_tran;
        @BindView(R.id.tv_def)
        SelectableTextView mTv_def;
        @BindView(R.id.tv_tran)
        TextView mTv_tran;
        @BindView(R.id.rl_tran)
        RelativeLayout mRl_tran;
        //例句
        @BindView(R.id.gif_horn_example)
        GifView mGif_horn_example;
        @BindView(R.id.gif_example_loading)
        GifView mGif_example_loading;
        @BindView(R.id.iv_horn_example)
        ImageView mIv_horn_example;
        @BindView(R.id.tv_usage)
        SelectableTextView mTv_usage;
        @BindView(R.id.tv_exam_tran)
        TextView mTv_examTran;
        @BindView(R.id.rl_example)
        RelativeLayout mRl_example;
        @BindView(R.id.ll_bg)
        LinearLayout mLl_bg;

        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.rl_collect)
        RelativeLayout rlCollect;
        @BindView(R.id.rl_horn_example)
        RelativeLayout rlHornExample;

        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Collapsed rows are reset here without releasing the media player. The focused row calls
         * showDetail again, which sends a fresh request each time it is rebound.
         */
        @Override
        public void onBindViewHolder(final String item, final int position) {
            //只有当前展开的位置显示详情
            if (position != focus) {
                mLl_bg.setVisibility(View.GONE);
                mRl_loading_or_fail.setVisibility(View.GONE);
                mIv_fold.setImageResource(R.drawable.down_arrow);
                mRl_loading_or_fail.setTag(null);
            } else {
                showDetail(this, item);
            }
            // The word text is rebuilt from item on every bind, whatever the expand state.
            setWordView(item, mTv_word);
            mRl_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come within 500 ms of the previous one, as judged by
                    // CommonUtil.fastClick, are ignored.
                    if (CommonUtil.fastClick(500)) {
                        return;
                    }
                    // The click is passed to the listener kept by the base adapter, when one is
                    // set, before the row toggles.
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                    loadDetail(Holder.this, item, position);
                }
            });
        }

        /**
         * Shows the active or default collect icon depending on the given state.
         */
        private void setFavoriteView(boolean collected) {
            ivCollect.setImageResource(
                    collected ?
                            R.drawable.collect_ignore_skin_active
                            : R.drawable.collect_ignore_skin_default
            );

        }
    }

    /**
     * 设置音标
     *
     * @param holder
     * @param bean
     */
    private void setSoundMark(Holder holder, SenseDetailWithAffix bean) {
        //设置音标样式
        holder.mTv_sound_mark.setTypeface(soundMarkTypeface);
        holder.mTv_sound_marka_am.setTypeface(soundMarkTypeface);
        holder.mTv_sound_marka_am_1.setTypeface(soundMarkTypeface);
        // The US label shows the American phonetic in brackets when it is not blank, and only the
        // label text otherwise.
        if (StringUtils.isNotBlank(bean.getAmPron())) {
            holder.mTv_sound_mark.setText("美音[" + bean.getAmPron() + "]");
        } else {
            holder.mTv_sound_mark.setText("美音");
        }
        if (StringUtils.isNotBlank(bean.getEnPron())) {
            holder.mTv_sound_marka_am.setText("英音[" + bean.getEnPron() + "]");
        } else {
            holder.mTv_sound_marka_am.setText("英音");
        }
        // Both UK rows get the same text, so whichever row the length check shows is already
        // filled.
        if (StringUtils.isNotBlank(bean.getEnPron())) {
            holder.mTv_sound_marka_am_1.setText("英音[" + bean.getEnPron() + "]");
        } else {
            holder.mTv_sound_marka_am_1.setText("英音");
        }
    }

    /**
     * Plays a single word in the given accent. The tapped view's background must be an
     * AnimationDrawable, or the cast fails.
     */
    private void playWord(Holder holder, View view, String word, String type) {
        //播放动画
        final AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        // While the speaker animation is running, further taps do nothing, which limits playback
        // to one start per second.
        if (animationDrawable.isRunning()) {
            return;
        }
        animationDrawable.start();
        // After 1000 ms the animation is stopped and put back on its first frame, whatever the
        // length of the audio.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }, 1000);
        // Word playback takes over from any definition or example playback, so those horn
        // indicators are reset on this row and on the last-used rows.
        setVisibility(holder.mGif_horn_tran, View.GONE);
        setVisibility(holder.mIv_horn_tran, View.VISIBLE);
        setVisibility(holder.mGif_horn_example, View.GONE);
        setVisibility(holder.mIv_horn_example, View.VISIBLE);
        if (lastExViewHolder != null) {
            setVisibility(lastExViewHolder.mGif_horn_example, View.GONE);
            setVisibility(lastExViewHolder.mIv_horn_example, View.VISIBLE);
        }
        if (lastDefViewHolder != null) {
            setVisibility(lastDefViewHolder.mGif_horn_tran, View.GONE);
            setVisibility(lastDefViewHolder.mIv_horn_tran, View.VISIBLE);
        }
        // The callback is empty, so this path shows no loading or failure state.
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
        }, type);
    }

    //播放例句
    private void playExample(int senseId, Holder viewHolder) {
        // Any exception thrown while starting playback is logged and swallowed, so the tap has no
        // further effect.
        try {
            // Taps that come within 1000 ms of the previous one, as judged by
            // CommonUtil.fastClick, are ignored.
            if (CommonUtil.fastClick(1000)) {
                return;
            }
            //重置上一次例句、释义的喇叭状态
            if (lastExViewHolder != null) {
                setVisibility(lastExViewHolder.mGif_horn_example, View.GONE);
                setVisibility(lastExViewHolder.mIv_horn_example, View.VISIBLE);
            }
            if (lastDefViewHolder != null) {
                setVisibility(lastDefViewHolder.mGif_horn_tran, View.GONE);
                setVisibility(lastDefViewHolder.mIv_horn_tran, View.VISIBLE);
            }
            // The indicator goes through four states: loading shows the spinner, play swaps in the
            // animated horn, and success or failure restores the static horn.
            SAudioFileManager.getInstance().playExAudio(senseId, 1, new PlayWorldCallback() {
                @Override
                public void loading() {
                    viewHolder.mGif_example_loading.setVisibility(View.VISIBLE);
                    viewHolder.mIv_horn_example.setVisibility(View.GONE);
                }

                @Override
                public void play() {
                    // The play update is queued with post onto the view's message queue. It also
                    // resets this row's definition horn, so only one horn animates.
                    viewHolder.mGif_example_loading.post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(viewHolder.mGif_example_loading, View.GONE);
                            setVisibility(viewHolder.mGif_horn_example, View.VISIBLE);
                            setVisibility(viewHolder.mIv_horn_example, View.GONE);
                            setVisibility(viewHolder.mGif_horn_tran, View.GONE);
                            setVisibility(viewHolder.mIv_horn_tran, View.VISIBLE);
                        }
                    });
                }

                @Override
                public void success() {
                    viewHolder.mGif_horn_example.setVisibility(View.GONE);
                    viewHolder.mIv_horn_example.setVisibility(View.VISIBLE);
                }

                @Override
                public void failed() {
                    // On failure the spinner is hidden. The network hint is shown only when
                    // NetworkUtil reports no signal.
                    viewHolder.mGif_example_loading.post(() -> {
                        setVisibility(viewHolder.mGif_example_loading, View.GONE);
                        setVisibility(viewHolder.mIv_horn_example, View.VISIBLE);
                    });
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                }
            });
            // The holder is remembered only after playback has started without an exception, so
            // the next playback can reset its example horn.
            lastExViewHolder = viewHolder;
        } catch (Exception e) {
            // Only the exception message is logged.
            TopLog.e(e.getMessage());
        }
    }

    //播放释义
    private void playDefine(int senseId, Holder viewHolder) {
        // Mirrors playExample for the definition audio, with the roles of the definition and
        // example indicators swapped.
        try {
            if (CommonUtil.fastClick(1000)) {
                return;
            }
            if (lastDefViewHolder != null) {
                setVisibility(lastDefViewHolder.mGif_horn_tran, View.GONE);
                setVisibility(lastDefViewHolder.mIv_horn_tran, View.VISIBLE);
            }

            if (lastExViewHolder != null) {
                setVisibility(lastExViewHolder.mGif_horn_example, View.GONE);
                setVisibility(lastExViewHolder.mIv_horn_example, View.VISIBLE);
            }
            // Unlike the example, definition audio is requested by sense id alone.
            SAudioFileManager.getInstance().playDefAudio(senseId, new PlayWorldCallback() {
                @Override
                public void loading() {
                    viewHolder.mGif_def_loading.setVisibility(View.VISIBLE);
                    viewHolder.mIv_horn_tran.setVisibility(View.GONE);
                }

                @Override
                public void play() {
                    // Shows the animated definition horn and resets this row's example horn.
                    viewHolder.mGif_def_loading.post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(viewHolder.mGif_def_loading, View.GONE);
                            setVisibility(viewHolder.mGif_horn_tran, View.VISIBLE);
                            setVisibility(viewHolder.mIv_horn_tran, View.GONE);
                            setVisibility(viewHolder.mGif_horn_example, View.GONE);
                            setVisibility(viewHolder.mIv_horn_example, View.VISIBLE);
                        }
                    });
                }

                @Override
                public void success() {
                    viewHolder.mGif_horn_tran.setVisibility(View.GONE);
                    viewHolder.mIv_horn_tran.setVisibility(View.VISIBLE);
                }

                @Override
                public void failed() {
                    viewHolder.mGif_def_loading.post(() -> {
                        setVisibility(viewHolder.mGif_def_loading, View.GONE);
                        setVisibility(viewHolder.mIv_horn_tran, View.VISIBLE);
                    });
                    if (NetworkUtil.isNoSignal()) {
                        ToastUtils.show("整句发音需在线合成，请联网后再试");
                    }
                }
            });
            // Remembered so the next playback of any kind resets this row's definition indicator.
            lastDefViewHolder = viewHolder;
        } catch (Exception e) {
            TopLog.e(e.getMessage());
        }
    }

    /**
     * Shows a word with its first matching affix coloured. Hyphens are removed and the word is
     * split on "|"; the first segment that equals an affix, ignoring case, is coloured at its
     * offset in the joined text. For example, "un-|do|able" with affix "-able" gives segments un,
     * do and able, start 4 and end 8 in "undoable".
     */
    private void setWordView(String word, TextView view) {
        word = word.replaceAll("-", "");
        boolean isAffix = false;
        int start, end;
        // Affixes are tried in list order and the first one that matches wins.
        for (int i = 0; i < affix.size(); i++) {
            String affixStr = affix.get(i).replaceAll("-", "");
            String[] wordArr = word.split("\\|");
            int len = 0;
            start = 0;
            end = 0;
            for (String t : wordArr) {
                // start stays equal to end when no segment matches; an empty segment matching an
                // empty affix also gives zero width, so nothing is coloured.
                if (affixStr.equalsIgnoreCase(t)) {
                    start = len;
                    end = start + t.length();
                    break;
                }
                // len adds up the lengths of the earlier segments, which is where the matched
                // segment starts once the "|" marks are removed.
                len += t.length();
            }
            if (start < end) {
                isAffix = true;
                CommonUtil.setTextColor(word.replaceAll("\\|", ""), view, Color.parseColor("#5C7DD6"), start, end);
                break;
            }
        }
        // Without a match the word is shown plain, with the "|" marks removed.
        if (!isAffix) {
            view.setText(word.replaceAll("\\|", ""));
        }
    }

    /**
     * The null check lets callers reset indicator views without checking each one first.
     */
    private void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
