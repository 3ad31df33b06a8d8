/*
 * Builds the contact list synchronously when onSafeActivityCreated runs. It queries phone rows
 * from the contacts provider, sorted by display name, and inflates one row per result into a
 * linear layout. If no rows were added, it shows the empty label.
 */
package com.brabevel.fragment.group;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;

/**
 * 通讯录好友页：列出通讯录中的联系人（需要 READ_CONTACTS 权限，由 FragmentFoundFriends 申请）
 */
public class FragmentContactUser extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_user;
    }

    @Override
    protected String getTitleStr() {
        return "通讯录好友";
    }

    @Override
    public void onSafeActivityCreated() {
        LinearLayout llContactList = rootView.findViewById(R.id.ll_contact_list);
        TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
        // Clearing first stops rows from doubling if this runs again on the same root view.
        llContactList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each row is a phone entry, not a person, so a contact with two numbers appears twice.
        // The projection fixes column 0 as the name and column 1 as the number.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    View item = inflater.inflate(R.layout.item_contact_user, llContactList, false);
                    ((TextView) item.findViewById(R.id.tv_contact_name)).setText(cursor.getString(0));
                    ((TextView) item.findViewById(R.id.tv_contact_phone)).setText(cursor.getString(1));
                    llContactList.addView(item);
                }
            } finally {
                cursor.close();
            }
        }
        // The label depends only on the rows added, so it also shows when the query returned a
        // null cursor.
        tvEmpty.setVisibility(llContactList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
