/*
 * Routes each HTTP result for NavHomeActivity by command key and writes the data into the activity
 * and the application object, treating status 1 and -2 alike as success. A geography reply sends a
 * refresh event and requests user details. The user detail reply stores the user and requests the
 * home page. The home page reply caches the data and shows the timeslot dishes. The
 * question-and-answer reply fills the question views and compares the returned BMI with the
 * previous one.
 */
package com.h5.diet.activity.nav;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.model.info.HomeAskAndAnswerInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.phrase.PhraseProvider;

class NavHomeResponseHandler extends HttpHandler {
    final NavHomeActivity activity;

    NavHomeResponseHandler(NavHomeActivity navHomeActivity, Context context) {
        super(context);
        activity = navHomeActivity;
    }

    @Override
    protected void succeed(Object object) {
        // The result is stored in the activity's command field, not in a local variable, so every
        // check below reads the activity's copy.
        activity.command = (CommandResult) object;

        if (activity.command != null) {

            if (activity.command.key == CommandCode.GEOGRAPHY) {

                // A geography reply with any status other than 1 or -2 returns at once. That
                // return also skips the later geography block that stores the province.
                if (activity.command.status == 1 || activity.command.status == -2) {
                    final Intent intent = null;
                    activity.mEventManager.sendEvent("graph_refresh", intent);
                    // This starts the chain geography, then user detail, then home page, where
                    // each reply below sends the next request.
                    activity.requestUserDetail();
                } else {
                    return;
                }
            }

            if (activity.command.key == CommandCode.USER_INFO) {
                // Only a status of 1 or -2 with a non-null result caches the user on the
                // application and then asks for the home page.
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object tempObj = activity.command.result;
                    if (tempObj != null) {
                        UserDetailInfoVo userDetailInfo = (UserDetailInfoVo) tempObj;
                        if (userDetailInfo != null) {
                            activity.app.setUserDetailInfo(userDetailInfo);
                            activity.userDetailInfo = userDetailInfo;
                            activity.requestHomePage();
                        }
                    }
                }
            }

            if (activity.command.key == CommandCode.NAV_HOME) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object tempObj = activity.command.result;
                    if (tempObj != null) {
                        activity.navHomeInfo = (NavHomeInfo) tempObj;
                        if (activity.navHomeInfo != null) {
                            // The home info is cached on the application so HomeRefreshRunnable
                            // can reuse it and skip a request while its current term is set.
                            if (activity.app != null)
                                activity.app.setNavHomeInfo(activity.navHomeInfo);
                            activity.showTimeslotDishes();
                        }
                    }
                }
            }

            // This runs after the first geography block, so the province is stored only after the
            // user detail request has already been sent.
            if (activity.command.key == CommandCode.GEOGRAPHY) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object tempObj = activity.command.result;
                    if (tempObj != null) {
                        ProvinceEntity entity = (ProvinceEntity) tempObj;
                        activity.app.setProvince(entity);
                    }
                }
            }

            if (activity.command.key == CommandCode.HOME_ASK_ANSWER) {
                if (activity.command.status == 1 || activity.command.status == -2) {
                    Object tempObj = activity.command.result;
                    if (tempObj != null) {
                        HomeAskAndAnswerInfo mHomeAskAndAnswerInfo = (HomeAskAndAnswerInfo) tempObj;

                        // Each answer view gets the question id, a comma and 1 or 0 as its content
                        // description. For example, question 42 gives "42,1" and "42,0", so a
                        // tapped view carries both the question and its answer.
                        activity.askTrueView.setContentDescription(new StringBuilder(String.valueOf(mHomeAskAndAnswerInfo.getAsk().getId())).append(",").append("1").toString());

                        activity.askFalseView.setContentDescription(new StringBuilder(String.valueOf(mHomeAskAndAnswerInfo.getAsk().getId())).append(",").append("0").toString());

                        activity.askQuestionText.setText(mHomeAskAndAnswerInfo.getAsk().getTitle());
                        // The BMI text is shown before any parsing, so a non-numeric value is
                        // still displayed.
                        activity.bmiText.setText(mHomeAskAndAnswerInfo.getBmi());

                        // When answering is set, the new BMI is compared with the previous value
                        // in dishRatio. Otherwise the value only sets that baseline.
                        if (activity.answering) {

                            // A BMI string that is not numeric leaves the views and dishRatio as
                            // they were, as the baseline branch below does.
                            float mRatio;
                            try {
                                mRatio = Float.parseFloat(mHomeAskAndAnswerInfo.getBmi());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                return;
                            }
                            // A higher value picks bcp_xiaoren_wro with phrase 2, and a lower one
                            // picks bcp_xiaoren_cor with phrase 1. Equal values pick a branch only
                            // when both are exactly 32 (first) or 18.2 (second). For example, 25.0
                            // to 26.5 takes the first branch, while 25.0 to 25.0 changes neither
                            // view.
                            if (mRatio > activity.dishRatio || (mRatio == activity.dishRatio && mRatio == Float.parseFloat("32"))) {
                                activity.girlImage.setImageResource(R.drawable.bcp_xiaoren_wro);
                                activity.answerTagText.setText(PhraseProvider.getInstance().getPhrase(2));
                            } else if (mRatio < activity.dishRatio || (mRatio == activity.dishRatio && mRatio == Float.parseFloat("18.2"))) {
                                activity.girlImage.setImageResource(R.drawable.bcp_xiaoren_cor);
                                activity.answerTagText.setText(PhraseProvider.getInstance().getPhrase(1));
                            }

                            // The new value becomes the baseline for the next reply, even when
                            // neither branch changed the views.
                            activity.dishRatio = mRatio;
                            // The tag is revealed only if it is GONE; an INVISIBLE tag stays
                            // hidden.
                            if (activity.answerTagText.getVisibility() == View.GONE) {
                                activity.answerTagText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A parse failure here is only logged, and dishRatio keeps its old
                            // value.
                            try {
                                activity.dishRatio = Float.parseFloat(mHomeAskAndAnswerInfo.getBmi());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
