/*
 * Bundles one WSDetailInfo with two WSGraphInfo lists over SysResVo, each set and read through
 * plain accessors.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 手环详情页数据：数值、当日曲线（waveline）和历史曲线（graph）
 */
public class WSDetailEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private WSDetailInfo detail;
	/**
	 * waveline and graph share the WSGraphInfo type but are separate lists; both are null until
	 * set and are held by reference.
	 */
	private List<WSGraphInfo> waveline;
	private List<WSGraphInfo> graph;

	public WSDetailInfo getDetail() {
		return detail;
	}

	public void setDetail(WSDetailInfo detail) {
		this.detail = detail;
	}

	public List<WSGraphInfo> getWaveline() {
		return waveline;
	}

	public void setWaveline(List<WSGraphInfo> waveline) {
		this.waveline = waveline;
	}

	public List<WSGraphInfo> getGraph() {
		return graph;
	}

	public void setGraph(List<WSGraphInfo> graph) {
		this.graph = graph;
	}
}
