/*
 * Unlike the result-wrapped beans, this gift list sits at the top level: data is an array whose
 * entries Gson fills by exact key name, each with a code (cdk), message, game name and icon, all
 * as strings.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The user's gifts with their codes.
 */
public class MyGiftBeanTwo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cdk;
        private String con_Msg;
        private String list_Game;
        private String list_Icon;

        public String getCdk() {
            return cdk;
        }

        public String getCon_Msg() {
            return con_Msg;
        }

        public String getList_Game() {
            return list_Game;
        }

        public String getList_Icon() {
            return list_Icon;
        }
    }
}
