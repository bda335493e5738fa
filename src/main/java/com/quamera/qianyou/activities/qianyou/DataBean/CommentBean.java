/*
 * Wraps a game's comments under result.data. Each entry carries the commenter's name, icon, phone
 * and text as strings.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The comments of a tribe game.
 */
public class CommentBean {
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
         * Only getters exist here, so each field stays null until something outside the class
         * fills it.
         */
        public static class DataBean {
            private String user_Name;
            private String user_Icon;
            private String user_Phone;
            private String user_Content;

            public String getUser_Name() {
                return user_Name;
            }

            public String getUser_Icon() {
                return user_Icon;
            }

            public String getUser_Phone() {
                return user_Phone;
            }

            public String getUser_Content() {
                return user_Content;
            }
        }
    }
}
