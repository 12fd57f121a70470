/*
 * Holds the tracking records as a list of nested Item entries, each made of a time string and a
 * description string.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/** 物流跟踪应答（ems/query） */
public class LogisticsTrackingInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataInfo runs; entries keep whatever order they were set in.
	 */
	private List<Item> dataInfo;

	public List<Item> getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(List<Item> dataInfo) {
		this.dataInfo = dataInfo;
	}

	/** 一条物流记录：时间与描述 */
	public static class Item implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Kept as text, so sorting by it compares strings, not points in time.
		 */
		private String time;
		private String context;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContext() {
			return context;
		}

		public void setContext(String context) {
			this.context = context;
		}
	}
}
