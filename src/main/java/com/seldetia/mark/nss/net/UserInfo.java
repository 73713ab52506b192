/*
 * Holds the type 1 user_info answer that Gson builds: a status and one fm_info record, which adds
 * machine, task and work fields to the PersonInfo ones.
 */
package com.seldetia.mark.nss.net;

import com.seldetia.mark.nss.volley.BaseVO;

/**
 * user_info's answer for farm machinery (type 1): one person's fm_info.
 */
public class UserInfo extends BaseVO {
    private int status;
    /**
     * Null when the answer lacks fm_info.
     */
    private FmInfoBean fm_info;

    /**
     * Role 1 employs, 2 owns machines, 3 helps with farm work.
     */
    public static class FmInfoBean extends PersonInfo {
        /**
         * Every extra field keeps the string that was sent, work_price too, so no number parsing
         * happens here; a key missing from the JSON leaves its field null.
         */
        private String task_machine;
        private String task_address;
        private String task_remark;
        private String machine;
        private String work_address;
        private String work_price;
        private String remark;
        private String work_type;

        public String getTask_machine() {
            return task_machine;
        }

        public String getTask_address() {
            return task_address;
        }

        public String getTask_remark() {
            return task_remark;
        }

        public String getMachine() {
            return machine;
        }

        public String getWork_address() {
            return work_address;
        }

        public String getWork_price() {
            return work_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getWork_type() {
            return work_type;
        }
    }

    /**
     * The status as the server sent it; nothing in this class checks it.
     */
    public int getStatus() {
        return status;
    }

    public FmInfoBean getFm_info() {
        return fm_info;
    }
}
