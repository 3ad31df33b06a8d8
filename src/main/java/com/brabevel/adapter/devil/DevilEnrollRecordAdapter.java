/*
 * Lists camp enrollments, each with its name, opening and closing dates and a status label.
 * onBindViewHolder fills the text and passes the status to setDevilStatus. That method stores the
 * label's layout colour and background in the view's tag, so recycled rows can be restored. For a
 * finished camp (status 4) the label becomes a button that starts the certificate fragment on the
 * SupportFragment given to the constructor.
 */
package com.brabevel.adapter.devil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.R;
import com.brabevel.bean.devil.DevilEnrollInfoBean;
import com.brabevel.fragment.devil.FragmentDevilCampCertificate;
import com.brabevel.listener.SoftClickListener;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class DevilEnrollRecordAdapter extends RecyclerView.Adapter<DevilEnrollRecordAdapter.ViewHolder> {

    private List<DevilEnrollInfoBean> mDevilEnrollInfoBeans;
    private Context mContext;
    private SupportFragment mSupportFragment;

    public DevilEnrollRecordAdapter(List<DevilEnrollInfoBean> devilEnrollInfoBeans, Context context, SupportFragment supportFragment) {
        mDevilEnrollInfoBeans = devilEnrollInfoBeans;
        mContext = context;
        mSupportFragment = supportFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item's root layout parameters from XML are not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_devil_enroll_record, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DevilEnrollInfoBean item = mDevilEnrollInfoBeans.get(position);
        holder.tvDevilName.setText(item.getName() + "魔鬼营");
        holder.tvDateInfo.setText(item.getBeginDate() + "开营，" + item.getEndDate() + "结营");
        setDevilStatus(item.getStatus(), holder.tvDevilStatus, item);
    }

    @Override
    public int getItemCount() {
        return mDevilEnrollInfoBeans.size();
    }

    /**
     * Status 3 shows "in progress" and 4 shows the certificate button. Any other value shows "not
     * started". Status 4 changes the colour, background and click listener; other statuses restore
     * the view's default colour and background and clear the click listener.
     */
    private void setDevilStatus(int status, TextView tvDevilStatus, DevilEnrollInfoBean item) {
        // The first bind of a given TextView saves its original text colours and background in its
        // tag. Later binds reuse that copy, because a status-4 bind may since have overwritten the
        // live values.
        if (tvDevilStatus.getTag() == null) {
            tvDevilStatus.setTag(new Object[]{tvDevilStatus.getTextColors(), tvDevilStatus.getBackground()});
        }
        if (status != 4) {
            Object[] defaults = (Object[]) tvDevilStatus.getTag();
            tvDevilStatus.setTextColor((ColorStateList) defaults[0]);
            tvDevilStatus.setBackground((Drawable) defaults[1]);
            tvDevilStatus.setOnClickListener(null);
            tvDevilStatus.setClickable(false);
        }
        if (status == 3) {
            tvDevilStatus.setText("进行中");
        } else if (status == 4) {
            tvDevilStatus.setText("结营证书");
            tvDevilStatus.setTextColor(ContextCompat.getColor(mContext, R.color.col_white));
            tvDevilStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rad15_d73156));

            // Every status-4 bind sets a new listener, replacing the one from the row's previous
            // item, so a click opens the certificate for the id of the enrollment currently shown.
            tvDevilStatus.setOnClickListener(SoftClickListener.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSupportFragment.start(FragmentDevilCampCertificate.newInstance(item.getId(), false,false));
                }
            }));
        } else {
            tvDevilStatus.setText("未开营");
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDevilName;
        TextView tvDateInfo;
        TextView tvDevilStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
