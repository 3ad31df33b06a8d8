/*
 * Builds a scrolling white page from a dictionary answer passed as a JSON string in the fragment
 * arguments. getInstance stores the string, and onCreateView parses it and stacks one TextView per
 * present field: the word, then the sound mark, then each meaning. meaningText flattens each
 * meaning to one line, and addText drops empty fields, so absent fields leave no gaps. finish pops
 * the back stack to close the page.
 */
package com.brabevel;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The look-up result on the v1 schedule page: the word of a dictionary answer ("word" or
 * "body"), its sound mark and its "meanings" (plain texts, or objects whose values are joined).
 */
public class FrameQueryWord extends Fragment {
    private static final String ARG_JSON = "json";

    /**
     * The JSON is kept in the arguments bundle rather than in a field, so the text is still there
     * when the system recreates the fragment.
     */
    public static FrameQueryWord getInstance(String json) {
        FrameQueryWord fragment = new FrameQueryWord();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 16 dp converted to pixels; at density 2.0 this is 32 px of padding on every side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);

        JSONObject answer = null;
        // A null or malformed argument throws inside this block and leaves answer null, which
        // yields an empty scroll view instead of a crash.
        try {
            answer = JSON.parseObject(getArguments().getString(ARG_JSON));
        } catch (RuntimeException e) {
            // not a JSON object: nothing to show
        }
        if (answer != null) {
            // "word" wins whenever the key is present, even if its value is null; "body" is read
            // only when the key is absent.
            String word = answer.containsKey("word") ? answer.getString("word") : answer.getString("body");
            addText(content, word, 24, true);
            addText(content, answer.getString("soundmark"), 16, false);
            JSONArray meanings = answer.getJSONArray("meanings");
            if (meanings != null) {
                for (Object meaning : meanings) {
                    addText(content, meaningText(meaning), 16, false);
                }
            }
        }
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        return scroll;
    }

    /**
     * A JSON object becomes its non-null values joined by single spaces, so two values "n." and
     * "apple" become one line holding both; any other element is shown through String.valueOf.
     */
    private static String meaningText(Object meaning) {
        if (meaning instanceof JSONObject) {
            StringBuilder sb = new StringBuilder();
            for (Object value : ((JSONObject) meaning).values()) {
                if (value != null) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(value);
                }
            }
            return sb.toString();
        }
        return String.valueOf(meaning);
    }

    private void addText(LinearLayout parent, String text, int sp, boolean bold) {
        // Null or empty fields add no view at all.
        if (text == null || text.isEmpty()) {
            return;
        }
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        parent.addView(tv);
    }

    /** Closes the result (it was added on the back stack). */
    public void finish() {
        FragmentManager fm = getFragmentManager();
        // Pops only while the fragment is attached to a manager; a detached fragment does nothing.
        if (fm != null && isAdded()) {
            fm.popBackStack();
        }
    }
}
