/*
 * Pairs a list of ListBean items with a rule string. Each item carries an id, name, image, money
 * strings, a money1 list of name and value pairs, and a check flag. Amounts stay as strings, so
 * any arithmetic must parse them first.
 */
package com.cd.fatsc.network.bean;

import java.io.Serializable;
import java.util.List;

public class MyAddData {
    private List<ListBean> list;
    private String rule;

    public List<ListBean> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    /**
     * Implements Serializable, as does Money1Bean, so items with their money1 lists do not block
     * serialization; the outer MyAddData is not Serializable.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String image;
        private String total;
        private String money2;
        private String front_money;
        private List<Money1Bean> money1;
        /**
         * The only mutable field: setCheck lets callers mark an item as selected, and it starts
         * false.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTotal() {
            return total;
        }

        public String getMoney2() {
            return money2;
        }

        public String getFront_money() {
            return front_money;
        }

        public List<Money1Bean> getMoney1() {
            return money1;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class Money1Bean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
