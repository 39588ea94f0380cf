// Stand-in for AgentWebX5 (not served): how a link that another app must open is handled.
package com.just.agentwebX5;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
