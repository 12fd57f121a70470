package dietserver;

/** Every area's endpoints; one line per area. */
class Routes {

	static void registerAll(BackendServer s) {
		Users.register(s);
		UserRoutes.register(s);
		StartRoutes.register(s);
		EncyRoutes.register(s);
		ShopRoutes.register(s);
		PrizeRoutes.register(s);
		BraceletRoutes.register(s);
		HomeRoutes.register(s);
	}
}
