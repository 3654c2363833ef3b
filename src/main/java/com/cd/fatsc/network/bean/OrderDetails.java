/*
 * Serializable order record: ids, order numbers, money, type and status codes, a list of
 * OrderGoodsBean lines, time strings, and service company and staff details. OrderGoodsBean is
 * Serializable too, so the goods lines do not block serializing an order.
 */
package com.cd.fatsc.network.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetails implements Serializable {
    private int order_id;
    private String order_no;
    private String out_trade_no;
    /**
     * money and each goods line's total_money are strings, so nothing here parses or rounds
     * amounts.
     */
    private String money;
    /**
     * order_type and order_status are int codes; order_type_str gives order_type as text, but
     * order_status has no text form here.
     */
    private int order_type;
    private String order_type_str;
    private int order_status;
    private List<OrderGoodsBean> order_goods;
    private String subscribe_time;
    private int num;
    /**
     * Company and staff each come as an int id plus headimg and name strings; an absent id reads
     * 0.
     */
    private int service_company_id;
    private String service_company_headimg;
    private String service_company_name;
    private int service_staff_id;
    private String service_staff_headimg;
    private String service_staff_name;
    private String remark;
    private String create_time;
    private String pay_time;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getMoney() {
        return money;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getOrder_type_str() {
        return order_type_str;
    }

    public int getOrder_status() {
        return order_status;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public int getNum() {
        return num;
    }

    public int getService_company_id() {
        return service_company_id;
    }

    public String getService_company_headimg() {
        return service_company_headimg;
    }

    public String getService_company_name() {
        return service_company_name;
    }

    public int getService_staff_id() {
        return service_staff_id;
    }

    public String getService_staff_headimg() {
        return service_staff_headimg;
    }

    public String getService_staff_name() {
        return service_staff_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public static class OrderGoodsBean implements Serializable {
        private int spot_id;
        private String image;
        private String name;
        private String total_money;
        private int score;
        private String comment;

        public int getSpot_id() {
            return spot_id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public int getScore() {
            return score;
        }

        /**
         * score and comment are the only fields in the order graph with setters, so a caller can
         * fill them in on an existing line; score starts at 0 and comment at null.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
