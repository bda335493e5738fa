package com.quamera.qianyou.activities.qianyou.DataBean;

/**
 * A switch or text answer: result.data is the value ("0"/"1" for switches).
 */
public class TestBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
