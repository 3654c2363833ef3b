/*
 * Wraps a list of ListBean entries, each describing one call: call_id, image, title, label,
 * address, start and end times, status, type_id, role_count, count, extra_actor_money and
 * rule_content. All fields are read-only.
 */
package com.cd.fatsc.network.bean;

import java.io.Serializable;
import java.util.List;

public class RoleData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a single entry can be serialized on its own; the outer RoleData is not.
     */
    public static class ListBean implements Serializable {
        private int call_id;
        private String image;
        private String title;
        private String label;
        private String address;
        private String start_time;
        private String end_time;
        private int status;
        private int type_id;
        /**
         * role_count and count are separate ints with nothing here relating them, and both read 0
         * when absent.
         */
        private int role_count;
        private int count;
        /**
         * extra_actor_money is a string, so amounts are not parsed here.
         */
        private String extra_actor_money;
        private String rule_content;

        public int getCall_id() {
            return call_id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType_id() {
            return type_id;
        }

        public int getRole_count() {
            return role_count;
        }

        public int getCount() {
            return count;
        }

        public String getExtra_actor_money() {
            return extra_actor_money;
        }

        public String getRule_content() {
            return rule_content;
        }
    }
}
