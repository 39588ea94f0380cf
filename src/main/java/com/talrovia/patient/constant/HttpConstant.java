/*
 * Holds the server base addresses and fixed request settings as interface constants, which are
 * implicitly public static final. Each middleString value is the matching domain value with its
 * scheme removed, so a debug or release pair must be changed together.
 */
package com.talrovia.patient.constant;

public interface HttpConstant {
    String DOMAIN = "http://203.0.113.10:8083/patient/";
    String DOMAINViDEO = "http://203.0.113.10:8083/patient/";
    String domainDebug = "http://203.0.113.10:8083/patient/";
    String domainRelease = "https://backend.example/v3/patient/";

    String middleString = "203.0.113.10:8083/patient/";
    String middleStringDebug = "203.0.113.10:8083/patient/";
    String middleStringRelease = "backend.example/v3/patient/";

    String ALGORITHM = "RSA";
    String APPEngName = "lghsm365";
    String APP_CANNEL = "samsung";
    long serviceId = 144284;
    String APPKEY = "YOUR_APP_KEY";
    /**
     * The key is kept as one literal with embedded \n line breaks between its chunks.
     */
    String RSA_PUBLICE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3LlLQIQMYCicNCKqP0AK8jIpt\nZpAZlr8SqNTDXBC0vGYQJuxytyuJZkQouvxqS4JQ1qcl7jsty1rwpB2olxt+w+Qt\nSOF1o0NV7yHmDCIpGBLgVpbfdQXtZOaFUnHKe8Ls45jucMCAlk7c3Yf9fEvuCxoC\nOgDZqpCd20nf9OQ6swIDAQAB";
}
