/*
 * Wraps a list of EncyQues entries in typelist. The setter stores the caller's list reference and
 * the getter returns it unchanged.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

public class EncyQuesEntity extends SysResVo implements Serializable {

	private List<EncyQues> typelist;


	
	public List<EncyQues> getTypelist() {
		return typelist;
	}

	public void setTypelist(List<EncyQues> typelist) {
		this.typelist = typelist;
	}
	
}
