/*
 * Turns a finished request, carried in a CommandResult, into an Android Message whose obj is that
 * CommandResult. packJson chooses a handler by the command's type. That handler sets status and
 * result by parsing the JSON into a SysResVo, passing the JSON through raw, or recording only the
 * status. Each handler also increments count and sets what to the command key. One shared instance
 * is created lazily by getInstance.
 */
package com.h5.diet.http;

import android.os.Message;

import com.h5.diet.R;
import com.h5.diet.common.CommandResult;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.unpack.JsonVoParser;
import com.h5.diet.util.ResponseChecker;
import com.h5.diet.util.StringUtils;

public class Operation {

	public static final int json_target = 1;
	public static final int json_list = 2;
	public static final int json_content = 3;
	public static final int json_no_content = 4;

	public static final String timeout_code = "-1";

	private final String TAG = getClass().getSimpleName();

	private static Operation _operation = null;

	public static Operation getInstance() {
		if (_operation == null) {
			_operation = new Operation();
		}
		return _operation;
	}

	public Message packJson(CommandResult command) {

		Message msg = null;

		// A key of 0 returns an empty Message with no obj, and a type outside 1 to 4 leaves msg
		// null.
		if (StringUtils.toInt(command.key) == 0) {

			msg = Message.obtain();

		} else {

			switch (StringUtils.toInt(command.type)) {

			// 实体对象
			case json_target:
				msg = execute(command, command.target);
				break;

			// 列表
			case json_list:
				msg = executeList(command, command.target, command.listName);
				break;

			// 不带实体内容的json
			case json_no_content:
				msg = executeNoData(command);
				break;

			// 只返回json内容
			case json_content:
				msg = executeData(command);
				break;
			}

		}

		return msg;

	}

	// 实体对象
	private Message execute(CommandResult cmd, Class className) {

		String json = cmd.json;
		Message message = Message.obtain();
		message.what = cmd.key;
		int resCode = ResponseChecker.check(json);
		// A missing target class is checked before the response. ResponseChecker returning -1
		// counts as a timeout: status -1, the timeout text as result, and errorCode "-1".
		if (className == null) {
			cmd.status = -1;
			cmd.result = cmd.context.getString(R.string.target_error);
		} else if (resCode == -1) {
			cmd.status = -1;
			cmd.result = cmd.context.getString(R.string.e1001_net_timeout);
			cmd.errorCode = Operation.timeout_code;
		} else {
			SysResVo vo = JsonVoParser.getInstance().getVo(json, className);
			// status copies code, which HttpConnectionUtils sets to 1 for a network or early cache
			// body and to -2 for a cache fallback.
			cmd.status = cmd.code;
			cmd.result = vo;

		}
		cmd.count++;
		message.obj = cmd;
		return message;
	}

	// 列表
	private Message executeList(CommandResult cmd, Class className,
			String listName) {
		if (StringUtils.isEmpty(listName)) {
			listName = "list";
		}
		String json = cmd.json;
		Message message = Message.obtain();

		message.what = cmd.key;
		int resCode = ResponseChecker.check(json);
		if (className == null) {
			cmd.status = -1;
			cmd.result = cmd.context.getString(R.string.target_error);

		} else if (resCode == -1) {
			cmd.status = -1;
			cmd.result = cmd.context.getString(R.string.e1001_net_timeout);
			cmd.errorCode = Operation.timeout_code;
		} else {
			// The JSON is wrapped so that the parser sees an object; with listName "list" and json
			// [1,2] it parses { "list":[1,2]}.
			String json_conv = "{ \"" + listName + "\":" + json + "}";

			SysResVo vo = JsonVoParser.getInstance().getVo(json_conv, className);
			cmd.status = cmd.code;
			cmd.result = vo;

		}

		cmd.count++;
		message.obj = cmd;
		return message;
	}

	public Message executeData(CommandResult cmd) {

		String json = cmd.json;
		Message message = Message.obtain();

		message.what = cmd.key;

		cmd.status = cmd.code;
		cmd.result = json;

		cmd.count++;
		message.obj = cmd;
		return message;
	}

	// 不带实体内容的json
	private Message executeNoData(CommandResult command) {

		String json = command.json;
		Message msg = Message.obtain();

		msg.what = command.key;

		Integer resCode = ResponseChecker.check(json);

		if (resCode == -1) {
			command.status = -1;
			command.result = command.context
					.getString(R.string.e1001_net_timeout);
			command.errorCode = Operation.timeout_code;
		} else {
			command.status = command.code;
		}

		command.count++;

		msg.obj = command;
		return msg;
	}

}
