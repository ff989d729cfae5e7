package com.evritor.community.supero.data;

public class ServiceAppForumPostsInfo extends ServiceItemBean {
}
