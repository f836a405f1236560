/*
 * Response model for video tasks: a BaseModel holding an ArrayList of DataBean rows. It overrides
 * the four error and message accessors with bodies that read and write the inherited error and
 * message fields directly. Its DataBean has the same counter fields as TaskModule.DataBean, with
 * uservideodetailid in place of usertaskdetailid. The two nested classes are distinct types, so a
 * row of one cannot be assigned to the other.
 */
package com.sellavik.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoTaskModel extends BaseModel implements Serializable {

    /**
     * Declared as ArrayList rather than List, so setData accepts only an ArrayList; null until
     * set.
     */
    private ArrayList<DataBean> data;

    /**
     * Reads the error field inherited from BaseModel, which must therefore be visible to this
     * subclass.
     */
    @Override
    public boolean isError() {
        return error;
    }

    @Override
    public void setError(boolean error) {
        this.error = error;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so that the rows in data can be serialized along with the model.
     */
    public static class DataBean implements Serializable{

        private String userid;
        private String tasknumber;
        private String total_task;
        private String pending_task;
        private String completedsubtaskcount;
        private String istaskcompleted;
        /**
         * The only field that differs from TaskModule.DataBean; the counters are Strings there as
         * well.
         */
        private String uservideodetailid;

        public String getUservideodetailid() {
            return uservideodetailid;
        }

        public void setUservideodetailid(String uservideodetailid) {
            this.uservideodetailid = uservideodetailid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getTasknumber() {
            return tasknumber;
        }

        public void setTasknumber(String tasknumber) {
            this.tasknumber = tasknumber;
        }

        public String getTotal_task() {
            return total_task;
        }

        public void setTotal_task(String total_task) {
            this.total_task = total_task;
        }

        public String getPending_task() {
            return pending_task;
        }

        public void setPending_task(String pending_task) {
            this.pending_task = pending_task;
        }

        public String getCompletedsubtaskcount() {
            return completedsubtaskcount;
        }

        public void setCompletedsubtaskcount(String completedsubtaskcount) {
            this.completedsubtaskcount = completedsubtaskcount;
        }

        public String getIstaskcompleted() {
            return istaskcompleted;
        }

        public void setIstaskcompleted(String istaskcompleted) {
            this.istaskcompleted = istaskcompleted;
        }
    }
}
