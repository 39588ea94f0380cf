/*
 * Holds one trend post in info and a page of its comments in commentlists. Each Comment carries
 * one ChildComment rather than a list of them.
 */
package com.talrovia.patient.model;

import java.util.List;

public class CbtiTrendInfo {

    public Info info;
    public CommentList commentlists;

    public static class Info {
        public String time;
        public String userid;
        public String trendid;
        public String othername;
        public String content;
        public String num;
        public String pic;
    }

    public static class CommentList {
        public String page;
        public List<Comment> lists;
    }

    public static class Comment {
        public String trendid;
        public String did;
        public String headpic;
        public String othername;
        public String userid;
        public String content;
        public String releasetime;
        /**
         * A single object, so each comment holds at most one reply here; it is null when there is
         * none.
         */
        public ChildComment childComment;
    }

    public static class ChildComment {
        public String did;
        public String trendid;
        public String parentid;
        public String touser;
        public String fromuser;
        public String headpic;
        public String fromuserid;
        public String content;
        public String releasetime;
    }

}
