package com.quamera.qianyou.activities.qianyou.DataBean;

import java.util.List;

/**
 * The home banners: each banner's image and the game (gid) it opens.
 */
public class BaanerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private String gid;

        public String getImage() {
            return image;
        }

        public String getGid() {
            return gid;
        }
    }
}
