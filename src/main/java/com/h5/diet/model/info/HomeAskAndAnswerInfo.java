/*
 * Pairs a nested Ask question with a BMI string; both are set and read through plain accessors.
 */
package com.h5.diet.model.info;

/** 首页每日判断题：题目与用户当前的 BMI */
public class HomeAskAndAnswerInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private Ask ask;
	/**
	 * Stored as text, not a number; parse it before comparing it against any threshold.
	 */
	private String bmi;

	public Ask getAsk() {
		return ask;
	}

	public void setAsk(Ask ask) {
		this.ask = ask;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	/** 题目 */
	public static class Ask {
		/**
		 * Defaults to 0 if never set.
		 */
		private int id;
		private String title;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
