/*
 * Holds the user_info answer for any type other than 1: a status and one vp_info record, which
 * adds supply and demand fields to the PersonInfo ones.
 */
package com.seldetia.mark.nss.net;

import com.seldetia.mark.nss.volley.BaseVO;

/**
 * user_info's answer for vegetable prices (other types): one person's vp_info.
 */
public class UserInfob extends BaseVO {
    /**
     * The status as the server sent it; nothing in this class checks it.
     */
    private int status;
    /**
     * Null when the answer lacks vp_info.
     */
    private VpInfoBean vp_info;

    /**
     * Role 1 supplies vegetables, 2 is a greengrocer.
     */
    public static class VpInfoBean extends PersonInfo {
        /**
         * Every extra field keeps the string that was sent, vegetable_price and quantity too; a
         * key missing from the JSON leaves its field null.
         */
        private String vp_category;
        private String supply_address;
        private String vegetable_price;
        private String supply_remark;
        private String demand_address;
        private String quantity;
        private String demand_remark;

        public String getVp_category() {
            return vp_category;
        }

        public String getSupply_address() {
            return supply_address;
        }

        public String getVegetable_price() {
            return vegetable_price;
        }

        public String getSupply_remark() {
            return supply_remark;
        }

        public String getDemand_address() {
            return demand_address;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getDemand_remark() {
            return demand_remark;
        }
    }

    public int getStatus() {
        return status;
    }

    public VpInfoBean getVp_info() {
        return vp_info;
    }
}
