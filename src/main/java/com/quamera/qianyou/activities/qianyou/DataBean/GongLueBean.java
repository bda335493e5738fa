/*
 * Nests the strategy list as result.data. Readers step through result, then data, then each
 * entry's getters.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The strategies: title, image and time of each.
 */
public class GongLueBean {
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
             * id is a primitive int and reads 0 when unfilled. time stays the raw string and is
             * not parsed.
             */
            private int id;
            private String title;
            private String image;
            private String time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
