/*
 * Gson fills a two-level tree by exact key name: result.data holds the tribes, and each tribe's
 * list holds its games. TribalContentActivity reads the whole tree and then picks one tribe by id.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The tribes (game groups) and the games of each.
 */
public class TribalBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * An int, so TribalContentActivity compares id.toString() with its string tribalId
             * extra; a tribe id of 7 matches the extra "7".
             */
            private int id;
            private String tribal_Name;
            private List<ListBean> list;

            public int getId() {
                return id;
            }

            public String getTribal_Name() {
                return tribal_Name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * Passed on as the comment_id extra when the game is tapped.
                 */
                private int id;
                private String list_Game;
                private String list_Icon;

                public int getId() {
                    return id;
                }

                public String getList_Game() {
                    return list_Game;
                }

                public String getList_Icon() {
                    return list_Icon;
                }
            }
        }
    }
}
