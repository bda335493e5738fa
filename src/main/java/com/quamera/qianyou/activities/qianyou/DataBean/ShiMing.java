package com.quamera.qianyou.activities.qianyou.DataBean;

/**
 * The answer to a real-name check or an account cancel: a status and the server's message.
 */
public class ShiMing {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
