/*
 * Gson maps result.data onto a flat list of games by exact key name, each with a category string,
 * a name and an icon; unlike TribalBean's games, these entries carry no id, and missing keys leave
 * fields null.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The games of a tribe.
 */
public class TribalContentBean {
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
            private String category;
            private String list_Game;
            private String list_Icon;

            public String getCategory() {
                return category;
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
