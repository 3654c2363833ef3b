/*
 * Detail record for one call: the same scalar fields as a RoleData entry, plus a child list of
 * ChildBean rows and a top list of TopBean rows. Unlike RoleData's entries, it is not
 * Serializable. All fields are read-only.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class RoleDetailsData {
    private int call_id;
    private String image;
    private String title;
    private String label;
    private String address;
    private String start_time;
    private String end_time;
    private String rule_content;
    private int status;
    private int type_id;
    /**
     * count and role_count are independent ints; nothing here checks them against the size of the
     * child list.
     */
    private int count;
    private int role_count;
    private String extra_actor_money;
    /**
     * child and top are null, not empty, when absent, so callers check before iterating.
     */
    private List<ChildBean> child;
    private List<TopBean> top;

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

    public String getRule_content() {
        return rule_content;
    }

    public int getStatus() {
        return status;
    }

    public int getType_id() {
        return type_id;
    }

    public int getCount() {
        return count;
    }

    public int getRole_count() {
        return role_count;
    }

    public String getExtra_actor_money() {
        return extra_actor_money;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public List<TopBean> getTop() {
        return top;
    }

    /**
     * One child row; it repeats its call_id and adds call_actor_id, a money string, int sex and
     * count, and actor_role, actor_post and introduce text.
     */
    public static class ChildBean {
        private int call_id;
        private int call_actor_id;
        private String money;
        private int sex;
        private String actor_role;
        private String actor_post;
        private String introduce;
        private int count;

        public int getCall_id() {
            return call_id;
        }

        public int getCall_actor_id() {
            return call_actor_id;
        }

        public String getMoney() {
            return money;
        }

        public int getSex() {
            return sex;
        }

        public String getActor_role() {
            return actor_role;
        }

        public String getActor_post() {
            return actor_post;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * One top row: an apply_id, headimg and nickname with an int vote_num; any order of the top
     * list comes from whoever fills it, not from this class.
     */
    public static class TopBean {
        private int apply_id;
        private String headimg;
        private String nickname;
        private int vote_num;

        public int getApply_id() {
            return apply_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public int getVote_num() {
            return vote_num;
        }
    }
}
