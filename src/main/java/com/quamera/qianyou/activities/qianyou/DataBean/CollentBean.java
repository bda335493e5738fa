package com.quamera.qianyou.activities.qianyou.DataBean;

/**
 * The answer to collecting an account or taking a gift: the server's message.
 */
public class CollentBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
