/*
 * Handles encyclopedia page responses for EncyclopediaFragment, choosing between a fresh list and
 * an appended page by the fragment's loadingMore flag and clearing that flag once the reply is
 * handled.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.EncyclopediaInfo;

class EncyclopediaResponseHandler extends HttpHandler {
	final EncyclopediaFragment fragment;

	EncyclopediaResponseHandler(EncyclopediaFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object result) {
		// When a load-more request is pending, the pull-up indicator is closed first, whatever the
		// reply holds.
		if (fragment.loadingMore) {
			fragment.listView.onRefreshComplete();
		}
		fragment.command = (CommandResult) result;
		if (fragment.command == null) {
			if (fragment.loadingMore) {
				// A missing reply undoes the page increment, so the next pull asks for the same
				// page again.
				fragment.page--;
				fragment.loadingMore = false;
			}
			return;
		}
		if (fragment.command.key == CommandCode.ENCYCLOPEDIA) {
			if (fragment.command.status == 1 || fragment.command.status == -2) {
				Object data = fragment.command.result;
				if (data != null) {
					EncyclopediaInfo encyInfo = (EncyclopediaInfo) data;
					if (!fragment.loadingMore) {
						fragment.showList(encyInfo);
					} else {
						fragment.appendList(encyInfo);
						fragment.loadingMore = false;
					}
				} else if (fragment.loadingMore) {
					fragment.page--;
					fragment.loadingMore = false;
				}
			} else {
				// A status other than 1 or -2 also rolls page back and skips the base handler.
				if (fragment.loadingMore) {
					fragment.page--;
					fragment.loadingMore = false;
				}
				return;
			}
		}
		super.succeed(result);
	}
}
