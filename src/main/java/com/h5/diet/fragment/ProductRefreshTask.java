/*
 * Timer task that requests all four product lists, types 1 to 4, from FragmentJZQ on each run.
 */
package com.h5.diet.fragment;

import java.util.TimerTask;

class ProductRefreshTask extends TimerTask {

	final FragmentJZQ fragment;

	ProductRefreshTask(FragmentJZQ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getProducts(1);
		fragment.getProducts(2);
		fragment.getProducts(3);
		fragment.getProducts(4);

	}
}
