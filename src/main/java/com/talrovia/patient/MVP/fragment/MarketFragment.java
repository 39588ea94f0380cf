package com.talrovia.patient.MVP.fragment;

/**
 * MainActivity's fourth tab and MarketActivity's page. It is DiscoverFragment (layout
 * fragment_discover_and_market, pages 线上服务 and 活动), which answers the same
 * goto_topic / goto_market / goto_active / yl_goto_hd events that MainActivity posts when it
 * switches to this tab; this name lets it serve where the hosts ask for MarketFragment.
 */
public class MarketFragment extends DiscoverFragment {
}
