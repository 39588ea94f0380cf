package com.talrovia.patient.model;

import java.util.List;

/**
 * 我的医生模型 .json文件反序列化
 */
public class DoctorIndexModel {

//	{"IndexModel": {
//        "consult": "提问",
//                "revisit": "复诊",
//                "tips":  "研究表明，适当的运动有助于保持抵抗力",
//                "customrongkey": "***", //请求客服聊天信息
//                "adcontents": [
//                *][原来逻辑，拿到这个最后一个返回,json必须有顺序]
//                *["居家预防有哪些，哪些注意事项，请告诉我！",
//                *"这些预防的药物有哪些副作用，但孕妇哺乳期能用不"],
//        "mydoctor": {
//        "doctorid": "22",  // 医生id
//                "doctorkey": "***",  // 用于传获取跟某个医生的聊天记录并且切换医生使用
//                "pic": "*******",  // 医生头像url
//                "name": "***",   //医生姓名
//                "postitle": "主任医师",//
//                "hospital": "***",//
//                "lineclinic": "进行中", // 进行中(蓝色) / 停诊中(蓝色) / 结束(灰色)
//                "isimgtext": "10条",
//                "isappoint": "",
//                "isvisit": ""
//    },
//        "doctors": {
//        "maxid": "2",// 最大索引id，与前端对比
//                "result": [
//        {
//        "pic": "******",  // 医生头像
//                "name": "***",  // 医生名字
//                "postitle": "主任医师",
//                "doctorid": "1",// 医生id
//                "doctorkey": "***",// 医生key
//        },
//        {
//        "pic": "******",  // 医生头像
//                "name": "***",  // 医生名字
//                "postitle": "主任医师",
//                "doctorid": "2",// 医生id
//                "doctorkey": "***",// 医生key
//        }
//      ]
//    }
//    },
//        "revist_tips": {
//        "title": "复诊建议主标题", //
//                "content": [ //
//        复诊建议",
//              复诊建议"
//          ],
//        "linkcode": "http://*******", //空说明不显示自由复诊
//                "linkkey": "请购买自由建议"
//    },
//        "ad_tips": {
//        "title": "限时特惠",
//                "titlelink": "http://**********",  //title跳转的链接，空为不可以跳转，
//                "type": "ad, direct", //  ad 广告， direct 直接，默认为ad
//
//                "contenttitle": "内容小标题", //
//                "contentimage": "*************",
//
//                "content": [ //
//        "复诊建议　　复诊建议",
//        "复诊建议 　　复诊建议"
//          ],
//        "imglink": "http://*******", //点击图片可以跳转到相应的链接，若为空“”则不可点击
//                "linkcode": "http://*******", // 空时，按钮不显示
//                "linkkey": "请购买自由建议"   // 空时，按钮不显示
//    }, },}
    public String tips;
    /**
     * The sample notes that the last entry is the one taken, so list order matters.
     */
    public List<String> adcontents;
    public DoctorAskMyDoctorModel mydoctor;
    /**
     * Holds maxid and the result list; the sample says maxid is compared on the client side.
     */
    public DoctorAskDoctorsModel doctors;
    /**
     * Key used to request customer-service chat messages, per the sample.
     */
    public String customrongkey;
    /**
     * consult and revisit carry labels such as 提问 and 复诊 in the sample.
     */
    public String consult;
    public String revisit;

    /**
     * Fields stay null until set; nothing here supplies empty lists or objects.
     */
    public DoctorIndexModel() {
    }

    /**
     * Seven arguments. The last three strings sit together and can swap unnoticed.
     */
    public DoctorIndexModel(String tips, List<String> adcontents, DoctorAskMyDoctorModel mydoctor, DoctorAskDoctorsModel doctors, String customrongkey, String consult, String revisit) {
        this.tips = tips;
        this.adcontents = adcontents;
        this.mydoctor = mydoctor;
        this.doctors = doctors;
        this.customrongkey = customrongkey;
        this.consult = consult;
        this.revisit = revisit;

    }
}
