/*
 * Wraps one nested Recipe whose seven string fields describe a dish; the outer object adds only
 * the recipe reference to SysResVo.
 */
package com.h5.diet.model.info;

/** 菜谱详情 */
public class MealDetailInfo extends SysResVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setRecipe is called, so callers that read name or pic must check it first.
	 */
	private Recipe recipe;

	public Recipe getRecipe() {
		return recipe;
	}

	public void setRecipe(Recipe recipe) {
		this.recipe = recipe;
	}

	/** 菜谱：stuff 与 tags 为逗号结尾的列表，step 为做法 */
	public static class Recipe {
		private String name;
		private String pic;
		/**
		 * Splitting "a,b," on a comma with String.split gives two items, because trailing empty
		 * strings are dropped.
		 */
		private String stuff;
		private String tags;
		private String intro;
		private String effect;
		/**
		 * Stored as one unsplit string.
		 */
		private String step;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getStuff() {
			return stuff;
		}

		public void setStuff(String stuff) {
			this.stuff = stuff;
		}

		public String getTags() {
			return tags;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getEffect() {
			return effect;
		}

		public void setEffect(String effect) {
			this.effect = effect;
		}

		public String getStep() {
			return step;
		}

		public void setStep(String step) {
			this.step = step;
		}
	}
}
