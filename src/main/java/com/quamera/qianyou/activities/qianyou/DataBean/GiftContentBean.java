/*
 * Wraps a gift's content lines under result.data, each a name and a message string.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The contents of a gift.
 */
public class GiftContentBean {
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
         * Only read access is given, so both fields stay null until filled from outside.
         */
        public static class DataBean {
            private String con_Name;
            private String con_Msg;

            public String getCon_Name() {
                return con_Name;
            }

            public String getCon_Msg() {
                return con_Msg;
            }
        }
    }
}
