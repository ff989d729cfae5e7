/*
 * Holds the payload of a community post list. The outer bean wraps a list of AppForumPostsInfo,
 * and each one pairs one post body, a BbsForumPostsReturnBean, with its list of Appraisal replies.
 * Counts, flags and times all come as strings. Apart from the outer list, only likeNum can be
 * changed after parsing.
 */
package com.evritor.community.supero.data;

import java.io.Serializable;
import java.util.List;

/**
 * 社区帖子列表
 */
public class ServiceAppForumPostsInfo extends ServiceItemBean {
    /**
     * Stays null until something sets it.
     */
    private List<AppForumPostsInfo> appForumPostsInfoList;

    public List<AppForumPostsInfo> getAppForumPostsInfoList() {
        return appForumPostsInfoList;
    }

    public void setAppForumPostsInfoList(List<AppForumPostsInfo> appForumPostsInfoList) {
        this.appForumPostsInfoList = appForumPostsInfoList;
    }

    public static class AppForumPostsInfo extends ServiceItemBean {
        private BbsForumPostsReturnBean bbsForumPostsReturnBean;
        /**
         * Stays null when the response has no replies for this post.
         */
        private List<Appraisal> appraisalList;

        public BbsForumPostsReturnBean getBbsForumPostsReturnBean() {
            return bbsForumPostsReturnBean;
        }

        public List<Appraisal> getAppraisalList() {
            return appraisalList;
        }

        /**
         * The post body. Every value, counts such as appraisalNum and likeNum included, is a
         * String and may be null.
         */
        public static class BbsForumPostsReturnBean implements Serializable {
            private String id;
            private String title;
            private String userName;
            private String photoHead;
            private String goodsDesc;
            private String createTime;
            /**
             * Keeps the snake_case form, unlike the other fields, so its getter is
             * getIs_can_delete.
             */
            private String is_can_delete;
            private String upStatus;
            private String appraisalNum;
            private String likeNum;
            /**
             * Plain strings, one per image; null when absent.
             */
            private List<String> imageList;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhotoHead() {
                return photoHead;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIs_can_delete() {
                return is_can_delete;
            }

            public String getUpStatus() {
                return upStatus;
            }

            public String getAppraisalNum() {
                return appraisalNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            /**
             * The only post field that can change, so a like count can be rewritten in place, for
             * example from "3" to "4", without fetching again.
             */
            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public List<String> getImageList() {
                return imageList;
            }
        }

        /**
         * One reply, with userName, replyName and replyContent, all read-only.
         */
        public static class Appraisal implements Serializable {
            private String userName;
            private String replyName;
            private String replyContent;

            public String getUserName() {
                return userName;
            }

            public String getReplyName() {
                return replyName;
            }

            public String getReplyContent() {
                return replyContent;
            }
        }
    }
}
