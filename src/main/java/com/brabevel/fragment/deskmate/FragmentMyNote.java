/*
 * Loads a list of notes for one partner and shows it in a vertical list. The id given to
 * newInstance travels in the arguments Bundle; initData reads it, sends it as partner_id with a
 * token-based parameter map to queryPartnerInfo, and parses the result's partnerMsgList into
 * DeskmateNote objects for the adapter. The adapter must exist before the response arrives, so
 * view setup runs before the request.
 */
package com.brabevel.fragment.deskmate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.brabevel.R;
import com.brabevel.adapter.NoteAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.deskmate.DeskmateNote;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.JsonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;

import java.util.List;
import java.util.Map;

import butterknife.BindView;
import rx.SingleSubscriber;

public class FragmentMyNote extends BaseFragment {
    @BindView(R.id.rv_note)
    RecyclerView rvNote;

    /**
     * Bundle key under which newInstance stores the id and initData reads it back.
     */
    private static final String NOTEID = "id";
    private NoteAdapter adapter;
    private String noteId;

    public FragmentMyNote() {
    }

    /**
     * Passes the id through setArguments rather than a constructor, because the framework
     * recreates fragments through the empty constructor and restores only the arguments.
     */
    public static FragmentMyNote newInstance(String id) {
        FragmentMyNote fragmentMyNote = new FragmentMyNote();
        Bundle bundle = new Bundle();
        bundle.putString(NOTEID, id);
        fragmentMyNote.setArguments(bundle);
        return fragmentMyNote;
    }

    @Override
    public void onSafeActivityCreated() {
        // Order matters: onSuccess calls adapter.refresh, so initView must create the adapter
        // before initData starts the request.
        initView();
        initData();
    }

    private void initView() {
        rvNote.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNote.setHasFixedSize(true);
        adapter = new NoteAdapter(userInfo.getUserId());
        rvNote.setAdapter(adapter);
    }

    private void initData() {
        // With no arguments noteId stays null and the request is still sent, carrying a null
        // partner_id.
        if (getArguments() != null) {
            noteId = getArguments().getString(NOTEID);

        }
        Map params = ParamsUtil.makeOneByToken();
        params.put("show_message", true);
        params.put("partner_id", noteId);
        addSubscription(ApiFactory.getInstance().queryPartnerInfo(
                params,
                new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(value);
                        // Only a code of 200 with a non-null result object changes the list; any
                        // other code leaves the current list untouched and shows nothing.
                        if (jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE) == 200) {
                            JSONObject data = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                            if (data != null) {
                                // partnerMsgList is read as a JSON string and converted by
                                // JsonUtil with a Gson TypeToken, so the element type is kept
                                // despite erasure.
                                List<DeskmateNote> noteList = JsonUtil.fromJson(data.getString("partnerMsgList"), new TypeToken<List<DeskmateNote>>() {
                                }.getType());
                                adapter.refresh(noteList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged; the list keeps whatever it showed before.
                        TopLog.e(error.getMessage());

                    }
                }
        ));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_note;
    }

    @Override
    protected int getTitle() {
        return R.string.my_note;
    }
}
