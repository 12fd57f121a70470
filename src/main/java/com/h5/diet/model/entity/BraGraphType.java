/*
 * Serializable response for one bracelet chart. The current value and both bounds are Strings, so
 * drawing them needs parsing, e.g. "60" becomes 60.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;
import java.io.Serializable;
import java.util.List;

/**
 * 手环图表的一项：今日值、区间上下限和各日的点
 */
public class BraGraphType extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String curval; // 今日值
	private String min;
	private String max;
	/**
	 * Points of the series, null until setGraph is called, so check it before iterating.
	 */
	private List<Graph> graph;

	public String getCurval() {
		return curval;
	}

	public void setCurval(String curval) {
		this.curval = curval;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public List<Graph> getGraph() {
		return graph;
	}

	public void setGraph(List<Graph> graph) {
		this.graph = graph;
	}
}
