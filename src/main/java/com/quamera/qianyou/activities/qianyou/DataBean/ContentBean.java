/*
 * Wraps one page of accounts on sale under result.data. Each entry has an id, list image and
 * title, new and old prices, and a shelf time.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The accounts on sale, one page.
 */
public class ContentBean {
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
             * id is a primitive int and reads 0 when unfilled, while the string fields stay null.
             */
            private int id;
            private String list_Img;
            private String list_Title;
            /**
             * Prices are kept as text, so any arithmetic needs parsing first.
             */
            private String new_Price;
            private String old_Price;
            private String shelf_Time;

            public int getId() {
                return id;
            }

            public String getList_Img() {
                return list_Img;
            }

            public String getList_Title() {
                return list_Title;
            }

            public String getNew_Price() {
                return new_Price;
            }

            public String getOld_Price() {
                return old_Price;
            }

            public String getShelf_Time() {
                return shelf_Time;
            }
        }
    }
}
