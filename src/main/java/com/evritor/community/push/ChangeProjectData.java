/*
 * Outer holder for the switchable-project item type; ProjectInfo is a bean with name, URL and
 * image, and plain getters and setters.
 */
package com.evritor.community.push;

import java.io.Serializable;

/**
 * 切换项目推送的数据：可切换的项目列表项
 */
public class ChangeProjectData {

    /**
     * Being Serializable, items can go into Intent extras or Bundles.
     */
    public static class ProjectInfo implements Serializable {
        private String name;
        private String url;
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
