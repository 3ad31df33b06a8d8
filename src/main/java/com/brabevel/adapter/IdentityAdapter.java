/*
 * Shows a list of Identity choices as tappable labels and remembers the last tapped position for
 * highlighting. A tap records the position, reports it through the SelectListener, redraws every
 * row so only that row uses the checked style, and then pushes FragmentChooseTarget for the chosen
 * identity onto the host fragment. setListener must be called before the first tap, because
 * onClick calls the listener without a null check.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.register.Identity;
import com.brabevel.callback.SelectListener;
import com.brabevel.fragment.register.FragmentChooseTarget;

import java.util.List;

public class IdentityAdapter extends RecyclerView.Adapter<IdentityAdapter.ViewHolder> {

    private List<Identity> data;
    private Context context;
    /**
     * -1 means nothing is checked, so every row is drawn unchecked on first display.
     */
    private int checkPosition = -1;
    private SelectListener listener;

    private BaseFragment fragment;

    public IdentityAdapter(BaseFragment fragment, List<Identity> data) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent here and reused by onBindViewHolder to load drawables and colors.
        context = parent.getContext();
        // Inflated with a null root, so this call applies no layout params from a parent.
        View view = View.inflate(context, R.layout.item_choose_identity_target, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Identity identity = data.get(position);
        holder.tv.setText(identity.getIdentity());
        if (checkPosition == position) {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_checked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.bg_cb_unchecked));
            holder.tv.setTextColor(context.getResources().getColor(R.color.col_323640));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured when the row was bound, not a value read again at click
                // time.
                checkPosition = position;
                listener.select(position);
                // Redraws every row so the previously checked row loses its highlight.
                notifyDataSetChanged();

                fragment.start(FragmentChooseTarget.newInstance(identity));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }

    }

}
