/*
 * Response model for a task list: a BaseModel holding a list of DataBean rows, each one task entry
 * for a user with its counts kept as strings. Both classes implement Serializable, so the object
 * can be put into a Bundle or Intent extra as long as the list implementation is serializable too.
 */
package com.sellavik.model;

import java.io.Serializable;
import java.util.List;

public class TaskModule extends BaseModel implements Serializable {

    /**
     * Null until setData is called. The setter stores the caller's list reference, so later
     * changes to that list show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * All seven fields are Strings, the numeric-looking ones included. A caller must parse a
         * value such as total_task "5" with Integer.parseInt before doing arithmetic, and an empty
         * or null value throws NumberFormatException there.
         */
        private String usertaskdetailid;
        private String userid;
        private String tasknumber;
        private String total_task;
        private String pending_task;
        private String completedsubtaskcount;
        /**
         * Completion flag kept as text; no boolean conversion happens here.
         */
        private String istaskcompleted;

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

        public String getUsertaskdetailid() {
            return usertaskdetailid;
        }

        public void setUsertaskdetailid(String usertaskdetailid) {
            this.usertaskdetailid = usertaskdetailid;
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
