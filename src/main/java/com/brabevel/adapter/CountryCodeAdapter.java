/*
 * Shows country calling codes in a RecyclerView, one row per CountryCodeModel with the country
 * name and its code after a plus sign. The caller supplies the list and a click listener when
 * constructing the adapter. Each bound row hands taps to that listener along with the row's model,
 * so what a selection does is decided outside the adapter.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.CountryCodeModel;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as the caller's reference, so the row count and bound rows follow whatever that list
     * holds once the adapter is notified of changes.
     */
    private List<CountryCodeModel> list;
    private OnCountryClickListener onCountryClickListener;

    public CountryCodeAdapter(Context context, List<CountryCodeModel> list, OnCountryClickListener onCountryClickListener) {
        this.context = context;
        this.list = list;
        this.onCountryClickListener = onCountryClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindBean(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_country_name;
        TextView tv_country_code;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_country_name = (TextView) itemView.findViewById(R.id.tv_item_country_name);
            tv_country_code = (TextView) itemView.findViewById(R.id.tv_item_country_code);
        }

        void bindBean(final CountryCodeModel countryCodeModel) {
            tv_country_name.setText(countryCodeModel.getCountryName());
            // The plus sign is added here, so a model code of 86 is shown as +86.
            tv_country_code.setText("+" + countryCodeModel.getCode());
            // The listener is replaced on every bind so that a recycled row reports the model it
            // now shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check, so the listener given to the constructor must be
                    // non-null before any row is tapped.
                    onCountryClickListener.onClicked(countryCodeModel);
                }
            });

        }
    }

    public interface OnCountryClickListener {
        void onClicked(CountryCodeModel countryCodeModel);
    }
}
