package com.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter whose subclasses only create a holder (getViewHolder, using inflateLayout)
 * and report their size (getDataCount); each holder fills itself in setData(position).
 */
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    private ViewGroup parent;

    public abstract BaseViewHolder getViewHolder();

    public abstract int getDataCount();

    /**
     * Inflates a row layout for the RecyclerView that is asking for a holder.
     */
    public View inflateLayout(int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return getViewHolder();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * Hook for a click on the row at position; the app's rows hand their clicks straight to the
     * screen's own listener, so nothing more happens here.
     */
    public void performItemClick(int position, View view) {
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(int position);

        @Override
        public void onClick(View v) {
        }
    }
}
