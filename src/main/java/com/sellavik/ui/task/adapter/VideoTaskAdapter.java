/*
 * Binds video-task records to item_task_adapter rows and follows the same steps as TaskAdapter. On
 * each bind the row gets the caller's click listener and its position as a tag. The status label
 * is shown only when the pending count parses to zero or less. The title is "Video Task" joined
 * directly to the task number, so "7" is shown as "Video Task7".
 */
package com.sellavik.ui.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseRecycleAdapter;
import com.sellavik.R;
import com.sellavik.model.VideoTaskModel;

import java.util.ArrayList;

public class VideoTaskAdapter extends BaseRecycleAdapter {

    private Context context;
    /**
     * Kept by reference. The list activity passes its own list, so items it adds show up after
     * updateData or notifyDataSetChanged.
     */
    private ArrayList<VideoTaskModel.DataBean> tasklist;
    View.OnClickListener onClickListener;

    public VideoTaskAdapter(Context context, View.OnClickListener onClickListener, ArrayList<VideoTaskModel.DataBean> tasklist) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.tasklist = tasklist;

    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new VideoTaskAdapter.ViewHolder(inflateLayout(R.layout.item_task_adapter));
    }

    @Override
    public int getDataCount() {
        return tasklist.size();
    }

    public void updateData(ArrayList<VideoTaskModel.DataBean> tasklist) {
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
            // The click listener reads this tag to find the record. It is rewritten on every bind
            // because rows are recycled.
            ll_task.setTag(position);

            // pending_task must parse as an int, or NumberFormatException is thrown during
            // binding. A value of "1" hides the label, and "0" or a negative value shows "Task
            // Completed".
            if (Integer.parseInt(tasklist.get(position).getPending_task()) > 0) {
                txt_status.setVisibility(View.INVISIBLE);
            } else {
                txt_status.setText("Task Completed");
                txt_status.setVisibility(View.VISIBLE);
            }

            txt_task_name.setText("Video Task" + tasklist.get(position).getTasknumber());
        }

        @Override
        public void onClick(View view) {
            performItemClick((Integer) view.getTag(), view);
        }
    }
}
