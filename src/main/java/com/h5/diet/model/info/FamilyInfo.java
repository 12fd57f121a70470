/*
 * Wraps a list of Person entries. The list is stored and returned by reference and is null until
 * set.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Person;

import java.util.List;

/** 家人列表 */
public class FamilyInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	private List<Person> personList;

	public List<Person> getPersonList() {
		return personList;
	}

	public void setPersonList(List<Person> personList) {
		this.personList = personList;
	}
}
