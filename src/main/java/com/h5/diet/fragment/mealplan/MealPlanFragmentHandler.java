/*
 * Handles replies to the two requests that MealPlanFragment sends. A TIKONG_LIST result replaces
 * the fragment's list with a single TiKongInfo and refreshes the adapter. A MEAL_PLAN_LIST result
 * clears list and sportList, groups the items of each meal by fname into MealPlanEntity objects
 * and copies the sport entries into sportList. Only status 1 or -2 gets past the checks, and any
 * other status returns before super.succeed.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Context;

import com.h5.diet.common.CommandCode;
import com.h5.diet.common.CommandResult;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.FontUtil;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;
import com.h5.diet.model.info.MealPlanInfo;
import com.h5.diet.model.info.TiKongInfo;

import java.util.ArrayList;
import java.util.List;

class MealPlanFragmentHandler extends HttpHandler {
	final MealPlanFragment fragment;

	MealPlanFragmentHandler(MealPlanFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void succeed(Object obj) {
		// The response is stored on the fragment first, so it stays there even when a later check
		// returns early.
		fragment.command = (CommandResult) obj;
		if (fragment.command != null) {
			if(fragment.command.key == CommandCode.TIKONG_LIST){
				// Any status other than 1 or -2 ends handling here, so super.succeed is skipped as
				// well.
				if (fragment.command.status != 1 && fragment.command.status != -2) {
					return;
				}
				Object o = fragment.command.result;
				if (o != null) {
					// Cleared in place because the adapter holds this same list instance.
					fragment.list.clear();
					TiKongInfo info = (TiKongInfo) o;
					fragment.list.add(info);
					fragment.pullListAdapter.notifyDataSetChanged();
					FontUtil.applyFont(fragment.listView);
				} 
			}
			if(fragment.command.key == CommandCode.MEAL_PLAN_LIST){
				if (fragment.command.status != 1 && fragment.command.status != -2) {
					return;
				}
				Object o = fragment.command.result;
				if (o != null) {
					// Both lists are cleared before anything is parsed, so a result with no meals
					// and no sports leaves them empty.
					fragment.list.clear();
					fragment.sportList.clear();
					MealPlanInfo info = (MealPlanInfo) o;
					//decode breakfest  
					if(info.getBreakfast() != null && info.getBreakfast().size() > 0){
						List<MealPlanEntity> mealPlanEntities = new ArrayList<MealPlanEntity>();
						List<String> names = new ArrayList<String>();
						// This first pass collects the distinct fnames in the order they first
						// appear.
						for(int i = 0; i < info.getBreakfast().size(); i++){
							if(!names.contains(info.getBreakfast().get(i).getFname())){
								names.add(info.getBreakfast().get(i).getFname());
							}
						}
						// Example: breakfast items with fnames A, B, A give two entities, A marked
						// as head with two items and B with one; time 0 tags them as breakfast.
						for(int i = 0; i < names.size(); i++){
							MealPlanEntity mealPlanEntity = new MealPlanEntity();
							if(i == 0){
								mealPlanEntity.setHead(true);
							}
							mealPlanEntity.setTime(0);
							mealPlanEntity.setName(names.get(i));
							List<Meal> recipeList = new ArrayList<Meal>();
							for(int j = 0; j < info.getBreakfast().size(); j++){
								if(info.getBreakfast().get(j).getFname().equals(names.get(i))){
									recipeList.add(info.getBreakfast().get(j));
								}
							}
							mealPlanEntity.setRecipeList(recipeList);
							mealPlanEntities.add(mealPlanEntity);
						}
						
					}
					//decode lunch
					if(info.getLunch() != null && info.getLunch().size() > 0){
						List<MealPlanEntity> mealPlanEntities = new ArrayList<MealPlanEntity>();
						List<String> names = new ArrayList<String>();
						for(int i = 0; i < info.getLunch().size(); i++){
							if(!names.contains(info.getLunch().get(i).getFname())){
								names.add(info.getLunch().get(i).getFname());
							}
						}
						for(int i = 0; i < names.size(); i++){
							MealPlanEntity mealPlanEntity = new MealPlanEntity();
							if(i == 0){
								mealPlanEntity.setHead(true);
							}
							// Same grouping as breakfast, with time 1.
							mealPlanEntity.setTime(1);
							mealPlanEntity.setName(names.get(i));
							List<Meal> recipeList = new ArrayList<Meal>();
							for(int j = 0; j < info.getLunch().size(); j++){
								if(info.getLunch().get(j).getFname().equals(names.get(i))){
									recipeList.add(info.getLunch().get(j));
								}
							}
							mealPlanEntity.setRecipeList(recipeList);
							mealPlanEntities.add(mealPlanEntity);
						}
					}
					//decode suppper
					if(info.getSupper() != null && info.getSupper().size() > 0){
						List<MealPlanEntity> mealPlanEntities = new ArrayList<MealPlanEntity>();
						List<String> names = new ArrayList<String>();
						for(int i = 0; i < info.getSupper().size(); i++){
							if(!names.contains(info.getSupper().get(i).getFname())){
								names.add(info.getSupper().get(i).getFname());
							}
						}
						for(int i = 0; i < names.size(); i++){
							MealPlanEntity mealPlanEntity = new MealPlanEntity();
							if(i == 0){
								mealPlanEntity.setHead(true);
							}
							// Same grouping again, with time 2.
							mealPlanEntity.setTime(2);
							mealPlanEntity.setName(names.get(i));
							List<Meal> recipeList = new ArrayList<Meal>();
							for(int j = 0; j < info.getSupper().size(); j++){
								if(info.getSupper().get(j).getFname().equals(names.get(i))){
									recipeList.add(info.getSupper().get(j));
								}
							}
							mealPlanEntity.setRecipeList(recipeList);
							mealPlanEntities.add(mealPlanEntity);
						}
					}
					
					//解析运动
					if(info.getSport() != null && info.getSport().size() > 0){
						// Sport entries are appended as they come, with no grouping like the meals
						// get.
						fragment.sportList.addAll(info.getSport());
					}
				} 
			}
			
			// Reached for any non-null command whose key matches neither case, or after a
			// TIKONG_LIST or MEAL_PLAN_LIST reply with status 1 or -2.
			super.succeed(obj);
		}
	}
}
