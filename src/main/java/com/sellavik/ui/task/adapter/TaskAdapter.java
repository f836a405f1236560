/*
 * Binds task records to rows of a RecyclerView built on BaseRecycleAdapter, inflating
 * item_task_adapter for each row. On each bind the caller's click listener is attached and the
 * position is stored as the row's tag, so the listener can find the record again in its own list.
 * A row shows "Task " plus the task number, and shows a "Task Completed" label only when the
 * pending count is zero or less.
 */
package com.sellavik.ui.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.sellavik.R;
import com.sellavik.model.TaskModule;

import java.util.ArrayList;

public class TaskAdapter extends BaseRecycleAdapter {

    private Context context;
    private ArrayList<TaskModule.DataBean> tasklist;
    View.OnClickListener onClickListener;

    public TaskAdapter(Context context, View.OnClickListener onClickListener, ArrayList<TaskModule.DataBean> tasklist) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.tasklist = tasklist;

    }


    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new TaskAdapter.ViewHolder(inflateLayout(R.layout.item_task_adapter));
    }

    @Override
    public int getDataCount() {
        return tasklist.size();
    }

    /**
     * Only the reference is stored. Passing the list the adapter already holds, after changing it,
     * still redraws every row.
     */
    public void updateData(ArrayList<TaskModule.DataBean> tasklist) {
        this.tasklist = tasklist;
        notifyDataSetChanged();
    }

    private class ViewHolder extends BaseViewHolder {
        LinearLayout ll_task;
        TextView txt_task_name, txt_status;

        public ViewHolder(View view) {
            super(view);
            ll_task = (LinearLayout) view.findViewById(R.id.ll_task);
            txt_task_name = (TextView) view.findViewById(R.id.txt_task_name);
            txt_status = (TextView) view.findViewById(R.id.txt_status);

        }

        @Override
        public void setData(int position) {
            ll_task.setOnClickListener(onClickListener);
            // The tag is set again on every bind, so a recycled row reports the position it shows
            // now.
            ll_task.setTag(position);

            // pending_task must be a decimal integer string, or parseInt throws
            // NumberFormatException. For example, "2" hides the label and "0" shows it. INVISIBLE
            // keeps the label's space in the row.
            if (Integer.parseInt(tasklist.get(position).getPending_task()) > 0) {
                txt_status.setVisibility(View.INVISIBLE);
            } else {
                txt_status.setText("Task Completed");
                txt_status.setVisibility(View.VISIBLE);
            }

            txt_task_name.setText("Task " + tasklist.get(position).getTasknumber());
        }

        @Override
        public void onClick(View view) {
            // Unboxes the tag set in setData, so this assumes the view passed in is a bound row.
            performItemClick((Integer) view.getTag(), view);
        }
    }
}
