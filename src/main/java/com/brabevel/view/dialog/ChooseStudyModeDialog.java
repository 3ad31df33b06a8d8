/*
 * Shows a study-mode picker with six selectable rows (read, listen, translate, sentence, fillout,
 * spell) and reports the chosen row's number to a caller-supplied listener. Callers fill the book
 * names, descriptions and button labels through setters before the dialog is first shown, because
 * onCreate copies them into the views once. onCreate binds the views, applies the stored data,
 * then wires click handlers in that order. Clicking a row updates selectPosition and makes its
 * checkbox the only checked one. Either button dismisses the dialog, then calls its listener; the
 * right one passes selectPosition.
 */
package com.brabevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.module.VipAuthManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseStudyModeDialog extends Dialog {
    private Button btn_right;
    private Button btn_left;
    private RightOnclickListener onRightClickListener;
    private LeftOnclickListener onLeftClickListener;
    private String leftStr;
    private String rightStr;
    private TextView tv_listen_study;
    private TextView tv_read_study;
    private TextView tv_trans_study;
    private TextView tv_spell_study;
    private TextView tv_sentence_study;
    private TextView tv_fillout_study;
    private TextView tv_read_desc;
    private TextView tv_listen_desc;
    private TextView tv_trans_desc;
    private TextView tv_spell_desc;
    private TextView tv_sentence_desc;
    private TextView tv_fillout_desc;
    private String currentReadBookName;
    private String currentListenBookName;
    private String currentTransBookName;
    private String currentSpellBookName;
    private String currentSentenceBookName;
    private String currentFilloutBookName;
    private String readModeDesc;
    private String listenModeDesc;
    private String transModeDesc;
    private String spellModeDesc;
    private String sentenceModeDesc;
    private String filloutModeDesc;
    private RelativeLayout rl_readMode;
    private RelativeLayout rl_listenMode;
    private RelativeLayout rl_transMode;
    private RelativeLayout rl_spellMode;
    private RelativeLayout rl_sentenceMode;
    private RelativeLayout rl_filloutMode;
    /**
     * Holds the six checkboxes in the order read, listen, translate, sentence, spell, fillout;
     * setCheckStatus walks it to keep exactly one checked. This order differs from selectPosition
     * numbering, so an index into this list is not a position.
     */
    private List<CheckBox> checkBoxes;
    private CheckBox cb_read;
    private CheckBox cb_listen;
    private CheckBox cb_translate;
    private CheckBox cb_sentence;
    private CheckBox cb_spell;
    private CheckBox cb_fillout;
    /**
     * Position passed to RightOnclickListener: 0 read, 1 listen, 2 translate, 3 sentence, 4
     * fillout, 5 spell, set by the row click handlers. It starts at 0, matching cb_read being
     * checked when the views are built.
     */
    private int selectPosition = 0;
    private LinearLayout ll_vip_mode;
    private boolean isFromCrash;

    /**
     * Uses the add_dialog style for every instance; the flag is only stored here.
     */
    public ChooseStudyModeDialog(Context context, boolean isFromCrash) {
        super(context, R.style.add_dialog);
        this.isFromCrash = isFromCrash;
    }

    /**
     * A null label keeps any earlier label, so passing null only replaces the listener. If no
     * label is ever set, initData hides the left button.
     */
    public void setNoOnclickListener(String str, LeftOnclickListener leftOnclickListener) {
        if (str != null) {
            leftStr = str;
        }
        onLeftClickListener = leftOnclickListener;
    }

    /**
     * A null label keeps any earlier label; with none set, initData hides the right button, so
     * onRightClick can never fire.
     */
    public void setYesOnclickListener(String str, RightOnclickListener rightOnclickListener) {
        if (str != null) {
            rightStr = str;
        }
        onRightClickListener = rightOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_study_mode);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);

        // initView must run first because initData and initEvent dereference the fields it
        // assigns; calling them earlier would throw on null views.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        rl_readMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row handler writes its fixed position and then checks its own checkbox, so
                // the number sent to the listener always matches the visible check.
                selectPosition = 0;
                setCheckStatus(cb_read);
            }
        });

        rl_listenMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 1;
                setCheckStatus(cb_listen);
            }
        });

        rl_transMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 2;
                setCheckStatus(cb_translate);
            }
        });

        rl_sentenceMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 3;
                setCheckStatus(cb_sentence);
            }
        });

        // The fillout row reports 4 and the spell row 5, although spell comes before fillout in
        // checkBoxes.
        rl_filloutMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 4;
                setCheckStatus(cb_fillout);
            }
        });

        rl_spellMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 5;
                setCheckStatus(cb_spell);
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so a listener that shows
                // another dialog does so after this one is gone.
                dismiss();
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(selectPosition);
                }
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
            }
        });
    }

    private void initData() {
        // A null book name hides the row's current-study text entirely rather than showing an
        // empty line; a non-null name, even empty, keeps it visible.
        if (currentReadBookName != null) {
            tv_read_study.setText(currentReadBookName);
        } else {
            tv_read_study.setVisibility(View.GONE);
        }
        if (currentListenBookName != null) {
            tv_listen_study.setText(currentListenBookName);
        } else {
            tv_listen_study.setVisibility(View.GONE);
        }
        if (currentTransBookName != null) {
            tv_trans_study.setText(currentTransBookName);
        } else {
            tv_trans_study.setVisibility(View.GONE);
        }
        if (currentSentenceBookName != null) {
            tv_sentence_study.setText(currentSentenceBookName);
        } else {
            tv_sentence_study.setVisibility(View.GONE);
        }
        if (currentSpellBookName != null) {
            tv_spell_study.setText(currentSpellBookName);
        } else {
            tv_spell_study.setVisibility(View.GONE);
        }
        if (currentFilloutBookName != null) {
            tv_fillout_study.setText(currentFilloutBookName);
        } else {
            tv_fillout_study.setVisibility(View.GONE);
        }

        // Unlike the book names, a null description leaves whatever text the layout already holds,
        // and the view stays visible.
        if (readModeDesc != null) {
            tv_read_desc.setText(readModeDesc);
        }
        if (listenModeDesc != null) {
            tv_listen_desc.setText(listenModeDesc);
        }
        if (transModeDesc != null) {
            tv_trans_desc.setText(transModeDesc);
        }
        if (sentenceModeDesc != null) {
            tv_sentence_desc.setText(sentenceModeDesc);
        }
        if (spellModeDesc != null) {
            tv_spell_desc.setText(spellModeDesc);
        }
        if (filloutModeDesc != null) {
            tv_fillout_desc.setText(filloutModeDesc);
        }


        // The right button is shown only when a label was set; the left-label branch below still
        // sets its background even when it is hidden.
        if (rightStr != null) {
            btn_right.setText(rightStr);
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }
        // With both labels, the right button gets the paired background; with only the right
        // label, it gets the single-button background so it fills the row alone.
        if (leftStr != null) {
            btn_left.setText(leftStr);
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setBackground(getContext().getResources().getDrawable(R.drawable.dialog_right_select_background));
        } else {
            btn_left.setVisibility(View.GONE);
            btn_right.setBackground(getContext().getResources().getDrawable(R.drawable.dialog_single_select_background));
        }
    }

    private void initView() {
        btn_right = (Button) findViewById(R.id.tv_second);
        btn_left = (Button) findViewById(R.id.tv_third);
        tv_listen_study = (TextView) findViewById(R.id.tv_listen_current_study);
        tv_read_study = (TextView) findViewById(R.id.tv_read_current_study);
        tv_trans_study = (TextView) findViewById(R.id.tv_translate_current_study);
        tv_sentence_study = (TextView) findViewById(R.id.tv_sentence_current_study);
        tv_spell_study = (TextView) findViewById(R.id.tv_spell_current_study);
        tv_fillout_study = (TextView) findViewById(R.id.tv_fillout_current_study);
        tv_read_desc = (TextView) findViewById(R.id.tv_read_mode_desc);
        tv_listen_desc = (TextView) findViewById(R.id.tv_listen_mode_desc);
        tv_trans_desc = (TextView) findViewById(R.id.tv_translate_mode_desc);
        tv_sentence_desc = (TextView) findViewById(R.id.tv_sentence_mode_desc);
        tv_spell_desc = (TextView) findViewById(R.id.tv_spell_mode_desc);
        tv_fillout_desc = (TextView) findViewById(R.id.tv_fillout_mode_desc);

        rl_readMode = (RelativeLayout) findViewById(R.id.rl_select_read_mode);
        rl_listenMode = (RelativeLayout) findViewById(R.id.rl_select_listen_mode);
        rl_transMode = (RelativeLayout) findViewById(R.id.rl_select_translate_mode);
        rl_sentenceMode = (RelativeLayout) findViewById(R.id.rl_select_sentence_mode);
        rl_spellMode = (RelativeLayout) findViewById(R.id.rl_select_spell_mode);
        rl_filloutMode = (RelativeLayout) findViewById(R.id.rl_select_fillout_mode);

        cb_read = (CheckBox) findViewById(R.id.cb_read);
        cb_listen = (CheckBox) findViewById(R.id.cb_listen);
        cb_translate = (CheckBox) findViewById(R.id.cb_translate);
        cb_sentence = (CheckBox) findViewById(R.id.cb_sentence);
        cb_spell = (CheckBox) findViewById(R.id.cb_spell);
        cb_fillout = (CheckBox) findViewById(R.id.cb_fillout);

        ll_vip_mode = (LinearLayout) findViewById(R.id.ll_vip_mode);
        // The VIP-only block is shown or hidden once here, from the VIP state at creation; a later
        // change does not update an open dialog.
        if (VipAuthManager.getInstance().isVip()) {
            ll_vip_mode.setVisibility(View.VISIBLE);
        } else {
            ll_vip_mode.setVisibility(View.GONE);
        }

        // Built with an anonymous ArrayList subclass and instance initializer, so it must come
        // after the checkbox lookups above or it would hold nulls.
        checkBoxes = new ArrayList<CheckBox>() {
            // The anonymous subclass inherits ArrayList's Serializable, hence its own
            // serialVersionUID.
            private static final long serialVersionUID = 3504432792013396225L;

            {
                add(cb_read);
                add(cb_listen);
                add(cb_translate);
                add(cb_sentence);
                add(cb_spell);
                add(cb_fillout);
            }
        };

        // Initial selection is the read row, consistent with selectPosition starting at 0.
        setCheckStatus(cb_read);


    }

    /**
     * These setters only store values; they must be called before the dialog is first shown, since
     * initData reads them once in onCreate.
     */
    public void setCurrentReadBookName(String currentReadBookName) {
        this.currentReadBookName = currentReadBookName;
    }

    public void setCurrentListenBookName(String currentListenBookName) {
        this.currentListenBookName = currentListenBookName;
    }

    public void setCurrentTransBookName(String currentTransBookName) {
        this.currentTransBookName = currentTransBookName;
    }

    public void setCurrentSpellBookName(String currentSpellBookName) {
        this.currentSpellBookName = currentSpellBookName;
    }

    public void setCurrentSentenceBookName(String currentSentenceBookName) {
        this.currentSentenceBookName = currentSentenceBookName;
    }

    public void setCurrentFilloutBookName(String currentFilloutBookName) {
        this.currentFilloutBookName = currentFilloutBookName;
    }

    public void setReadModeDesc(String readModeDesc) {
        this.readModeDesc = readModeDesc;
    }

    public void setListenModeDesc(String listenModeDesc) {
        this.listenModeDesc = listenModeDesc;
    }

    public void setTransModeDesc(String transModeDesc) {
        this.transModeDesc = transModeDesc;
    }

    public void setSpellModeDesc(String spellModeDesc) {
        this.spellModeDesc = spellModeDesc;
    }

    public void setSentenceModeDesc(String sentenceModeDesc) {
        this.sentenceModeDesc = sentenceModeDesc;
    }

    public void setFilloutModeDesc(String filloutModeDesc) {
        this.filloutModeDesc = filloutModeDesc;
    }

    /**
     * Receives the selectPosition value current when the right button is clicked.
     */
    public interface RightOnclickListener {
        void onRightClick(int position);
    }

    public interface LeftOnclickListener {
        void onLeftClick();
    }


    /**
     * Compares by reference, so the argument must be one of the stored checkboxes; any other box
     * unchecks all six.
     */
    private void setCheckStatus(CheckBox checkBox) {
        for (CheckBox box : checkBoxes) {
            if (checkBox == box) {
                box.setChecked(true);
            } else {
                box.setChecked(false);
            }
        }
    }


}
