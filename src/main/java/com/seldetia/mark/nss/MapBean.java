/*
 * Holds the near_list answer that Gson fills: a status and a list of entries, each a user id, a
 * role and coordinates.
 */
package com.seldetia.mark.nss;

import com.seldetia.mark.nss.volley.BaseVO;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * near_list's answer: the people of one type inside the map's bounds.
 */
public class MapBean extends BaseVO {
    private int status;
    /**
     * Null when the answer has no data key.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so an entry can travel in an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        private String user_id;
        private int role;
        private double latitude;
        private double longitude;

        public String getUser_id() {
            return user_id;
        }

        public int getRole() {
            return role;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Two entries are equal only when the id, the role and both coordinates match exactly; the
         * doubles are compared with ==, so 30.0 and 30.0000001 differ.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DataBean)) {
                return false;
            }
            DataBean other = (DataBean) o;
            return Objects.equals(user_id, other.user_id) && role == other.role
                    && latitude == other.latitude && longitude == other.longitude;
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields, so equal entries give equal hashes.
            return Objects.hash(user_id, role, latitude, longitude);
        }
    }
}
