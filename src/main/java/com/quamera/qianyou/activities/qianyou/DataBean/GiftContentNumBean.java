/*
 * Nests the gift records as result, then data, then each entry's getters. Each of these steps can
 * give null, since nothing in the class sets a value. An entry carries the list fields together
 * with the code, content, game instructions and use instructions.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * A gift: its code (cdk), texts, game and the lines of its content (msg_list).
 */
public class GiftContentNumBean {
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
            private String cdk;
            private String con_Msg;
            private String game_Instruct;
            private String use_Instruct;
            /**
             * list_Game, list_Icon and list_Msg match GiftBean's entry fields, so a list row and
             * its detail carry the same three values.
             */
            private String list_Game;
            private String list_Icon;
            private String list_Msg;
            /**
             * Holds nested description lines. It is null, not empty, when never filled.
             */
            private List<MsgListBean> msg_list;

            public String getCdk() {
                return cdk;
            }

            public String getCon_Msg() {
                return con_Msg;
            }

            public String getGame_Instruct() {
                return game_Instruct;
            }

            public String getUse_Instruct() {
                return use_Instruct;
            }

            public String getList_Game() {
                return list_Game;
            }

            public String getList_Icon() {
                return list_Icon;
            }

            public String getList_Msg() {
                return list_Msg;
            }

            public List<MsgListBean> getMsg_list() {
                return msg_list;
            }

            /**
             * One content line, holding a single description string.
             */
            public static class MsgListBean {
                private String description;

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
