/*
 * Bean for a logged-in user's session: ids, tokens, display names, a head picture and several
 * flags, all held as strings behind unchecked getters and setters. The flags islogin, isdoctor and
 * isevaluate are text, so a check must compare against "true" by string equality rather than rely
 * on a boolean value.
 */
package com.talrovia.patient.model;

public class LoginDataModel {
	private String userid;
	private String utoken;
	private String nickname;//昵称
	private String othername;//真实名字
	private String headpic;//用户头像
	private String rongkey;//token的服务器IP
	private String rongtoken;//融云token
	private String islogin;//是否登录
	private String isdoctor;//是否为医生
	private String isevaluate;//是否需要强制评测
	private String ids;
	private String evaluateversion;
	private String remarkName;

	public String getRemarkName() {
		return remarkName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getOthername() {
		return othername;
	}
	public void setOthername(String othername) {
		this.othername = othername;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUtoken() {
		return utoken;
	}
	public void setUtoken(String utoken) {
		this.utoken = utoken;
	}
	public String getRongkey() {
		return rongkey;
	}
	public void setRongkey(String rongkey) {
		this.rongkey = rongkey;
	}
	public String getRongtoken() {
		return rongtoken;
	}
	public void setRongtoken(String rongtoken) {
		this.rongtoken = rongtoken;
	}
	//是否已经登录，"true"是已经登录，"false"则没有登录
	public String getIslogin() {
		// This getter returns the raw string, which is null when unset.
		// "true".equals(getIslogin()) reads null as not logged in without throwing, while
		// getIslogin().equals("true") would throw a NullPointerException.
		return islogin;
	}
	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}
	//是否是医生，"true"是医生，"false"不是医生
	public String getIsdoctor() {
		return isdoctor;
	}
	public void setIsdoctor(String isdoctor) {
		this.isdoctor = isdoctor;
	}
	//是否需要强制评估，"true"是需要，"false"不是需要
	public String getIsevaluate() {
		// The value is returned unparsed, so deciding whether evaluation is forced is left to the
		// caller.
		return isevaluate;
	}
	public void setIsevaluate(String isevaluate) {
		this.isevaluate = isevaluate;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getEvaluateversion() {
		return evaluateversion;
	}

	public void setEvaluateversion(String evaluateversion) {
		this.evaluateversion = evaluateversion;
	}

	@Override
	public String toString() {
		// Nine fields are printed; nickname, othername, headpic and remarkName do not appear in
		// this output.
		return "LoginDataModel{" +
				"userid='" + userid + '\'' +
				", utoken='" + utoken + '\'' +
				", rongkey='" + rongkey + '\'' +
				", rongtoken='" + rongtoken + '\'' +
				", islogin='" + islogin + '\'' +
				", isdoctor='" + isdoctor + '\'' +
				", isevaluate='" + isevaluate + '\'' +
				", ids='" + ids + '\'' +
				", evaluateversion='" + evaluateversion + '\'' +
				'}';
	}
}
