package com.talrovia.patient.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 医嘱-推荐课程 .json文件反序列化
 */
public class DoctorAdviceTrainModel {

    public String num;
    public Consult consult;
    public List<Music> music;
    public NowVideo nowvideo;
//
//    "num": "推荐课程为6节",
//            "nowvideo": {"title": "孕期的饮食","status": "直播中","class": "curricula",//curricula为可以点击,null为不可进入
//            "module": "ast",
//            "extra": {
//                "did": "942",
//                "type": "video"
//            }
//        },
//        "music": [{"period": "2","title": "第2节","extra": {
//            "did": "942",
//                    "major_type": "relaxation"},
//                },
//                //消息推送时就会有下面的data ,否则无此节点
//                ["title": "产后如何休息",//
//            "status":"通过",
//            "display":"0" ,
//            "icontype":"1" ,//1为铃铛
//            "data":{"smbmoney":"33333"//健康宝金额
//        },
//        ]
//        }],// 若是"热身"对应值为“热身”，“拉伸”为“拉伸”  "period": "1",
//
//            "consult": { //type为0关注   type为3回直播间 不会显示下面这段
//                "doctorid":"19",
//                        "doctorunquid":"***"
//            }
//}


    //以上用到的三个子模型
    public static class Consult {
        public String doctorid;
        public String doctorunquid;
    }

    public static class Music {
        public String period; //节数 //消息推送时就会有下面的data ,否则无此节点
        public String title;
        public Extra extra;

        /**
         * Not the same class as NowVideo.Extra; qualify each by its outer class to avoid mixing
         * them.
         */
        public static class Extra {
            public String did;
            public String major_type;
        }
    }

    public static class NowVideo {
        public String title;
        public String status;
        /**
         * The JSON key is the reserved word class, so the field takes another name and this
         * annotation maps it back.
         */
        @SerializedName("class")
        public String className; //若是null为不可点击
        public String module;
        public Extra extra;

        public static class Extra {
            /**
             * An int here, while Music.Extra.did is a string. The sample's quoted "942" must parse
             * as a number, or reading fails.
             */
            public int did;
            public String type;
        }
    }
}
