/*
 * Holds one lazily created, process-wide list of PageVisit records. getInstance is synchronized,
 * so concurrent first calls still create a single instance.
 */
package com.h5.diet.manager;

import com.h5.diet.model.entity.PageVisit;

import java.util.ArrayList;
import java.util.List;

/** 内存中待上传的页面访问记录 */
public class VisitManager {

	private static VisitManager instance;

	private final List<PageVisit> visits = new ArrayList<PageVisit>();

	public static synchronized VisitManager getInstance() {
		if (instance == null) {
			instance = new VisitManager();
		}
		return instance;
	}

	/**
	 * Returns the live ArrayList, so callers add to it or clear it directly, and ArrayList does no
	 * locking of its own.
	 */
	public List<PageVisit> getVisits() {
		return visits;
	}
}
