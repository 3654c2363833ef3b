/*
 * Nests three levels of code-and-name records: Area wraps AreaBean, whose sub list holds Cities,
 * whose sub list holds Counties. Area itself has no fields and only scopes the nested types.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class Area {

    /**
     * Top level of the tree; code is an int, so a missing value reads as 0, and a missing sub list
     * reads as null rather than empty.
     */
    public static class AreaBean {
        private int code;
        private String name;
        private List<Cities> sub;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Cities> getSub() {
            return sub;
        }

        public void setSub(List<Cities> sub) {
            this.sub = sub;
        }

        /**
         * Middle level, shaped like AreaBean with the same int code, name and sub list, one level
         * further down.
         */
        public static class Cities {
            private int code;
            private String name;
            private List<Counties> sub;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSub(List<Counties> sub) {
                this.sub = sub;
            }

            /**
             * Leaf level with no sub list; check is a boolean that starts false and is read
             * through isCheck.
             */
            public static class Counties {
                private int code;
                private String name;
                private boolean check;

                public int getCode() {
                    return code;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isCheck() {
                    return check;
                }
            }
        }
    }
}
