/*
 * Serializable holder for one sleep-advice entry: a name, title and icon URL, plus four sections
 * (factor, what, risks, advices), each with its own heading text in a matching title field. Risks
 * and advices are lists of strings; the other content fields are single strings.
 */
package com.talrovia.patient.bean;

import java.io.Serializable;
import java.util.List;

public class SleepAdviceVo implements Serializable {
	private String name;
	private String title;
	private String factor;
	private String what;
	/**
	 * Java serialization of this object also serializes these lists, so any list stored here must
	 * be Serializable too.
	 */
	private List<String> risks;
	private List<String> advices;
	private String factorTitle;
	private String whatTitle;
	private String risksTitle;
	private String advicesTitle;

	private String iconUrl;

	public String getFactorTitle() {
		return factorTitle;
	}

	/**
	 * Prints all eleven fields; the lists appear through their own toString, such as [a, b].
	 */
	@Override
	public String toString() {
		return "SleepAdviceVo [name=" + name + ", title=" + title + ", factor="
				+ factor + ", what=" + what + ", risks=" + risks
				+ ", advices=" + advices + ", factorTitle=" + factorTitle
				+ ", whatTitle=" + whatTitle + ", risksTitle=" + risksTitle
				+ ", advicesTitle=" + advicesTitle + ", iconUrl=" + iconUrl
				+ "]";
	}

	public void setFactorTitle(String factorTitle) {
		this.factorTitle = factorTitle;
	}

	public String getWhatTitle() {
		return whatTitle;
	}

	public void setWhatTitle(String whatTitle) {
		this.whatTitle = whatTitle;
	}

	public String getRisksTitle() {
		return risksTitle;
	}

	public void setRisksTitle(String risksTitle) {
		this.risksTitle = risksTitle;
	}

	public String getAdvicesTitle() {
		return advicesTitle;
	}

	public void setAdvicesTitle(String advicesTitle) {
		this.advicesTitle = advicesTitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFactor() {
		return factor;
	}

	public void setFactor(String factor) {
		this.factor = factor;
	}

	public String getWhat() {
		return what;
	}

	public void setWhat(String what) {
		this.what = what;
	}

	public List<String> getRisks() {
		return risks;
	}

	/**
	 * Keeps the given list rather than a copy; getRisks hands back that same list, and setAdvices
	 * and getAdvices behave the same way.
	 */
	public void setRisks(List<String> risks) {
		this.risks = risks;
	}

	public List<String> getAdvices() {
		return advices;
	}

	public void setAdvices(List<String> advices) {
		this.advices = advices;
	}

}
