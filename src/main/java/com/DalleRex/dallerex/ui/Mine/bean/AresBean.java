/*
 * Three nested types mirror the levels of the tree: ListBean holds ChildBeanX entries, which hold
 * ChildBean leaves. A lookup walks list, then getChild, then getChild again. All three types have
 * getters only.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import java.util.List;

/**
 * The region tree of the bundled region.json: province, city and district, each with id, name and children.
 */
public class AresBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The top level; child holds the next level down.
     */
    public static class ListBean {

        private String id;
        private String name;
        private List<ChildBeanX> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        /**
         * The middle level, with the same id and name shape and ChildBean children.
         */
        public static class ChildBeanX {

            private String id;
            private String name;
            private List<ChildBean> child;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * The bottom level has no child field, so the tree ends here.
             */
            public static class ChildBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
