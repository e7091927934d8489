/*
 * Holds two advert lists under result_data, one for the banner and one for the middle slot. Both
 * share the AdvertBean shape: a link type id, a link URL, a name and an image URL.
 */
package com.milefen.bean;

import java.util.List;

public class BanKuaiLunBo {
    private ResultDataBean result_data;
    public ResultDataBean getResult_data() { return result_data; }

    public static class ResultDataBean {
        private List<AdvertBean> advert_banner;
        private List<AdvertBean> advert_middle;
        public List<AdvertBean> getAdvert_banner() { return advert_banner; }
        public List<AdvertBean> getAdvert_middle() { return advert_middle; }

        public static class AdvertBean {
            /**
             * link_type_id is an int, so it reads 0 when never set.
             */
            private int link_type_id;
            private String link_url;
            private String adv_name;
            private String img_url;
            public int getLink_type_id() { return link_type_id; }
            public String getLink_url() { return link_url; }
            public String getAdv_name() { return adv_name; }
            public String getImg_url() { return img_url; }
        }
    }
}
