/*
 * Wraps the gift list under result.data. Each entry gives a game name, an icon and a message as
 * strings.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The gifts of the gift list.
 */
public class GiftBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * There are no setters or constructor, so every field is null until filled from outside.
         */
        public static class DataBean {
            private String list_Game;
            private String list_Icon;
            private String list_Msg;

            public String getList_Game() {
                return list_Game;
            }

            public String getList_Icon() {
                return list_Icon;
            }

            public String getList_Msg() {
                return list_Msg;
            }
        }
    }
}
