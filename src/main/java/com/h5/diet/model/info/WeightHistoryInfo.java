/*
 * Wraps a weight-history reply as a list of entries, each pairing a display date with a weight
 * kept as text; both the wrapper and each entry are serializable.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 体重历史记录（manageweight/hisdata 的应答，列表名 weights）
 */
public class WeightHistoryInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the reply carried no weights list, so callers must check before iterating.
	 */
	private List<Weight> weights;

	public List<Weight> getWeights() {
		return weights;
	}

	public void setWeights(List<Weight> weights) {
		this.weights = weights;
	}

	/** 一条体重记录：dateTxt 显示的日期（当天为"今天"），weight 体重(kg) */
	public static class Weight implements Serializable {

		private static final long serialVersionUID = 1L;

		private String dateTxt;
		/**
		 * Kept as text, so any numeric formatting is left to whoever displays it.
		 */
		private String weight;

		public String getDateTxt() {
			return dateTxt;
		}

		public void setDateTxt(String dateTxt) {
			this.dateTxt = dateTxt;
		}

		public String getWeight() {
			return weight;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}
	}
}
