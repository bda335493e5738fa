/*
 * Gson, used by the Retrofit client behind BannerService.getGoods, fills these classes by matching
 * each field name exactly to a JSON key, so a renamed field just stays null. The reply nests as
 * result, then ResultBean, then list_result, then a data list of preview entries. There are only
 * getters, so values come only from parsing. A key the reply lacks leaves its field null, and
 * every leaf value, prices and day counts included, is kept as text.
 */
package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * An account on sale: its game, region, price, texts, collect state ("1" = collected) and
 * preview images.
 */
public class GoodsBean {
    /**
     * Null when the reply has no result key, and every other getter is reached through it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String status;
        private String game_Icon;
        private String game_Name;
        private String game_Code;
        private String game_Region;
        private String game_Msg;
        private String game_Introduct;
        private String list_Title;
        private String new_Price;
        private String shelf_Time;
        private String create_Days;
        private String collect;
        /**
         * Preview images sit two levels down: getList_result().getData() gives the list, with one
         * preview string per entry.
         */
        private ListResultBean list_result;

        public String getStatus() {
            return status;
        }

        public String getGame_Icon() {
            return game_Icon;
        }

        public String getGame_Name() {
            return game_Name;
        }

        public String getGame_Code() {
            return game_Code;
        }

        public String getGame_Region() {
            return game_Region;
        }

        public String getGame_Msg() {
            return game_Msg;
        }

        public String getGame_Introduct() {
            return game_Introduct;
        }

        public String getList_Title() {
            return list_Title;
        }

        public String getNew_Price() {
            return new_Price;
        }

        public String getShelf_Time() {
            return shelf_Time;
        }

        public String getCreate_Days() {
            return create_Days;
        }

        public String getCollect() {
            return collect;
        }

        public ListResultBean getList_result() {
            return list_result;
        }

        public static class ListResultBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String preview;

                public String getPreview() {
                    return preview;
                }
            }
        }
    }
}
