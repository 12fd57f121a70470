/*
 * Watches a directory tree: watchAll walks every directory under rootPath and attaches one
 * FileObserver to each, and each observer forwards its events into the shared synchronized
 * onFileEvent with the full path of the affected entry. onFileEvent logs the event by name and
 * passes it to handleEvent. The observers list is the shared state. It is null when not watching,
 * and then addObserver, removeObserver and logObservers do nothing. stopWatchingAll sets it back
 * to null so watchAll can build it again.
 */
package com.h5.diet.cache;

import android.os.FileObserver;

import com.h5.diet.http.image.ImageFileUtil;
import com.h5.diet.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FileTreeWatcher {

	private final String TAG = getClass().getSimpleName();

	private String rootPath;

	private List<PathObserver> observers;

	public FileTreeWatcher(String iPath) {
		rootPath = iPath;
	}

	public void watchAll() {
		// A second call while already watching does nothing, so directories are not observed
		// twice.
		if (observers == null) {
			observers = new ArrayList<PathObserver>();
			// Walks the tree depth first with an explicit stack instead of recursion. The root
			// gets an observer even when it lists no children.
			Stack<String> paths = new Stack<String>();
			paths.push(rootPath);

			while (!paths.isEmpty()) {
				String path = paths.pop();
				observers.add(new PathObserver(path));

				File[] files = new File(path).listFiles();
				// listFiles returns null when the path is not a readable directory, and that ends
				// this branch.
				if (files != null) {
					for (File file : files) {
						if (file.isDirectory()) {
							if (!file.getName().equals(".")
									&& !file.getName().equals("..")) {

								paths.push(file.getPath());
							}
						}
					}
				}
			}

			// All observers are created before any starts, so events begin only once the whole
			// tree is registered.
			for (PathObserver sfo : observers) {
				sfo.startWatching();
			}

		}
	}

	/**
	 * FileObserver delivers events on a background thread, so this serializes handling across all
	 * observers.
	 */
	synchronized public void onFileEvent(int event, String newPath) {
		LogUtil.log("event=" + eventName(event) + ", newPath = " + newPath);
		handleEvent(event, newPath);
	}

	public void stopWatchingAll() {

		if (observers != null) {
			for (PathObserver sfo : observers) {
				sfo.stopWatching();
			}
			observers.clear();
			observers = null;
		}
	}

	public void logObservers() {
		if (observers != null) {
			for (PathObserver sfo : observers) {
				LogUtil.log("sfo = " + sfo.getPath());
			}
		}
	}

	private void addObserver(String iPath) {
		if (observers != null) {
			File newFile = new File(iPath);
			if (newFile.isDirectory()) {
				PathObserver sfo = new PathObserver(iPath);
				observers.add(sfo);
				sfo.startWatching();
				LogUtil.log("addObserver sfo = " + sfo.getPath());
			}
		}
	}

	private void removeObserver(String iPath) {
		if (observers != null) {
			for (PathObserver sfo : observers) {
				if (sfo.getPath().equals(iPath)) {
					sfo.stopWatching();
					observers.remove(sfo);
					LogUtil.log("deleteObserver sfo = " + sfo.getPath());
				}
			}
		}
	}

	private void handleEvent(int iEvent, String iPath) {
		switch (iEvent) {
		case FileObserver.ALL_EVENTS:
			break;
		case FileObserver.ACCESS:
			break;
		case FileObserver.ATTRIB:
			break;
		case FileObserver.CLOSE_NOWRITE:
			break;
		case FileObserver.CLOSE_WRITE:
			break;
		case FileObserver.CREATE:
			break;
		case FileObserver.DELETE:
			break;
		case FileObserver.DELETE_SELF:
			break;
		case FileObserver.MODIFY:
			// Only a modification triggers work, and both the check and the rebuild use rootPath,
			// not the path of the changed file.
			if (ImageFileUtil.isDelete(rootPath)) {
				new ImageFileUtil(rootPath);
			}
			break;
		case FileObserver.MOVED_FROM:
			break;
		case FileObserver.MOVED_TO:
			break;
		case FileObserver.OPEN:
			break;
		case FileObserver.MOVE_SELF:
			break;
		default:
			break;
		}
	}

	private String eventName(int event) {
		switch (event) {
		case FileObserver.ALL_EVENTS:
			return "ALL_EVENTS";
		case FileObserver.ACCESS:
			return "ACCESS";
		case FileObserver.ATTRIB:
			return "ATTRIB";
		case FileObserver.CLOSE_NOWRITE:
			return "CLOSE_NOWRITE";
		case FileObserver.CLOSE_WRITE:
			return "CLOSE_WRITE";
		case FileObserver.CREATE:
			return "CREATE";
		case FileObserver.DELETE:
			return "DELETE";
		case FileObserver.DELETE_SELF:
			return "DELETE_SELF";
		case FileObserver.MODIFY:
			return "MODIFY";
		case FileObserver.MOVED_FROM:
			return "MOVED_FROM";
		case FileObserver.MOVED_TO:
			return "MOVED_TO";
		case FileObserver.OPEN:
			return "OPEN";
		case FileObserver.MOVE_SELF:
			return "MOVE_SELF";
		}
		return Integer.toString(event);
	}

	class PathObserver extends FileObserver {
		private String path;

		public PathObserver(String path) {
			super(path);
			this.path = path;
		}

		public String getPath() {
			return path;
		}

		@Override
		public void onEvent(int event, String name) {
			// name is null when the event concerns the watched directory itself, so the path stays
			// the directory's own; otherwise it becomes path/name.
			String newPath = path;
			if (name != null) {
				newPath = path + "/" + name;
			}

			// Masking with 0xFFFFFF keeps the low 24 event bits and drops higher flag bits, e.g.
			// MODIFY (2) with 0x40000000 set becomes 2, so the switch cases match.
			FileTreeWatcher.this.onFileEvent(event & 0xFFFFFF,
					newPath);
		}
	}
}
