/*
 * Carries one step of a question flow: a list of EncyAsk questions, an EncyAskType, and three
 * score-related values (point as text, dayPoint and max as ints). The accessors only store and
 * return these values.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

public class EncyAskEntity extends SysResVo implements Serializable {

	private String point; //	 结束状态的时候需要用的字段

	private int dayPoint; //	 结束状态的时候需要用的字段

	/**
	 * max and dayPoint are primitive ints that read 0 when they were never set, while point is a
	 * String that reads null in that case.
	 */
	private int max; //	 选择题所选择的分数

	private List<EncyAsk> ask;//	问题集合

	private EncyAskType type;
	
	

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public int getDayPoint() {
		return dayPoint;
	}

	public void setDayPoint(int dayPoint) {
		this.dayPoint = dayPoint;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public List<EncyAsk> getAsk() {
		return ask;
	}

	public EncyAskType getType() {
		return type;
	}

	public void setType(EncyAskType type) {
		this.type = type;
	}

	public void setAsk(List<EncyAsk> ask) {
		this.ask = ask;
	}
	
	
}
